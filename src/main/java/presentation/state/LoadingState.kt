package presentation.state

import br.cdn.tv.br.stbnative.presentation.util.ViewState

/**
 * The load is running; printed as "Loading", as the other states print their short names.
 */
object LoadingState : ViewState() {
    override fun toString(): String = "Loading"
}
