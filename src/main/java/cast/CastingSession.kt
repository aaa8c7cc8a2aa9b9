// Handles the outcome of a cast session's launch/join-application task. CastSession's own handler
// is package-private, so the app can only report the outcome.
package cast

import android.util.Log
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.tasks.Task

object CastingSession {
    @JvmStatic
    fun handleTaskResult(session: CastSession, name: String, task: Task<*>) {
        // A failed task, or a connection result whose status is not a success, is a failure.
        val success = task.isSuccessful &&
            (task.result as? Cast.ApplicationConnectionResult)?.status?.isSuccess == true
        Log.d("CastingSession", "$name() -> ${if (success) "success" else "failure"} result, session ${session.sessionId}")
    }
}
