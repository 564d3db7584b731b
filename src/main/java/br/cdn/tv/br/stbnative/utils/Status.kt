package br.cdn.tv.br.stbnative.utils

/**
 * Outcome kind of a ResourceSuccessError.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
