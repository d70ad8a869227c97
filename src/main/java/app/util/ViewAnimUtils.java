/*
 * Plays short view animations: a pulse that scales a view to 1.08 or back to 1, an endless
 * vertical shake, and a stop for the latter. Scaling uses property animators on scaleX and scaleY,
 * while shake and cancel use the older View Animation API, so cancelAnimation does not stop a
 * running scale.
 */
package app.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class ViewAnimUtils {

    public static void playScaleAnimation(boolean scaleUp,View view){
        if (scaleUp) scaleUp(view);
        else scaleDown(view);
    }

    public static void scaleUp(View view){
        // Cancels and clears any legacy animation, such as a running shake, before scaling; a
        // scale animator already running is not stopped.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
        }
        view.clearAnimation();
        AnimatorSet set = new AnimatorSet();

        // Starts from a fixed 1 rather than the current scale, so a call during scaleDown first
        // jumps back to 1.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.08f);
        scaleY.setDuration(300);
        scaleY.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.08f);
        scaleX.setDuration(300);
        scaleX.setInterpolator(new DecelerateInterpolator());

        set.playTogether(scaleY, scaleX);
        set.start();
    }

    public static void scaleDown(View view){
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
        }
        view.clearAnimation();
        AnimatorSet set = new AnimatorSet();

        // Starts from a fixed 1.08, so calling this on an unscaled view first jumps to 1.08.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.08f, 1f);
        scaleY.setDuration(300);
        scaleY.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.08f, 1f);
        scaleX.setDuration(300);
        scaleX.setInterpolator(new DecelerateInterpolator());

        set.playTogether(scaleY, scaleX);
        set.start();
    }

    public static void shake(View view){
        // Y moves from -0.1 to 0.1 of the view's own height; for a 200 px view that is -20 px to
        // +20 px.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -0.1f, Animation.RELATIVE_TO_SELF, 0.1f);
        // -1 is Animation.INFINITE; with REVERSE it swings back and forth, 600 ms per pass, until
        // cancelled or cleared.
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setDuration(600);
        view.startAnimation(translateAnimation);
    }

    public static void cancelAnimation(View view){
        if (view==null) return;
        // clearAnimation runs only when a legacy animation is attached.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.clearAnimation();
        }
    }
}
