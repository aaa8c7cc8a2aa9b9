/*
 * Holds the two repositories it is given, with no behavior of its own.
 */
package media

import emby.EmbyRepository
import jellyfin.JellyfinRepository

class PlaybackRepository(
    val embyRepository: EmbyRepository,
    val jellyfinRepository: JellyfinRepository
)
