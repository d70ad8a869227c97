/*
 * Application subclass that installs MultiDex when its base context is attached, then in onCreate
 * stores itself in a static field and passes itself to the toast, storage, activity, context,
 * network and router initializers. The memory callbacks log the event and forward it to Glide so
 * its in-memory image cache shrinks under pressure.
 */
package app.base2;

import androidx.multidex.MultiDex;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import app.util.ActivityUtils;
import app.util.AppContext;
import app.util.Logger;
import app.util.NetworkInitializer;
import app.util.StorageInitializer;
import app.util.ToastUtils;

public class BaseApplication extends Application {
    public static Application app;

    public static Application getApp(){
        return app;
    }
    public  void initLibraries()
    {
        // Assigned before any initializer runs, so an initializer that calls getApp() during setup
        // already gets this instance.
        app = this;
        ToastUtils.setContext(this);
        StorageInitializer.init(this);
        ActivityUtils.init(this);
        AppContext.init(this);
        NetworkInitializer.init(this);
        //初始化路由系统
        ARouter.init(this);

    }
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded once the
        // initializers start.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLibraries();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.e("");
        Glide.get(this).clearMemory();

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.e("level:"+level);
        Glide.get(this).trimMemory(level);
    }
}
