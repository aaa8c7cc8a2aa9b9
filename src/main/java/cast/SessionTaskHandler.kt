// Ties a launch/join-application task to the cast session it belongs to.
package cast

import com.google.android.gms.cast.framework.CastSession

class SessionTaskHandler(@JvmField val session: CastSession)
