// Stand-in for the TRTC calling module (com.tencent.liteav), not served by any registry: only the
// members this app uses.
package com.tencent.liteav.login;

import java.io.Serializable;

public class UserModel implements Serializable {
    public String userId;
    public String userName;
    public String userSig;
    /** Length of a video call in minutes; -1 for no limit. */
    public int minute;
}
