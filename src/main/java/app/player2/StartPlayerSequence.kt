package app.player2

/**
 * Start of the live player once the lineup is known: the view model gets the channels, then the
 * last (or first) channel plays.
 */
suspend fun startPlayerSequence(owner: PlayerFragment) {
    owner.loadChannels()
    owner.startPlayback()
}
