/*
 * Routes a click to a branch chosen by kind, casting target to the type that branch needs, in the
 * same way as the other click dispatcher. Its branches revoke privacy consent, step back in a web
 * view or close it, change a multi-sheet state, forward list-row clicks and long clicks to binder
 * listeners, hand the click to the visible onboarding page, or set the next repeat mode. Null
 * binders or listeners turn a row click into a no-op. Any kind outside 0–10 treats target as
 * PlaybackFragment.
 */
package app.ui.clicks

import android.content.Context
import android.os.Handler
import android.view.View
import app.onboarding.PageFragment
import app.playback.RepeatController.RepeatMode
import com.simplecityapps.shuttle.ui.CancelPrivacyActivity
import com.simplecityapps.shuttle.ui.WebDetailsActivity
import com.simplecityapps.shuttle.ui.common.view.multisheet.MultiSheetView
import com.simplecityapps.shuttle.ui.screens.home.search.SearchAlbumBinder
import com.simplecityapps.shuttle.ui.screens.library.albumartists.AlbumArtistBinder
import com.simplecityapps.shuttle.ui.screens.library.albumartists.ListAlbumArtistBinder
import com.simplecityapps.shuttle.ui.screens.library.albumartists.detail.ExpandableAlbumBinder
import com.simplecityapps.shuttle.ui.screens.library.albums.AlbumBinder
import com.simplecityapps.shuttle.ui.screens.library.albums.ListAlbumBinder
import com.simplecityapps.shuttle.ui.screens.library.genres.GenreBinder
import com.simplecityapps.shuttle.ui.screens.library.playlists.SmartPlaylistBinder
import com.simplecityapps.shuttle.ui.screens.library.songs.SongBinder
import com.simplecityapps.shuttle.ui.screens.onboarding.OnboardingParentFragment
import com.simplecityapps.shuttle.ui.screens.playback.PlaybackFragment

// 根据 kind 将点击分发给 target
class ClickDispatcher(
    val kind: Int,
    val target: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = target as CancelPrivacyActivity
                // The consent flag lives under privacy_policy_agreed in the call_show preferences
                // file.
                val sp = activity.applicationContext.getSharedPreferences(
                    "call_show",
                    Context.MODE_PRIVATE
                )
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // flag is already false when the delayed task runs.
                sp.edit().putBoolean("privacy_policy_agreed", false).apply()
                // Handler() binds to the looper of the calling thread, which is the UI thread for
                // a click, and PrivacyRevokedTask runs on it 200 ms later.
                val handler = Handler()
                handler.postDelayed(PrivacyRevokedTask(), 200L)
            }
            1 -> {
                val activity = target as WebDetailsActivity
                // Back goes through the web view's history first and closes the activity only when
                // there is no earlier page.
                if (activity.viewBinding.webView.canGoBack()) {
                    activity.viewBinding.webView.goBack()
                } else {
                    activity.finish()
                }
            }
            2 -> (target as MultiSheetView).setSheetState(1)
            3 -> {
                // The binder is cast to AlbumBinder, so the holder must be bound by an AlbumBinder
                // or a subclass of it, or the click throws ClassCastException.
                val viewHolder = target as SearchAlbumBinder.ViewHolder
                (viewHolder.viewBinder as AlbumBinder?)?.listener?.onAlbumClick(view!!, (viewHolder.viewBinder as AlbumBinder).album)
            }
            4 -> {
                val viewHolder = target as ListAlbumArtistBinder.ViewHolder
                (viewHolder.viewBinder as AlbumArtistBinder?)?.listener?.onAlbumArtistClick(view!!, (viewHolder.viewBinder as AlbumArtistBinder).albumArtist)
            }
            5 -> {
                // Reports the row's adapter position and its current expanded flag, and the
                // listener decides the new state.
                val viewHolder = target as ExpandableAlbumBinder.ViewHolder
                (viewHolder.viewBinder as ExpandableAlbumBinder?)?.listener?.onAlbumExpand(
                    viewHolder.adapterPosition,
                    (viewHolder.viewBinder as ExpandableAlbumBinder).expanded
                )
            }
            6 -> {
                // This listener is attached for a click, but it calls the long-click callback with
                // the album and the holder.
                val viewHolder = target as ListAlbumBinder.ViewHolder
                (viewHolder.viewBinder as AlbumBinder?)?.listener?.onAlbumLongClick((viewHolder.viewBinder as AlbumBinder).album, viewHolder)
            }
            7 -> {
                val viewHolder = target as GenreBinder.ViewHolder
                (viewHolder.viewBinder as GenreBinder?)?.listener?.onGenreLongClick((viewHolder.viewBinder as GenreBinder).genre, viewHolder)
            }
            8 -> {
                val viewHolder = target as SmartPlaylistBinder.ViewHolder
                (viewHolder.viewBinder as SmartPlaylistBinder?)?.listener?.onPlaylistClick(view!!, (viewHolder.viewBinder as SmartPlaylistBinder).playlist)
            }
            9 -> {
                val viewHolder = target as SongBinder.ViewHolder
                (viewHolder.viewBinder as SongBinder?)?.listener?.onSongClick(view!!, (viewHolder.viewBinder as SongBinder).song)
            }
            10 -> {
                val parent = target as OnboardingParentFragment
                // Takes the page at the ViewPager's current index, then the attached child
                // PageFragment showing that page; if none is found, the click is dropped.
                val pageType = parent.adapter.pages[parent.viewPager.currentItem]
                val pageFragment = parent.childFragmentManager.fragments
                    .filterIsInstance<PageFragment>()
                    .find { it.page == pageType }
                pageFragment?.handleClick()
            }
            else -> {
                // Ordinal 0 sets All, 1 sets One and 2 sets Off; any other ordinal leaves the mode
                // unchanged.
                val controller = (target as PlaybackFragment).presenter.repeatController
                // 按重复模式的序号循环切换
                when (controller.repeatMode.ordinal) {
                    0 -> controller.setRepeatMode(RepeatMode.All)
                    1 -> controller.setRepeatMode(RepeatMode.One)
                    2 -> controller.setRepeatMode(RepeatMode.Off)
                }
            }
        }
    }
}
