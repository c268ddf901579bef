/*
 * Runs fortune telling end to end. Five words in each of categories 3 to 9 complete the 5-each
 * record, the gift is received through the record screens, and the room's fortune button then
 * shows. The intro's three start lines are stepped with the next button, and the result is checked
 * against what the activity stored: total_ft indexes FORTUNE, and ft_f and ft_s are word row ids.
 * The second test sets last_ft, the time of the last draw, to show that a same-day reopen goes
 * straight to the stored result and that an earlier day restarts the intro.
 */
package com.evtevex.nyankorotalk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;

import com.evtevex.nyankorotalk.record.ReceiveActivity;
import com.evtevex.nyankorotalk.record.RecordActivity;
import com.evtevex.nyankorotalk.record.RecordInfoActivity;
import com.evtevex.nyankorotalk.record.RecordPrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Fortune telling, unlocked by the 5-each record's gift. */
@RunWith(RobolectricTestRunner.class)
public class FortuneTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);

    /** Names set, and five words in each category 3-9 (a fresh DB has one in each but person). */
    private void setNamesAndWords() {
        Host.names("タマ", "ゆき");
        WordDatabaseHelper db = new WordDatabaseHelper(ctx);
        for (int cat = 3; cat <= 9; cat++) {
            // Counting starts from the category's current size, so a seeded word counts toward the
            // five; names like w3_1 keep the inserted words distinct.
            for (int i = db.countCategoryWords(cat); i < 5; i++) {
                db.insertNewWord(Host.word(0, "w" + cat + "_" + i, cat));
            }
        }
        db.close();
    }

    /**
     * Every screen opened here gets 5 s of looper time, so posted work has run before its views
     * are read.
     */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        T a = Host.started(from, cls).get();
        Host.idle(5000);
        return a;
    }

    private static String comment(Activity a) {
        return Host.text(a, R.id.fortuneintro_textView_comment);
    }

    private static void next(FortuneTellingActivity ft, long ms) {
        ft.findViewById(R.id.fortuneintro_button_next).performClick();
        Host.idle(ms);
    }

    @Test
    public void giftUnlocksFortuneThenIntroAndResult() {
        setNamesAndWords();
        ActivityController<MainActivity> mainC = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainC.get();
        assertEquals(View.GONE, main.findViewById(R.id.main_imageButton_fortunetelling).getVisibility());

        main.findViewById(R.id.main_imageButton_record).performClick();
        RecordActivity rec = open(main, RecordActivity.class);
        GridView grid = rec.findViewById(R.id.gridView1);
        // Position 3 of the record grid opens the 5-each record's info, whose gift button leads to
        // ReceiveActivity.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, grid.getItemIdAtPosition(3));
        RecordInfoActivity info = open(rec, RecordInfoActivity.class);
        info.findViewById(R.id.recordinfo_button_giftreceive).performClick();
        ReceiveActivity receive = open(info, ReceiveActivity.class);
        assertEquals(ctx.getString(R.string.record_5eachall_nekomessage0, "ゆき", "タマ"),
                Host.text(receive, R.id.recievemessage_textView_comment));

        // The room goes through pause and resume after the gift, and the fortune button is then
        // expected to be VISIBLE.
        mainC.pause().resume();
        View fortune = main.findViewById(R.id.main_imageButton_fortunetelling);
        assertEquals(View.VISIBLE, fortune.getVisibility());
        fortune.performClick();
        FortuneTellingActivity ft = open(main, FortuneTellingActivity.class);
        assertEquals(ctx.getString(R.string.fortunetelling_start1), comment(ft));
        next(ft, 5000);
        assertEquals(ctx.getString(R.string.fortunetelling_start2), comment(ft));
        next(ft, 5000);
        assertEquals(ctx.getString(R.string.fortunetelling_start3), comment(ft));
        next(ft, 30_000);

        // Today's draw as stored: total, then the stored words, then the total's closing line.
        int total = pref.getInt("total_ft", -1);
        // The result reads as a head line, then the food and place lines, then the closing line
        // for the same total; the middle is checked only by containment.
        String result = comment(ft);
        String head = ctx.getString(R.string.fortunetelling_result_total,
                ctx.getString(FortuneTellingActivity.FORTUNE[total].TOTAL_STR_ID, "タマ"));
        assertTrue(result, result.startsWith(head));
        assertTrue(result, result.endsWith(ctx.getString(FortuneTellingActivity.FORTUNE[total].TOTAL_STR_END_ID)));
        WordDatabaseHelper db = new WordDatabaseHelper(ctx);
        String food = db.getWordById(pref.getLong("ft_f", -1)).word;
        String place = db.getWordById(pref.getLong("ft_s", -1)).word;
        db.close();
        assertTrue(result, result.contains(ctx.getString(R.string.fortunetelling_result_food, food)));
        assertTrue(result, result.contains(ctx.getString(R.string.fortunetelling_result_place, place)));
        assertEquals(View.VISIBLE, ft.findViewById(R.id.fortuneintro_button_back).getVisibility());
    }

    @Test
    public void sameResultAllDayNewDrawNextDay() {
        setNamesAndWords();
        // Sets the 5-each record directly instead of walking the gift screens.
        new RecordPrefHelper(ctx).putData("key_5eachall", 0x111);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View fortune = main.findViewById(R.id.main_imageButton_fortunetelling);
        fortune.performClick();
        FortuneTellingActivity ft = open(main, FortuneTellingActivity.class);
        // Two 5 s steps pass the start lines, then 30 s are given for the step into the result.
        for (int i = 0; i < 3; i++) {
            next(ft, i < 2 ? 5000 : 30_000);
        }
        String result = comment(ft);

        // Reopened the same day: straight to the same result.
        fortune.performClick();
        // Reopened the same day, the screen gets 30 s of looper time with no next press, and its
        // text must still match the first result.
        FortuneTellingActivity again = open(main, FortuneTellingActivity.class);
        Host.idle(30_000);
        assertEquals(result, comment(again));

        // The last draw was yesterday: the intro starts and a new draw is dated today.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pref.edit().putLong("last_ft", yesterday.getTimeInMillis()).commit();
        // before is read ahead of the click, so a last_ft at or after it proves that the new draw
        // stored the current time.
        long before = System.currentTimeMillis();
        fortune.performClick();
        FortuneTellingActivity nextDay = open(main, FortuneTellingActivity.class);
        assertEquals(ctx.getString(R.string.fortunetelling_start1), comment(nextDay));
        assertTrue(pref.getLong("last_ft", 0) >= before);
    }
}
