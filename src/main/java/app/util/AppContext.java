/*
 * Keeps one app-wide Context in a static field; init must run before getContext, which otherwise
 * throws NullPointerException.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

public final class AppContext{
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public AppContext(){ throw new UnsupportedOperationException("u can't instantiate me..."); }

    /**
     * Stores the application context, not the argument, so a passed Activity isn't held
     * statically.
     */
    public static void init(@NonNull Context context){ AppContext.context=context.getApplicationContext(); }

    public static Context getContext(){
        if (context!=null) return context;
        throw new NullPointerException("u should initShare first");
    }
}
