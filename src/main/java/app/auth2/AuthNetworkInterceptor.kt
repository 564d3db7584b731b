package app.auth2

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's User-Agent on the auth calls, as AppModule's client does on the others.
 */
class AuthNetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .removeHeader("user-agent")
            .addHeader("User-Agent", "mediabox-stb/1.6.4")
            .build()
        return chain.proceed(request)
    }
}
