/*
 * Builds a ViewPager2 with one page per entry of pages and links it to the TabLayout. The position
 * given to the pager and to the tab titles indexes the same list, so reordering pages reorders
 * both the tabs and the content.
 */
package com.simplecityapps.shuttle.ui.screens.library

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.shuttle.ui.common.PagerAdapter
import com.simplecityapps.shuttle.ui.screens.library.albumartists.AlbumArtistListFragment
import com.simplecityapps.shuttle.ui.screens.library.albums.AlbumListFragment
import com.simplecityapps.shuttle.ui.screens.library.genres.GenreListFragment
import com.simplecityapps.shuttle.ui.screens.library.playlists.PlaylistListFragment
import com.simplecityapps.shuttle.ui.screens.library.songs.SongListFragment
import com.simplecityapps.shuttle.ui.screens.onboarding.scanner.MediaScanner
import prefs.GeneralPreferenceManager

// The library's lists, one tab each.
class LibraryFragment : Hilt_LibraryFragment(R.layout.fragment_library) {
    lateinit var preferenceManager: GeneralPreferenceManager
    lateinit var scannerFactory: MediaScanner.Factory

    /**
     * Each pair is a title string resource and a constructor that makes a new page fragment,
     * giving five pages.
     */
    private val pages: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.songs to ::SongListFragment,
        R.string.albums to ::AlbumListFragment,
        R.string.artists to ::AlbumArtistListFragment,
        R.string.genres to ::GenreListFragment,
        R.string.playlists to ::PlaylistListFragment
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = ViewCompat.requireViewById<ViewPager2>(view, R.id.viewPager)
        // The titles function is shared by the pager adapter and the tabs, so each tab's text
        // matches its page.
        val titles = { position: Int -> getString(pages[position].first) }
        // Each call of the page factory builds a fresh fragment, so no two pages share an
        // instance.
        viewPager.adapter = PagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, pages.size, { pages[it].second() }, titles)
        // This must follow the adapter assignment, because TabLayoutMediator.attach requires the
        // pager to already have an adapter.
        TabLayoutMediator(ViewCompat.requireViewById<TabLayout>(view, R.id.tabLayout), viewPager) { tab, position ->
            tab.text = titles(position)
        }.attach()
    }
}
