/*
 * Handles remote and keyboard keys on the player's views. Enter and D-pad centre act only on
 * key-up and are dispatched by the view's id, or by its tag for subtitle and audio buttons; any
 * other key only reveals the controller unless the settings panel is open. Returning true consumes
 * the event; paths that fall through return false so the view's default handling still runs.
 */
package app.player

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.C
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity

class PlaybackKeyListener(private val activity: FragmentActivity) :
    View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Key-down and a null event return false, so each confirm press acts once, on release.
            if (event == null || event.action != KeyEvent.ACTION_UP) return false
            when (view!!.id) {

                R.id.btnStartOver -> {
                    with((activity as PlaybackActivity)) {
                        val player = player()
                        errorFrame.visibility = View.GONE
                        player.prepare()
                    }
                }

                R.id.btnPlayPause -> {
                    with((activity as PlaybackActivity)) {
                        // Sets playWhenReady to the opposite of the current playing state, making
                        // the button a play/pause toggle.
                        player().playWhenReady = !player().isPlaying
                        return true
                    }
                }

                R.id.playBackBackBtn -> {
                    (activity as PlaybackActivity).finish()
                    return true
                }

                R.id.settings -> {
                    with((activity as PlaybackActivity)) {
                        val anim = AnimationUtils.loadAnimation(
                            applicationContext,
                            R.anim.slide_in_left
                        )

                        val darkOverlayColor = Color.parseColor("#80000000") // 50% de transparência

                        val overlayDrawable = ColorDrawable(darkOverlayColor)

                        menuBg.startAnimation(anim)

                        menuArea.visibility = View.VISIBLE

                        menuBg.background = overlayDrawable
                        menuBg.visibility = View.VISIBLE

                        // isPanelOpen stops the non-confirm key branch below from showing the
                        // controller while the menu is up.
                        isPanelOpen = true
                        // Playback is paused while the menu is open; if it is already paused
                        // nothing changes.
                        if (player().isPlaying) {
                            player().playWhenReady = !player().isPlaying
                        }
                        // Focus moves into the menu so D-pad navigation starts on the
                        // disable-subtitles button.
                        disableSubtitlesButton.requestFocus()
                    }
                    return true
                }

                R.id.btnCloseSettings -> {
                    with((activity as PlaybackActivity)) {
                        closeSettingsMenu(disableSubtitlesButton)
                        // Closing the menu through this button also disables text tracks in the
                        // track selector.
                        trackSelector().setParameters(
                            trackSelector().buildUponParameters()
                                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                        )
                        return true
                    }
                }

                R.id.btnSelectAudio -> {
                    with((activity as PlaybackActivity)) {
                        val trackSelector = player().trackSelector
                        closeSettingsMenu(originalAudioButton)
                        // Prefers the language of the first entry in audioPlaylist, so the list
                        // must not be empty here.
                        val trackParameters = trackSelector!!.parameters
                        trackSelector.parameters = trackParameters.buildUpon()
                            .setPreferredAudioLanguage(audioPlaylist[0].format.language)
                            .build()
                        return true
                    }
                }

                R.id.closeButton -> {
                    (activity as PlaybackActivity).finish()
                    return true
                }

                else -> {
                    // Views with no matching id are matched by tag; any other tag falls through to
                    // return false.
                    if (view.tag == "subtitle") {
                        (activity as PlaybackActivity).handleSubtitleButton(view)
                        return true
                    } else if (view.tag == "audio") {
                        (activity as PlaybackActivity).handleAudioButton(view)
                        return true
                    }
                }
            }
        } else {
            // Any non-confirm key, D-pad movement included, shows the controller unless the
            // settings panel is open, and still returns false.
            if (!(activity as PlaybackActivity).isPanelOpen) {
                (activity as PlaybackActivity).showController()
            }
        }

        return false
    }
}
