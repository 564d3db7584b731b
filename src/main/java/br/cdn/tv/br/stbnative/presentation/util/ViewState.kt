/*
 * Memberless abstract base type; @Keep keeps it through code shrinking.
 */
package br.cdn.tv.br.stbnative.presentation.util

import androidx.annotation.Keep

@Keep
abstract class ViewState
