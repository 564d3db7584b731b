/*
 * Declares an empty Hilt view model with no dependencies, state or methods.
 */
package br.cdn.tv.br.stbnative.presentation.channel.epg

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EpgViewModel @Inject constructor() : ViewModel()
