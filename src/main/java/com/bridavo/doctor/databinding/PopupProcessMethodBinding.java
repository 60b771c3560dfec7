/*
 * Wraps the popup_process_method layout, whose root is a LinearLayout. It exposes a close icon, a
 * title section, a RecyclerView, three TextViews and a divider view. bind resolves the seven
 * children by ID in field order and builds the object only when all are found. A missing child
 * makes bind throw with that child's resource name. Both inflate overloads inflate the layout and
 * hand its root to bind.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

public final class PopupProcessMethodBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivClose;

    public final LinearLayoutCompat llVariousTitle;

    public final RecyclerView rvProcessMethod;

    public final TextView tvClear;

    public final TextView tvConfirm;

    public final TextView tvNoMethod;

    /**
     * Typed as plain View, so any view class under v_line passes the lookup without a cast
     * failure.
     */
    public final View vLine;

    private PopupProcessMethodBinding(LinearLayout rootView, ImageView ivClose,
            LinearLayoutCompat llVariousTitle, RecyclerView rvProcessMethod, TextView tvClear,
            TextView tvConfirm, TextView tvNoMethod, View vLine) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llVariousTitle = llVariousTitle;
        this.rvProcessMethod = rvProcessMethod;
        this.tvClear = tvClear;
        this.tvConfirm = tvConfirm;
        this.tvNoMethod = tvNoMethod;
        this.vLine = vLine;
    }

    /**
     * Performs seven lookups. id is updated before each one so the exception names the first ID
     * that returned null. For example, if everything up to tv_confirm is found but tv_no_method is
     * not, id is R.id.tv_no_method. Lookups typed more narrowly than View throw ClassCastException
     * if a view of another class carries the ID.
     */
    public static PopupProcessMethodBinding bind(View view) {
        int id = R.id.iv_close;
        ImageView ivClose = view.findViewById(R.id.iv_close);
        if (ivClose != null) {
            id = R.id.ll_various_title;
            LinearLayoutCompat llVariousTitle = view.findViewById(R.id.ll_various_title);
            if (llVariousTitle != null) {
                id = R.id.rv_process_method;
                RecyclerView rvProcessMethod = view.findViewById(R.id.rv_process_method);
                if (rvProcessMethod != null) {
                    id = R.id.tv_clear;
                    TextView tvClear = view.findViewById(R.id.tv_clear);
                    if (tvClear != null) {
                        id = R.id.tv_confirm;
                        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
                        if (tvConfirm != null) {
                            id = R.id.tv_no_method;
                            TextView tvNoMethod = view.findViewById(R.id.tv_no_method);
                            if (tvNoMethod != null) {
                                id = R.id.v_line;
                                View vLine = view.findViewById(R.id.v_line);
                                if (vLine != null) {
                                    // The root cast requires a LinearLayout or a subclass of it.
                                    // Otherwise bind throws ClassCastException instead of
                                    // returning.
                                    return new PopupProcessMethodBinding((LinearLayout) view, ivClose, llVariousTitle, rvProcessMethod, tvClear, tvConfirm, tvNoMethod, vLine);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PopupProcessMethodBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PopupProcessMethodBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached, using the parent only for layout params, so the returned view is this
        // layout's root.
        View root = layoutInflater.inflate(R.layout.popup_process_method, viewGroup, false);
        if (attachToParent) {
            // Adds the view to the parent only when asked. root still refers to the inflated view
            // passed to bind.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
