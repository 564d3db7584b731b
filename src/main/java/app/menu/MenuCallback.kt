package app.menu

/**
 * The owner of the channel list (MainActivity), told when the list's focus times out or leaves.
 */
interface MenuCallback
