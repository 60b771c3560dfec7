package com.bridavo.doctor.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.sodoctor.R;

/**
 * The "暂无数据" page (layout_empty) shown inside a host container while a list has no rows.
 */
public class BlankPage {
    private final ViewGroup host;
    private View emptyView;

    private BlankPage(ViewGroup host) {
        this.host = host;
    }

    public static BlankPage attach(View host) {
        return new BlankPage((ViewGroup) host);
    }

    public static BlankPage attachTo(View host) {
        return attach(host);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(host.getContext()).inflate(R.layout.layout_empty, host, false);
            int height = host instanceof LinearLayout ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            emptyView.getLayoutParams().height = height;
            host.addView(emptyView);
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void showContent() {
        hide();
    }
}
