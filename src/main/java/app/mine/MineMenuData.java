/*
 * Defines the fixed entries for the two menus, each an icon resource paired with a label, for use
 * by the "mine" screen. The lists are built once during class initialisation. Both the static
 * getters and the companion instance return those same list objects.
 */
package app.mine;

import com.example.sodoctor.R;
import com.bridavo.doctor.bean.main.MineMenuItemBean;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class MineMenuData {
    /**
     * Kotlin's listOf returns a read-only List, so calling add or remove on it throws instead of
     * changing the shared menu.
     */
    public static final List<MineMenuItemBean> mainMenuItems;
    public static final List<MineMenuItemBean> settingMenuItems;
    public static final MineMenuCompanion companion = new MineMenuCompanion();

    static {
        // List order is display order: indexes 0 to 5 go from patients down to the delivery
        // address entry. Code that matches items by position must change along with this order.
        mainMenuItems = CollectionsKt.listOf(new MineMenuItemBean(R.drawable.ic_my_patient, "我的患者"), new MineMenuItemBean(R.drawable.ic_mine_attention_me, "关注我的"), new MineMenuItemBean(R.drawable.ic_mine_recipe, "我的方案"), new MineMenuItemBean(R.drawable.ic_mine_follow, "随访记录"), new MineMenuItemBean(R.drawable.ic_zhenshi_zx, "诊室设置"), new MineMenuItemBean(R.drawable.ic_mine_address, "收货地址"));
        // Also positional, with indexes 0 to 3.
        settingMenuItems = CollectionsKt.listOf(new MineMenuItemBean(R.drawable.ic_tuiguang_share, "机构分享"), new MineMenuItemBean(R.drawable.ic_mine_protocol, "用户协议"), new MineMenuItemBean(R.drawable.ic_mine_policy, "隐私政策"), new MineMenuItemBean(R.drawable.ic_my_complaint, "投诉举报"));
    }

    public static final List<MineMenuItemBean> getSettingMenuItems() {
        return settingMenuItems;
    }

    public static final List<MineMenuItemBean> getMainMenuItems() {
        return mainMenuItems;
    }

    /**
     * Forwards to the static getters, so Kotlin-style companion calls return the same shared
     * lists.
     */
    public static final class MineMenuCompanion {
        public MineMenuCompanion() {
        }

        public final List<MineMenuItemBean> getSettingMenuItems() {
            return MineMenuData.getSettingMenuItems();
        }

        public final List<MineMenuItemBean> getMainMenuItems() {
            return MineMenuData.getMainMenuItems();
        }
    }
}
