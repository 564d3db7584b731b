/*
 * Checks under Robolectric that Config gives a base URL stored through BaseUrlManager for BASE_URL
 * only, while PROVIDERS keeps its asset value, and that an empty stored value falls back to the
 * asset.
 */
package br.cdn.tv.br.stbnative.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import br.cdn.tv.br.stbnative.data.di.AppModule
import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager
import br.cdn.tv.br.stbnative.utils.config.Config
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = AppModule.provideSharedPreferences(context)

    @Test
    fun storedBaseUrlWinsForBaseUrlOnly() {
        val config = Config(context, prefs)
        val assetBase = config.get(PropertiesEnum.BASE_URL)
        assertEquals("http://localhost:8480/", assetBase)

        // The config built above is read again after this, so the test expects each get call to
        // see the newly stored value.
        BaseUrlManager(context, prefs).updateBaseUrl("https://localhost:8443")

        assertEquals("https://localhost:8443", config.get(PropertiesEnum.BASE_URL))
        // PROVIDERS keeps the asset's host and port, so the stored URL does not change the other
        // properties.
        assertEquals("http://localhost:8480/directory/", config.get(PropertiesEnum.PROVIDERS))
    }

    @Test
    fun emptyStoredBaseUrlFallsBackToTheAsset() {
        // commit writes synchronously, so the empty value is stored before Config reads it.
        prefs.edit().putString("baseUrl", "").commit()
        assertEquals("http://localhost:8480/", Config(context, prefs).get(PropertiesEnum.BASE_URL))
    }
}
