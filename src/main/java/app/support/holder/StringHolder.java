/*
 * Mutable holder for one string, set either through setText or through the public field.
 */
package app.support.holder;

public class StringHolder {
    public String text;

    public void setText(String text) {
        this.text = text;
    }
}
