package directories

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope

class DirectorySelectionViewModel(
    val context: Context,
    val scope: CoroutineScope
) : ViewModel()
