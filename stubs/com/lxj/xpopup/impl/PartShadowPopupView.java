// Stand-in for XPopup (com.lxj.xpopup), not served by any registry: only the members this app calls.
// Shown across the screen just below the view given to Builder.atView.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }
}
