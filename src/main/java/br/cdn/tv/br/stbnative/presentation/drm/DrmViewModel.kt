/*
 * Holds a DRM repository and shared preferences, both injected by Hilt and exposed publicly; it
 * adds no state or methods of its own.
 */
package br.cdn.tv.br.stbnative.presentation.drm

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import br.cdn.tv.br.stbnative.data.repository.DRMRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DrmViewModel @Inject constructor(
    val drmRepository: DRMRepository,
    val prefs: SharedPreferences
) : ViewModel() {
}
