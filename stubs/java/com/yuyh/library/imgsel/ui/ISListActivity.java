// Stand-in for imgsel 2.x (com.yuyh.library.imgsel, not served): the members this app calls.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the user pick one image from the device gallery, copies it (cropped to the configured
 * size when asked) into the cache directory and returns its path in the extra "result".
 */
public class ISListActivity extends Activity {

    public static final String KEY_CONFIG = "config";
    private static final int REQUEST_GALLERY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Only one image is picked here, from the system gallery, whatever multiSelect and
            // maxNum say; the library's ISListActivity shows its own image grid and lets the user
            // pick several.
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_GALLERY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK && data != null && data.getData() != null) {
            path = copyPicked(data.getData(), (ISListConfig) getIntent().getSerializableExtra(KEY_CONFIG));
        }
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        }
        finish();
    }

    private String copyPicked(Uri uri, ISListConfig config) {
        File out = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            if (config != null && config.needCrop) {
                Bitmap source = BitmapFactory.decodeStream(in);
                if (source == null) {
                    return null;
                }
                // Centre crop to the aspect ratio, then scale to the output size.
                int w = source.getWidth();
                int h = source.getHeight();
                int cropW = Math.min(w, h * config.aspectX / config.aspectY);
                int cropH = Math.min(h, w * config.aspectY / config.aspectX);
                Bitmap cropped = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
                Bitmap.createScaledBitmap(cropped, config.outputX, config.outputY, true)
                        .compress(Bitmap.CompressFormat.JPEG, 90, os);
            } else {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
