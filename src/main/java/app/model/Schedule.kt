package app.model

import br.cdn.tv.br.stbnative.data.model.EpgResponse

/**
 * One programme of a guide row, with its times in epoch milliseconds.
 */
class Schedule(
    val channel: Channel,
    val program: EpgResponse,
    val startTime: Long,
    val endTime: Long
) {
    /** true while the programme is on air; set by refresh(). */
    var onAir: Boolean = false

    init {
        refresh()
    }

    fun refresh() {
        val now = System.currentTimeMillis()
        onAir = now in startTime until endTime
    }
}
