/*
 * Wraps the layout_empty layout in a binding that exposes its root LinearLayout and one ImageView.
 * Only iv_nothing is looked up by ID, so bind has a single point of failure. The root is exposed
 * both through getRoot and through llNothing.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

public final class LayoutEmptyBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivNothing;

    /**
     * The same object as rootView. bind passes the root view for both arguments.
     */
    public final LinearLayout llNothing;

    private LayoutEmptyBinding(LinearLayout rootView, ImageView ivNothing, LinearLayout llNothing) {
        this.rootView = rootView;
        this.ivNothing = ivNothing;
        this.llNothing = llNothing;
    }

    /**
     * Needs only one lookup, so the ID is named directly in the throw and no tracking variable is
     * used.
     */
    public static LayoutEmptyBinding bind(View view) {
        ImageView ivNothing = view.findViewById(R.id.iv_nothing);
        if (ivNothing != null) {
            // Both LinearLayout casts apply to the root, so its top element must be a LinearLayout
            // or the cast throws ClassCastException.
            return new LayoutEmptyBinding((LinearLayout) view, ivNothing, (LinearLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_nothing)));
    }

    public static LayoutEmptyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached; attaching is left to the check below.
        View root = layoutInflater.inflate(R.layout.layout_empty, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
