/*
 * Application subclass that initializes the Baidu game SDK in onCreate. This runs once per
 * process, before any activity starts. It also holds a settable reference to an activity.
 */
package com.pellemex.Extension;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;

public class KDSDKApplication extends Application{
    private static final String  TAG="KDSDKApplication";
    static boolean bo=false;
    private Activity myActivity;

    public void setInstance(Activity instance){
        this.myActivity=instance;
    }
    public Activity getInstance(){
        return this.myActivity;
    }




    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG,"SDK KDSDKApplication 初始化Sdk");
        BDGameSDK.initApplication(this);
        Log.e(TAG,"SDK KDSDKApplication 初始化Sdk11");
    }








}
