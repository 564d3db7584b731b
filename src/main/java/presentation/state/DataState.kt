package presentation.state

import br.cdn.tv.br.stbnative.presentation.util.ViewState

/**
 * Holds a successful list result and prints as Success(data=...).
 */
data class DataState<T>(val data: List<T>) : ViewState() {
    override fun toString(): String = "Success(data=$data)"
}
