package com.simplecityapps.shuttle.model

// One entry of the play queue.
class QueueItem
