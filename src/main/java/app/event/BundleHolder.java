/*
 * Mutable wrapper carrying one public Bundle reference, possibly null.
 */
package app.event;

import android.os.Bundle;

/**
 * 包装bundle
 */
public class BundleHolder {
    public Bundle extras;

    public BundleHolder(Bundle extras) {
        this.extras = extras;
    }
}
