/*
 * Holds the playlist, artist, album and song repositories together; it defines no methods.
 */
package mediaitems

import album.AlbumRepository
import artist.ArtistRepository
import playlist.PlaylistRepository
import song.SongRepository

class MediaItemProvider(
    val playlistRepository: PlaylistRepository,
    val artistRepository: ArtistRepository,
    val albumRepository: AlbumRepository,
    val songRepository: SongRepository
)
