/*
 * Supplies the OkHttp client and the media database.
 */
package providers

import android.content.Context
import app.database.DatabaseHolder
import appscope.AppScopeModule
import com.simplecityapps.localmediaprovider.local.data.room.database.MediaDatabase
import core.AppModule
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object OkHttpClientFactory {
    /**
     * Every request and response passes through the given logging interceptor.
     */
    fun provideOkHttpClient(module: AppModule, interceptor: HttpLoggingInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(interceptor).build()

    /**
     * Each call builds a new DatabaseHolder for the context and returns its database.
     */
    fun provideMediaDatabase(module: AppScopeModule, context: Context): MediaDatabase = DatabaseHolder(context).database
}
