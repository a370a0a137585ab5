/*
 * Robolectric tests of the native ad row, the interstitial's timing and the rewarded ad-free hour.
 * Time moves only through wait, which runs the main looper forward, so posted ad loads and
 * MainActivity's delayed work run at fixed points.
 */
package com.pelroro.howtodraw.princess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Keeps the listener callbacks in the order they arrive, so a test can compare the whole
     * sequence at once.
     */
    final List<String> heard = new ArrayList<String>();
    final InterstitialAdmob.OnEventListener listener = new InterstitialAdmob.OnEventListener() {
        public void noAd() { heard.add("noAd"); }
        public void onAdClosed() { heard.add("closed"); }
    };

    /**
     * Runs every main-looper task that falls due within the span; wait(0) runs only what is
     * already due.
     */
    static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void nativeAdFillsTheAdRowAndOnlyThenTakesItsTap() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity main = controller.get();
        ListView list = main.findViewById(R.id.listView_main);
        // Before start and resume no native ad has arrived, so a tap on the ad row starts nothing.
        list.performItemClick(null, main.nativePos, main.nativePos);
        assertNull(shadowOf(main).getNextStartedActivity());

        controller.start().resume();
        // The native ad result is posted to the main looper, and this runs it.
        wait(0);
        View row = list.getAdapter().getView(main.nativePos, null, list);
        assertEquals("Sponsored 1", ListScreenTest.text(row, R.id.item_title));
        // The width 150 matches NativeAdBitmapSize.SIZE150X150.
        assertEquals(150, ListScreenTest.icon(row).getWidth());
        list.performItemClick(null, main.nativePos, main.nativePos);
        assertNull(shadowOf(main).getNextStartedActivity());
        // The tag is the one NativeAdDetails.sendClick logs with, so the tap reached the ad's
        // click report instead of opening a tutorial.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("StartAppStandIn");
        assertEquals("click: Sponsored 1", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void interstitialLoadsWithinTwoMinutesAndShowsOnce() {
        Robolectric.buildActivity(MainActivity.class).setup();
        InterstitialAdmob.show(listener);
        wait(29);
        InterstitialAdmob.show(listener);
        wait(91);
        InterstitialAdmob.show(listener);
        InterstitialAdmob.show(listener);
        assertEquals(Arrays.asList("noAd", "noAd", "closed", "noAd"), heard);
    }

    @Test
    public void rewardBuysSixtyAdFreeMinutesOnceADay() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View button = main.findViewById(R.id.adfreeBtn);
        wait(29);
        assertEquals(View.GONE, button.getVisibility());
        // The button turns visible between 29 s and 30 s after setup.
        wait(1);
        assertEquals(View.VISIBLE, button.getVisibility());
        wait(90);
        // RewardedVideoAd.show runs open, start, reward and close at once, so the ad-free state is
        // set before the next line.
        button.performClick();
        assertEquals(View.GONE, button.getVisibility());
        assertTrue(AdFree.isTrue(main));
        SharedPreferences prefs = main.getSharedPreferences("MyPref", 0);
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), prefs.getInt("dayOfYear", 0));

        // While ad-free: the loaded interstitial is not shown, and a resume asks for no ads.
        InterstitialAdmob.show(listener);
        controller.pause().resume();
        wait(30);
        assertFalse(main.hasNative);
        assertEquals(View.GONE, button.getVisibility());

        // Stamped long ago, the 60 minutes are over and ads come back.
        prefs.edit().putInt("daySet", 0).putInt("hourSet", 0).putInt("minuteSet", 0).commit();
        assertFalse(AdFree.isTrue(main));
        InterstitialAdmob.show(listener);
        // The first noAd is the show made while ad-free. The later closed comes from the
        // interstitial still loaded since 120 s.
        assertEquals(Arrays.asList("noAd", "closed"), heard);
    }

    @Test
    public void rewardBeforeAnyNativeAdLeavesTheAdRowEmpty() {
        // Only create runs, so no native ad is requested. The reward is loaded by hand to reach
        // the button without a resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        main.rewardAd.loadAd(main.getString(R.string.admob_reward));
        wait(30);
        main.findViewById(R.id.adfreeBtn).performClick();
        assertTrue(AdFree.isTrue(main));
        ListView list = main.findViewById(R.id.listView_main);
        assertEquals("", ListScreenTest.text(list.getAdapter().getView(main.nativePos, null, list), R.id.item_title));
    }
}
