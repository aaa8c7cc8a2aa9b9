/*
 * A ViewModel that only holds the queue manager, queue watcher and general preferences.
 */
package main

import androidx.lifecycle.ViewModel
import prefs.GeneralPreferenceManager
import queue.QueueManager
import queue.QueueWatcher

class MainViewModel(
    val queueManager: QueueManager,
    val queueWatcher: QueueWatcher,
    val preferenceManager: GeneralPreferenceManager
) : ViewModel()
