/*
 * Checks the extension end to end under Robolectric. In setUp, each test resets BDGameSDK's
 * answers and the shared account held by KDSDKFunction. Most tests then launch the launcher and
 * AppEntry, load the extension and drive ANEUtils with JSON calls. Results are read from the
 * return value, the status events collected on the context, toasts, log lines, and what BDGameSDK
 * records: the last order, the activities it was told about, and whether the float window shows.
 */
package com.pellemex.Extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.adobe.air.Hashon;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.platformsdk.PayOrderInfo;
import com.evvetro.baidu.GetVersionCode;
import com.example.game.AppEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {
    private ActivityController<MyServiceActivity> launcher;
    /**
     * Set by launch(), and left null when the launcher starts nothing, which
     * failedInitStartsNothingAndSendsNoPayInit checks.
     */
    private ActivityController<AppEntry> air;
    private FREContext context;
    private FREFunction ane;

    @Before
    public void setUp() {
        // BDGameSDK keeps everything in static fields and KDSDKFunction is a singleton, so both
        // would carry state from one test into the next. setUp resets them to defaults: init and
        // login succeed, pay answers -31, no order, and empty uid and token.
        BDGameSDK.initResult = 0;
        BDGameSDK.loginResult = 0;
        BDGameSDK.payResult = -31;
        BDGameSDK.order = null;
        // Clears BDGameSDK's signed-in uid and token, so a login from an earlier test does not
        // leak in.
        BDGameSDK.logout();
        KDSDKFunction.getInstance().uid = "";
        KDSDKFunction.getInstance().token = "";
    }

    /** Android launches the launcher; AIR runs AppEntry when it is started and loads the extension. */
    private void launch() {
        launcher = Robolectric.buildActivity(MyServiceActivity.class).setup();
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        // When the launcher started nothing, as after a failed init, no AppEntry is built.
        if (next != null) {
            air = Robolectric.buildActivity(AppEntry.class, next).setup();
        }
        FREExtension extension = new KDSDKExtension();
        extension.initialize();
        context = extension.createContext("");
        ane = context.getFunctions().get("ANEUtils");
        // Events sent while launching are dropped, so each test sees only those of its own calls.
        context.events.clear();
    }

    private String call(String json) {
        FREObject ret = ane.call(context, new FREObject[] {FREObject.newObject(json)});
        // A null return from the function comes back as null rather than as a string.
        return ret == null ? null : ret.getAsString();
    }

    /** The status events so far, as code and the map its level holds. */
    private List<String> events() {
        List<String> list = new ArrayList<String>();
        for (String[] event : context.events) {
            // Parsing the level back into a HashMap and appending its toString makes it comparable
            // with strings that event(...) builds the same way.
            list.add(event[0] + new Hashon().fromJson(event[1]));
        }
        return list;
    }

    private static String event(String code, String... keysAndValues) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Reads keysAndValues as key, value, key, value, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last key. Example: event("PayLogout", "code", "1")
        // gives PayLogout{code=1}, which matches whether the extension sent code as the number 1
        // or the string "1".
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return code + map;
    }

    private String login() {
        call("{\"action\":\"pay_function_login\"}");
        // Read after the call because BDGameSDK signs a fresh account in on each successful login.
        return BDGameSDK.getLoginUid();
    }

    @Test
    public void versionIsPrinted() {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and restored in finally, so output goes back to the
        // console even if main throws.
        System.setOut(new PrintStream(bytes));
        try {
            GetVersionCode.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals("1.0.10", bytes.toString().trim());
    }

    @Test
    public void applicationIsHandedToSdk() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof KDSDKApplication);
        // The application object itself must have been handed to the SDK.
        assertSame(app, BDGameSDK.application);
    }

    @Test
    public void launchInitsSdkAndStartsAppEntry() {
        launch();
        MyServiceActivity activity = launcher.get();
        // BDGameSDK keeps the setting object its init received, so these checks show what the
        // launcher configured.
        assertEquals(KDSDKConfig.APPID, BDGameSDK.setting.appId);
        assertEquals(KDSDKConfig.APPKEY, BDGameSDK.setting.appKey);
        assertEquals(BDGameSDKSetting.Domain.RELEASE, BDGameSDK.setting.domain);
        assertEquals(BDGameSDKSetting.Orientation.LANDSCAPE, BDGameSDK.setting.orientation);
        assertTrue(MyServiceActivity.initSucceeded);
        assertEquals("com.example.game.AppEntry", air.get().getComponentName().getClassName());
        // The launcher finishes itself once it has handed over to AppEntry.
        assertTrue(activity.isFinishing());
        assertSame(activity, BDGameSDK.announcementActivity);
        // Pausing and resuming the launcher must reach the SDK's lifecycle calls too, not only
        // AppEntry's.
        launcher.pause();
        assertSame(activity, BDGameSDK.paused);
        launcher.resume();
        assertSame(activity, BDGameSDK.resumed);
    }

    @Test
    public void failedInitStartsNothingAndSendsNoPayInit() {
        // Set before launch, because init is answered during the launcher's setup.
        BDGameSDK.initResult = -1;
        launch();
        assertFalse(MyServiceActivity.initSucceeded);
        assertNull(air);
        assertFalse(launcher.get().isFinishing());
        // An init call from ActionScript sends nothing once the launcher's init has failed.
        call("{\"action\":\"pay_function_init\"}");
        assertTrue(context.events.isEmpty());
    }

    @Test
    public void floatWindowAccountSwitch() {
        launch();
        call("{\"action\":\"pay_function_init\"}");
        // Events from the init call are dropped so that only the switch's events are compared.
        context.events.clear();
        // Switching with code 0 to a new account reports the old one logged out and the new one
        // logged in, in that order, and stores the new uid and token.
        BDGameSDK.switchAccount(0, "u2", "t2");
        assertEquals("u2", KDSDKFunction.getInstance().uid);
        assertEquals("t2", KDSDKFunction.getInstance().token);
        assertEquals(List.of(event("PayLogout", "code", "1", "msg", "退出登录"),
                event("PayLogin", "code", "1", "msg", "登陆成功！", "uid", "u2", "token", "t2")), events());
        context.events.clear();
        // A second code 0 for the uid already held, then -20 and -21, all send nothing and keep
        // token t2, even though BDGameSDK now holds t3. Unlike logoutClearsAccountOnMinus21, no
        // logout call came first, so -21 sends nothing here.
        BDGameSDK.switchAccount(0, "u2", "t3");
        BDGameSDK.switchAccount(-20, null, null);
        BDGameSDK.switchAccount(-21, null, null);
        assertTrue(context.events.isEmpty());
        assertEquals("t2", KDSDKFunction.getInstance().token);
    }

    @Test
    public void splashShowsImageAndStartsAppEntry() {
        // Init is failed so the launcher starts nothing itself; the only started activity checked
        // below then comes from the splash.
        BDGameSDK.initResult = -1;
        launch();
        MyServiceActivity activity = launcher.get();
        activity.onStartSplash();
        // The splash layout is the first child of the content frame, and its first child is the
        // image.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Color.WHITE, ((ColorDrawable) layout.getBackground()).getColor());
        ImageView image = (ImageView) layout.getChildAt(0);
        assertEquals(activity.getResources().getIdentifier("splash_img", "drawable", "com.example.game"),
                shadowOf(image.getDrawable()).getCreatedFromResId());
        // getIdentifier gives 0 when splash_img is not found, so this rules out both sides of the
        // check above being 0.
        assertNotEquals(0, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(AppEntry.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void extensionGivesContextAndFunction() {
        launch();
        // The extension hands out the singletons, so ActionScript calls and SDK callbacks share
        // one context and one function.
        assertSame(KDSDKContext.getInstance(), context);
        assertSame(KDSDKFunction.getInstance(), ane);
    }

    @Test
    public void badCallsReturnNullAndDoNothing() {
        launch();
        // Covers text that is not JSON, a missing action, an unknown action, no argument and a
        // null argument. Each returns null and sends no event or toast.
        assertNull(call("not json"));
        assertNull(call("{\"params\":{\"msg\":\"x\"}}"));
        assertNull(call("{\"action\":\"nope\",\"params\":{}}"));
        assertNull(ane.call(context, new FREObject[0]));
        assertNull(ane.call(context, new FREObject[] {null}));
        assertTrue(context.events.isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void initSendsPayInit() {
        launch();
        // The call itself returns null; its answer arrives only as a status event.
        assertNull(call("{\"action\":\"pay_function_init\",\"params\":{}}"));
        assertEquals(List.of(event("PayInit", "code", "1", "msg", "初始化成功!")), events());
    }

    @Test
    public void loginSendsPayLogin() {
        launch();
        String uid = login();
        assertEquals(uid, KDSDKFunction.getInstance().uid);
        // Login also shows the float window.
        assertTrue(BDGameSDK.floatViewShown);
        assertEquals(List.of(event("PayLogin", "code", "1", "msg", "登陆成功！", "uid", uid,
                "token", BDGameSDK.getLoginAccessToken())), events());
    }

    @Test
    public void cancelledLoginSendsNothing() {
        launch();
        // When login is answered with -20, the uid stays empty and no event is sent.
        BDGameSDK.loginResult = -20;
        login();
        assertEquals("", KDSDKFunction.getInstance().uid);
        assertTrue(context.events.isEmpty());
    }

    @Test
    public void logoutClearsAccountOnMinus21() {
        launch();
        login();
        call("{\"action\":\"pay_function_logout\"}");
        context.events.clear();
        // After the logout call, a code 0 switch sends nothing, so account changes are ignored
        // once the game has logged out.
        BDGameSDK.switchAccount(0, "u9", "t9");
        assertTrue(context.events.isEmpty());
        // -21 then signs the SDK out and closes the float window. It also clears uid and token,
        // sends PayLogout with only a code, clears the init flag and finishes AppEntry.
        BDGameSDK.switchAccount(-21, null, null);
        assertNull(BDGameSDK.getLoginUid());
        assertFalse(BDGameSDK.floatViewShown);
        assertEquals("", KDSDKFunction.getInstance().uid);
        assertEquals("", KDSDKFunction.getInstance().token);
        assertEquals(List.of(event("PayLogout", "code", "1")), events());
        assertFalse(MyServiceActivity.initSucceeded);
        assertTrue(air.get().isFinishing());
    }

    @Test
    public void roleCallsOnlyLog() {
        launch();
        // These actions are accepted but only logged: they return null and send no events.
        assertNull(call("{\"action\":\"pay_function_set_role_data\",\"params\":{}}"));
        assertNull(call("{\"action\":\"pay_function_create_role\",\"params\":{}}"));
        assertTrue(context.events.isEmpty());
    }

    @Test
    public void payHandsOrderToSdk() {
        launch();
        String uid = login();
        // amount 30000000 becomes totalPriceCent 3000000000, which is one hundred times larger and
        // beyond int's maximum of 2147483647, so the conversion has to be done in long.
        call("{\"action\":\"pay_function_pay\",\"params\":{\"cpOrderId\":\"o1\",\"customInfo\":\"s1\","
                + "\"amount\":\"30000000\",\"productName\":\"gems\"}}");
        PayOrderInfo order = BDGameSDK.order;
        assertEquals("o1", order.cooperatorOrderSerial);
        assertEquals("gems", order.productName);
        assertEquals(3000000000L, order.totalPriceCent);
        assertEquals(100, order.ratio);
        // extInfo joins customInfo, the signed-in uid and the raw amount text with underscores,
        // e.g. s1_<uid>_30000000.
        assertEquals("s1_" + uid + "_30000000", order.extInfo);
        assertEquals(uid, order.cpUid);
        // BDGameSDK answers -31 by default, and the extension only logs this with the code.
        assertTrue(ShadowLog.getLogsForTag("KDSDKFunction").stream().anyMatch(l -> l.msg.contains("支付失败：-31")));
        BDGameSDK.payResult = 0;
        // A success answer with only amount 6 still makes an order of 600 cents; a missing
        // cpOrderId or productName does not stop it.
        call("{\"action\":\"pay_function_pay\",\"params\":{\"amount\":\"6\"}}");
        assertEquals(600, BDGameSDK.order.totalPriceCent);
        assertTrue(ShadowLog.getLogsForTag("KDSDKFunction").stream().anyMatch(l -> l.msg.contains("支付成功:0")));
    }

    @Test
    public void payWithoutNumericAmountMakesNoOrder() {
        launch();
        // A non-numeric or missing amount stops before BDGameSDK.pay, so order stays at the null
        // setUp left.
        call("{\"action\":\"pay_function_pay\",\"params\":{\"cpOrderId\":\"o1\",\"amount\":\"six\"}}");
        call("{\"action\":\"pay_function_pay\",\"params\":{\"cpOrderId\":\"o1\"}}");
        assertNull(BDGameSDK.order);
    }

    @Test
    public void showToastShowsMessage() {
        launch();
        assertNull(call("{\"action\":\"showToast\",\"params\":{\"msg\":\"你好\"}}"));
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        // LENGTH_LONG is the duration asked for.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void exitSendsPayLogoutAndFinishes() {
        launch();
        login();
        context.events.clear();
        // BDGameSDK confirms the exit at once, and the extension then acts as it does on -21: it
        // closes the float window, sends PayLogout, clears the init flag and finishes AppEntry.
        call("{\"action\":\"pay_function_exit\"}");
        assertFalse(BDGameSDK.floatViewShown);
        assertEquals(List.of(event("PayLogout", "code", "1")), events());
        assertFalse(MyServiceActivity.initSucceeded);
        assertTrue(air.get().isFinishing());
    }

    @Test
    public void airLifecycleReachesSdk() {
        launch();
        // AppEntry's pause and resume must reach the SDK through the lifecycle it reports to the
        // extension.
        air.pause();
        assertSame(air.get(), BDGameSDK.paused);
        air.resume();
        assertSame(air.get(), BDGameSDK.resumed);
    }

    @Test
    public void aneUtilsReadPackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.example.game", AneUtils.getPackageName(app));
        assertEquals("Game", AneUtils.getAppName(app));
        // With no config entry in the APK, the result is an empty string rather than a failure.
        assertEquals("", AneUtils.getFileContent(app));
        File apk = File.createTempFile("game", ".apk");
        // A temporary zip holding assets/assets/config/toutiao.txt is made the application's
        // sourceDir, so the content is read from that file.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/assets/config/toutiao.txt"));
            zip.write("channel=1\n".getBytes("UTF-8"));
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
        // The trailing newline written into the entry is not in the result.
        assertEquals("channel=1", AneUtils.getFileContent(app));
    }
}
