package br.cdn.tv.br.stbnative.presentation.util

import androidx.annotation.Keep

/**
 * Sealed, so a when over its subclasses needs no else branch.
 */
@Keep
sealed class LoadState
