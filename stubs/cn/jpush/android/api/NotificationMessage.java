// Stand-in for JPush (cn.jpush.android.api), not served by any registry: only the members this app uses.
package cn.jpush.android.api;

/** A notification push as handed to JPushMessageReceiver.getNotification. */
public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
