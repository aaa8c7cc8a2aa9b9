package directories

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope

// The folders the local media provider reads: the trees whose read permission the app keeps (persisted across restarts).
class DirectorySelectionViewModel(
    val context: Context,
    val scope: CoroutineScope
) : ViewModel() {
    fun getDirectories(): List<Uri> =
        context.contentResolver.persistedUriPermissions.filter { it.isReadPermission }.map { it.uri }

    fun addDirectory(uri: Uri) =
        context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

    fun removeDirectory(uri: Uri) =
        context.contentResolver.releasePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
}
