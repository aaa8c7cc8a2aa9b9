package app.di

import android.app.Activity

// The app's open activities, so that leaving the app can finish them all.
object ActivityRegistry {
    val activities = mutableListOf<Activity>()
}
