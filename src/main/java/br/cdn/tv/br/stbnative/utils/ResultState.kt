package br.cdn.tv.br.stbnative.utils

/**
 * State of a flow wrapped by BaseRepository.asResult: Loading first, then Success or Error.
 */
sealed interface ResultState<out T> {
    data class Success<T>(val data: T) : ResultState<T>

    data class Error(val exception: Throwable) : ResultState<Nothing>

    data object Loading : ResultState<Nothing>
}
