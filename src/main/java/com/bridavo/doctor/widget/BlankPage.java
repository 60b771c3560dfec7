package com.bridavo.doctor.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.sodoctor.R;

/** The empty page (layout_empty), laid over a container's content and shown when a list has nothing. */
public class BlankPage {
    private final View emptyView;

    private BlankPage(ViewGroup container) {
        emptyView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_empty, container, false);
        emptyView.setVisibility(View.GONE);
        container.addView(emptyView);
    }

    public static BlankPage attachTo(ViewGroup container) {
        return new BlankPage(container);
    }

    public static BlankPage attach(ViewGroup container) {
        return attachTo(container);
    }

    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        emptyView.setVisibility(View.GONE);
    }

    public void hide() {
        showContent();
    }
}
