/*
 * Base activity that sets the layout from getLayoutId, binds ButterKnife views and registers with
 * the shared EventManager in onCreate, then removes itself and unbinds in onDestroy. update is an
 * empty hook that subclasses override to handle posted events. launch starts a given activity
 * class through ActivityUtils and does nothing for a null context.
 */
package com.lornevik.common.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.util.ActivityUtils;
import app.event2.EventManager;

import java.util.Observable;
import java.util.Observer;

public abstract class BaseActivity extends AppCompatActivity implements Observer {

    public Unbinder unbinder;

    public abstract int getLayoutId();

    public static void launch(Context context, Class clazz){
        if (context == null) {
            return;
        }
        ActivityUtils.startActivity(context, new Intent(context, clazz));
    }

    public void hideSystemUi() {
        // Sticky immersive mode hides the status and navigation bars; a swipe shows them briefly
        // before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public void showSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        bindAndObserve();
    }

    public void bindAndObserve() {
        // Binding needs the views from setContentView, so it must run after it.
        unbinder = ButterKnife.bind(this);
        EventManager.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deregistering keeps the singleton from holding and notifying this activity after it is
        // destroyed.
        EventManager.getInstance().deleteObserver(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void update(Observable observable, Object arg) {
    }

}
