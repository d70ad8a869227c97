/*
 * Mutable wrapper for one public boolean, which defaults to false.
 */
package app.event;

/**
 * 包装Boolean
 */
public class ToggleHolder {
    public boolean flag;

    public ToggleHolder() {
    }

    public ToggleHolder(boolean flag) {
        this.flag = flag;
    }
}
