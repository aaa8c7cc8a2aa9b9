package embydb

import android.content.Context

// Local store of the items read from the Emby server.
class EmbyDatabase(val context: Context)
