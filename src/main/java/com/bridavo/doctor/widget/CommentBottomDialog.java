/*
 * Shows a patient's comment in a bottom sheet built in code: an avatar, the doctor's name and
 * title, a five-star AndRatingBar and a text field. Callers fill it with setDoctorInfo and
 * setCommentInfo. setEditable switches both the stars and the text between read-only and input.
 */
package com.bridavo.doctor.widget;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridavo.doctor.bean.msg.CommentMsgInfo;
import com.bridavo.doctor.widget.ratingbar.AndRatingBar;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.common.ImageOptions;

/** A bottom sheet with the doctor's card and a patient's comment: the stars and the text. */
public class CommentBottomDialog extends BottomSheetDialog {
    private final ImageView photo;
    private final TextView doctor;
    private final AndRatingBar rating;
    private final EditText content;

    public CommentBottomDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        // 48dp converted to pixels, so at density 3 the avatar is 144 by 144 pixels. The padding
        // above is in raw pixels.
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        photo = new ImageView(context);
        root.addView(photo, new LinearLayout.LayoutParams(size, size));
        doctor = new TextView(context);
        root.addView(doctor);
        rating = new AndRatingBar(context, null);
        root.addView(rating);
        content = new EditText(context);
        content.setHint("请输入评价");
        root.addView(content);
        setContentView(root);
    }

    public void setDoctorInfo(String name, String title, String photoUrl) {
        doctor.setText(name + "  " + title);
        Glide.with(getContext()).load(photoUrl).apply(ImageOptions.avatarOptions()).into(photo);
    }

    public void setEditable(boolean editable) {
        content.setEnabled(editable);
        // AndRatingBar starts as an indicator, so the stars accept touches only after
        // setEditable(true).
        rating.setIsIndicator(!editable);
    }

    public void setCommentInfo(CommentMsgInfo info) {
        // AndRatingBar has a max of 5 and a step of 1, so this progress is the whole number of
        // stars shown.
        rating.setProgress(info.getMaxProgress());
        content.setText(info.getContent());
    }
}
