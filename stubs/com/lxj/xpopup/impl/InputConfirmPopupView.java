// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
// A ConfirmPopupView with a text field: et_input of the bound layout, else one built in code below the content.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    private CharSequence inputContent, hint;
    private OnInputConfirmListener inputConfirmListener;
    private EditText et_input;

    public InputConfirmPopupView(Context context, int bindLayoutId) {
        super(context, bindLayoutId);
    }

    public void setInput(CharSequence inputContent, CharSequence hint) {
        this.inputContent = inputContent;
        this.hint = hint;
    }

    public void setListener(OnInputConfirmListener inputConfirmListener, OnCancelListener cancelListener) {
        this.inputConfirmListener = inputConfirmListener;
        super.setListener(null, cancelListener);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        et_input = viewNamed("et_input");
        if (et_input == null && tv_content != null) {
            et_input = new EditText(getContext());
            ViewGroup parent = (ViewGroup) tv_content.getParent();
            parent.addView(et_input, parent.indexOfChild(tv_content) + 1);
        }
        if (et_input == null) {
            return;
        }
        et_input.setText(inputContent);
        et_input.setHint(hint);
        if (tv_confirm != null) {
            tv_confirm.setOnClickListener(v -> {
                // The popup always dismisses before the listener gets the text, whereas XPopup
                // calls the listener first and dismisses only when the popup's autoDismiss setting
                // is on.
                String text = et_input.getText().toString();
                dismiss();
                if (inputConfirmListener != null) {
                    inputConfirmListener.onConfirm(text);
                }
            });
        }
    }
}
