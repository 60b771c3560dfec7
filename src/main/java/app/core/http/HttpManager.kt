package app.core.http

import app.http.HttpUtils
import app.network.HeaderInterceptor
import app.network.json.JacksonConverterFactory
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.ConcurrentHashMap

/**
 * One OkHttp client (with the common headers) for every service; one Retrofit per base URL.
 */
class HttpManager private constructor() {

    private val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(HeaderInterceptor())
        .build()

    private val converterFactory = JacksonConverterFactory.create(HttpUtils.createObjectMapper())

    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    fun <T> create(service: Class<T>, baseUrl: String?): T {
        checkNotNull(baseUrl) { "No base URL set (system properties doctor.apiBaseUrl / doctor.caiwuBaseUrl)" }
        val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        val retrofit = retrofits.getOrPut(url) {
            Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(converterFactory)
                // Callbacks on the main thread, as Retrofit does by itself only when it detects Android's VM.
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
        }
        return retrofit.create(service)
    }

    companion object {
        private val shared by lazy { HttpManager() }

        fun getInstance(): HttpManager = shared
    }
}
