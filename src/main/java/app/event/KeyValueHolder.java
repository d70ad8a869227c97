/*
 * Mutable wrapper pairing a public key string with a value string.
 */
package app.event;

/**
 * 包装key & value
 */
public class KeyValueHolder {
    public String key;
    public String value;

    public KeyValueHolder(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
