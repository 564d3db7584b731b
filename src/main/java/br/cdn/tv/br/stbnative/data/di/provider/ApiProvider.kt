package br.cdn.tv.br.stbnative.data.di.provider

import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * ApiProvider gerencia a instância do Retrofit.
 * Ele observa mudanças na baseUrl e reconstrói o Retrofit sempre que necessário.
 */
class ApiProvider(
    private val baseUrlManager: BaseUrlManager,
    private val okHttpClient: OkHttpClient
) {
    // Inicializa a baseUrl atual e a instância do Retrofit
    @Volatile
    private var currentBaseUrl: String = baseUrlManager.baseUrl

    /**
     * This has no initializer and is assigned at the end of init.
     */
    @Volatile
    private var retrofitInstance: Retrofit

    init {
        // Observa o Flow de BaseUrlManager e atualiza a instância do Retrofit quando houver mudanças.
        CoroutineScope(Dispatchers.IO).launch {
            // A StateFlow first delivers its current value to a new collector, so Retrofit is
            // rebuilt once at start as well. This collection never completes by itself.
            baseUrlManager.baseUrlFlow.collect { newUrl ->
                currentBaseUrl = newUrl
                // currentBaseUrl and retrofitInstance are written from an IO thread here.
                updateRetrofitInstance(newUrl)
            }
        }

        // Cria a instância inicial do Retrofit
        retrofitInstance = createRetrofit(currentBaseUrl)
    }

    /**
     * Constrói uma instância do Retrofit com a baseUrl e o OkHttpClient fornecidos.
     *
     * @param baseUrl A URL base para a API.
     * @return A nova instância de Retrofit.
     */
    private fun createRetrofit(baseUrl: String): Retrofit {
        // Retrofit's baseUrl throws IllegalArgumentException for a non-HTTP(S) URL, or for one
        // whose path does not end in "/".
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Atualiza a instância do Retrofit quando a baseUrl muda.
     *
     * @param baseUrl A nova URL base.
     */
    private fun updateRetrofitInstance(baseUrl: String) {
        retrofitInstance = createRetrofit(baseUrl)
    }

    /**
     * Retorna a instância atual de Retrofit.
     *
     * @return Retrofit instance configurado.
     */
    fun getRetrofit(): Retrofit {
        // This returns the instance as of this call. Services already created from it keep their
        // old base URL.
        return retrofitInstance
    }
}
