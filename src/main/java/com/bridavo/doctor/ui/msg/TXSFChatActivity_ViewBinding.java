/*
 * Binds the three views TXSFChatActivity marks with @BindView into its fields and sends clicks on
 * the history and patient-info views to its doClick through debouncing listeners. The constructor
 * performs every lookup, and unbind undoes them and may run only once.
 */
package com.bridavo.doctor.ui.msg;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sodoctor.R;
import com.bridavo.doctor.ui.msg.custom.CustomChatLayout;

public class TXSFChatActivity_ViewBinding implements Unbinder {
  private TXSFChatActivity target;

  private View tvDiagnosisHistoryView;

  private View tvDiagnosisDocView;

  public TXSFChatActivity_ViewBinding(final TXSFChatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so the layout must keep these ids.
    target.chat_layout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chat_layout'", CustomChatLayout.class);
    target.tv_last_time = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tv_last_time'", TextView.class);
    target.tv_diagnosis_going = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis_going, "field 'tv_diagnosis_going'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_diagnosis_history, "method 'doClick'");
    tvDiagnosisHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Both clickable views share doClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_diagnosis_doc, "method 'doClick'");
    tvDiagnosisDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TXSFChatActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chat_layout = null;
    target.tv_last_time = null;
    target.tv_diagnosis_going = null;

    // The listeners are removed so these views no longer refer to the activity through their click
    // handlers.
    tvDiagnosisHistoryView.setOnClickListener(null);
    tvDiagnosisHistoryView = null;
    tvDiagnosisDocView.setOnClickListener(null);
    tvDiagnosisDocView = null;
  }
}
