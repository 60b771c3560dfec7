/*
 * Connects GHOrderDetailActivity's view fields to the views in a source layout and wires the
 * copy-order click. The constructor looks up each field by id and assigns it on the target. It
 * then attaches a debouncing listener that forwards clicks on tv_copy_order to target.doClick.
 * unbind can run only once; it nulls every field the constructor set and detaches the listener, so
 * the binding no longer links the activity and its views.
 */
package com.bridavo.doctor.ui.guahao;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sodoctor.R;
import com.bridavo.doctor.widget.RoundImageView;

public class GHOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so its nullness shows whether the bindings are still
   * live.
   */
  public GHOrderDetailActivity target;

  /**
   * Keeps the tv_copy_order view so that unbind can remove the listener installed on it.
   */
  public View view2131297597;

  public GHOrderDetailActivity_ViewBinding(final GHOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required. findRequiredViewAsType fails if the id is absent from source or if
    // the view is not of the given class, and the quoted field name appears in the failure
    // message.
    target.rl_refund_title = Utils.findRequiredViewAsType(source, R.id.rl_refund_title, "field 'rl_refund_title'", RelativeLayout.class);
    target.ll_refund_layout = Utils.findRequiredViewAsType(source, R.id.ll_refund_layout, "field 'll_refund_layout'", LinearLayout.class);
    target.ll_order_info = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'll_order_info'", LinearLayout.class);
    target.tv_top_status = Utils.findRequiredViewAsType(source, R.id.tv_top_status, "field 'tv_top_status'", TextView.class);
    target.tv_time_remain = Utils.findRequiredViewAsType(source, R.id.tv_time_remain, "field 'tv_time_remain'", TextView.class);
    target.riv_head_img = Utils.findRequiredViewAsType(source, R.id.riv_head_img, "field 'riv_head_img'", RoundImageView.class);
    target.tv_doctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tv_doctor'", TextView.class);
    target.tv_orz_dept = Utils.findRequiredViewAsType(source, R.id.tv_orz_dept, "field 'tv_orz_dept'", TextView.class);
    target.tv_patient_gender_age = Utils.findRequiredViewAsType(source, R.id.tv_patient_gender_age, "field 'tv_patient_gender_age'", TextView.class);
    target.tv_vsitor_number = Utils.findRequiredViewAsType(source, R.id.tv_vsitor_number, "field 'tv_vsitor_number'", TextView.class);
    target.tv_visit_time = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tv_visit_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_pay_check = Utils.findRequiredViewAsType(source, R.id.tv_pay_check, "field 'tv_pay_check'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_refund_reason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tv_refund_reason'", TextView.class);
    target.tv_refund_price = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tv_refund_price'", TextView.class);
    target.tv_refund_channel = Utils.findRequiredViewAsType(source, R.id.tv_refund_channel, "field 'tv_refund_channel'", TextView.class);
    target.tv_refund_time = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tv_refund_time'", TextView.class);
    target.tv_refund_no = Utils.findRequiredViewAsType(source, R.id.tv_refund_no, "field 'tv_refund_no'", TextView.class);
    // The "method 'doClick'" text plays the same role for the view that receives the click
    // listener.
    view2131297597 = Utils.findRequiredView(source, R.id.tv_copy_order, "method 'doClick'");
    // DebouncingOnClickListener ignores clicks that come too quickly after the previous one, so a
    // double tap copies only once.
    view2131297597.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GHOrderDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the activity from holding views after the bindings are released.
    target.rl_refund_title = null;
    target.ll_refund_layout = null;
    target.ll_order_info = null;
    target.tv_top_status = null;
    target.tv_time_remain = null;
    target.riv_head_img = null;
    target.tv_doctor = null;
    target.tv_orz_dept = null;
    target.tv_patient_gender_age = null;
    target.tv_vsitor_number = null;
    target.tv_visit_time = null;
    target.tv_address = null;
    target.tv_price = null;
    target.tv_pay_check = null;
    target.tv_pay_time = null;
    target.tv_order_num = null;
    target.tv_refund_reason = null;
    target.tv_refund_price = null;
    target.tv_refund_channel = null;
    target.tv_refund_time = null;
    target.tv_refund_no = null;

    // The listener is removed before the view reference is dropped. The listener captures target,
    // so leaving it attached would keep the activity reachable through the view.
    view2131297597.setOnClickListener(null);
    view2131297597 = null;
  }
}
