/*
 * Routes calls from ActionScript to the abstract SDK operations that subclasses implement. call()
 * reads its first argument as a JSON string, parses it with Hashon into a map, picks a handler by
 * the "action" value and passes it the "params" map. A non-null handler result is wrapped as an
 * FREObject; otherwise call returns null. call stores the context and activity in fields that the
 * handlers, showToast and dispatchEventWithParams use, so call must run before them. Results that
 * arrive later are sent back as status events through dispatchEventWithParams.
 */
package com.adobe.air;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.HashMap;

public abstract class BaseFunction implements FREFunction {
    private static final String TAG = "BaseFunction";

    protected FREContext mFREContext;
    protected static Activity mActivity;


    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // Kept so that callbacks which run after call has returned can still dispatch events on
        // this context.
        mFREContext = context;
        // The field is static, so every subclass instance shares the activity from the most recent
        // call.
        mActivity = context.getActivity();
        String ret = null;

        FREObject object=null;

        try {
            // An empty args array throws here; the catch below handles it and call returns null.
            String value = args[0] == null ? null : args[0].getAsString();
            Log.d(TAG, "call: json params is:" + value);
            Hashon hashon=new Hashon();
            //使用json对象解析成actionCode，做相应的操作
            HashMap<String, Object> lMap =hashon.fromJson(value);
            // Without an "action" key no handler runs and null is returned.
            if (lMap!=null && lMap.containsKey("action")) {
                String action=(String) lMap.get("action");
                // If "params" is absent, handlers receive null; a value that is not a HashMap
                // throws ClassCastException, which is caught below.
                HashMap params=(HashMap)lMap.get("params");

                Log.d(TAG, "call: after json parse, action is:" + action+" ,params is :"+params);

                if ("pay_function_init".equals(action)) {
                    ret = sdkInitializeWithParams(params);
                }else if ("pay_function_login".equals(action)) {
                    ret = sdkLogin(params);
                } else if ("pay_function_logout".equals(action)) {
                    ret = sdkLogout(params);
                } else if ("pay_function_set_role_data".equals(action)) {
                    ret = sdkSetRoleWithParams(params);
                } else if ("pay_function_create_role".equals(action)) {
                    ret = sdkCreateRole(params);
                } else if ("pay_function_pay".equals(action)) {
                    ret = sdkPayWithParams(params);
                } else if ("showToast".equals(action)) {
                    ret = showToast(params);
                }else if ("pay_function_exit".equals(action)) {
                    ret = sdkExitGame(params);
                } else {
                    Log.e(TAG, "unkonw action, please check!, action is " + action);
                }

                // Handlers that return null, as the async ones do, give ActionScript a null
                // result.
                if(ret!=null){
                    object= FREObject.newObject(ret);
                }
            }

        }catch (Exception e){
            // Any exception from parsing or from a handler is only printed, and call returns null.
            e.printStackTrace();
        }

        return object;

    }


    ///////////////////////////////////
    /// 以下为供AS调用的Callback
    ///////////////////////////////////
    /**
     * sdk初始化
     */
    protected abstract String sdkInitializeWithParams(HashMap<String, Object> params) ;

    /**
     * 登陆
     */
    protected abstract String sdkLogin(HashMap<String, Object> params) ;

    /**
     * 登出
     */
    protected abstract String sdkLogout(HashMap<String, Object> params) ;

    /**
     * 设置角色数据
     */
    protected abstract String sdkSetRoleWithParams(HashMap<String, Object> params) ;

    /**
     * 创建角色
     */
    protected abstract String sdkCreateRole(HashMap<String, Object> params) ;

    /**
     * 支付 amount 支付金额, cpOrderId 订单号, productId 物品ID, customInfo 游戏方透传 productDesc 游戏物品描述描述
     * 游戏名称 productName
     */
    protected abstract String sdkPayWithParams(HashMap<String, Object> params) ;

    /**
     * 退出游戏
     */
    protected abstract String sdkExitGame(HashMap<String, Object> params) ;


    protected String showToast(HashMap<String, Object> params){
        // params must hold a "msg" entry; null params throws NullPointerException, which call
        // catches.
        Toast.makeText(mActivity.getApplicationContext(), (String) params.get("msg"), Toast.LENGTH_LONG).show();
        return null;
    }

    protected String showToast(String  msg){

        Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();

        return null;
    }

    public void dispatchEventWithParams(String actionCode,HashMap params){
        // Nothing is sent before call has set the context, or when actionCode is null or empty.
        if(mFREContext!=null&&actionCode!=null&&!actionCode.isEmpty()){
        Hashon hashon=new Hashon();
        // actionCode becomes the event code, and the params map, converted by Hashon, becomes the
        // event's level string.
        mFREContext.dispatchStatusEventAsync(actionCode,hashon.fromHashMap(params));
        Log.e(TAG,"dispatch event , actioncode is :"+actionCode+" ,"+params.toString());
        }
    }






}
