/*
 * Singleton extension context. It exposes one function, "ANEUtils", backed by the KDSDKFunction
 * singleton, and forwards activity lifecycle events. Only resume and pause reach BDGameSDK; the
 * other callbacks just log or do nothing.
 */
package com.pellemex.Extension;

import android.content.Intent;
import android.util.Log;

import com.adobe.air.BaseContext;
import com.adobe.fre.FREFunction;
import com.baidu.gamesdk.BDGameSDK;

import java.util.HashMap;
import java.util.Map;

public class KDSDKContext extends BaseContext {

    private static final String TAG = "KDSDKContext";

    /**
     * The holder class creates the instance on the first getInstance call, and JVM class
     * initialization makes that thread-safe.
     */
    private static class KDSDKContextHolder {
        private static final KDSDKContext instance = new KDSDKContext();
    }

    private KDSDKContext() {}

    public static KDSDKContext getInstance() {
        return KDSDKContextHolder.instance;
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        Log.e(TAG,"SDK  getFunctions");
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        // This key is the name ActionScript must call, and the same KDSDKFunction instance serves
        // every call.
        functionMap.put("ANEUtils", KDSDKFunction.getInstance());
        return functionMap;
    }

    @Override
    public void extensionActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult call, requestCode:" + requestCode + " ,resultCode:" + resultCode);
    }

    @Override
    public void extensionOnStart() {
        Log.i(TAG, "onStart call...");
    }

    @Override
    public void extensionOnRestart() {
    }

    @Override
    public void extensionOnResume() {
        Log.i(TAG, "onResume call...");
        // Uses the activity inherited from BaseContext, which must be set before the lifecycle
        // callbacks arrive.
        BDGameSDK.onResume(mActivity);
    }

    @Override
    public void extensionOnPause() {
        Log.i(TAG, "onPause call...");
        BDGameSDK.onPause(mActivity);

    }

    @Override
    public void extensionOnStop() {
        Log.i(TAG, "onStop call...");
    }

    @Override
    public void extensionOnDestroy() {
    }

}
