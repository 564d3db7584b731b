package br.cdn.tv.br.stbnative.presentation.player

import androidx.media3.common.Format
import androidx.media3.common.Tracks

/**
 * One track of a group the player offers (an audio language, a subtitle).
 */
class TrackEntry(val group: Tracks.Group, val index: Int) {
    val format: Format get() = group.getTrackFormat(index)
}
