package scanner

import androidx.documentfile.provider.DocumentFile
import java.io.FileNotFoundException

class FileScanner {
    /** The audio files in [tree] and its subfolders; throws when the folder is gone or can't be listed. */
    fun getAudioFiles(tree: DocumentFile): List<DocumentFile> {
        if (!tree.isDirectory) throw FileNotFoundException("No readable folder at ${tree.uri}")
        return tree.listFiles().flatMap { file ->
            if (file.isDirectory) getAudioFiles(file) else listOf(file).filter { it.type?.startsWith("audio/") == true }
        }
    }
}
