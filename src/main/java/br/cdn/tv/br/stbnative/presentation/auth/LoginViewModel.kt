package br.cdn.tv.br.stbnative.presentation.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.auth2.loginRequestTask
import app.auth2.renewTokenTask

import br.cdn.tv.br.stbnative.data.remote.responses.CategoryResponse
import br.cdn.tv.br.stbnative.data.repository.AuthRepository
import br.cdn.tv.br.stbnative.data.repository.CategoryRepository
import br.cdn.tv.br.stbnative.data.repository.ChannelsRepository
import br.cdn.tv.br.stbnative.presentation.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.utils.ResultState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    val authRepository: AuthRepository,
    val categoryRepository: CategoryRepository,
    val channelRepository: ChannelsRepository
) : ViewModel() {

    private val _loginResult = MutableStateFlow<Result<AuthResponseDTO>?>(null)
    /**
     * Exposed as MutableStateFlow, so holders of this view model can set the value as well as
     * observe it. Null means no result has been posted yet.
     */
    val loginResult: MutableStateFlow<Result<AuthResponseDTO>?> = _loginResult

    private val _categories = MutableStateFlow<List<CategoryResponse>>(emptyList())
    /**
     * Starts as an empty list, so "not loaded" cannot be told apart from "no categories".
     */
    val categories = _categories.asStateFlow()

    /**
     * The token renewal that follows a sign-in (RenewTokenTask): null before the first one,
     * Loading while it runs, then Success with the renewed session or Error.
     */
    val mutableRenewal = MutableStateFlow<ResultState<AuthRenewResponseDTO>?>(null)
    val renewal = mutableRenewal.asStateFlow()

    /**
     * Sign-in events (LoginResultCollector). Each event reaches one collector once, so events sent
     * before the screen collects are kept, and a collector started on every click repeats none.
     */
    val loginEventChannel = Channel<LoginEvent>(Channel.UNLIMITED)
    val loginEvents: Flow<LoginEvent> = loginEventChannel.receiveAsFlow()

    fun authTask(authDTO: AuthDTO) {
        viewModelScope.launch { loginRequestTask(this@LoginViewModel, authDTO) }
    }

    /**
     * Renews the session with the refresh token of a sign-in; renewal is Loading until it ends.
     */
    fun saveRefreshToken(rtoken: String) {
        mutableRenewal.value = ResultState.Loading
        viewModelScope.launch { renewTokenTask(this@LoginViewModel, rtoken) }
    }
}
