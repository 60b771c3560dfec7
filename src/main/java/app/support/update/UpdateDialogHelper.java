/*
 * Shows the version-upgrade dialog and runs the download and install that follow it. The confirm
 * button requests write-storage permission. Once it is granted, the dialog closes,
 * AppHelper.logout runs, and downloadUpdate fetches the APK on a background thread with a progress
 * dialog before passing it to AppUtils.installApp. The static updateInProgress flag blocks further
 * update dialogs until a download attempt ends or the permission-denied prompt is confirmed. A
 * lifecycle observer dismisses the dialog when the owner is destroyed.
 */
package app.support.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleEventObserver;

import com.example.sodoctor.R;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import app.core.AppHelper;
import app.core.dialog.AlertDialogHelper;

import java.io.File;

public class UpdateDialogHelper {
    /**
     * Static, so it is shared by every helper instance, not just this one.
     */
    public static boolean updateInProgress;
    public AlertDialog dialog;
    public String downloadUrl;
    public Activity activity;

    public UpdateDialogHelper(Activity activity, Lifecycle lifecycle) {
        this.activity = activity;
        // Each helper registers its own observer so a dialog left open is dismissed on ON_DESTROY.
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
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
        // The reference is cleared only when the dialog was showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void installApk(File apkFile) {
        AppUtils.installApp(apkFile);
    }

    public final void downloadUpdate() {
        // With no link set, nothing is shown and no thread starts.
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        // 设置进度条
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载更新");
        progressDialog.setCanceledOnTouchOutside(false);
        // The progress dialog can't be dismissed by the user, so it stays up until the thread
        // closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        new Thread() {
            @Override
            public void run() {
                File file = null;
                try {
                    // A millisecond-timestamp prefix gives each attempt a new file in the app's
                    // private files directory.
                    file = new File(activity.getFilesDir(), System.currentTimeMillis() + "clinic_patient.apk");
                    file = ApkDownloader.downloadApk(downloadUrl, file, progressDialog);
                    // Waits three seconds after the download before starting the install.
                    Thread.sleep(3000);
                    installApk(file);
                    progressDialog.dismiss(); // 结束掉进度条对话框
                    // The flag is cleared on success and on failure, so a later showUpdateDialog
                    // call can run again.
                    updateInProgress = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    updateInProgress = false;
                }
            }
        }.start();
    }

    /**
     * Matches the DialogInterface.OnClickListener signature so it can serve as the cancel button's
     * method reference.
     */
    public final void onCancel(DialogInterface dialog, int which) {
        dismissDialog();
    }

    private void requestStoragePermission(DialogInterface dialog, int which) {
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                dismissDialog();
                // Logout runs before the download starts.
                AppHelper.logout();
                downloadUpdate();
            }

            @Override
            public void onDenied() {
                // On denial, a prompt explains the missing storage access. Confirming it clears
                // the flag and opens this app's system settings page.
                AlertDialogHelper.create(activity, true)
                        .setTitle(String.format("“%s”想访问您的%s", AppUtils.getAppName(), "SD卡存储"))
                        .setMessage(StringUtils.getString(R.string.permission_write_denied_tips))
                        .setOnConfirmListener(() -> {
                            updateInProgress = false;
                            PermissionUtils.launchAppDetailsSettings();
                        }).show();
            }
        }).request();
    }

    public void showUpdateDialog(boolean requireUpdate, String link, String versionMessage) {
        // A missing or destroyed activity can't host the dialog.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (updateInProgress) {
            return;
        }

        // Turns literal backslash-n sequences in the server text into real line breaks. An empty
        // or null message becomes "".
        String message = TextUtils.isEmpty(versionMessage) ? "" : versionMessage.replace("\\n", "\n");

        downloadUrl = link;

        // The dialog is built once per helper and reused, and the flag is set only when building
        // it. The link is still updated on every call.
        if (this.dialog == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
            updateInProgress = true;
            dialogBuilder.setTitle("版本升级")
                    .setIcon(ContextCompat.getDrawable(this.activity, R.mipmap.ic_launcher))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("确定", this::requestStoragePermission);
            // For a forced update there is no cancel button, and the dialog isn't cancelable, so
            // confirming is the only way out.
            if (!requireUpdate) {
                dialogBuilder.setNegativeButton("取消", this::onCancel);
            }
            this.dialog = dialogBuilder.create();
        }

        this.dialog.show();
    }
}
