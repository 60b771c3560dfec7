/*
 * Butter Knife binding for WenZhenMessageActivity that assigns its list and refresh layout from
 * the source view. unbind clears both fields and may run only once.
 */
package com.bridavo.doctor.ui.msg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.sodoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds rv_list and refresh_layout. */
public class WenZhenMessageActivity_ViewBinding implements Unbinder {
  private WenZhenMessageActivity target;

  public WenZhenMessageActivity_ViewBinding(WenZhenMessageActivity target, View source) {
    this.target = target;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // Both lookups are required, so a missing id or a view of another type fails when the activity
    // binds.
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rv_list = null;
    target.refresh_layout = null;
    target = null;
  }
}
