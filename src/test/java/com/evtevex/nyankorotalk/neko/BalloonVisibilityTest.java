/*
 * Uses real sleeps to check that Balloon pauses its print countdown while hidden. A 1000 ms print
 * time survives 1200 ms of being hidden, then ends after 1100 ms more of being visible.
 */
package com.evtevex.nyankorotalk.neko;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The balloon's print time leaves out the time the room or wallpaper was hidden. */
@RunWith(RobolectricTestRunner.class)
public class BalloonVisibilityTest {

    @Test
    public void hiddenTimeDoesNotCountTowardThePrintTime() throws Exception {
        Balloon balloon = new Balloon(200, 300, RuntimeEnvironment.getApplication(), 1000, 2);
        balloon.setNewMsg("にゃ", new Rect(100, 200, 164, 264), new Rect(0, 0, 360, 480));
        balloon.onVisibilityChanged(false);
        Thread.sleep(1200);
        balloon.onVisibilityChanged(true);
        balloon.move();
        assertTrue(balloon.isPrintNow());
        // 1100 ms is past the 1000 ms print time given to the constructor, with a margin for
        // timing.
        Thread.sleep(1100);
        balloon.move();
        assertFalse(balloon.isPrintNow());
    }
}
