package drm

import br.cdn.tv.br.stbnative.data.model.LicenseData
import br.cdn.tv.br.stbnative.presentation.drm.DrmViewModel
import br.cdn.tv.br.stbnative.utils.Resource
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the fetched licences as JSON in prefs DRM_LICENSE, so later starts skip the request.
 * An error stores nothing.
 */
class LicenseCollector(private val drmViewModel: DrmViewModel, private val kind: Int) :
    FlowCollector<Resource<LicenseData>> {

    override suspend fun emit(value: Resource<LicenseData>) {
        if (value is Resource.Success) {
            drmViewModel.prefs.edit().putString("DRM_LICENSE", Gson().toJson(value.data)).apply()
        }
    }
}
