/*
 * Sealed, so all implementations must sit in this package and module.
 */
package br.cdn.tv.br.stbnative.presentation.util

import androidx.annotation.Keep

@Keep
sealed interface LoadStateData<out T>
