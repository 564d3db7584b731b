package presentation.state

import br.cdn.tv.br.stbnative.presentation.util.ViewState

data class DataState(val data: List<*>) : ViewState() {
    /**
     * Printed as "Success", not as the class name.
     */
    override fun toString(): String = "Success(data=$data)"
}
