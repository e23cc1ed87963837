package app.network

import android.app.ActivityThread
import com.google.gson.GsonBuilder
import com.kq.bjmfdj.api.ServerStatus
import com.kq.bjmfdj.data.GoldTaskDetailAdapterFactory
import com.sh.jgdj.R
import okhttp3.OkHttpClient
import post.ServerState
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit instances for the app's server. The base URL is the string resource api_base_url,
 * read through the Application context.
 */
object RetrofitProvider {

    val gnRetrofit: Lazy<Retrofit> = lazy { build() }
    val userRetrofit: Lazy<Retrofit> = lazy { build() }
    val communalRetrofit: Lazy<Retrofit> = lazy { build() }

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = TokenStore.get()
                // The watch seconds go with every request; the server opens the daily coin tiers (101) by them.
                val request = chain.request().newBuilder().header("Watch-Sec", app.gold.TimeCalcHolder.instance().mTotalSec.toString()).build()
                val response = chain.proceed(
                    if (token.isEmpty()) request
                    else request.newBuilder().header(TokenStore.HEADER, token).build()
                )
                // An HTTP error is the server's status, which the main screen shows once.
                if (!response.isSuccessful) {
                    ServerState.errorLiveData.postValue(ServerStatus().apply { code = response.code; msg = response.message })
                }
                response
            }
            .build()
    }

    private fun build(): Retrofit {
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(GoldTaskDetailAdapterFactory())
            .create()
        val baseUrl = ActivityThread.currentApplication().getString(R.string.api_base_url)
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
