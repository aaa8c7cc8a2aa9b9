/*
 * Callbacks for a playlist menu, adding to the create-playlist dialog listener events for an
 * updated playlist, changed songs with the user action, a selected playlist and an error.
 */
package com.simplecityapps.shuttle.ui.screens.playlistmenu;

import com.simplecityapps.shuttle.model.Playlist;

import java.util.ArrayList;

public interface PlaylistMenuCallback extends CreatePlaylistDialogFragment.Listener {

    void onPlaylistUpdated(Playlist playlist, PlaylistData playlistData);

    void onSongsChanged(Playlist playlist, PlaylistData playlistData, PlaylistData.Songs userAction, ArrayList songs);

    void onPlaylistSelected(Playlist selectedPlaylist);

    void onError(Error error);
}
