package presentation.state

import br.cdn.tv.br.stbnative.presentation.util.ViewState

/**
 * Holds an error message and prints as Error(message=...).
 */
data class ErrorState(val message: String) : ViewState() {
    override fun toString(): String = "Error(message=$message)"
}
