/*
 * Binds the activity_select_remark_type layout to typed view references. inflate builds the view
 * tree and hands its root to bind. bind looks up the bottom frame, the types list and the save
 * text by id, then passes them to the private constructor. An instance therefore exists only when
 * all three views were found. getRoot returns the LinearLayout root that holds them.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

/** @noinspection ALL*/
public final class ActivitySelectRemarkTypeBinding implements ViewBinding {
    /**
     * Held privately and reached only through getRoot; bind casts the root view to LinearLayout,
     * so a layout whose root is another type fails there with a ClassCastException.
     */
    private final LinearLayout rootView;

    public final FrameLayout flBottom;

    public final RecyclerView rvTypes;

    public final TextView tvSave;

    private ActivitySelectRemarkTypeBinding(LinearLayout rootView, FrameLayout flBottom,
            RecyclerView rvTypes, TextView tvSave) {
        this.rootView = rootView;
        this.flBottom = flBottom;
        this.rvTypes = rvTypes;
        this.tvSave = tvSave;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySelectRemarkTypeBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static ActivitySelectRemarkTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards lets the parent supply
        // layout params while attachToParent alone decides attachment; passing true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_select_remark_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySelectRemarkTypeBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // findViewById searches the root itself and all its descendants, so each view may sit
            // at any depth in the layout.
            FrameLayout flBottom = rootView.findViewById(R.id.fl_bottom);
            if (flBottom == null) {
                id = R.id.fl_bottom;
                break missingId;
            }
            RecyclerView rvTypes = rootView.findViewById(R.id.rv_types);
            if (rvTypes == null) {
                id = R.id.rv_types;
                break missingId;
            }
            TextView tvSave = rootView.findViewById(R.id.tv_save);
            if (tvSave == null) {
                id = R.id.tv_save;
                break missingId;
            }
            return new ActivitySelectRemarkTypeBinding((LinearLayout) rootView, flBottom, rvTypes,
                    tvSave);
        }
        // getResourceName turns the numeric id into its readable resource name, so the exception
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
