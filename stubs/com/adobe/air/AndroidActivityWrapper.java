// Stand-in for the Adobe AIR runtime, which cannot be had here: the hand-off of the AIR activity
// and its lifecycle to extensions. The AIR activity (AppEntry) reports to it.
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AndroidActivityWrapper {
    public enum ActivityState { STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

    public interface StateChangeCallback {
        void onActivityStateChanged(ActivityState state);
    }

    public interface ActivityResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private static final AndroidActivityWrapper wrapper = new AndroidActivityWrapper();
    private final List<StateChangeCallback> stateListeners = new ArrayList<StateChangeCallback>();
    private final List<ActivityResultCallback> resultListeners = new ArrayList<ActivityResultCallback>();
    private Activity activity;

    public static AndroidActivityWrapper GetAndroidActivityWrapper() {
        return wrapper;
    }

    public Activity getActivity() {
        return activity;
    }

    public void addActivityStateChangeListner(StateChangeCallback listener) {
        stateListeners.add(listener);
    }

    public void addActivityResultListener(ActivityResultCallback listener) {
        resultListeners.add(listener);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void stateChanged(ActivityState state) {
        for (StateChangeCallback listener : stateListeners) {
            listener.onActivityStateChanged(state);
        }
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultCallback listener : resultListeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
