/*
 * Mutable wrapper pairing a public key string with a value string.
 */
package app.event;

public class PairHolder {
    public String key;
    public String value;

    public PairHolder(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
