/*
 * Extension entry point. createContext ignores its type argument and returns the same singleton
 * context every time.
 */
package com.pellemex.Extension;

import android.util.Log;

import com.adobe.air.BaseExtension;
import com.adobe.fre.FREContext;

public class KDSDKExtension extends BaseExtension {

    private  static  final  String  TAG="KDSDKExtension";

    @Override
    public FREContext createContext(String s) {
        Log.d(TAG,"KDSDKExtension create Context");
       return KDSDKContext.getInstance();
    }


}
