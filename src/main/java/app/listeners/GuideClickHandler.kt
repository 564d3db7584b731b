/*
 * Callbacks for clicks on a guide programme cell or channel cell.
 */
package app.listeners

import app.model.Channel
import app.model.Schedule

interface GuideClickHandler {
    fun onScheduleClick(schedule: Schedule)

    fun onChannelClick(channel: Channel)
}
