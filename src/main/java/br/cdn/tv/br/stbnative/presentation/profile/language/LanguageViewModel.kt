package br.cdn.tv.br.stbnative.presentation.profile.language

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The language page's view model; the choice itself is kept by LocaleHelper.
 */
@HiltViewModel
class LanguageViewModel @Inject constructor() : ViewModel()
