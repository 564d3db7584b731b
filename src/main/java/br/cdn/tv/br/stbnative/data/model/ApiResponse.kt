package br.cdn.tv.br.stbnative.data.model

/**
 * Define tipos de resposta da API encapsulada, cobrindo três estados de carregamento:
 * Carregando, Sucesso e Erro.
 * 不带泛型参数的Loading对象声明
 */
sealed class ApiResponse<out T> {
    /**
     * Nothing together with out T lets this single object stand in for ApiResponse of any type.
     */
    data object Loading : ApiResponse<Nothing>()
    data class Success<out T>(
        val data: T
    ) : ApiResponse<T>()  // 明确Success使用T类型参数
    data class Error(val exception: Throwable) : ApiResponse<Nothing>()
}
