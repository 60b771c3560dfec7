package com.bridavo.doctor.bean.main;

/** A row of the Mine tab's menus: its icon and its title. */
public class MineMenuItemBean {
    private final int iconRes;
    private final String title;

    public MineMenuItemBean(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
