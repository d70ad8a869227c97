/*
 * Mutable wrapper carrying one public boolean that callers set directly.
 */
package app.event;

/**
 * 包装Boolean
 */
public class BoolHolder {
    public boolean enabled;

    public BoolHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
