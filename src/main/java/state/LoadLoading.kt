package state

import br.cdn.tv.br.stbnative.presentation.util.LoadState

/**
 * The request is running; the third state beside LoadSuccess and LoadFailure.
 */
object LoadLoading : LoadState() {
    override fun toString(): String = "Loading"
}
