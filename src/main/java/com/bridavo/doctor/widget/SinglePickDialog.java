/*
 * Wraps an AlertDialog item list that is built on the first show and then reused. setData drops
 * the dialog so the next show rebuilds it with the new options. release dismisses the dialog and
 * drops the listener.
 */
package com.bridavo.doctor.widget;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** A list of options; tapping one confirms it and closes the dialog. */
public class SinglePickDialog {

    public interface OnSelectedConfirmListener {
        void onConfirm(String selected);
    }

    private final Context context;
    private final List<String> data = new ArrayList<>();
    private OnSelectedConfirmListener listener;
    private AlertDialog dialog;

    public SinglePickDialog(Context context) {
        this.context = context;
    }

    public void setOnSelectedConfirmListener(OnSelectedConfirmListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> options) {
        data.clear();
        data.addAll(options);
        dialog = null;
    }

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setItems(data.toArray(new String[0]), (d, which) -> {
                        if (listener != null) {
                            listener.onConfirm(data.get(which));
                        }
                    })
                    .create();
        }
        dialog.show();
    }

    public void release() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // After release, taps report nothing until a new listener is set.
        listener = null;
    }
}
