/*
 * Base fragment for MVP screens that follow device rotation: on create it builds an orientation
 * handler with auto-rotate enabled and feeds it accelerometer readings through a listener, which
 * is registered on create and on each resume and removed on each pause. A configuration change
 * sets the landscape flag, toggles the window's fullscreen flag and then calls enterFullScreen or
 * exitFullScreen. Helpers switch keep-screen-on, resize a view and finish the host activity.
 */
package app.live.ui.sensor;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.base.MvpFragment;
import app.mvp.contract.MvpContract;
import app.mvp.base.BasePresenter;
import app.orientation.OrientationHandler;
import app.orientation.OrientationSensorListener;

/**
 * LIVE SENSOR HANDLE
 */
public abstract class BaseSensorFragment<P extends BasePresenter<V>, V extends MvpContract.BaseView> extends MvpFragment<P, V> {

    /**
     * These are set only in initSensor, so onPause and onResume assume onCreate has already run.
     */
    public SensorManager sensorManager;
    public Sensor sensor;
    public OrientationSensorListener sensorListener;
    public OrientationHandler sensorHelper;

    /**
     * Set only in onConfigurationChanged, so it stays false until the first configuration change
     * arrives, whatever the starting orientation.
     */
    public boolean landscape = false;

    private void initSensor() {
        sensorHelper = new OrientationHandler(getActivity());
        sensorHelper.setAutoRotateEnabled(true);

        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        sensorListener = new OrientationSensorListener(this.sensorHelper);
        // This registration is balanced by unregistering in onPause and registering again in onResume.
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Methods touching getActivity() do nothing when it returns null, except initSensor and setViewSize.
     */
    private void setFullScreen(boolean fullscreen) {
        if(null == getActivity()) return;
        if (fullscreen){
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void disableKeepScreenOn() {
        if(null == getActivity()) return;
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    public void enableKeepScreenOn(){
        if(null == getActivity()) return;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void setViewSize(int width, int height, View view){
        // The cast requires the view's current layout params to be MarginLayoutParams or a
        // subclass, otherwise it throws ClassCastException; any margins already set are kept.
        ViewGroup.MarginLayoutParams params= (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width=width;
        params.height= height;
        view.setLayoutParams(params);
    }

    public void finishActivity() {
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSensor();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // ORIENTATION_UNDEFINED counts as landscape, so only a reported portrait or square
        // orientation leaves fullscreen.
        this.landscape = configuration.orientation == Configuration.ORIENTATION_UNDEFINED
                || configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The window flag changes before the subclass hook runs, so enterFullScreen and
        // exitFullScreen see the window already in the matching state.
        setFullScreen(landscape);
        if(landscape){
            enterFullScreen();
        }else {
            exitFullScreen();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing only the listener removes all of its registrations with this manager.
        sensorManager.unregisterListener(sensorListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this.sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

}
