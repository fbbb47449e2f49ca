/*
 * Launcher-style activity that starts the game SDK and then hands off to the app's own entry
 * activity. onCreate configures the SDK with the app ID and key, the release domain and landscape
 * orientation. On init result code 0 it sets the shared initSucceeded flag, starts the class named
 * packageName + ".AppEntry" and finishes itself. It also registers a floating-window
 * account-switch listener that, when a login brings a different uid, stores the new uid and token
 * on the KDSDKFunction singleton and dispatches a logout event followed by a login event. onResume
 * and onPause forward each lifecycle step to the SDK, and onStartSplash shows a full-screen splash
 * image before doing the same AppEntry hand-off.
 */
package com.pellemex.Extension;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;

import java.util.HashMap;

public class MyServiceActivity extends Activity {
    private final static String TAG = "MyServiceActivity";
	/**
	 * Static, so the value is shared by every instance of this activity; it is reset to false in
	 * each onCreate and set true only by a result code of 0 in the init callback.
	 */
	public static boolean initSucceeded = false;
    
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reset here so a recreated activity does not report an earlier success before its own
        // init has answered.
        initSucceeded = false;

        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
        mBDGameSDKSetting.setAppID(KDSDKConfig.APPID);
        mBDGameSDKSetting.setAppKey(KDSDKConfig.APPKEY);
        mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
        mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);

        // The callback arrives later; only result code 0 counts as success, and every other code
        // is just logged.
        BDGameSDK.init(this, mBDGameSDKSetting, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {

                switch (resultCode){
                    case 0:
                        //初始化成功
                        Log.i(TAG, "SDK init 初始成功");
						initSucceeded = true;
						String packageName = AneUtils.getPackageName(getApplicationContext());
						// For example, package "com.example.game" gives
						// "com.example.game.AppEntry"; if that class is absent, the exception is
						// printed and this activity stays open.
						String appEntryName = packageName + ".AppEntry";
						Log.e("HTSDKSplashActivity", "AppEntry Name:"+appEntryName);
						try{
							Class appEntry =Class.forName(appEntryName);
							startActivity(new Intent(MyServiceActivity.this, appEntry));
							// Finishing removes this screen from the back stack, so Back does not
							// return to it.
							MyServiceActivity.this.finish();
						}
						catch(ClassNotFoundException e)
						{
							e.printStackTrace();
						}

                        break;
                    default:
                        //初始化失败
                        Log.e(TAG, "SDK init 初始化失败");
                        break;
                }
            }
        });

        //设置悬浮窗切换账号回调接口
        BDGameSDK.setSuspendWindowChangeAccountListener(this,
                new IResponse<Void>() {
                    @Override
                    public void onResponse(int resultCode, String resultDesc, Void extraData) {
                        switch(resultCode){
                            case 0:
                                //登陆成功
                                Log.e(TAG, "SDK sdkLogout LOGIN_SUCCESS");
                                String userId = BDGameSDK.getLoginUid();
                                String accessToken = BDGameSDK.getLoginAccessToken();
                                String currentUid = KDSDKFunction.getInstance().uid;

                                // Null-safe inequality: the events fire only when the uid actually
                                // changes. Current "A" with new "A" does nothing, while new "B",
                                // or null to "B", updates and dispatches; null to null does
                                // nothing.
                                if (userId == null ? currentUid != null : !userId.equals(currentUid)) {
                                    // The singleton is updated before dispatch because the login
                                    // map below reads uid and token back from it.
                                    KDSDKFunction.getInstance().uid = userId;
                                    KDSDKFunction.getInstance().token = accessToken;

                                    Log.e(TAG, "SDK onLoginSuccess 注销登录"+KDSDKFunction.getInstance().uid);

									//通知注销事件
									HashMap<String, Object> logoutCallBackMap = new HashMap<String, Object>();
									logoutCallBackMap.put("code", "1");
									logoutCallBackMap.put("msg", "退出登录");
									// Order matters: listeners receive PayLogout for the old
									// account first, then PayLogin with the new uid and token.
									KDSDKFunction.getInstance().dispatchEventWithParams("PayLogout", logoutCallBackMap);

                                    Log.e(TAG, "SDK onLoginSuccess 登陆成功");
                                    HashMap<String, Object> callBackMap = new HashMap<String, Object>();
                                    callBackMap.put("code", "1");
                                    callBackMap.put("msg", "登陆成功！");
                                    callBackMap.put("uid", KDSDKFunction.getInstance().uid);
                                    callBackMap.put("token", KDSDKFunction.getInstance().token);
                                    KDSDKFunction.getInstance().dispatchEventWithParams("PayLogin", callBackMap);
                                }
                                break;
                            // Codes -21 and -20 are only logged, and any other code is ignored, so
                            // the stored uid and token stay unchanged.
                            case -21:
                                //登陆失败
                                Log.e(TAG, "SDK sdkLogout LOGIN_FAIL");
                                break;
                            case -20:
                                //取消登录
                                Log.e(TAG, "SDK sdkLogout LOGIN_CANCEL");
                                break;
                            default:
                                break;
                        }
                    }

                });

        //公告更新
        BDGameSDK.getAnnouncementInfo(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "TeaAgent onResume");

        // Forwards every resume to the SDK, just as onPause forwards every pause.
        BDGameSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "TeaAgent onPause");
        BDGameSDK.onPause(this);
    }
	
	public void onStartSplash()
    {
        Log.i(TAG, "onStartSplash");
		// The drawable is looked up by name at runtime; getIdentifier returns 0 when no drawable
		// called splash_img exists.
		int splash_img_id = getResources().getIdentifier("splash_img", "drawable", getPackageName());
		Log.i(TAG, "onStartSplash\ufffd\ufffd\ufffd" + splash_img_id);
        RelativeLayout layout = new RelativeLayout(this);
        layout.setBackgroundColor(Color.WHITE);
        layout.setVisibility(View.INVISIBLE);
        
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    	
        ImageView splashImageView = new ImageView(this);
        splashImageView.setImageResource(splash_img_id);
        splashImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    	
        RelativeLayout.LayoutParams splashImageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.addView(splashImageView, splashImageLayoutParams);
        // Both the layout and the image use MATCH_PARENT, and CENTER_CROP fills the window without
        // distortion.
        setContentView(layout, layoutParams);
		
		Log.i("HTSDKSplashActivity", "onStartSplash End");
		// Same AppEntry hand-off as the init-success path, but it does not check initSucceeded.
		String packageName = AneUtils.getPackageName(getApplicationContext());
		String appEntryName = packageName + ".AppEntry";
		Log.e("HTSDKSplashActivity", "AppEntry Name:"+appEntryName);
		try{
			Class appEntry =Class.forName(appEntryName);
			startActivity(new Intent(MyServiceActivity.this, appEntry));
			MyServiceActivity.this.finish();
		}
		catch(ClassNotFoundException e)
		{
			e.printStackTrace();
		}
    }
}
