package app.cache

import app.model.Schedule

/**
 * The programme last clicked in the guide (ClickDispatcher stores it before the guide handles it).
 */
object ScheduleCache {
    var selectedSchedule: Schedule? = null
}
