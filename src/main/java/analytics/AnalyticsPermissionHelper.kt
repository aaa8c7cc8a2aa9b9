/*
 * Holds an Android Context and has no other members or behaviour.
 */
package analytics

import android.content.Context

class AnalyticsPermissionHelper(
    val context: Context
)
