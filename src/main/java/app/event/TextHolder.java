/*
 * Mutable wrapper carrying one public string value, set through the constructor.
 */
package app.event;

public class TextHolder {
    public String value;

    public TextHolder(String value) {
        this.value = value;
    }
}
