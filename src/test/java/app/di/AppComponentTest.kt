/*
 * Robolectric tests of the dependency graph. The first test checks that the application's injected
 * fields are the component's own instances and that its initializers come in a fixed order. The
 * second builds a fragment component through the retained, activity and fragment builders and
 * injects fragments with it. It then sweeps by reflection over every single-argument inject method
 * of FragmentComponent, injecting a new fragment of each parameter type.
 */
package app.di

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.simplecityapps.shuttle.ShuttleApplication
import com.simplecityapps.shuttle.appinitializers.CrashReportingInitializer
import com.simplecityapps.shuttle.ui.screens.library.LibraryFragment
import com.simplecityapps.shuttle.ui.screens.library.songs.SongListFragment
import initializers.GeneralSettingsInitializer
import initializers.MediaProviderInitializer
import initializers.PlaybackInitializer
import initializers.PlaybackScopeInitializer
import initializers.PreferencesInitializer
import initializers.WidgetInitializer
import libraryinjection.LibraryFragmentInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import songlist.SongListComponent

@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
    private val app = ApplicationProvider.getApplicationContext<ShuttleApplication>()
    /**
     * Cast to the concrete AppComponent to reach its providers.
     */
    private val component = app.generatedComponent() as AppComponent

    @Test
    fun startingTheApplicationInjectsIt() {
        // assertSame: the fields must hold the very objects the providers hand out, not equal
        // copies.
        assertSame(component.preferenceManagerProvider.get(), app.preferenceManager)
        assertSame(component.preferenceStoreProvider.get(), app.preferenceStore)
        assertSame(component.coroutineScopeProvider.get(), app.appCoroutineScope)
        // WorkManager must be configured with the application's own worker factory.
        assertSame(app.workerFactory, app.getWorkManagerConfiguration().workerFactory)
        // List equality checks order, and initializers is a Set, so its iteration order is the
        // order in which AppInitializers.init runs them.
        assertEquals(
            listOf(
                CrashReportingInitializer::class, GeneralSettingsInitializer::class, PlaybackInitializer::class,
                WidgetInitializer::class, MediaProviderInitializer::class, PlaybackScopeInitializer::class,
                PreferencesInitializer::class
            ),
            app.initializers.initializers.map { it::class }
        )
    }

    @Test
    fun fragmentComponentFromTheRuntimeBuildersInjectsViewModelsAndFactories() {
        // Only built, not set up, since the builder just needs an Activity instance.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // Each step of the chain is cast to the type that exposes the next builder.
        val fragments = (component.retainedComponentBuilder().build() as ActivityRetainedComponent)
            .activityComponentBuilder().activity(activity).build()
            .let { (it as ActivityComponentBuilder).fragmentComponentBuilder() }

        val songs = SongListFragment()
        (fragments.fragment(songs).build() as SongListComponent).injectSongListFragment(songs)
        // The view model and the menu got the same instances that the component's providers hand
        // out.
        assertSame(component.queueManagerProvider.get(), songs.viewModel.queueManager)
        assertSame(component.songRepositoryProvider.get(), songs.playlistMenu.songRepository)

        val library = LibraryFragment()
        (fragments.fragment(library).build() as LibraryFragmentInjector).injectLibraryFragment(library)
        // create(true) is expected to give a scanner that uses the MediaStore and shares the
        // component's importer.
        val scanner = library.scannerFactory.create(true)
        assertTrue(scanner.useMediaStore)
        assertSame(component.mediaImporterProvider.get(), scanner.mediaImporter)

        // Every fragment the component serves is injected through it.
        val injectors = FragmentComponent::class.java.methods.filter { it.name.startsWith("inject") && it.parameterCount == 1 }
        // More than 30 guards against a filter that matches nothing, which would let the loop pass
        // vacuously.
        assertTrue(injectors.size > 30)
        for (inject in injectors) {
            // Each parameter type must have a public no-argument constructor.
            val fragment = inject.parameterTypes[0].getConstructor().newInstance() as androidx.fragment.app.Fragment
            // Each fragment gets its own fragment component, built for that instance.
            inject.invoke(fragments.fragment(fragment).build(), fragment)
            val fields = fragment.javaClass.declaredFields.filter { java.lang.reflect.Modifier.isPublic(it.modifiers) }
            // declaredFields covers only the fragment's own class. At least one of its public
            // fields must be filled, and the method name labels a failure.
            assertTrue(inject.name, fields.any { it.get(fragment) != null })
        }
    }
}
