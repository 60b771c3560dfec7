/*
 * The setters configure a single AlertDialog.Builder and EditText, and show builds and opens the
 * dialog from them. The positive button's click handler is replaced after the dialog appears, so
 * that an empty input can keep the dialog open. The hint also serves as the empty-input message,
 * so callers should set one.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;

/**
 * A dialog with one text field. Confirm hands the trimmed text to the listener; an empty text is
 * refused with a toast and keeps the dialog open.
 */
public class InputDialog {

    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    private final AlertDialog.Builder builder;
    private final EditText input;
    private OnConfirmListener listener;

    private InputDialog(Context context, boolean cancelable) {
        input = new EditText(context);
        input.setSingleLine();
        builder = new AlertDialog.Builder(context).setView(input).setCancelable(cancelable);
    }

    public static InputDialog create(Context context, boolean cancelable) {
        return new InputDialog(context, cancelable);
    }

    public InputDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public InputDialog setHint(String hint) {
        input.setHint(hint);
        return this;
    }

    public InputDialog setMaxLength(int max) {
        // Replaces every filter already on the field instead of adding to them.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        return this;
    }

    public InputDialog setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        // The buttons get null listeners here. The cancel button still closes the dialog, and the
        // confirm button gets its real handler in the show listener below.
        AlertDialog dialog = builder.setNegativeButton("取消", null).setPositiveButton("确定", null).create();
        // getButton returns the button only once the dialog is shown, which is why the handler is
        // set inside OnShowListener.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                // The hint text is used as the error toast.
                ToastUtils.showShort(input.getHint());
                return;
            }
            // The dialog is dismissed before the listener runs.
            dialog.dismiss();
            if (listener != null) {
                listener.onConfirm(text);
            }
        }));
        dialog.show();
    }
}
