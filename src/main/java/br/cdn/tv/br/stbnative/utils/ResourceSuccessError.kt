package br.cdn.tv.br.stbnative.utils

/**
 * Result of a service call: its status, the data on success, a message, and the HTTP code where the
 * caller needs it.
 */
data class ResourceSuccessError<T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val code: Int? = null
) {
    companion object {
        fun <T> success(data: T?): ResourceSuccessError<T> = ResourceSuccessError(Status.SUCCESS, data, null)

        fun <T> error(message: String, data: T?, code: Int?): ResourceSuccessError<T> =
            ResourceSuccessError(Status.ERROR, data, message, code)
    }
}
