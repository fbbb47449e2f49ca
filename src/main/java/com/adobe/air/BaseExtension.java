package com.adobe.air;

import android.util.Log;

import com.adobe.fre.FREExtension;

/**
 * The extension that the AIR runtime loads; subclasses give the context in createContext.
 */
public abstract class BaseExtension implements FREExtension {
    private static final String TAG = "BaseExtension";

    @Override
    public void initialize() {
        Log.d(TAG, "initialize");
    }

    @Override
    public void dispose() {
        Log.d(TAG, "dispose");
    }
}
