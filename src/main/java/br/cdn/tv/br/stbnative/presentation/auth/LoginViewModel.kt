package br.cdn.tv.br.stbnative.presentation.auth

import androidx.lifecycle.ViewModel

import br.cdn.tv.br.stbnative.data.repository.AuthRepository
import br.cdn.tv.br.stbnative.data.repository.CategoryRepository
import br.cdn.tv.br.stbnative.data.repository.ChannelsRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val categoryRepository: CategoryRepository,
    private val channelsRepository: ChannelsRepository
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
     * Null until channels are loaded; after that, a success or failure Result.
     */
    private val _channels = MutableStateFlow<Result<List<ChannelResponse>>?>(null)
    val channels = _channels.asStateFlow()

}
