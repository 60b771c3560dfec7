/*
 * Shows a dialog that explains why a permission is needed, one request method per permission type,
 * each loading its message from a string resource. All of them go through showPermissionDialog,
 * whose two actions are onConfirmed and onCancelled. onConfirmed opens the app's system settings
 * page and reports true, and onCancelled reports false. The callback may be null, in which case
 * only the settings page is opened or nothing happens.
 */
package app.common;

import com.example.sodoctor.R;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import app.doctor.core.dialog.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionRequester {

    /**
     * The one shared instance; callers such as LocationPermissionCallback and
     * PictureSelectorHelper use this field instead of constructing their own.
     */
    public static final PermissionRequester.PermissionDialogs dialogs = new PermissionRequester.PermissionDialogs();

    public static final class PermissionDialogs {

        /**
         * Opens the settings page before the callback runs, so the callback gets true while the
         * user is only being taken there, before any permission has changed.
         */
        public static final void onConfirmed(Function1<? super Boolean, Unit> callback) {
            PermissionUtils.launchAppDetailsSettings();
            if (callback != null) {
                callback.invoke(true);
            }

        }

        /**
         * Reports false without opening settings.
         */
        public static final void onCancelled(Function1<? super Boolean, Unit> callback) {
            if (callback != null) {
                callback.invoke(false);
            }

        }

        /**
         * Each request method differs only in its message string.
         */
        public final void requestLocation(Function1<? super Boolean, Unit> callback) {
            String message = StringUtils.getString(R.string.permission_location_tips);
            this.showPermissionDialog(message, callback);
        }

        public final void requestAudio(Function1<? super Boolean, Unit> callback) {
            String message = StringUtils.getString(R.string.permission_audio);
            this.showPermissionDialog(message, callback);
        }

        public final void requestCall(Function1<? super Boolean, Unit> callback) {
            String message = StringUtils.getString(R.string.permission_call_tips);
            this.showPermissionDialog(message, callback);
        }

        public final void requestCamera(Function1<? super Boolean, Unit> callback) {
            String message = StringUtils.getString(R.string.permission_camera);
            this.showPermissionDialog(message, callback);
        }

        public final void requestCameraWrite(Function1<? super Boolean, Unit> callback) {
            String message = StringUtils.getString(R.string.permission_camera_write_tips);
            this.showPermissionDialog(message, callback);
        }

        public final void requestWrite(Function1<? super Boolean, Unit> callback) {
            String message = StringUtils.getString(R.string.permission_write_tips);
            this.showPermissionDialog(message, callback);
        }

        /**
         * The final false argument is passed to CommonDialog.show as is; the two lambdas delay
         * onConfirmed and onCancelled until the dialog acts.
         */
        public final void showPermissionDialog(String message, final Function1<? super Boolean, Unit> callback) {
            CommonDialog.show("权限申请",
                    message,
                    "取消",
                    "去设置",
                    () -> onConfirmed(callback),
                    () -> onCancelled(callback),
                    false);
        }


        public PermissionDialogs() {
        }


    }

}
