/*
 * Binds the code-scan layout: a ZXingView scanner, a text view for the scan result, and an inner
 * LinearLayout, all under a LinearLayout root. Inflation always ends in bind, which stops at the
 * first missing child.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.example.sodoctor.R;

public final class ActivityCodeScanBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Scanner view from the imported QR code library. This class only finds it and calls nothing on
   * it.
   */
  public final ZXingView codeView;

  public final LinearLayout idActivityScanCodeLl;

  public final TextView tvScanResult;

  private ActivityCodeScanBinding(LinearLayout rootView, ZXingView codeView,
      LinearLayout idActivityScanCodeLl, TextView tvScanResult) {
    this.rootView = rootView;
    this.codeView = codeView;
    this.idActivityScanCodeLl = idActivityScanCodeLl;
    this.tvScanResult = tvScanResult;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCodeScanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCodeScanBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand after inflation, and it calls addView on parent, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_code_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three lookups run in order: code_view, then id_activity_scan_code_ll, then tv_scan_result.
   */
  public static ActivityCodeScanBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.code_view;
      ZXingView codeView = rootView.findViewById(id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.id_activity_scan_code_ll;
      LinearLayout idActivityScanCodeLl = rootView.findViewById(id);
      if (idActivityScanCodeLl == null) {
        break missingId;
      }

      id = R.id.tv_scan_result;
      TextView tvScanResult = rootView.findViewById(id);
      if (tvScanResult == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. If tv_scan_result alone is missing, the break
      // skips this line and the error names tv_scan_result.
      return new ActivityCodeScanBinding((LinearLayout) rootView, codeView, idActivityScanCodeLl,
          tvScanResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
