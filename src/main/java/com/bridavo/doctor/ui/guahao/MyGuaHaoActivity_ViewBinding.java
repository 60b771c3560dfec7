/*
 * Binds MyGuaHaoActivity's views from the given source view and wires its three clickable views to
 * doClick through debouncing listeners. The clickable views are kept in fields so unbind can
 * remove their listeners. unbind also nulls the activity's view fields and works once: a second
 * call throws IllegalStateException.
 */
package com.bridavo.doctor.ui.guahao;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.sodoctor.R;
import com.haibin.calendarview.CalendarView;

public class MyGuaHaoActivity_ViewBinding implements Unbinder {
  public MyGuaHaoActivity target;

  /**
   * These three view fields exist so unbind can detach the click listeners it set.
   */
  public View monthView;

  public View diagnosisNumberView;

  public View newDiagnosisView;

  public MyGuaHaoActivity_ViewBinding(final MyGuaHaoActivity target, View source) {
    this.target = target;

    View view;
    target.cv_view = Utils.findRequiredViewAsType(source, R.id.cv_view, "field 'cv_view'", CalendarView.class);
    // The view is looked up once and used both as the field and as the click target; the
    // description string is used in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'doClick'");
    target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    target.tv_today_total = Utils.findRequiredViewAsType(source, R.id.tv_today_total, "field 'tv_today_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_diagnosis_number, "field 'tv_diagnosis_number' and method 'doClick'");
    target.tv_diagnosis_number = Utils.castView(view, R.id.tv_diagnosis_number, "field 'tv_diagnosis_number'", TextView.class);
    diagnosisNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    target.tv_day_week = Utils.findRequiredViewAsType(source, R.id.tv_day_week, "field 'tv_day_week'", TextView.class);
    // tv_new_diagnosis has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_new_diagnosis, "method 'doClick'");
    newDiagnosisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyGuaHaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a repeated call fails the check above.
    this.target = null;

    target.cv_view = null;
    target.tv_month = null;
    target.tv_today_total = null;
    target.tv_diagnosis_number = null;
    target.tv_day_week = null;

    monthView.setOnClickListener(null);
    monthView = null;
    diagnosisNumberView.setOnClickListener(null);
    diagnosisNumberView = null;
    newDiagnosisView.setOnClickListener(null);
    newDiagnosisView = null;
  }
}
