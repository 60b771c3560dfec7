/*
 * Returns a File for the path after creating any missing parent folders.
 */
package app.common.util.file

import java.io.File

object FileHelper {
    @JvmStatic
    fun ensureFile(path: String): File = File(path).apply { parentFile?.mkdirs() }
}
