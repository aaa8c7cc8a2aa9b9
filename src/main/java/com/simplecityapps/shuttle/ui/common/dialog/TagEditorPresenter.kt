/*
 * Holds the context, tag library, file scanner and song repository that tag editing uses, all
 * passed in at construction.
 */
package com.simplecityapps.shuttle.ui.common.dialog

import android.content.Context
import com.simplecityapps.ktaglib.KTagLib
import scanner.FileScanner
import song.SongRepository

class TagEditorPresenter(
    val context: Context,
    val kTagLib: KTagLib,
    val fileScanner: FileScanner,
    val songRepository: SongRepository
)
