package scanner

import android.content.Context
import com.simplecityapps.ktaglib.KTagLib

class MediaScanner(
    val context: Context,
    val kTagLib: KTagLib,
    val fileScanner: FileScanner
)
