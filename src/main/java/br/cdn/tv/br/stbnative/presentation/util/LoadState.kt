package br.cdn.tv.br.stbnative.presentation.util

import androidx.annotation.Keep

/**
 * Open to the states of package presentation.state (LoadSuccess, LoadFailure, LoadLoading).
 */
@Keep
abstract class LoadState
