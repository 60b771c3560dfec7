/*
 * Uploads local files one at a time on a background thread. For each file it asks the primary
 * service for a presigned URL, sending the business type and file name, then PUTs the file body to
 * that URL and records the returned public URL. The first failure ends the loop. Results are
 * posted through a main-looper Handler.
 */
package base.shared.app.common;

import android.os.Handler;
import android.os.Looper;

import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.file.CosUploadUrlBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import app.net.api.ServiceHolder;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uploads local files: for each one the server hands out an upload URL, the file is PUT there,
 * and its public URL is collected. The callback runs on the main thread, once, after all files.
 */
public class UploadHelper {

    public interface Callback {
        void onSuccess(List<String> fileUrl);

        void onFailure();
    }

    /**
     * An empty list skips the loop and posts onSuccess with an empty list; each call starts its
     * own single-thread executor.
     */
    public static void upload(String bizType, List<String> files, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(() -> {
            List<String> urls = new ArrayList<>();
            try {
                for (String path : files) {
                    File file = new File(path);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("bizType", bizType);
                    params.put("fileName", file.getName());
                    BaseResponse<CosUploadUrlBean> resp = ServiceHolder.getPrimary().getPresignedUploadUrl(params).execute().body();
                    // A null body, an unsuccessful reply or missing data all count as failure and
                    // reach onFailure through the catch.
                    if (resp == null || !resp.isSuccess(false) || resp.getData() == null) {
                        throw new IOException("no upload url");
                    }
                    RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                    if (!ServiceHolder.getPrimary().putFile(resp.getData().getUrl(), body).execute().isSuccessful()) {
                        throw new IOException("upload failed");
                    }
                    // URLs are added in input order, so index i of the result belongs to
                    // files.get(i).
                    urls.add(resp.getData().getReturnUrl());
                }
                main.post(() -> callback.onSuccess(urls));
            } catch (Exception e) {
                // Any exception ends the whole upload, whether a network error from execute or an
                // IOException thrown above; URLs of files already sent are not passed on.
                main.post(callback::onFailure);
            }
        });
    }
}
