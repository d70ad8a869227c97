/*
 * Shows long or short toasts through a static Context that setContext must supply first; each show
 * method calls ensureInitialized, which throws NullPointerException while none is set. Resource-id
 * variants get the text from StorageInitializer.getString before showing.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    public static void setContext(Context context){ ToastUtils.context=context; }

    public static void ensureInitialized(){
        if (context==null) throw new NullPointerException("Use toast util,please set context first！");
    }

    public static void ensureInitialized(@StringRes int id){ ensureInitialized(); }

    public static void ensureInitialized(String id){ ensureInitialized(); }

    public static void showLongToast(CharSequence cs){
        ensureInitialized();
        Toast.makeText(context,cs,Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(CharSequence cs){
        ensureInitialized();
        Toast.makeText(context,cs,Toast.LENGTH_SHORT).show();
    }

    public static void showShortResToast(@StringRes int id){
        ensureInitialized();
        String s=StorageInitializer.getString(id);
        Toast.makeText(context,s,Toast.LENGTH_SHORT).show();
    }

    public static void showLongResToast(int id){
        ensureInitialized();
        String s=StorageInitializer.getString(id);
        Toast.makeText(context,s,Toast.LENGTH_LONG).show();
    }
}
