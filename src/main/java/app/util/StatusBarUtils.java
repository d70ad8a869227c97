/*
 * Sets window flags and system UI visibility for a transparent status bar, immersive modes and
 * status bar icon color, and finds an Activity behind a Context. The immersive methods and
 * showSystemBars reach the hosting Activity by unwrapping context wrappers, and also hide or show
 * an AppCompat support ActionBar without animation. Most calls replace the whole visibility mask,
 * so they overwrite one another; showSystemBars and the light-icon case of setStatusBarDarkMode
 * edit the existing mask instead. Icon color tries two vendor reflection paths that fail silently,
 * then the platform flag on 6.0+.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * set status bar transparent
     *
     * @param needOffsetView 预留出系统 View 的空间
     */
    public static void setTransparentStatusBar(Activity activity, boolean needOffsetView, boolean darkMode, boolean isFullScreen) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Edits the attributes object in place without calling setAttributes.
            window.getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (needOffsetView) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // With needOffsetView the translucent flag is removed again, and since
                        // neither branch below sets SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, content
                        // stays laid out below the status bar; otherwise translucency lets content
                        // extend under it.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                }

                // Both branches replace the whole mask; darkMode adds
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks for dark icons and is honored from
                // API 23.
                if (darkMode) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                }
                // setStatusBarColor only takes effect while the window draws system bar
                // backgrounds; transparent then shows whatever lies behind the bar.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public static void setImmersiveMode(Context context) {
        // ActionBar hiding needs an AppCompatActivity; the flags below go to any Activity
        // getActivity finds.
        AppCompatActivity activity = getAppCompatActivity(context);
        if (activity != null) {
            ActionBar supportActionBar = activity.getSupportActionBar();
            if (supportActionBar != null) {
                if (supportActionBar.isShowing()) {
                    // Animation is turned off so the bar disappears at once, together with the
                    // flag change.
                    supportActionBar.setShowHideAnimationEnabled(false);
                    supportActionBar.hide();
                }
            }
        }
        // IMMERSIVE_STICKY with HIDE_NAVIGATION keeps the navigation bar hidden; a swipe shows it
        // briefly and it hides again. The status bar stays, since FULLSCREEN is absent here.
        getActivity(context).getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        //布局内容延伸至状态栏下方
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        //布局内容延伸至虚拟导航栏下方
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        //虚拟导航栏隐藏
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @SuppressLint("RestrictedApi")
    public static void setStickyImmersiveMode(Context context) {
        AppCompatActivity activity = getAppCompatActivity(context);
        if (activity != null) {
            ActionBar supportActionBar = activity.getSupportActionBar();
            if (supportActionBar != null) {
                if (supportActionBar.isShowing()) {
                    supportActionBar.setShowHideAnimationEnabled(false);
                    supportActionBar.hide();
                }
            }
        }
        // Same as setImmersiveMode plus SYSTEM_UI_FLAG_FULLSCREEN, so the status bar is hidden
        // too.
        getActivity(context).getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        //布局内容延伸至状态栏下方
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        //布局内容延伸至虚拟导航栏下方
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        //虚拟导航栏隐藏
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        //状态栏隐藏
                        View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Walks down ContextWrapper base contexts until an Activity appears; returns null for null
     * input or when the chain ends in a non-wrapper, such as an Application's base context.
     */
    public static Activity getActivity(Context context) {
        if (null != context) {
            if (context instanceof Activity)
                return (Activity) context;
            if (context instanceof ContextWrapper)
                return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    @SuppressLint("RestrictedApi")
    public static void showSystemBars(Context context) {
        Activity activity = getActivity(context);
        View decorView = activity.getWindow().getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // Clears only the five flags the immersive methods set and keeps the rest, such as the
        // light status bar flag; for example, a mask left by setStickyImmersiveMode alone becomes
        // 0.
        decorView.setSystemUiVisibility(systemUiVisibility & ~(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
        AppCompatActivity appActivity = getAppCompatActivity(context);
        if (appActivity != null) {
            ActionBar supportActionBar = appActivity.getSupportActionBar();
            if (supportActionBar != null) {
                // Shown only if currently hidden, again without animation.
                if (!supportActionBar.isShowing()) {
                    supportActionBar.setShowHideAnimationEnabled(false);
                    supportActionBar.show();
                }
            }
        }
    }

    /**
     * Runs the same steps as the four-argument overload.
     */
    public static void setTransparentStatusBar(Activity activity, boolean needOffsetView, boolean darkMode) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (needOffsetView) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                }

                if (darkMode) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * 提供的对外 API
     *
     * @param isDarkStatusBarIcon 暗色状态栏字体图标 = true
     */
    public static void setStatusBarDarkMode(Window window, boolean isDarkStatusBarIcon) {
        // MIUI
        try {
            Class<? extends Window> clazz = window.getClass();
            // First vendor path: reads a dark-mode flag constant from a vendor LayoutParams class
            // and passes it to the window's setExtraFlags(value, mask); a missing class, field or
            // method throws and is only printed.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlagsMethod = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (isDarkStatusBarIcon) {
                // A value equal to the mask sets the bit.
                setExtraFlagsMethod.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体

            } else {
                // Value 0 with the same mask clears the bit.
                setExtraFlagsMethod.invoke(window, 0, darkModeFlag);//清除黑色字体
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Flyme
        try {
            // Second vendor path: toggles one bit in a private LayoutParams field on the window's
            // own attributes, then setAttributes pushes the change.
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // getInt(null) reads the bit from a static field; the flags field is read from the lp
            // instance.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (isDarkStatusBarIcon) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On 6.0+ the dark case replaces the mask with these two flags.
        // Passing false clears only the light status bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isDarkStatusBarIcon) {
                // LAYOUT_FULLSCREEN is included, so after this call the layout extends under the
                // status bar.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                View decorView = window.getDecorView();
                // Keeps every other flag, so an earlier immersive or fullscreen setting survives.
                decorView.setSystemUiVisibility(
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Hides the navigation bar, and on KitKat and later the status bar too.
     */
    public static void applyStatusBarFlags(Window window) {
        // A null window is ignored.
        if (window == null) {
            return;
        }
        // API 12 to 18 sets the mask to hide the navigation bar. API 11 and below is left
        // unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            // Without an immersive flag, any touch brings the navigation bar back and the system
            // clears this flag.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // On 19+ IMMERSIVE_STICKY keeps both bars hidden after a swipe briefly reveals them.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Unwraps only appcompat ContextThemeWrapper layers, not every ContextWrapper as getActivity does. Returns null
     * otherwise.
     */
    public static AppCompatActivity getAppCompatActivity(Context context) {
        if (null != context) {
            if (context instanceof AppCompatActivity)
                return (AppCompatActivity) context;
            // A wrapper of another type, such as android.view.ContextThemeWrapper, ends the search
            // with null.
            if (context instanceof androidx.appcompat.view.ContextThemeWrapper)
                return getAppCompatActivity(((androidx.appcompat.view.ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }
}
