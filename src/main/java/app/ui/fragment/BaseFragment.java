/*
 * Fragment base that inflates its layout once and reuses it across view re-creations, binds
 * ButterKnife to it, and subscribes to EventManager while its view exists so subclasses get posted
 * events through Observer.update. It also has helpers that switch the host activity's window into
 * and out of immersive full screen.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.event2.EventManager;

import butterknife.ButterKnife;

import java.util.Observer;

public abstract class BaseFragment extends Fragment  implements Observer {
    public View rootView;
    public abstract  int getLayoutId();



    // 沉浸式全屏：隐藏状态栏与导航栏
    public void enterFullScreen() {
        if (getActivity() == null) {
            return;
        }
        // IMMERSIVE_STICKY lets a swipe show the bars only briefly before they hide again.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }

    public void exitFullScreen() {
        if (getActivity() == null) {
            return;
        }
        // Clears every flag set by enterFullScreen in one call.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered on each onCreateView and removed in onDestroyView; java.util.Observable
        // ignores duplicate adds, so the fragment is never registered twice.
        EventManager.getInstance().addObserver(this);
        // rootView outlives onDestroyView, so a fragment coming back from the back stack reuses
        // the same view tree.
        if (rootView == null){
            rootView = inflater.inflate(getLayoutId(),container,false);
            ButterKnife.bind(this,rootView);
        }
        // A reused rootView can still be attached to its old container; removing it prevents the
        // "child already has a parent" error when it is added again.
        ViewGroup vg = (ViewGroup) rootView.getParent();
        if (vg != null){
            vg.removeView(rootView);
        }
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventManager.getInstance().deleteObserver(this);
    }
}
