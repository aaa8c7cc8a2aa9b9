/*
 * Only holds the GeneralPreferenceManager it is given; it has no behaviour.
 */
package store

import prefs.GeneralPreferenceManager

class SettingPreferenceStore(
    val preferenceManager: GeneralPreferenceManager
)
