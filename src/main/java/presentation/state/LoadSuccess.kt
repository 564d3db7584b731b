package presentation.state

import br.cdn.tv.br.stbnative.presentation.util.LoadState

/**
 * Singleton success load state: equal to any LoadSuccess instance, with a fixed hash code,
 * printing as "Success".
 */
object LoadSuccess : LoadState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadSuccess) return false
        return true
    }

    override fun hashCode(): Int = -1413172479

    override fun toString(): String = "Success"
}
