// Stand-in for JPush (cn.jpush.android.api), not served by any registry: only the members this app uses.
package cn.jpush.android.api;

/** A custom (pass-through) push message as handed to JPushMessageReceiver.onMessage. */
public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String contentType;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', contentType='" + contentType + "', extra='" + extra + "'}";
    }
}
