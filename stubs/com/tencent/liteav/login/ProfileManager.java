// Stand-in for the TRTC calling module (com.tencent.liteav), not served by any registry: only the
// members this app uses. Holds the logged-in calling user.
package com.tencent.liteav.login;

public class ProfileManager {
    private static final ProfileManager instance = new ProfileManager();

    private UserModel userModel;

    private ProfileManager() {
    }

    public static ProfileManager getInstance() {
        return instance;
    }

    /** Null until a user is set. */
    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }
}
