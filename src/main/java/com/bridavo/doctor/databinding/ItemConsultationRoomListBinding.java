/*
 * Wraps the item_consultation_room_list layout, whose root is a LinearLayoutCompat, in typed
 * fields for one image and four text views. Either inflate overload inflates the layout and hands
 * its root to bind, which resolves every child by ID before building the object. Any missing child
 * ends binding with an exception naming that child's ID. getRoot returns the root view so callers
 * can place it or use it as a list item view.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;

public final class ItemConsultationRoomListBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final ImageView ivHeadIcon;

    public final TextView tvCreateTime;

    public final TextView tvCreator;

    public final TextView tvEnter;

    public final TextView tvRoomName;

    private ItemConsultationRoomListBinding(LinearLayoutCompat rootView, ImageView ivHeadIcon,
            TextView tvCreateTime, TextView tvCreator, TextView tvEnter, TextView tvRoomName) {
        this.rootView = rootView;
        this.ivHeadIcon = ivHeadIcon;
        this.tvCreateTime = tvCreateTime;
        this.tvCreator = tvCreator;
        this.tvEnter = tvEnter;
        this.tvRoomName = tvRoomName;
    }

    /**
     * Resolves the five children in field order. id tracks the lookup in progress, so it always
     * names the first missing child. For example, if iv_head_icon and tv_create_time are found but
     * tv_creator is not, the throw reports R.id.tv_creator.
     */
    public static ItemConsultationRoomListBinding bind(View view) {
        int id = R.id.iv_head_icon;
        ImageView ivHeadIcon = view.findViewById(R.id.iv_head_icon);
        if (ivHeadIcon != null) {
            id = R.id.tv_create_time;
            TextView tvCreateTime = view.findViewById(R.id.tv_create_time);
            if (tvCreateTime != null) {
                id = R.id.tv_creator;
                TextView tvCreator = view.findViewById(R.id.tv_creator);
                if (tvCreator != null) {
                    id = R.id.tv_enter;
                    TextView tvEnter = view.findViewById(R.id.tv_enter);
                    if (tvEnter != null) {
                        id = R.id.tv_room_name;
                        TextView tvRoomName = view.findViewById(R.id.tv_room_name);
                        if (tvRoomName != null) {
                            // The cast requires the layout's root to be a LinearLayoutCompat or a
                            // subclass of it. A different root type makes bind throw
                            // ClassCastException instead of returning.
                            return new ItemConsultationRoomListBinding((LinearLayoutCompat) view, ivHeadIcon, tvCreateTime, tvCreator, tvEnter, tvRoomName);
                        }
                    }
                }
            }
        }
        // Runs only when one of the five lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemConsultationRoomListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemConsultationRoomListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent, if any, is used only to build layout params. Attachment happens below, only
        // when asked for.
        View root = layoutInflater.inflate(R.layout.item_consultation_room_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }
}
