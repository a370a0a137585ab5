/*
 * Robolectric tests of the splash, the list rows and the back-key dialog. The text, icon and
 * nextStarted helpers here are shared with the other test classes. The splash test polls in real
 * time, because the splash starts the next activity from its own thread. The other tests drive the
 * main looper.
 */
package com.pelroro.howtodraw.princess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

    /**
     * Reads a row's TextView, found by id, as a plain string.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Assumes the image is a BitmapDrawable. The empty ad row gives a null bitmap, as the list
     * test expects.
     */
    static Bitmap icon(View row) {
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.item_image)).getDrawable()).getBitmap();
    }

    /** Waits up to 10 s for the splash thread to start the next activity. */
    static Intent nextStarted(Activity splash) throws InterruptedException {
        Intent next = null;
        // Polls every 50 ms, up to 200 times. If nothing starts, it returns null, and the caller
        // then fails on it.
        for (int waited = 0; next == null && waited < 10000; waited += 50) {
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void splashOpensTheListAfterTwoSeconds() throws Exception {
        long start = System.currentTimeMillis();
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        Intent next = nextStarted(splash);
        // 1900 ms leaves 100 ms slack under the two-second delay for timer coarseness.
        assertTrue(System.currentTimeMillis() - start >= 1900);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listShowsTheElevenPrincessesWithRoundedIconsAndAnEmptyAdRow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        ListView list = main.findViewById(R.id.listView_main);
        // Twelve rows, made of eleven tutorials and one ad row.
        assertEquals(12, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Anna", text(first, R.id.item_title));
        assertEquals("9 Steps", text(first, R.id.item_desc));
        View last = list.getAdapter().getView(11, null, list);
        assertEquals("Esméralda", text(last, R.id.item_title));
        assertEquals("11 Steps", text(last, R.id.item_desc));
        View ad = list.getAdapter().getView(main.nativePos, null, list);
        assertEquals("", text(ad, R.id.item_title));
        assertNull(icon(ad));

        Bitmap icon = icon(first);
        Bitmap source = BitmapFactory.decodeResource(main.getResources(), R.drawable.icon1);
        assertEquals(source.getWidth(), icon.getWidth());
        // Shifting by 24 keeps the alpha byte. The corner lies outside the rounded rectangle, so
        // SRC_IN leaves it transparent.
        assertEquals(0, icon.getPixel(0, 0) >>> 24);
        // A pixel well inside the rounded rectangle is copied from the source unchanged.
        assertEquals(source.getPixel(48, 48), icon.getPixel(48, 48));

        assertTrue(main.onCreateOptionsMenu(new RoboMenu(main)));
    }

    /**
     * The back key must be consumed. Then the given dialog button is clicked, and the looper is
     * idled so any work that click posts has run.
     */
    static AlertDialog pressBack(MainActivity main, int button) {
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void backKeyQuitsOrOpensTheStorePage() {
        MainActivity quit = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = pressBack(quit, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Would you Quit and Rate this app, please?", shadowOf(dialog).getMessage());
        assertTrue(quit.isFinishing());
        assertNull(shadowOf(quit).getNextStartedActivity());

        MainActivity rate = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The negative button tries the store's market: link first and finishes the activity.
        pressBack(rate, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("market://details?id=com.pelroro.howtodraw.princess",
                shadowOf(rate).getNextStartedActivity().getDataString());
        assertTrue(rate.isFinishing());

        // With no store app to take market:, the web page opens instead.
        MainActivity web = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent page = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.pelroro.howtodraw.princess"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(web.getPackageManager()).addResolveInfoForIntent(page, browser);
        // Once activities are checked, starting an intent that nothing resolves fails. The market:
        // intent then fails, and only the http page registered above can open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pressBack(web, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(page.getDataString(), shadowOf(web).getNextStartedActivity().getDataString());
        assertTrue(web.isFinishing());
    }
}
