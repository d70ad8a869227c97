/*
 * Base for player screens that adds orientation sensing and fullscreen handling to
 * BaseMVPActivity. onCreate builds an OrientationHandler fed by an accelerometer listener. That
 * listener is registered in onResume and unregistered in onPause, so it runs only while the screen
 * is in front. onConfigurationChanged tracks isLandscape and switches fullscreen and system UI
 * with it. The other methods are helpers subclasses call for keep-screen-on, view sizing and list
 * scrolling.
 */
package com.lornevik.vod.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.contract.MvpContract;
import app.mvp.base.BasePresenter;
import app.orientation.OrientationHandler;
import app.orientation.OrientationSensorListener;

import com.lornevik.bll.ui.base.BaseMVPActivity;

public abstract class VodBasePlayActivity<P extends BasePresenter<V>, V extends MvpContract.BaseView> extends BaseMVPActivity<P, V> {
    public OrientationHandler orientationHelper;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public OrientationSensorListener sensorListener;

    /**
     * Must run in onCreate because onResume and onPause use sensorManager and sensorListener.
     */
    private void initSensor() {
        orientationHelper = new OrientationHandler(this);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorListener = new OrientationSensorListener(orientationHelper);
    }
    /**
     * 是否横屏状态
     */
    public boolean isLandscape = false;

    /**
     * Lets the screen turn off again. enableKeepScreenOn sets it.
     */
    public void disableKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void enableKeepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void scrollToPosition(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // After the instant jump, the next layout pass starts a smooth scroll to the same item.
        // The listener removes itself so this happens only once per call.
        rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rv.smoothScrollToPosition(position);
                rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void setViewSize(int width, int height, View view) {
        // The cast needs the view's layout params to be MarginLayoutParams; otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * 设置全屏播放
     */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //获取当前屏幕方向
        int ori = newConfig.orientation;
        // Landscape turns on fullscreen and hides the system UI; portrait reverses both.
        isLandscape = ori == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || ori == Configuration.ORIENTATION_LANDSCAPE;

        setFullScreen(isLandscape);
        if (isLandscape) {
            hideSystemUi();
        } else {
            showSystemUi();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSensor();
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(sensorListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause; SENSOR_DELAY_UI sets the sampling rate for
        // orientation updates.
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }
}
