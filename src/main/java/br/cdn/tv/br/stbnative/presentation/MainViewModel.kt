package br.cdn.tv.br.stbnative.presentation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The main screen's view model; Hilt builds it with no bindings.
 */
@HiltViewModel
class MainViewModel @Inject constructor() : ViewModel()
