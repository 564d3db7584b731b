package app.menu

/**
 * The player the channel list tunes (PlayerFragment); ChannelClickListener requires it.
 */
interface MenuDecoration
