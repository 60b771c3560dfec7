// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, downloads a file on a background thread.
package com.tencent.qcloud.tim.uikit.utils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DownloadUtil {

    public interface OnDownLoadListener {
        void onSuccess(String outputPath);

        void onError(String error);
    }

    public static void downloadNet(String url, String path, OnDownLoadListener listener) {
        new Thread(() -> {
            File file = new File(path);
            try (InputStream in = new URL(url).openStream()) {
                file.getParentFile().mkdirs();
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                listener.onSuccess(path);
            } catch (Exception e) {
                file.delete();
                listener.onError(String.valueOf(e.getMessage()));
            }
        }).start();
    }
}
