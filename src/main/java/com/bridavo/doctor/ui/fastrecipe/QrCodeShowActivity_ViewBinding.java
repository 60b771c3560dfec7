/*
 * Assigns QrCodeShowActivity's name label and QR image fields from a source view, and nulls them
 * again in unbind.
 */
package com.bridavo.doctor.ui.fastrecipe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.sodoctor.R;

public class QrCodeShowActivity_ViewBinding implements Unbinder {
  public QrCodeShowActivity target;

  public QrCodeShowActivity_ViewBinding(QrCodeShowActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
  }

  @Override
  public void unbind() {
    QrCodeShowActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_qr_code = null;
  }
}
