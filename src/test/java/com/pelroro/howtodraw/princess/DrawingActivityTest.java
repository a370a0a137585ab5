/*
 * Follows a tap on the last list row into Drawing_Activity. It checks the name, the step label and
 * the step image as the buttons move, then checks that back finishes the activity.
 */
package com.pelroro.howtodraw.princess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawingActivityTest {

    /**
     * Fits only the 11-step tutorial. The image is matched by the resource id its drawable was
     * created from.
     */
    static void assertStep(Drawing_Activity drawing, int step, int image) {
        assertEquals("Step " + step + " / 11", ((TextView) drawing.findViewById(R.id.drawing_step)).getText().toString());
        assertEquals(image, shadowOf(((ImageView) drawing.findViewById(R.id.drawing_image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapOnAPrincessOpensHerStepsOneAtATime() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.listView_main);
        // The last row lies below the ad row, so it is tutorial 10.
        list.performItemClick(null, 11, 11);
        Intent tap = shadowOf(main).getNextStartedActivity();
        assertEquals(Drawing_Activity.class.getName(), tap.getComponent().getClassName());

        Drawing_Activity drawing = Robolectric.buildActivity(Drawing_Activity.class, tap).setup().get();
        assertEquals("Esméralda", ((TextView) drawing.findViewById(R.id.drawing_name)).getText().toString());
        assertStep(drawing, 1, R.drawable.step11_1);
        // Eleven clicks from step 1 would reach 12, but the next button stops at the count, so
        // step stays 11.
        for (int i = 0; i < 11; i++) drawing.findViewById(R.id.nextBtn).performClick();
        assertStep(drawing, 11, R.drawable.step11_11);
        drawing.findViewById(R.id.prevBtn).performClick();
        assertStep(drawing, 10, R.drawable.step11_10);

        // The test expects finish to have run already, so the interstitial callback must arrive
        // before onKeyDown returns.
        assertTrue(drawing.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(drawing.isFinishing());
    }
}
