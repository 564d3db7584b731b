/*
 * Loads DRM licenses with the saved token, or an empty string if none is saved, and suspends until
 * the flow completes, passing each value to a LicenseCollector.
 */
package drm

import br.cdn.tv.br.stbnative.presentation.drm.DrmViewModel

class LicenseFetcher(private val drmViewModel: DrmViewModel) {

    // Requests licenses only while none is stored yet
    suspend fun fetchLicenses() {
        if (drmViewModel.prefs.getString("DRM_LICENSE", "").isNullOrEmpty()
        ) {
            val token = drmViewModel.prefs.getString("token", "") ?: ""

            drmViewModel.drmRepository.getLicenses(token).collect(LicenseCollector(drmViewModel, 0))
        }
    }

}
