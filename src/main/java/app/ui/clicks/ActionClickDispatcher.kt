/*
 * Routes a click to one of thirteen branches chosen by the integer kind given at construction,
 * casting target to the type that branch expects. Each branch acts on target alone: it opens
 * app-details settings, confirms a dialog, seeks, forwards a list row's click to its binder's
 * listener, pops a navigation back stack, or turns shuffle on. If kind is paired with a target of
 * another type, the click throws ClassCastException, and any kind outside 0–11 treats target as
 * AppearancePreferenceFragment.
 */
package app.ui.clicks

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.dialog.SettingsDialog
import com.mera.musicplayer.guonei3.R
import com.simplecityapps.playback.PlaybackManager
import com.simplecityapps.shuttle.ui.CancelPrivacyActivity
import com.simplecityapps.shuttle.ui.common.view.SeekButton
import com.simplecityapps.shuttle.ui.screens.changelog.ChangesetBinder
import com.simplecityapps.shuttle.ui.screens.library.albumartists.detail.AlbumArtistDetailFragment
import com.simplecityapps.shuttle.ui.screens.library.albumartists.detail.ExpandableAlbumBinder
import com.simplecityapps.shuttle.ui.screens.library.genres.GenreBinder
import com.simplecityapps.shuttle.ui.screens.library.playlists.PlaylistBinder
import com.simplecityapps.shuttle.ui.screens.library.playlists.detail.PlaylistDetailFragment
import com.simplecityapps.shuttle.ui.screens.playback.PlaybackFragment
import com.simplecityapps.shuttle.ui.screens.queue.QueueBinder
import com.simplecityapps.shuttle.ui.screens.settings.screens.ArtworkPreferenceFragment
import com.simplecityapps.shuttle.ui.screens.settings.screens.appearance.AppearancePreferenceFragment

class ActionClickDispatcher(
    val kind: Int,
    val target: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = target as CancelPrivacyActivity
                try {
                    // Opens this app's page in system settings, where the package URI built from
                    // packageName picks which app is shown.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    intent.data = uri
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(
                        activity,
                        "跳转应用设置失败，请手动前往设置-应用管理-${
                            activity.getString(R.string.app_name)
                        }权限管理",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            1 -> (target as SettingsDialog).onConfirm()
            2 -> {
                // Seeks by the button's own seekSeconds through its listener and then plays its
                // animator; each step is skipped when its value is null.
                val button = target as SeekButton
                button.listener?.onSeek(button.seekSeconds)
                button.animator?.start()
            }
            // The binder is read from the view holder at click time, so the click reports the
            // changeset and adapter position the row is bound to now; a null binder or listener
            // makes the click do nothing.
            3 -> (target as ChangesetBinder.ViewHolder).let { viewHolder ->
                (viewHolder.viewBinder as ChangesetBinder?)?.listener?.onChangesetClick(viewHolder.adapterPosition, (viewHolder.viewBinder as ChangesetBinder).changeset)
            }
            // Pops one destination off this fragment's nav controller, and the Boolean result of
            // popBackStack is ignored.
            4 -> NavHostFragment.findNavController(target as AlbumArtistDetailFragment).popBackStack()
            5 -> (target as ExpandableAlbumBinder.ViewHolder).let { viewHolder ->
                (viewHolder.viewBinder as ExpandableAlbumBinder?)?.listener?.onAlbumHeaderClick((viewHolder.viewBinder as ExpandableAlbumBinder).album, viewHolder)
            }
            // view!! means this branch needs the clicked view, and a null view throws
            // NullPointerException.
            6 -> (target as GenreBinder.ViewHolder).let { viewHolder ->
                (viewHolder.viewBinder as GenreBinder?)?.listener?.onGenreClick(view!!, (viewHolder.viewBinder as GenreBinder).genre)
            }
            7 -> (target as PlaylistBinder.ViewHolder).let { viewHolder ->
                (viewHolder.viewBinder as PlaylistBinder?)?.listener?.onPlaylistClick((viewHolder.viewBinder as PlaylistBinder).playlist, viewHolder)
            }
            8 -> NavHostFragment.findNavController(target as PlaylistDetailFragment).popBackStack()
            // Only turns shuffle on, so clicking again never turns it off.
            9 -> PlaybackManager.setShuffle((target as PlaybackFragment).presenter.playbackManager, true)
            10 -> (target as QueueBinder.ViewHolder).let { viewHolder ->
                (viewHolder.viewBinder as QueueBinder?)?.listener?.onQueueItemRemove((viewHolder.viewBinder as QueueBinder).item)
            }
            // Uses the fragment's own findNavController extension, while kinds 4 and 8 go through
            // NavHostFragment; both pop one destination.
            11 -> (target as ArtworkPreferenceFragment).findNavController().popBackStack()
            else -> (target as AppearancePreferenceFragment).findNavController().popBackStack()
        }
    }
}
