/*
 * Holds the outcome of an adult password change as a StateFlow. changePassword runs the repository
 * call in viewModelScope and maps the returned Resource to a LoadState. resetState puts the value
 * back to null, and null is also the starting value.
 */
package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.cdn.tv.br.stbnative.data.repository.PasswordRepository
import br.cdn.tv.br.stbnative.presentation.util.LoadState
import br.cdn.tv.br.stbnative.utils.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import presentation.state.LoadFailure
import state.LoadLoading
import presentation.state.LoadSuccess

class AdultPasswordViewModel(
    private val passwordRepository: PasswordRepository
) : ViewModel() {

    private var _adultPassword : MutableStateFlow<LoadState?> = MutableStateFlow(null)
    val adultPassword : StateFlow<LoadState?> = _adultPassword.asStateFlow()

    private suspend fun changeAdultPassword(parpass : String , token : String) =
        passwordRepository.changeAdultPassword(parpass,token)

    fun changePassword(parpass : String , token : String) {
        viewModelScope.launch {
            val response = changeAdultPassword(parpass,token)
            // tryEmit on a MutableStateFlow always succeeds and just replaces the value. Because
            // StateFlow drops equal values, a repeated outcome reaches collectors only if
            // resetState set null in between.
            when(response) {
                is Resource.Error ->
                    _adultPassword.tryEmit(LoadFailure)
                is Resource.Loading ->
                    _adultPassword.tryEmit(LoadLoading)
                is Resource.Success ->
                    _adultPassword.tryEmit(LoadSuccess)
            }
        }
    }

    fun resetState() {
        _adultPassword.value = null
    }
}
