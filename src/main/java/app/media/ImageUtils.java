package app.media;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

/** Saving images for the user. */
public class ImageUtils {

    /** Saves the bitmap to the photo album and tells the user; returns the file, or null. */
    public static File saveBitmap(Bitmap bitmap) {
        File file = com.blankj.utilcode.util.ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
        ToastUtils.showShort(file != null ? "图片已保存到相册" : "图片保存失败");
        return file;
    }
}
