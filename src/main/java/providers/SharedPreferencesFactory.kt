/*
 * Builds three app-wide objects: the context's default shared preferences, a song repository over
 * the media database's song DAO, and a coroutine dispatcher.
 */
package providers

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import appscope.AppScopeModule
import com.google.android.gms.internal.cast.JsonModule
import com.simplecityapps.localmediaprovider.local.data.room.database.MediaDatabase
import core.PreferenceModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import local.LocalSongRepository
import song.SongRepository

object SharedPreferencesFactory {
    fun provideSharedPreferences(module: PreferenceModule, context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The repository is given the scope and the song DAO that the database creates.
     */
    fun provideSongRepository(module: AppScopeModule, database: MediaDatabase, scope: CoroutineScope): SongRepository =
        LocalSongRepository(scope, database.songDao())

    /**
     * Work run on this dispatcher goes to Android's main thread.
     */
    fun provideDispatcher(module: JsonModule): CoroutineDispatcher = Dispatchers.Main
}
