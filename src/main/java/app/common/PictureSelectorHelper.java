/*
 * Picks, captures and previews images through PictureSelector, always on the activity currently on
 * top. Gallery selection and camera capture each request their permissions first. On a grant they
 * open the picker; on a denial they show the matching settings dialog with no callback. Picked
 * media are turned into file paths by resolvePath, in pick order, before the caller's
 * PictureResultCallback receives them. Preview needs no permission and takes plain path strings.
 */
package app.common;

import android.text.TextUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectorHelper {

    /**
     * Both methods do nothing here; a caller subclasses this, usually anonymously, and overrides
     * the ones it needs.
     */
    public static class PictureResultCallback extends PictureResultCallbackBase {

        public void onResult(List<String> paths) {

        }


        public void onCancel() {

        }
    }

    /**
     * Declares no members; it only serves as the superclass of PictureResultCallback.
     */
    public static abstract class PictureResultCallbackBase {

    }

    /**
     * maxNum caps how many images can be picked, and isCamera adds a camera entry inside the
     * gallery grid.
     */
    public static void selectImages(int maxNum, boolean isCamera
            , PictureResultCallback callback) {
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE")
                .callback((granted, grantedList, deniedList, deniedForeverList) -> {
                    // The picker is opened only inside the permission result, so it never runs
                    // before storage access has been decided.
                    if (granted) {
                        // Images only, shown three per row, with preview, compression, a 1:1 crop
                        // at quality 90 and rotation disabled during cropping.
                        PictureSelector.create(ActivityUtils.getTopActivity())
                                .openGallery(PictureMimeType.ofImage())
                                .imageEngine(PictureImageEngine.getInstance())
                                .maxSelectNum(maxNum)
                                .isWeChatStyle(true)
                                .imageSpanCount(3)
                                .isPreviewImage(true)
                                .isCamera(isCamera)
                                .isZoomAnim(true)
                                .isCompress(true)
                                .cutOutQuality(90)
                                .withAspectRatio(1, 1)
                                .rotateEnabled(false)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        // With a null callback the picker still opens, but its
                                        // result is dropped.
                                        if (callback != null) {
                                            // Each LocalMedia becomes one path string in the same
                                            // order; a media item with no usable path becomes "".
                                            ArrayList<String> urls = new ArrayList<>();
                                            for (int i = 0; i < result.size(); i++) {
                                                urls.add(getMediaPath(result.get(i)));
                                            }
                                            callback.onResult(urls);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (callback != null) {
                                            callback.onCancel();
                                        }
                                    }
                                });
                    } else {
                        // Passing null shows the settings dialog without reporting the user's
                        // choice back to anything.
                        PermissionRequester.dialogs.requestWrite(null);
                    }
                })
                .request();
    }

    /**
     * Opens the same gallery with one image at most and no camera entry.
     */
    public static void openGallery(final PictureResultCallback callback) {
        selectImages(1, false, callback);
    }

    /**
     * Requests camera and storage write permissions together, since a captured photo is saved to
     * storage.
     */
    public static void openCameraGetImage(PictureResultCallback callback) {
        PermissionUtils.permission("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE")
                .callback((granted, grantedList, deniedList, deniedForeverList) -> {
                    if (granted) {
                        // Opens the camera directly with the library's default options, so none of
                        // the gallery's crop or compression settings apply.
                        PictureSelector.create(ActivityUtils.getTopActivity())
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        if (callback != null) {
                                            ArrayList<String> urls = new ArrayList<>();
                                            for (int i = 0; i < result.size(); i++) {
                                                urls.add(getMediaPath(result.get(i)));
                                            }
                                            callback.onResult(urls);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (callback != null) {
                                            callback.onCancel();
                                        }
                                    }
                                });
                    } else {
                        // Null callback: the dialog is shown, and its outcome is not reported back
                        // to this helper.
                        PermissionRequester.dialogs.requestCameraWrite(null);
                    }
                })
                .request();
    }

    /**
     * 预览多张图片
     *
     * @param index     图片下标
     * @param imageUrls 图片路径
     */
    public static void previewImages(int index, List<String> imageUrls) {
        // A null or empty list opens nothing, so index is never used against an empty list.
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }

        // Each URL string is wrapped in a LocalMedia carrying only its path, which is all the
        // external preview reads here.
        ArrayList<LocalMedia> imageList = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(imageUrls.get(i));
            imageList.add(localMedia);
        }

        // index selects the image shown first and is passed through without a bounds check.
        PictureSelector.create(ActivityUtils.getTopActivity())
                .setPictureStyle(new PictureParameterStyle())
                .imageEngine(PictureImageEngine.getInstance())
                .openExternalPreview(index, imageList);
    }

    /**
     * 获取媒体路径，优先级：
     * 真实路径>裁剪>AndroidQ路径>压缩>路径>原始路径
     */
    public static String getMediaPath(LocalMedia media) {
        return resolvePath(media);
    }

    /**
     * Each step runs only if the path found so far is null or empty.
     */
    public static String resolvePath(LocalMedia localMedia) {
        if (localMedia == null) {
            return "";
        }
        String path = localMedia.getRealPath();
        if (TextUtils.isEmpty(path)) {
            path = localMedia.getCutPath();
        }
        if (TextUtils.isEmpty(path)) {
            path = localMedia.getAndroidQToPath();
        }
        if (TextUtils.isEmpty(path)) {
            path = localMedia.getCompressPath();
        }
        if (TextUtils.isEmpty(path)) {
            path = localMedia.getPath();
        }
        if (TextUtils.isEmpty(path)) {
            path = localMedia.getOriginalPath();
        }
        // Returns "" rather than null when the media is null or every candidate path is empty.
        return path != null ? path : "";
    }
}
