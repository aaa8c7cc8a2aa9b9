// A cast session transfer in progress: the session state it received and the future that waits
// for it. (The cast framework's own holder is internal to it.)
package cast

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.cast.SessionState

class SessionTransfer {
    @JvmField
    var state: SessionState? = null

    @JvmField
    var completer: CallbackToFutureAdapter.Completer<Any?>? = null
}
