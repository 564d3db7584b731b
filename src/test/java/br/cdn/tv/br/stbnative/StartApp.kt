/*
 * Launches the manifest's launcher activity against the StandIn server and saves what its window
 * shows. NATIVE graphics mode lets root.draw produce real pixels, and the qualifiers fix a 960 by
 * 540 mdpi landscape screen.
 */
package br.cdn.tv.br.stbnative

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): does only the host's part. The stand-in server runs, Robolectric builds the
 * Application and launches the manifest's launcher activity, runs its looper, and what the screen
 * shows goes to target/screens/ (visible texts and a PNG). Run with `mvn -B -ntp test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class StartApp {
    @Test
    fun start() {
        // Reading the lazy property starts the server and sets the trust-store properties before
        // the app makes any request.
        StandIn.server
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<Activity>(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).use { scenario ->
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
            }
            // use closes the scenario only after the screen is written, and closing it destroys
            // the activity.
            scenario.onActivity { activity -> writeScreen(activity) }
        }
    }

    private fun writeScreen(activity: Activity) {
        val dir = File("target/screens").apply { mkdirs() }
        val name = activity.javaClass.simpleName
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        File(dir, "$name.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        // coerceAtLeast(1) keeps createBitmap from throwing when the decor view measures 0 wide or
        // high.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen of $name written to ${dir.absolutePath}: ${texts.joinToString(" | ")}")
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        // isShown is false when this view or any of its ancestors is not visible, so hidden
        // subtrees are skipped whole. The walk goes depth-first in child order.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) (0 until view.childCount).forEach { collectTexts(view.getChildAt(it), out) }
    }
}
