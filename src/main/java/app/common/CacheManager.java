/*
 * Reports and clears the app's cache. The size covers the internal and external cache directories
 * together, and clearing empties both of them.
 */
package app.common;

import android.content.Context;

import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

/** The app's cache directories (internal and external): their total size, and clearing them. */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public String getCacheSize(Context context) {
        // Both directories' byte counts are added before formatting, so one figure covers the
        // internal and external cache.
        long length = FileUtils.getLength(context.getCacheDir()) + FileUtils.getLength(context.getExternalCacheDir());
        // Two decimal places, with the unit picked to fit the size.
        return ConvertUtils.byte2FitMemorySize(length, 2);
    }

    public void clearCache(Context context) {
        CleanUtils.cleanInternalCache();
        CleanUtils.cleanExternalCache();
    }
}
