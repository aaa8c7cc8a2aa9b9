/*
 * Supplies the HTTP logging interceptor and the PlaybackRepository from their dependencies.
 */
package providers

import app.settings.UiUtils
import core.AppModule
import emby.EmbyRepository
import jellyfin.JellyfinRepository
import media.PlaybackRepository
import okhttp3.logging.HttpLoggingInterceptor

object InterceptorFactory {
    /**
     * BASIC logs only request and response lines, without headers or bodies, and the messages go
     * to a new UiUtils.
     */
    fun provideInterceptor(module: AppModule): HttpLoggingInterceptor =
        HttpLoggingInterceptor(UiUtils()).apply { level = HttpLoggingInterceptor.Level.BASIC }

    fun providePlaybackRepository(
        module: coroutines.AppScopeModule,
        embyRepository: EmbyRepository,
        jellyfinRepository: JellyfinRepository
    ): PlaybackRepository = PlaybackRepository(embyRepository, jellyfinRepository)
}
