// Stand-in for youth Banner 1.4 (com.youth.banner), not served by any registry (only the 2.x API is):
// only the members this app uses.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
