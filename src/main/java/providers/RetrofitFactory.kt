/*
 * Builds a Retrofit instance from the given HTTP client and Moshi.
 */
package providers

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import com.squareup.moshi.Moshi
import connectivity.NetworkConnectivityFactory
import embymodule.RetrofitModule
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object RetrofitFactory {
    /**
     * Relative endpoint paths resolve against the fixed base URL, and bodies are converted with
     * the given Moshi. Calls are adapted by NetworkConnectivityFactory, which gets the system
     * ConnectivityManager; ContextCompat returns null for it if unavailable.
     */
    fun provideRetrofit(module: RetrofitModule, context: Context, okHttpClient: OkHttpClient, moshi: Moshi): Retrofit =
        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addCallAdapterFactory(NetworkConnectivityFactory(ContextCompat.getSystemService(context, ConnectivityManager::class.java)))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
}
