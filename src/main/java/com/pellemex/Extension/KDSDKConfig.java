/*
 * Mutable static SDK credentials, public so any class may read or overwrite them.
 */
package com.pellemex.Extension;

public class KDSDKConfig {
    public static String APPKEY="YOUR_APP_KEY";
    public static int APPID =0;

}
