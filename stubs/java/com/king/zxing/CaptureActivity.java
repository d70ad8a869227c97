// Stand-in for zxing-lite 1.x CaptureActivity (not served; the camera is a device): the members this app calls.
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A plain activity showing the subclass's layout. There is no camera here: a scanned text enters
 * through {@link #onResultCallback(String)}, which the subclass overrides.
 */
public class CaptureActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    public int getLayoutId() {
        return 0;
    }

    /**
     * Receives a decoded scan result.
     *
     * @return true when the subclass handled the result itself
     */
    public boolean onResultCallback(String result) {
        return false;
    }
}
