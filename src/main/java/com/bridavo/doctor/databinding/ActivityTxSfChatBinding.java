/*
 * Binds the activity_tx_sf_chat layout to six typed child views and its LinearLayout root. inflate
 * builds the tree and delegates to bind. bind resolves chat_layout, ll_top_layout, the three
 * diagnosis text views and tv_last_time in that order. The first failed lookup ends binding with a
 * NullPointerException naming its id. Only a full match reaches the private constructor, so every
 * public field of an instance is non-null.
 */
package com.bridavo.doctor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.sodoctor.R;
import com.bridavo.doctor.ui.msg.custom.CustomChatLayout;

/** @noinspection ALL*/
public final class ActivityTxSfChatBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Its declared type, CustomChatLayout, is the class the chat_layout element must have; a plain
     * view under that id makes bind throw a ClassCastException.
     */
    public final CustomChatLayout chatLayout;

    public final LinearLayout llTopLayout;

    public final TextView tvDiagnosisDoc;

    public final TextView tvDiagnosisGoing;

    public final TextView tvDiagnosisHistory;

    public final TextView tvLastTime;

    /**
     * Private, so bind is the only way to build an instance, and it passes only references it has
     * already checked for null.
     */
    private ActivityTxSfChatBinding(LinearLayout rootView, CustomChatLayout chatLayout,
            LinearLayout llTopLayout, TextView tvDiagnosisDoc, TextView tvDiagnosisGoing,
            TextView tvDiagnosisHistory, TextView tvLastTime) {
        this.rootView = rootView;
        this.chatLayout = chatLayout;
        this.llTopLayout = llTopLayout;
        this.tvDiagnosisDoc = tvDiagnosisDoc;
        this.tvDiagnosisGoing = tvDiagnosisGoing;
        this.tvDiagnosisHistory = tvDiagnosisHistory;
        this.tvLastTime = tvLastTime;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent with no attachment, leaving the root without container layout params
     * until the caller places it.
     */
    public static ActivityTxSfChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTxSfChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true; the explicit addView below
        // does the attaching, so the flag has one effect and no double add occurs.
        View root = inflater.inflate(R.layout.activity_tx_sf_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTxSfChatBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each lookup returns the first matching view in a depth-first search from the root,
            // so a repeated id binds whichever copy that search reaches first.
            CustomChatLayout chatLayout = rootView.findViewById(R.id.chat_layout);
            if (chatLayout == null) {
                id = R.id.chat_layout;
                break missingId;
            }
            LinearLayout llTopLayout = rootView.findViewById(R.id.ll_top_layout);
            if (llTopLayout == null) {
                id = R.id.ll_top_layout;
                break missingId;
            }
            TextView tvDiagnosisDoc = rootView.findViewById(R.id.tv_diagnosis_doc);
            if (tvDiagnosisDoc == null) {
                id = R.id.tv_diagnosis_doc;
                break missingId;
            }
            TextView tvDiagnosisGoing = rootView.findViewById(R.id.tv_diagnosis_going);
            if (tvDiagnosisGoing == null) {
                id = R.id.tv_diagnosis_going;
                break missingId;
            }
            TextView tvDiagnosisHistory = rootView.findViewById(R.id.tv_diagnosis_history);
            if (tvDiagnosisHistory == null) {
                id = R.id.tv_diagnosis_history;
                break missingId;
            }
            // Checked last, so tv_last_time is reported only when the five earlier views were all
            // found.
            TextView tvLastTime = rootView.findViewById(R.id.tv_last_time);
            if (tvLastTime == null) {
                id = R.id.tv_last_time;
                break missingId;
            }
            // The root is cast after all lookups succeed; a non-LinearLayout root still fails here
            // with a ClassCastException.
            return new ActivityTxSfChatBinding((LinearLayout) rootView, chatLayout, llTopLayout,
                    tvDiagnosisDoc, tvDiagnosisGoing, tvDiagnosisHistory, tvLastTime);
        }
        // The numeric id is mapped back to its resource name so the message names the view rather
        // than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
