// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, the capture screen. The camera is a device, so it takes the picture from the system
// camera app (ACTION_IMAGE_CAPTURE into a file) and hands the file's path to mCallBack.
package com.tencent.qcloud.tim.uikit.component.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.io.File;

public class CameraActivity extends Activity {
    public static IUIKitCallBack mCallBack;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photo = new File(getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        startActivityForResult(capture, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mCallBack != null) {
            if (resultCode == RESULT_OK && photo.exists()) {
                mCallBack.onSuccess(photo.getAbsolutePath());
            } else {
                mCallBack.onError("camera", -1, "cancelled");
            }
        }
        finish();
    }
}
