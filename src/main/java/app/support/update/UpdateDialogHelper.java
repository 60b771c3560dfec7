package app.support.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import b.j.e.b_2;
import b.q.j_2;

import com.example.sodoctor.R;

import f.b.a.d.d0;
import f.b.a.d.d_2;
import f.b.a.d.t;
import app.core.AppHelper;
import app.client.core.ui.AlertDialogHelper;

import java.io.File;

public class UpdateDialogHelper {
    public static boolean updateInProgress;
    public AlertDialog dialog;
    public String downloadUrl;
    public Activity activity;

    public UpdateDialogHelper(Activity activity, Lifecycle lifecycle) {
        this.activity = activity;
        lifecycle.a((j_2) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    public static UpdateDialogHelper newInstance(Activity activity, Lifecycle lifecycle) {
        return new UpdateDialogHelper(activity, lifecycle);
    }

    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void installApk(File apkFile) {
        d_2.g(apkFile);
    }

    public final void downloadUpdate() {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        // 设置进度条
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载更新");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        new Thread() {
            @Override
            public void run() {
                File file = null;
                try {
                    file = new File(activity.getFilesDir(), System.currentTimeMillis() + "clinic_patient.apk");
                    file = ApkDownloader.downloadApk(downloadUrl, file, progressDialog);
                    Thread.sleep(3000);
                    installApk(file);
                    progressDialog.dismiss(); // 结束掉进度条对话框
                    updateInProgress = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public final void onCancel(DialogInterface dialog, int which) {
        dismissDialog();
    }

    private void requestStoragePermission(DialogInterface dialog, int which) {
        t.z("android.permission.WRITE_EXTERNAL_STORAGE").n(new t.f_2() {
            @Override
            public void a() {
                dismissDialog();
                AppHelper.logout();
                downloadUpdate();
            }

            @Override
            public void b() {
                AlertDialogHelper.with(activity, true)
                        .setTitle(String.format("“%s”想访问您的%s", d_2.a(), "SD卡存储"))
                        .setMessage(d0.c(R.string.permission_write_denied_tips))
                        .setOnConfirmListener(() -> {
                            updateInProgress = false;
                            t.x();
                        }).show();
            }
        }).B();
    }

    public void showUpdateDialog(boolean requireUpdate, String link, String versionMessage) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (updateInProgress) {
            return;
        }

        String message = TextUtils.isEmpty(versionMessage) ? "" : versionMessage.replace("\\n", "\n");

        downloadUrl = link;

        if (this.dialog == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
            updateInProgress = true;
            dialogBuilder.setTitle("版本升级")
                    .setIcon(b_2.d(this.activity, R.mipmap.ic_launcher))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("确定", this::requestStoragePermission);
            if (!requireUpdate) {
                dialogBuilder.setNegativeButton("取消", this::onCancel);
            }
            this.dialog = dialogBuilder.create();
        }

        this.dialog.show();
    }
}
