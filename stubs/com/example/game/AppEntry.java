// Stand-in for the game's AIR activity, which the AIR runtime runs in the game's package: it
// becomes the AIR activity and reports its lifecycle through AndroidActivityWrapper.
package com.example.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.AndroidActivityWrapper.ActivityState;

public class AppEntry extends Activity {
    private final AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wrapper.setActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        wrapper.stateChanged(ActivityState.STARTED);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        wrapper.stateChanged(ActivityState.RESTARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        wrapper.stateChanged(ActivityState.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        wrapper.stateChanged(ActivityState.PAUSED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        wrapper.stateChanged(ActivityState.STOPPED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wrapper.stateChanged(ActivityState.DESTROYED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        wrapper.activityResult(requestCode, resultCode, data);
    }
}
