/*
 * Mutable wrapper carrying one public string value, set through the constructor.
 */
package app.event;

public class NameHolder {
    public String value;

    public NameHolder(String value) {
        this.value = value;
    }
}
