// Stand-in for Baidu's game SDK (sign-in and payment), which cannot be had here. It answers as a
// player and Baidu's server plainly would: init and login succeed, login signs a new account in,
// pay keeps the order and answers unpaid (-31), exit is confirmed. A test's own call may set
// another answer; switchAccount acts as the player switching account in the float window.
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
    public static int initResult = 0;
    public static int loginResult = 0;
    public static int payResult = -31;

    public static Application application;
    public static BDGameSDKSetting setting;
    public static Activity announcementActivity;
    public static Activity resumed;
    public static Activity paused;
    public static boolean floatViewShown;
    public static PayOrderInfo order;

    private static IResponse<Void> accountListener;
    private static String uid;
    private static String token;
    private static int accounts;

    public static void initApplication(Application app) {
        application = app;
    }

    public static void init(Activity activity, BDGameSDKSetting sdkSetting, IResponse<Void> response) {
        setting = sdkSetting;
        response.onResponse(initResult, initResult == 0 ? "init success" : "init failed", null);
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
        accountListener = listener;
    }

    /** The player switches account in the float window; code 0 signs the given account in. */
    public static void switchAccount(int resultCode, String newUid, String newToken) {
        if (resultCode == 0) {
            uid = newUid;
            token = newToken;
        }
        accountListener.onResponse(resultCode, "", null);
    }

    public static void getAnnouncementInfo(Activity activity) {
        announcementActivity = activity;
    }

    public static void onResume(Activity activity) {
        resumed = activity;
    }

    public static void onPause(Activity activity) {
        paused = activity;
    }

    public static void login(Activity activity, IResponse<Void> response) {
        if (loginResult == 0) {
            uid = String.valueOf(100000 + ++accounts);
            token = UUID.randomUUID().toString();
        }
        response.onResponse(loginResult, "", null);
    }

    public static void queryLoginUserAuthenticateState(Context context, IResponse<Integer> response) {
        response.onResponse(0, "", 0);
    }

    public static String getLoginUid() {
        return uid;
    }

    public static String getLoginAccessToken() {
        return token;
    }

    public static void showFloatView(Activity activity) {
        floatViewShown = true;
    }

    public static void closeFloatView(Activity activity) {
        floatViewShown = false;
    }

    public static void logout() {
        uid = null;
        token = null;
    }

    public static void pay(Activity activity, PayOrderInfo payOrderInfo, String notifyUrl,
                           IResponse<PayOrderInfo> response) {
        order = payOrderInfo;
        response.onResponse(payResult, "", payOrderInfo);
    }

    public static void gameExit(Activity activity, OnGameExitListener listener) {
        listener.onGameExit();
    }
}
