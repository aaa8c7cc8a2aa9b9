/*
 * Robolectric tests of the library, queue, search and changelog screens, over songs inserted into
 * the Room media database before MainActivity starts. Database calls run on a one-off background
 * thread. Because the lists load away from the main thread, waitUntil() alternates idling the main
 * looper with short sleeps until the shown rows match. Rows are found by their rowName text, and
 * rowButton is each row's own button. tab() switches the library's ViewPager2 and finds the page
 * fragment by its tag. back() pops the nav controller, and toolbarBack() presses the toolbar's up
 * icon.
 */
package com.simplecityapps.shuttle.ui.screens.library

import android.app.AlertDialog
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.di.AppComponent
import com.google.android.material.tabs.TabLayout
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.localmediaprovider.local.data.room.entity.PlaylistSongJoin
import com.simplecityapps.shuttle.ShuttleApplication
import com.simplecityapps.shuttle.model.Genre
import com.simplecityapps.shuttle.model.Playlist
import com.simplecityapps.shuttle.model.Song
import com.simplecityapps.shuttle.ui.MainActivity
import com.simplecityapps.shuttle.ui.screens.changelog.ChangelogDialogFragment
import com.simplecityapps.shuttle.ui.screens.home.search.SearchFragment
import com.simplecityapps.shuttle.ui.screens.library.albumartists.detail.AlbumArtistDetailFragment
import com.simplecityapps.shuttle.ui.screens.library.albums.detail.AlbumDetailFragment
import com.simplecityapps.shuttle.ui.screens.library.genres.detail.GenreDetailFragment
import com.simplecityapps.shuttle.ui.screens.library.playlists.detail.PlaylistDetailFragment
import com.simplecityapps.shuttle.ui.screens.library.playlists.smart.SmartPlaylistDetailFragment
import com.simplecityapps.shuttle.ui.screens.queue.QueueFragment
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The library screens as a user reaches them from the main screen, over songs put into the media database first. */
@RunWith(RobolectricTestRunner::class)
class LibraryScreensTest {
    private val app = ApplicationProvider.getApplicationContext<ShuttleApplication>()
    private val component = app.generatedComponent() as AppComponent
    /**
     * The component's database is the one the screens read, so rows inserted here show up on them.
     */
    private val db = component.mediaDatabaseProvider.get()
    /**
     * Set by start(), which each test calls first.
     */
    private lateinit var activity: MainActivity
    /**
     * A getter, so it reads the activity that start() has set rather than a value fixed at
     * construction.
     */
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * added becomes Date(added): two is 3, three is 2 and one is 1, which decides the newest-first
     * order; plays gives three 9, one 5 and two 0.
     */
    private fun song(name: String, album: String, albumArtist: String?, artist: String, genres: List<String>, added: Long, plays: Int) =
        Song(name, 1, 1, 1000, null, genres, "/$name.mp3", albumArtist, listOf(artist), album, 10, "audio/mpeg", Date(added), playCount = plays)

    private val one = song("One", "First", "Band", "Band", listOf("Rock"), 1, 5)
    /**
     * track = 2 places Two after One within the album First.
     */
    private val two = song("Two", "First", "Band", "Band", listOf("Rock", "Pop"), 3, 0).copy(track = 2)
    private val three = song("Three", "Solo", null, "Singer", listOf("Jazz"), 2, 9)

    // Room refuses database work on the main thread, where Robolectric runs the test.
    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().run { submit(Callable(block)).get().also { shutdown() } }

    private fun insert(vararg songs: Song) = background { db.songDao().insert(songs.toList()) }

    /**
     * The songs are inserted before the activity is built, so the first load already sees them.
     */
    private fun start(vararg songs: Song) {
        insert(*songs)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Runs the main thread until the condition holds: the lists read the database off it. */
    private fun waitUntil(condition: () -> Boolean) {
        // At most 300 rounds, about 3 s of sleep plus idling; on timeout it returns without
        // failing, and the caller's assertion reports the mismatch.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** Lets reads that change nothing on the screen finish. */
    private fun settle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun current(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun click(id: Int) = current().requireView().requireViewById<View>(id).performClick()

    private fun list(fragment: Fragment) = fragment.requireView().requireViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Reads only the rows the RecyclerView has laid out as children, not the adapter's whole list.
     */
    private fun names(fragment: Fragment) = list(fragment).children.map { it.requireViewById<TextView>(R.id.rowName).text.toString() }.toList()

    private fun assertRows(fragment: Fragment, vararg names: String) {
        // Waits for the exact sequence, then asserts, so a timeout fails with both lists shown.
        waitUntil { names(fragment) == names.toList() }
        assertEquals(names.toList(), names(fragment))
    }

    private fun row(fragment: Fragment, name: String): View {
        waitUntil { name in names(fragment) }
        return list(fragment).children.first { it.requireViewById<TextView>(R.id.rowName).text == name }
    }

    private fun button(fragment: Fragment, name: String) = row(fragment, name).requireViewById<View>(R.id.rowButton).performClick()

    private fun open(fragment: Fragment, name: String): Fragment {
        // Clicking a row navigates, and current() idles first, so the new destination is the one
        // returned.
        row(fragment, name).performClick()
        return current()
    }

    /** Opens the library's tab at position and returns its list fragment. */
    private fun tab(position: Int): Fragment {
        // Reuses the library screen if it is already shown; otherwise opens it with
        // library_button.
        val library = current() as? LibraryFragment ?: run { click(R.id.library_button); current() as LibraryFragment }
        // false switches the page without smooth scrolling.
        library.requireView().requireViewById<ViewPager2>(R.id.viewPager).setCurrentItem(position, false)
        // FragmentStateAdapter tags each page fragment with f followed by its item id, which here
        // is the position.
        waitUntil { library.childFragmentManager.findFragmentByTag("f$position")?.view != null }
        return library.childFragmentManager.findFragmentByTag("f$position")!!
    }

    private fun toolbarBack(fragment: Fragment) =
        fragment.requireView().requireViewById<Toolbar>(R.id.toolbar).children.filterIsInstance<ImageButton>().first().performClick()

    private fun back() {
        // Pops the back stack through the nav controller directly, not through a back key.
        host.navController.popBackStack()
        current()
    }

    @Test
    fun libraryTabsListTheDatabaseAndASecondUpdateAppliesOnlyTheDiff() {
        start(one, two, three)
        val songs = tab(0)
        val tabs = (current() as LibraryFragment).requireView().requireViewById<TabLayout>(R.id.tabLayout)
        // The five tab titles are checked in order; tab(0) to tab(4) below use the same positions.
        assertEquals(listOf("歌曲", "专辑", "艺术家", "流派", "歌单"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertRows(songs, "One", "Two", "Three")
        val changes = mutableListOf<String>()
        // The observer is registered after the first rows are shown, so it records only the later
        // insert.
        list(songs).adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { changes += "all" }
            override fun onItemRangeInserted(start: Int, count: Int) { changes += "inserted $start $count" }
            override fun onItemRangeRemoved(start: Int, count: Int) { changes += "removed $start $count" }
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) { changes += "changed $start $count" }
        })
        insert(song("Four", "Solo", null, "Singer", emptyList(), 4, 0))
        assertRows(songs, "One", "Two", "Three", "Four")
        // Exactly one ranged insert, of one item at position 3, and no full onChanged: the adapter
        // applies only the difference between the old and new lists.
        assertEquals(listOf("inserted 3 1"), changes)

        assertRows(tab(1), "First", "Solo")
        assertEquals("Singer", row(tab(1), "Solo").requireViewById<TextView>(R.id.rowDetail).text)
        assertRows(tab(2), "Band", "Singer")
        // Genres are shown by name, Jazz, Pop, Rock; Pop comes only from Two.
        assertRows(tab(3), "Jazz", "Pop", "Rock")
        // Only the two built-in smart playlists, since no user playlist exists.
        assertRows(tab(4), "最近添加", "最常播放")
    }

    @Test
    fun albumAndArtistRowsOpenTheirDetails() {
        start(one, two, three)
        val album = open(tab(1), "First") as AlbumDetailFragment
        assertRows(album, "One", "Two")
        back()

        val artist = open(tab(2), "Band") as AlbumArtistDetailFragment
        assertRows(artist, "First")
        // The album row's button expands it, showing its songs beneath; a second press collapses
        // it again.
        button(artist, "First")
        assertRows(artist, "First", "One", "Two")
        button(artist, "First")
        assertRows(artist, "First")
        assertEquals("First", (open(artist, "First") as AlbumDetailFragment).viewModel.album.name)
        back()
        // After back() the artist screen is shown again, and its toolbar up arrow returns to the
        // library.
        toolbarBack(current())
        assertTrue(current() is LibraryFragment)
    }

    @Test
    fun genreAndPlaylistRowsOpenTheirDetails() {
        start(one, two, three)
        // The ids come in getAll() order; ids[2] is expected to be Three and ids[0] One, as the
        // playlist rows below confirm.
        val ids = background { db.songDao().getAll().map { it.id } }
        val mix = background {
            // insert returns the new row id, which is copied into the playlist so that it equals
            // the one the screen loads.
            Playlist("Mix", "Position").let { it.copy(id = db.playlistDao().insert(it)) }.also {
                // The join rows put Three at position 0 and One at position 1.
                db.playlistSongJoinDao().insert(listOf(PlaylistSongJoin(it.id, ids[2], 0), PlaylistSongJoin(it.id, ids[0], 1)))
            }
        }
        val genre = open(tab(3), "Rock") as GenreDetailFragment
        assertEquals(Genre("Rock"), genre.viewModel.genre)
        assertRows(genre, "One", "Two")
        back()

        assertRows(tab(4), "最近添加", "最常播放", "Mix")
        // Most played by play count: Three with 9, then One with 5; Two, with 0 plays, is left
        // out.
        assertRows(open(tab(4), "最常播放") as SmartPlaylistDetailFragment, "Three", "One")
        back()
        // Newest first by date added: Two (3), Three (2), One (1).
        assertRows(open(tab(4), "最近添加") as SmartPlaylistDetailFragment, "Two", "Three", "One")
        back()
        val playlist = open(tab(4), "Mix") as PlaylistDetailFragment
        assertEquals(mix, playlist.viewModel.playlist)
        assertRows(playlist, "Three", "One")
        toolbarBack(playlist)
        assertTrue(current() is LibraryFragment)
    }

    @Test
    fun songClickQueuesTheListFromItAndTheQueueRemovesRows() {
        start(one, two, three)
        // Clicking Two queues the whole song list in order and makes Two the current item, not the
        // first.
        open(tab(0), "Two")
        val queueManager = component.queueManagerProvider.get()
        assertEquals(listOf("One", "Two", "Three"), queueManager.getQueue().map { it.song.name })
        assertEquals("Two", queueManager.getCurrentItem()!!.song.name)

        back()
        click(R.id.queue_button)
        val queue = current() as QueueFragment
        assertRows(queue, "One", "Two", "Three")
        // In the queue, a row's button removes that item from the queue manager.
        button(queue, "One")
        assertEquals(listOf("Two", "Three"), queueManager.getQueue().map { it.song.name })
        assertRows(queue, "Two", "Three")
    }

    @Test
    fun overflowButtonsAddTheAlbumOrGenreSongsToAPlaylist() {
        // Stored out of track order: the album goes in by track.
        start(two, one, three)
        // The row's button shows its word in the theme's colour, not white on the white row.
        assertNotEquals(Color.WHITE, row(tab(1), "First").requireViewById<Button>(R.id.rowButton).currentTextColor)
        // With no playlists yet, the overflow menu holds only the create entry.
        button(tab(1), "First")
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val menu = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(listOf("新建歌单…"), shadowOf(menu).items.map { it.toString() })
        shadowOf(menu).clickOnItem(0)
        // The create entry opens a second dialog whose view is the name field.
        val name = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(name).view as EditText).setText("Mix")
        name.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Each call reads every playlist and its song names on a background thread.
        val songs = { background { db.playlistDao().getAll().map { it.name to db.playlistSongJoinDao().getSongs(it.id).map { it.name } } } }
        waitUntil { songs().firstOrNull()?.second?.size == 2 }
        // The album's songs go in by track, One then Two, although Two was inserted first.
        assertEquals(listOf("Mix" to listOf("One", "Two")), songs())

        // Clears the recorded dialogs, so the wait below sees only the genre's menu.
        ShadowAlertDialog.reset()
        button(tab(3), "Jazz")
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // The existing playlist is listed ahead of the create entry.
        assertEquals(listOf("Mix", "新建歌单…"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.map { it.toString() })
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        // Adding Jazz appends Three after the album's two songs.
        waitUntil { songs()[0].second.size == 3 }
        assertEquals(listOf("Mix" to listOf("One", "Two", "Three")), songs())
    }

    @Test
    fun searchListsTheAlbumsWhoseNameOrArtistMatches() {
        start(one, two, three)
        click(R.id.search_button)
        val search = current() as SearchFragment
        val field = search.requireView().requireViewById<EditText>(R.id.searchField)
        // Matching ignores case: SING matches artist Singer's album Solo, and fir matches the
        // album name First.
        field.setText("SING")
        assertRows(search, "Solo")
        field.setText("fir")
        assertRows(search, "First")
        assertEquals("First", (open(search, "First") as AlbumDetailFragment).viewModel.album.name)
    }

    @Test
    fun changelogShowsOnceForANewVersionWhileItsSwitchIsOn() {
        start()
        val changelog = activity.supportFragmentManager.findFragmentByTag("changelog") as ChangelogDialogFragment
        assertRows(changelog, "1.0")
        // Rows start with their detail hidden; clicking a row fills the detail text.
        assertEquals(View.GONE, row(changelog, "1.0").requireViewById<View>(R.id.rowDetail).visibility)
        row(changelog, "1.0").performClick()
        waitUntil { row(changelog, "1.0").requireViewById<TextView>(R.id.rowDetail).text.contains("播放队列") }
        assertTrue(row(changelog, "1.0").requireViewById<TextView>(R.id.rowDetail).text.contains("播放队列"))

        val preferences = component.preferenceManagerProvider.get()
        // Showing the changelog records 1.0 as the last viewed version.
        assertEquals("1.0", preferences.lastViewedChangelogVersion)
        // Each call builds a new MainActivity against the same preferences.
        val launch = { Robolectric.buildActivity(MainActivity::class.java).setup().get().supportFragmentManager.findFragmentByTag("changelog") }
        assertNull(launch())
        preferences.lastViewedChangelogVersion = "0.9"
        preferences.sharedPreferences.edit().putBoolean("changelog_show_on_launch", false).commit()
        // An older viewed version with the switch off still shows nothing; with the switch on, the
        // dialog is added again.
        assertNull(launch())
        preferences.sharedPreferences.edit().putBoolean("changelog_show_on_launch", true).commit()
        assertTrue(launch() is ChangelogDialogFragment)
    }

    @Test
    fun anEmptyLibraryShowsEmptyListsAndAGenreWithoutSongsNone() {
        start()
        assertRows(tab(4), "最近添加", "最常播放")
        // Gives the empty lists time to load, since an empty result changes nothing that could be
        // waited on.
        settle()
        assertRows(tab(0))
        assertRows(tab(1))
        assertRows(tab(3))
        assertRows(open(tab(4), "最常播放"))
        // Rock has no songs in this test, so its detail screen must list none.
        host.navController.navigate(R.id.genreDetailFragment, bundleOf("genre" to Genre("Rock")))
        val genre = current()
        settle()
        assertRows(genre)
    }
}
