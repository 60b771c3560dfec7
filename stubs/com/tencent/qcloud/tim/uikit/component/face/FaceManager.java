// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, shows message text; the stand-in has no emoji images, so emoji codes stay as typed.
package com.tencent.qcloud.tim.uikit.component.face;

import android.widget.TextView;

public class FaceManager {
    public static void handlerEmojiText(TextView view, String text, boolean typing) {
        view.setText(text);
    }
}
