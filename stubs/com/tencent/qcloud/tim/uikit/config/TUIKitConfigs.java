// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, a modified fork no registry serves): only the members
// this app calls, the kit's configuration: the logged-in IM user's signature.
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;

public class TUIKitConfigs {
    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();
    private final GeneralConfig generalConfig = new GeneralConfig();

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }

    public GeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    public static class GeneralConfig {
        /** The signature of the user logged in to IM, or null. */
        public String getUserSig() {
            UserModel self = ProfileManager.getInstance().getUserModel();
            return self == null ? null : self.userSig;
        }
    }
}
