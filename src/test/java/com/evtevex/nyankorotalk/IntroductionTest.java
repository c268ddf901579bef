package com.evtevex.nyankorotalk;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the first-run introduction, from the launcher with no names stored. */
@RunWith(RobolectricTestRunner.class)
public class IntroductionTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private IntroductionActivity startFromLauncher() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class, next).setup().get();
        idle();
        return intro;
    }

    private static String message(IntroductionActivity a) {
        return ((TextView) a.findViewById(R.id.introduction_textView_message)).getText().toString();
    }

    @Test
    public void walksTheRowsAndAgreeingOpensCatNaming() {
        IntroductionActivity intro = startFromLauncher();
        assertEquals(intro.getString(R.string.introduction_message_0_0), message(intro));
        assertEquals(View.VISIBLE, intro.findViewById(R.id.introduction_ll_button).getVisibility());
        Button ok = intro.findViewById(R.id.introduction_button_ok);
        assertEquals(intro.getString(R.string.next), ok.getText().toString());
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.introduction_button_no).getVisibility());

        intro.findViewById(R.id.introduction_button_ok).performClick();
        idle();
        assertEquals(intro.getString(R.string.introduction_message_0_1), message(intro));
        intro.findViewById(R.id.introduction_button_ok).performClick();
        idle();
        assertEquals(intro.getString(R.string.introduction_message_0_2), message(intro));

        // Refusing moves to the next row, up to the last one, whose second button teaches too.
        int[] rows = {R.string.introduction_message_1, R.string.introduction_message_2,
                R.string.introduction_message_3, R.string.introduction_message_4};
        for (int row : rows) {
            intro.findViewById(R.id.introduction_button_no).performClick();
            idle();
            assertEquals(intro.getString(row), message(intro));
        }
        Button no = intro.findViewById(R.id.introduction_button_no);
        assertEquals(intro.getString(R.string.teach), no.getText().toString());
        no.performClick();

        Intent naming = shadowOf(intro).getNextStartedActivity();
        assertEquals(NekoNameActivity.class.getName(), naming.getComponent().getClassName());
        assertTrue(naming.getBooleanExtra("neko_name_first", false));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void dataLoadOpensTheRestoreDialog() {
        IntroductionActivity intro = startFromLauncher();
        intro.findViewById(R.id.introduction_button_dataload).performClick();
        idle();
        assertNotNull(intro.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
