package queue

import prefs.GeneralPreferenceManager

class QueueManager(
    val queueWatcher: QueueWatcher,
    val preferenceManager: GeneralPreferenceManager
)
