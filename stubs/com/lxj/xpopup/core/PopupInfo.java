// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
// The options a Builder gives to the popup it shows.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public View atView;
    public int maxWidth;
}
