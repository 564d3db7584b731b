package presentation.state

import br.cdn.tv.br.stbnative.presentation.util.LoadState

/**
 * Singleton failure load state: equal to any LoadFailure instance, with a fixed hash code,
 * printing as "Fail".
 */
object LoadFailure : LoadState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadFailure) return false
        return true
    }

    override fun hashCode(): Int = -1820887840

    override fun toString(): String = "Fail"
}
