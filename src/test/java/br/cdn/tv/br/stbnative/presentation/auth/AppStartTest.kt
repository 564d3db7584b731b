/*
 * Launches the manifest's launcher activity under Robolectric. It checks that LoginActivity comes
 * up through StbNativeApplication with its Hilt-injected fields and shows the last provider. The
 * provider is written to the "Storage" preferences before launch, so the form must show that value
 * in its provider field.
 */
package br.cdn.tv.br.stbnative.presentation.auth

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import br.cdn.tv.br.stbnative.StandIn
import br.cdn.tv.br.stbnative.StbNativeApplication
import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher activity of the manifest opens through the Application and Hilt injection, with the last provider. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherOpensTheLoginFormWithItsInjectedFields() {
        StandIn.server
        val app = ApplicationProvider.getApplicationContext<StbNativeApplication>()
        app.getSharedPreferences("Storage", 0).edit().putString("providerEdge", "Local TLS - localhost:8443").commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<LoginActivity>(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { activity ->
                assertSame(app.getSharedPreferences("Storage", 0), activity.pref)
                assertTrue(activity.baseUrlManager is BaseUrlManager)
                with(activity.binding) {
                    // The provider field shows the providerEdge value written before launch.
                    assertEquals("Local TLS - localhost:8443", providerText.text.toString())
                    // no stb_native_background drawable: the default background with the logo
                    assertEquals(View.VISIBLE, logoImage.visibility)
                    assertEquals(View.VISIBLE, usernameInput.visibility)
                    assertEquals(View.VISIBLE, passwordInput.visibility)
                    // Focus starts on the provider field, and the sign-in button is on screen.
                    assertTrue(providerText.hasFocus())
                    assertTrue(loginButton.isShown)
                }
            }
        }
    }
}
