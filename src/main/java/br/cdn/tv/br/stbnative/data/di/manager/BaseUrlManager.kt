package br.cdn.tv.br.stbnative.data.di.manager

import android.content.Context
import android.content.SharedPreferences

import br.cdn.tv.br.stbnative.utils.config.Config
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * BaseUrlManager gerencia a URL base da API.
 * Ele lê o valor a partir de Config, grava em SharedPreferences e emite alterações via StateFlow.
 */
class BaseUrlManager(
    private val context: Context,
    private val sharedPreferences: SharedPreferences
) {
    // StateFlow mutável para emitir atualizações da baseUrl
    private val _baseUrlFlow = MutableStateFlow(baseUrl)
    // Exponha o flow imutável para que outras partes do app possam observar mudanças
    val baseUrlFlow: StateFlow<String> = _baseUrlFlow

    /**
     * Propriedade que lê a baseUrl de SharedPreferences.
     * Se não houver valor salvo, usa o valor de Config; se o resultado for null, consulta o Config novamente.
     */
    val baseUrl: String
        get() = (sharedPreferences.getString("baseUrl", Config(context, sharedPreferences).get(PropertiesEnum.BASE_URL))
            ?: Config(context, sharedPreferences).get(PropertiesEnum.BASE_URL))!!

    /**
     * Atualiza a baseUrl, persiste o novo valor e emite a alteração através do StateFlow.
     */
    fun updateBaseUrl(newUrl: String) {
        // apply() updates the in-memory value at once and writes to disk in the background, so the
        // baseUrl getter returns newUrl right after this line.
        sharedPreferences.edit().putString("baseUrl", newUrl).apply()
        // StateFlow does not emit a value equal to the current one, so setting the same URL again
        // does not rebuild Retrofit.
        _baseUrlFlow.value = newUrl
    }
}
