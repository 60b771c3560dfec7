// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, the content of a history message (the fields of its element kind).
package com.tencent.qcloud.tim.uikit.modules.message;

import java.util.List;

public class MessageContent {
    private String text;
    private String data;
    private String uuid;
    private String url;
    private List<ImageInfo> imageInfoArray;
    private int thumbWidth;
    private int thumbHeight;

    public String getText() {
        return text;
    }

    public String getData() {
        return data;
    }

    public String getUUID() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    /** Original, large and thumbnail, in that order. */
    public List<ImageInfo> getImageInfoArray() {
        return imageInfoArray;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    public static class ImageInfo {
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
