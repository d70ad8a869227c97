package app.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a video surface to the largest size that fits the play area with the video's aspect.
 */
public class VideoSizeUtils {

    /**
     * @param pixelRatio the video's pixel width/height ratio; 0 or less counts as square pixels
     */
    public static void fitSize(View view, int videoWidth, int videoHeight, int areaWidth, int areaHeight, float pixelRatio) {
        if (view == null || videoWidth <= 0 || videoHeight <= 0 || areaWidth <= 0 || areaHeight <= 0) {
            return;
        }
        float shownWidth = videoWidth * (pixelRatio > 0 ? pixelRatio : 1f);
        float scale = Math.min(areaWidth / shownWidth, areaHeight / (float) videoHeight);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.width = Math.round(shownWidth * scale);
        lp.height = Math.round(videoHeight * scale);
        view.setLayoutParams(lp);
    }

    public static void resize(View view, int videoWidth, int videoHeight, int areaWidth, int areaHeight, float pixelRatio) {
        fitSize(view, videoWidth, videoHeight, areaWidth, areaHeight, pixelRatio);
    }

    public static void applyVideoSize(View view, int videoWidth, int videoHeight, int areaWidth, int areaHeight, float pixelRatio) {
        fitSize(view, videoWidth, videoHeight, areaWidth, areaHeight, pixelRatio);
    }
}
