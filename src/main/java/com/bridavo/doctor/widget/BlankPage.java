/*
 * Inflates layout_empty once into the host and keeps it hidden; the caller then toggles it with
 * showEmpty and hide.
 */
package com.bridavo.doctor.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.sodoctor.R;

/**
 * The "暂无数据" page (layout_empty), added hidden to a host container and shown while a list has no rows.
 */
public class BlankPage {
    private final View emptyView;

    private BlankPage(ViewGroup host) {
        // Inflating against the host without attaching gives the view layout params of the host's
        // type, which the next line then adjusts.
        emptyView = LayoutInflater.from(host.getContext()).inflate(R.layout.layout_empty, host, false);
        emptyView.getLayoutParams().height = host instanceof LinearLayout
                ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        emptyView.setVisibility(View.GONE);
        host.addView(emptyView);
    }

    public static BlankPage attach(View host) {
        // The host must be a ViewGroup; any other view makes this cast fail.
        return new BlankPage((ViewGroup) host);
    }

    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        emptyView.setVisibility(View.GONE);
    }
}
