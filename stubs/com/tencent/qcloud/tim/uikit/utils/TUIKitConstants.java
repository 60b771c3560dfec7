// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, shared paths and text helpers.
package com.tencent.qcloud.tim.uikit.utils;

import java.io.File;

public class TUIKitConstants {
    /** Where downloaded voice messages are kept. */
    public static final String RECORD_DOWNLOAD_DIR =
            new File(System.getProperty("java.io.tmpdir"), "tuikit/record/download").getPath() + File.separator;

    /** A user name as highlighted HTML, for group tips. */
    public static String covert2HTMLString(String name) {
        return "\"<font color=\"#5B6B92\">" + name + "</font>\"";
    }
}
