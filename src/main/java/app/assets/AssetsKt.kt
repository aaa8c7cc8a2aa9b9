package app.assets

import android.content.Context
import java.io.IOException

/** The whole asset [fileName] as UTF-8 text, or "" when it is missing or unreadable. */
fun Context.getAssetsFileContent(fileName: String): String = try {
    assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
} catch (error: IOException) {
    ""
}
