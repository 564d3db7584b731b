/*
 * Declares a single injection hook that takes a LoginActivity and opts into Media3's unstable API.
 */
package br.cdn.tv.br.stbnative.data.di

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity

interface FragmentEntryPoint {
    @OptIn(UnstableApi::class)
    fun inject(fragment: LoginActivity)
}
