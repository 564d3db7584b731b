package br.cdn.tv.br.stbnative.utils

/**
 * Result of a repository call. The cases are data classes, so two results with the same values are
 * equal (CategoriesCollector compares an error by equality).
 */
sealed class Resource<T> {
    abstract val data: T?
    open val message: String? get() = null

    data class Success<T>(override val data: T) : Resource<T>()

    data class Error<T>(override val message: String, override val data: T? = null) : Resource<T>()

    data class Loading<T>(override val data: T? = null) : Resource<T>()
}
