/*
 * Pairs the Modifier for a parent with the Modifier for its child.
 */
package br.cdn.tv.br.stbnative.presentation.util

import androidx.annotation.Keep
import androidx.compose.ui.Modifier

@Keep
data class FocusRequesterModifiers(
    val parentModifier: Modifier,
    val childModifier: Modifier
)
