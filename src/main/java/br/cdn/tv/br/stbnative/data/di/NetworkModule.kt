/*
 * provideRetrofit reads BaseUrlManager's base URL once, when the Retrofit is built.
 * provideOkHttpClient returns a default client with none of AppModule's timeouts, logging or
 * User-Agent rewrite.
 */
package br.cdn.tv.br.stbnative.data.di

import br.cdn.tv.br.stbnative.data.di.manager.BaseUrlManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {

    fun provideRetrofit(baseUrlManager: BaseUrlManager, client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrlManager.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().build()
    }
}
