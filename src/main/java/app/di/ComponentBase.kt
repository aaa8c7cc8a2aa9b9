/*
 * The base of the application component: subclasses supply the app-wide objects as abstract
 * properties, and the two overrides send Hilt's requests for lower-level builders to them.
 * Activity scopes start from injector and service scopes from componentBuilder.
 */
package app.di

import com.simplecityapps.ktaglib.KTagLib
import com.simplecityapps.shuttle.ui.widgets.WidgetProvider
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import kotlinx.coroutines.CoroutineScope
import media.PlaybackRepository
import okhttp3.OkHttpClient
import prefs.GeneralPreferenceManager
import song.SongRepository

/** The application component's entry points, under the names Hilt's runtime asks for. */
abstract class ComponentBase :
    GeneratedComponent,
    ApplicationInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    abstract val coroutineScope: CoroutineScope
    abstract val componentBuilder: ComponentHolder
    abstract val playbackRepository: PlaybackRepository
    abstract val kTagLib: KTagLib
    abstract val preferenceManager: GeneralPreferenceManager
    abstract val okHttpClient: OkHttpClient
    abstract val songRepository: SongRepository
    abstract val injector: ActivityInjector

    abstract fun injectWidget(widget: WidgetProvider)

    /**
     * The same injector is returned on every call, but each build() on it makes a new
     * ActivityRetainedComponent, so retained scopes are not shared.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = injector

    /**
     * ComponentHolder must therefore be a ServiceComponentBuilder; services obtain their
     * components through it.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder = componentBuilder
}
