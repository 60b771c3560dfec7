/*
 * Gives the absolute path of the app's internal cache directory.
 */
package app.common.util.file

import com.blankj.utilcode.util.Utils

object FileDirs {
    @JvmStatic
    fun getDir(): String = Utils.getApp().cacheDir.absolutePath
}
