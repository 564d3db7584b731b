/*
 * Loading, Success, ApiError and ServerError have structural equality, while Unauthorized,
 * Forbidden, NotFound and TooManyRequests are plain classes, so callers match those with is.
 */
package unnamed

/**
 * Outcome of one call wrapped by AuthRepository.handleApiCallFlow.
 */
sealed class ApiResult

data object Loading : ApiResult()

data class Success(val data: Any, val code: Int) : ApiResult()

data class ApiError(val code: Int, val message: String) : ApiResult()

class Unauthorized : ApiResult()

class Forbidden : ApiResult()

class NotFound : ApiResult()

class TooManyRequests : ApiResult()

data class ServerError(val code: Int, val message: String) : ApiResult()
