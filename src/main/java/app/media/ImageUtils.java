package app.media;

import android.graphics.Bitmap;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

/** Saving images for the user. */
public class ImageUtils {

    /** Saves the bitmap as a JPEG in the shared Pictures folder, has it scanned into the album and tells the user. */
    public static File saveBitmap(Bitmap bitmap) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "card_" + System.currentTimeMillis() + ".jpg");
        boolean saved = com.blankj.utilcode.util.ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG);
        if (saved) {
            FileUtils.notifySystemToScan(file);
        }
        ToastUtils.showShort(saved ? "图片已保存到相册" : "图片保存失败");
        return saved ? file : null;
    }
}
