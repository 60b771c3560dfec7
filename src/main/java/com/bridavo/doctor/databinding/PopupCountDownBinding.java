/*
 * Wraps the popup_count_down layout, whose root is a CardView, in fields for three TextViews:
 * content, countdown and title. bind looks up the three by ID in field order and builds the object
 * only when all exist. A missing one makes bind throw with its resource name. Both inflate
 * overloads inflate the layout and delegate to bind.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

public final class PopupCountDownBinding implements ViewBinding {
    /**
     * The root is typed as CardView, so this binding only accepts a layout whose top element is a
     * CardView.
     */
    private final CardView rootView;

    public final TextView tvContent;

    public final TextView tvCountDown;

    public final TextView tvTitle;

    private PopupCountDownBinding(CardView rootView, TextView tvContent, TextView tvCountDown,
            TextView tvTitle) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvCountDown = tvCountDown;
        this.tvTitle = tvTitle;
    }

    /**
     * id moves ahead of each lookup so that it names the failing one. For example, if tv_content
     * and tv_count_down are found but tv_title is not, the exception reports R.id.tv_title.
     */
    public static PopupCountDownBinding bind(View view) {
        int id = R.id.tv_content;
        TextView tvContent = view.findViewById(R.id.tv_content);
        if (tvContent != null) {
            id = R.id.tv_count_down;
            TextView tvCountDown = view.findViewById(R.id.tv_count_down);
            if (tvCountDown != null) {
                id = R.id.tv_title;
                TextView tvTitle = view.findViewById(R.id.tv_title);
                if (tvTitle != null) {
                    return new PopupCountDownBinding((CardView) view, tvContent, tvCountDown, tvTitle);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PopupCountDownBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PopupCountDownBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached so that the returned view is the CardView root itself.
        View root = layoutInflater.inflate(R.layout.popup_count_down, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public CardView getRoot() {
        return this.rootView;
    }
}
