package app.listeners

/**
 * The owner of the guide rows that ClickDispatcher modes 0 and 1 report to; it is also a
 * GuideClickHandler.
 */
interface GuideHolder
