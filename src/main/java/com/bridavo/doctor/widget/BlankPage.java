package com.bridavo.doctor.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.sodoctor.R;

/** The "nothing here" page (layout_empty) laid over a container's content, hidden until shown. */
public class BlankPage {
    private final View page;

    private BlankPage(View page) {
        this.page = page;
    }

    public static BlankPage attach(ViewGroup container) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_empty, container, false);
        page.setVisibility(View.GONE);
        container.addView(page);
        return new BlankPage(page);
    }

    public void showEmpty() {
        page.setVisibility(View.VISIBLE);
    }

    public void hide() {
        page.setVisibility(View.GONE);
    }
}
