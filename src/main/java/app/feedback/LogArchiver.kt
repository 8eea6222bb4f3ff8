package app.feedback

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object LogArchiver {
    /** Writes the files of [paths] that exist into the zip file [zipPath], each under its file name. */
    @JvmStatic
    fun archive(paths: List<String>, zipPath: String) {
        ZipOutputStream(FileOutputStream(zipPath)).use { zip ->
            for (path in paths) {
                val file = File(path)
                if (!file.isFile) continue
                zip.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
    }
}
