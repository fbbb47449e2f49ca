/*
 * Replays a scripted session against the extension and prints what each call causes. It starts the
 * launcher, follows its start intent into AppEntry, loads the extension and fetches ANEUtils.
 * After each call it prints the return value, the status events collected on the context, any new
 * toast and any new order handed to BDGameSDK. At the end it takes AppEntry through pause, resume,
 * stop and destroy, so the extension's lifecycle hooks run as well.
 */
package com.pellemex.Extension;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.example.game.AppEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: plays Android and the AIR runtime around the extension. Each line of the file named by
 * -Dcalls is one ActionScript call to ANEUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtensionExample {

    @Test
    public void run() throws Exception {
        // Android has created KDSDKApplication; it launches the launcher, which starts AppEntry.
        ActivityController<MyServiceActivity> launcher = Robolectric.buildActivity(MyServiceActivity.class).setup();
        // Building AppEntry from the launcher's own start intent runs it as the launcher asked,
        // and setup brings it to resumed before the extension loads.
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        ActivityController<AppEntry> air = Robolectric.buildActivity(AppEntry.class, next).setup();

        // The AIR runtime loads the extension.
        FREExtension extension = new KDSDKExtension();
        extension.initialize();
        FREContext context = extension.createContext("");
        FREFunction ane = context.getFunctions().get("ANEUtils");

        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
            // Both snapshots are taken before the call, so only a toast or an order caused by this
            // line is printed afterwards.
            PayOrderInfo order = BDGameSDK.order;
            int toasts = ShadowToast.shownToastCount();
            System.out.println(">>> ANEUtils(" + line + ")");
            // The raw line is the only argument, the same single JSON string ActionScript passes.
            FREObject ret = ane.call(context, new FREObject[] {FREObject.newObject(line)});
            System.out.println("<<< returned " + (ret == null ? "null" : ret.getAsString()));
            for (String[] event : context.events) {
                System.out.println("<<< event " + event[0] + " " + event[1]);
            }
            // Cleared after printing so the next line shows only its own events.
            context.events.clear();
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("<<< toast " + ShadowToast.getTextOfLatestToast());
            }
            // Compared by reference: BDGameSDK keeps the very object it was given, so a different
            // object means this line paid.
            if (BDGameSDK.order != order) {
                order = BDGameSDK.order;
                System.out.println("<<< order " + order.cooperatorOrderSerial + " " + order.productName + " "
                        + order.totalPriceCent + " cents, ratio " + order.ratio + ", ext " + order.extInfo
                        + ", cp uid " + order.cpUid);
            }
        }

        // The player leaves and comes back, then the game closes.
        air.pause().resume().pause().stop().destroy();
    }
}
