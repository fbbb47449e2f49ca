/*
 * Passes the AIR activity's lifecycle on to the extension. The constructor registers the context
 * with the shared AndroidActivityWrapper for both state changes and activity results. Each state
 * change re-reads the activity and then calls exactly one abstract hook, which a subclass fills
 * in.
 */
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;

/**
 * The context under the extension: it holds the AIR activity and hands that activity's lifecycle,
 * as AIR reports it through AndroidActivityWrapper, to the extension hooks.
 */
public abstract class BaseContext extends FREContext
        implements AndroidActivityWrapper.StateChangeCallback, AndroidActivityWrapper.ActivityResultCallback {

    /**
     * Read in the constructor and again on every state change, so it follows whichever activity
     * the runtime currently reports.
     */
    protected Activity mActivity;

    protected BaseContext() {
        mActivity = getActivity();
        // Registering the context itself for both kinds of callback is what routes later lifecycle
        // events and results to the hooks below.
        AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
        wrapper.addActivityStateChangeListner(this);
        wrapper.addActivityResultListener(this);
    }

    @Override
    public void onActivityStateChanged(AndroidActivityWrapper.ActivityState state) {
        // Refreshed before the switch so the hook it calls already sees the current activity.
        mActivity = getActivity();
        switch (state) {
            case STARTED:
                extensionOnStart();
                break;
            case RESTARTED:
                extensionOnRestart();
                break;
            case RESUMED:
                extensionOnResume();
                break;
            case PAUSED:
                extensionOnPause();
                break;
            case STOPPED:
                extensionOnStop();
                break;
            case DESTROYED:
                extensionOnDestroy();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on unchanged; matching the requestCode is left to the subclass.
        extensionActivityResult(requestCode, resultCode, data);
    }

    public abstract void extensionActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void extensionOnStart();

    public abstract void extensionOnRestart();

    public abstract void extensionOnResume();

    public abstract void extensionOnPause();

    public abstract void extensionOnStop();

    public abstract void extensionOnDestroy();
}
