package com.simplecityapps.shuttle.model

// One entry of the play queue.
data class QueueItem(val uid: Long, val song: Song, val isCurrent: Boolean = false)
