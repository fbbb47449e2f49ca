/*
 * Implements the SDK operations with the Baidu game SDK and reports outcomes to ActionScript as
 * the status events PayInit, PayLogin and PayLogout. Apart from the role stubs, which only log,
 * handlers start an SDK call and return null at once; results arrive later in SDK callbacks. A
 * successful login stores uid and token in fields that pay later reads, so pay carries a real uid
 * only after login. The static MyServiceActivity.initSucceeded flag gates the init and login
 * events and is cleared by the account-switch callback and on exit.
 */
package com.pellemex.Extension;

import android.util.Log;

import com.adobe.air.BaseFunction;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;

import java.util.HashMap;

public  class KDSDKFunction extends BaseFunction {
    private static final  String TAG="KDSDKFunction";
    /**
     * Empty until a login succeeds. Cleared again when the account-switch callback reports -21.
     */
    public String uid ="";
    public String token="";



    /**
     * Lazy, thread-safe singleton holder, shared with KDSDKContext's function map.
     */
    private static class KDSDKFunctionHolder {
        private static final KDSDKFunction instance = new KDSDKFunction();
    }

    private KDSDKFunction() {}

    public static KDSDKFunction getInstance() {
        return KDSDKFunctionHolder.instance;
    }



    @Override
    protected String sdkInitializeWithParams(HashMap<String, Object> params) {
        Log.e(TAG,"SDK sdkInitializeWithParams 初始化Sdk");
        // PayInit is dispatched only when MyServiceActivity.initSucceeded is true. Otherwise
        // ActionScript receives nothing.
        if(MyServiceActivity.initSucceeded){
            Log.e(TAG,"SDK init 初始化成功");
            HashMap<String,Object> callBackMap =new HashMap<String,Object>();
            callBackMap.put("code","1");
            callBackMap.put("msg","初始化成功!");
            dispatchEventWithParams("PayInit",callBackMap);
        }
         // Returning null makes call hand a null result to ActionScript, so the outcome arrives
         // only as the event.
         return  null;
    }



    @Override
    protected String sdkLogin(HashMap<String, Object> params) {
        // No event is sent for a failed or cancelled login, so ActionScript hears nothing in those
        // cases.
        BDGameSDK.login(mActivity,new IResponse<Void>(){
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                Log.d("login","this resultCode is "+resultCode);
                switch (resultCode) {
                    case 0:
                        // Success is reported only after this query answers. PayLogin depends on
                        // MyServiceActivity.initSucceeded alone, not on this query's result code.
                        BDGameSDK.queryLoginUserAuthenticateState(mActivity.getApplicationContext(), new IResponse<Integer>(){
                            public void onResponse(int resultCode, String resultDesc,
                                                   Integer extraData) {
                                Log.i("login","login sucess"+MyServiceActivity.initSucceeded);
                                if(MyServiceActivity.initSucceeded){
                                    uid = BDGameSDK.getLoginUid();
                                    token = BDGameSDK.getLoginAccessToken();
                                    Log.e(TAG,"SDK onLoginSuccess 登陆成功");
                                    HashMap<String,Object> callBackMap =new HashMap<String,Object>();
                                    callBackMap.put("code","1");
                                    callBackMap.put("msg","登陆成功！");
                                    callBackMap.put("uid",uid);
                                    callBackMap.put("token",token);

                                    // The floating view is shown before PayLogin is dispatched.
                                    BDGameSDK.showFloatView(mActivity);

                                    dispatchEventWithParams("PayLogin",callBackMap);

                                }
                            }
                        });



                        break;
                    // default is written before case -20, but label order does not affect
                    // matching, so -20 still reaches its own case.
                    default:
                        // 登陆失败
                        Log.e(TAG,"SDK onLoginSuccess 登陆失败");
                        break;
                    case -20:
                        // 用户取消登录
                        Log.e(TAG,"SDK onLoginSuccess 取消登陆");
                        break;
                }
            }
        });
        return null;
    }

    @Override
    protected String sdkLogout(HashMap<String, Object> params) {
        Log.e(TAG,"SDK sdkLogout sdkLogout");

        // Nothing is logged out here. This only registers a listener for account changes from the
        // SDK floating window, and the logout steps run only when it reports -21.
        BDGameSDK.setSuspendWindowChangeAccountListener(mActivity, new IResponse<Void>() {
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                    case 0:
                        Log.e(TAG,"SDK sdkLogout LOGIN_SUCCESS");
                        break;
                    case -20:
                        Log.e(TAG,"SDK sdkLogout LOGIN_CANCEL");
                        break;
                    case -21:
                        Log.e(TAG,"SDK sdkLogout LOGIN_FAIL");
                        // Order: end the SDK session, close the float view, clear the credentials,
                        // notify ActionScript, reset the flag, then finish the activity last.
                        BDGameSDK.logout();
                        BDGameSDK.closeFloatView(mActivity);
                        uid ="";
                        token = "";
                        HashMap<String,Object> callBackMap =new HashMap<String,Object>();
                        callBackMap.put("code","1");
                        dispatchEventWithParams("PayLogout",callBackMap);

                        // Until the flag is set true again, sdkInitializeWithParams and the login
                        // callback send no events.
                        MyServiceActivity.initSucceeded=false;
                        mActivity.finish();
                        break;
                    default:
                        break;
                }
            }
        });

        return null;
    }

    @Override
    protected String sdkSetRoleWithParams(HashMap<String, Object> params) {

        Log.e(TAG,"SDK sdkSetRoleWithParams sdkLogout");


        return null;
    }

    @Override
    protected String sdkCreateRole(HashMap<String, Object> params) {

        Log.e(TAG,"SDK sdkCreateRole sdkLogout");

        return null;
    }

    @Override
    protected String sdkPayWithParams(HashMap<String, Object> params) {
        Log.e(TAG,"SDK sdkPayWithParams ");
        // params must be non-null and hold string values; a missing entry or wrong type throws,
        // call catches it, and nothing is paid.
        String  cpOrderId = (String)params.get("cpOrderId");
        String  customInfo=(String)params.get("customInfo");
        // amount must be a decimal integer string: "6" works, while "6.5" or a missing value
        // throws NumberFormatException.
        Integer amount =Integer.parseInt((String)params.get("amount"));
        // For example, customInfo "abc", uid "123" and amount 6 give "abc_123_6"; a missing
        // customInfo gives "null_123_6".
        String  extInfo =customInfo+"_"+uid+"_"+amount.toString();


        String productId = (String)params.get("productId");
        String productName =(String)params.get("productName");
        String productDesc =(String)params.get("productDesc");
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setCooperatorOrderSerial(cpOrderId);
        payOrderInfo.setProductName(productName);
        // The product is computed in long, so 6 gives 600 and large amounts do not wrap.
        long totalPriceCent = amount*100L;
        payOrderInfo.setTotalPriceCent(totalPriceCent);
        // The ratio is fixed at 100 whatever the request holds.
        payOrderInfo.setRatio(100);
        payOrderInfo.setExtInfo(extInfo);
        payOrderInfo.setCpUid(uid);
        // The outcome is only logged; no event is sent to ActionScript for any result code.
        BDGameSDK.pay(mActivity, payOrderInfo, null, new IResponse<PayOrderInfo>(){
            public void onResponse(int resultCode, String resultDesc,
                                   PayOrderInfo extraData) {
                String resultStr = "";
                switch (resultCode) {
                    case 0:
                        resultStr = "支付成功:" + resultCode;
                        break;
                    case -31:
                        resultStr = "支付失败："  + resultCode;
                        break;
                    case -30:
                        resultStr = "取消支付";
                        break;
                    // -32 and any code not listed share the "order submitted, result unknown"
                    // message.
                    case -32:
                    default:
                        resultStr = "订单已经提交，支付结果未知";
                        break;
                }
                Log.e(TAG,"SDK 支付"+resultStr);
            }
        } );
        return null;
    }

    @Override
    protected String sdkExitGame(HashMap<String, Object> params) {
        // On exit, the same PayLogout event as an account logout is sent,
        // MyServiceActivity.initSucceeded is reset and the activity finishes.
        // uid and token are kept.
        BDGameSDK.gameExit(mActivity, new OnGameExitListener(){
            public void onGameExit() {
                BDGameSDK.closeFloatView(mActivity);
                HashMap<String,Object> callBackMap =new HashMap<String,Object>();
                callBackMap.put("code","1");
                dispatchEventWithParams("PayLogout",callBackMap);

                MyServiceActivity.initSucceeded=false;

                // The activity is finished only after the event has been dispatched.
                mActivity.finish();
            }
        });

        return null;
    }
}
