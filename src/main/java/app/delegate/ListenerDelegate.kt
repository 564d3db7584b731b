package app.delegate

import subtitle.CueListener
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.os.CancellationSignal
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.SpecialEffectsController
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.media3.extractor.ts.SeiReader
import br.cdn.tv.br.stbnative.data.di.FragmentEntryPoint
import br.cdn.tv.br.stbnative.presentation.auth.LoginActivity
import com.bumptech.glide.c_2
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.functions.Function2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ui.ViewUtils
import callback.Callback
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

// One callback object serving many interfaces; for some of them the behaviour depends on [kind].
class ListenerDelegate(val target: Any?, val kind: Int) :
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    Interpolator,
    InputConnectionCompat.OnCommitContentListener,
    FragmentResultListener,
    CancellationSignal.OnCancelListener,
    Callback,
    ReadOnlyProperty<Any?, Any?>,
    ListenerSet.Event<Any?>,
    DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.TrackInfo>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    BinarySearchSeeker.SeekTimestampConverter,
    Consumer<Any?>,
    ReorderingSeiMessageQueue.SeiConsumer,
    EventListener.Factory,
    ActivityResultCallback<Any?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? =
        SavedStateHandleSaverKt.b(target, thisRef, property)

    override fun invoke(listener: Any?) {
        // Kind 7 treats target as a MediaSource. Every other kind treats it as a PreloadException.
        when (kind) {
            7 -> BasePreloadManager.a(target as MediaSource?, listener as BasePreloadManager.Listener?)
            else -> BasePreloadManager.e(target as PreloadException?, listener as BasePreloadManager.Listener?)
        }
    }

    override fun onActivityResult(activityResult: Any?) {
        val activityResult = activityResult as ActivityResult
        val activity = target as LoginActivity
        // Only result code 607 is handled. Every other code, including the standard OK and
        // CANCELED, returns without touching preferences or files.
        if (activityResult.resultCode != 607) return
        val data = activityResult.data
        if (data?.getStringExtra("provider") != null) {
            val provider = data.getStringExtra("provider")
            val baseURL = if (provider != null && provider.contains("-")) {
                // This keeps the text two characters past the first dash, skipping the dash and
                // the character after it. For "acme - tv.example.com", indexOf is 5, so the result
                // is "tv.example.com". A provider with no dash is used whole.
                provider.substring(provider.indexOf("-") + 2)
            } else {
                provider
            }

            val editor = activity.pref.edit()
            // The scheme is prepended here, so the provider value is expected to carry a bare
            // host.
            editor.putString("baseUrl", "https://$baseURL")
            editor.putString("providerEdge", provider).apply()
            activity.baseUrlManager.updateBaseUrl("https://$baseURL")
            val multiTenantBaseURL = baseURL ?: "https://apprelease.example"
            val configFile = File(activity.filesDir, "configuration.properties")
            // Copy the bundled configuration to internal storage on first use
            if (!configFile.exists()) {
                // The bundled file is copied only when none exists, so a base_url written by an
                // earlier result survives the next one.
                activity.assets.open("configuration.properties").use { input ->
                    FileOutputStream(configFile).use { output ->
                        input.copyTo(output)
                    }
                }
            }
            if (configFile.exists()) {
                val content = configFile.readLines().toMutableList()
                var found = false
                // Only the first line with this prefix is rewritten. Any later duplicates keep
                // their old value.
                for (i in content.indices) {
                    if (content[i].startsWith("application.base_url=")) {
                        content[i] = "application.base_url=$multiTenantBaseURL"
                        found = true
                        break
                    }
                }
                if (!found) {
                    println("Aviso: application.base_url= não encontrado no arquivo.")
                }
                // The file is rewritten even when no key was found. joinToString drops any
                // trailing newline the original had.
                configFile.writeText(content.joinToString("\n"))
            } else {
                println("Erro: O arquivo não foi copiado corretamente.")
            }

            activity.binding.editText.requestFocus()
            activity.binding.providerText.text = baseURL

            // Injection runs only after the new base URL is stored in preferences, passed to
            // baseUrlManager and written to the config file.
            val hiltEntryPoint =
                c_2.e(activity, FragmentEntryPoint::class.java) as FragmentEntryPoint
            hiltEntryPoint.inject(activity)
        }
    }

    override fun accept(value: Any?) {
        // Any kind other than 12 needs a non-null CueListener as target, or the !! throws.
        when (kind) {
            12 -> SubtitleExtractor.a(target as SubtitleExtractor?, value as CuesWithTiming?)
            else -> (target as CueListener?)!!.onCues(value as CuesWithTiming?)
        }
    }

    override fun consume(timeUs: Long, buffer: ParsableByteArray) {
        SeiReader.a(target as SeiReader?, timeUs, buffer)
    }

    override fun create(rendererIndex: Int, group: TrackGroup, tracks: IntArray): List<DefaultTrackSelector.TrackInfo> =
        DefaultTrackSelector.a(
            target as DefaultTrackSelector.Parameters?,
            rendererIndex,
            group,
            tracks
        )

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection? =
        RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory?, definition)

    override fun getInterpolation(input: Float): Float =
        Transition.d(target as String?, input)

    override fun onCancel() {
        SpecialEffectsController.Operation.a(target as SpecialEffectsController.Operation?)
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean =
        InputConnectionCompat.a(target as View?, inputContentInfo, flags, opts)

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        FragmentKt.a(target as Function2<String?, Bundle?, Unit?>?, requestKey, result)
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        // A null target makes the !! below throw before the editability check.
        val loginViewHolder = target as LoginViewHolder?
        val editText = loginViewHolder!!.autoCompleteTextView
        if (editText != null && !ViewUtils.isEditable(editText)) {
            // 2 and 1 are ViewCompat's IMPORTANT_FOR_ACCESSIBILITY_NO and YES. The non-editable
            // field is hidden from accessibility while touch exploration is on.
            val mode = if (enabled) 2 else 1
            ViewCompat.setImportantForAccessibility(loginViewHolder.view, mode)
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long =
        (target as FlacStreamMetadata).getSampleNumber(timeUs)

    override fun create(call: Call): EventListener =
        Util.a(target as EventListener, call)
}
