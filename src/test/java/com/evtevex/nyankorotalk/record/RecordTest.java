/*
 * Covers the records feature with real activities and preferences. It tests the records screen
 * reached from the room, a record's info screen and its gift, the state values RecordPrefHelper
 * keeps per key, and the word-count thresholds RecordChecker tests. Words go in through
 * WordDatabaseHelper. Each screen is opened from the intent the previous one started, with a short
 * idle after each start. The info screen shows or hides the title, the condition and the gift
 * according to a key's state, and opening it can change that state.
 */
package com.evtevex.nyankorotalk.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.evtevex.nyankorotalk.Def;
import com.evtevex.nyankorotalk.Host;
import com.evtevex.nyankorotalk.MainActivity;
import com.evtevex.nyankorotalk.R;
import com.evtevex.nyankorotalk.WordDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The records screen and the record state and threshold rules. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /** A fresh DB holds the two name rows and one word in each category 3-9 except person. */
    private static void add(WordDatabaseHelper db, Def.Category cat, int n) {
        for (int i = 0; i < n; i++) {
            db.insertNewWord(Host.word(0, "w" + cat.id + "_" + db.countWords(), cat.id));
        }
    }

    /**
     * Starts the activity that from launched and idles one second so its first layout and posted
     * work are done before the caller reads views.
     */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        ActivityController<T> c = Host.started(from, cls);
        Host.idle(1000);
        return c;
    }

    /**
     * Builds the info screen directly for one record key, without going through the list, so a
     * state can be set first and then checked as shown.
     */
    private ActivityController<RecordInfoActivity> info(String key) {
        Intent i = new Intent(ctx, RecordInfoActivity.class).putExtra("record_key", key);
        return Robolectric.buildActivity(RecordInfoActivity.class, i).setup();
    }

    @Test
    public void recordScreenInfoAndGift() {
        Host.names("タマ", "ゆき");
        WordDatabaseHelper db = new WordDatabaseHelper(ctx);
        add(db, Def.FOOD, 2);
        db.close();
        long installed = System.currentTimeMillis();
        new RecordPrefHelper(ctx).putInstallTime(installed);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Two food words on top of the 8 seeded rows make 10, so word10 is already reached when
        // the room opens and its new mark shows.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.main_imageView_new_record).getVisibility());
        main.get().findViewById(R.id.main_imageButton_record).performClick();
        ActivityController<RecordActivity> records = open(main.get(), RecordActivity.class);
        RecordActivity rec = records.get();
        assertEquals(rec.getString(R.string.count_word, 10), Host.text(rec, R.id.record_textView_wordnum));
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(installed);
        // Day 1 unless midnight passed since the install time was stored.
        int day = cal.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR) ? 1 : 2;
        assertEquals(rec.getString(R.string.count_day, day), Host.text(rec, R.id.record_textView_day));

        GridView grid = rec.findViewById(R.id.gridView1);
        // Four records are listed. Position 0 is word10, recorded and new; position 1 is word100,
        // not yet recorded, so it shows a disabled medal and no state mark.
        assertEquals(4, grid.getCount());
        View word10 = grid.getAdapter().getView(0, null, grid);
        View word100 = grid.getAdapter().getView(1, null, grid);
        assertEquals(R.drawable.icon_medal_active, Host.image(word10, R.id.record_imageView_icon));
        assertEquals(R.drawable.icon_new, Host.image(word10, R.id.record_imageView_state));
        assertEquals(R.drawable.icon_medal_disable, Host.image(word100, R.id.record_imageView_icon));
        assertEquals(R.drawable.icon_nothing, Host.image(word100, R.id.record_imageView_state));

        // Tapping word10 opens its info screen, which shows the title and, with the owner's and
        // cat's names filled in, the condition and gift texts.
        grid.performItemClick(word10, 0, grid.getItemIdAtPosition(0));
        ActivityController<RecordInfoActivity> infoC = open(rec, RecordInfoActivity.class);
        RecordInfoActivity info = infoC.get();
        String title = rec.getString(R.string.record_word10_title);
        assertEquals(title, Host.text(info, R.id.recordinfo_textView_title));
        assertEquals(info.getString(R.string.record_word10_condition, "ゆき", "タマ"),
                Host.text(info, R.id.recordinfo_textView_condition));
        assertEquals(info.getString(R.string.record_word10_gift, "ゆき", "タマ"),
                Host.text(info, R.id.recordinfo_textView_gift));
        // Seen: the new mark is gone when the list comes back.
        records.pause().stop().restart().start().resume();
        GridView grid2 = rec.findViewById(R.id.gridView1);
        assertEquals(R.drawable.icon_nothing, Host.image(grid2.getAdapter().getView(0, null, grid2), R.id.record_imageView_state));

        info.findViewById(R.id.recordinfo_button_giftreceive).performClick();
        ReceiveActivity receive = open(info, ReceiveActivity.class).get();
        // The long idle lets the receive screen's posted work finish before its comment is read.
        Host.idle(15_000);
        assertEquals(info.getString(R.string.record_word10_nekomessage, "ゆき", "タマ", title),
                Host.text(receive, R.id.recievemessage_textView_comment));
        receive.findViewById(R.id.receivemessage_button_back).performClick();
        assertTrue(receive.isFinishing());
        // Resuming the info screen again shows the received label on the gift button instead of
        // the receive action.
        infoC.pause().stop().restart().start().resume();
        assertEquals(info.getString(R.string.gift_received), Host.text(info, R.id.recordinfo_button_giftreceive));
    }

    @Test
    public void stateBitsAndNewArrivals() {
        RecordPrefHelper h = new RecordPrefHelper(ctx);
        // Seen and received marks never create a state for an unrecorded record.
        h.putAlreadyArrival("key_word10");
        h.putGiftRecieved("key_word10");
        assertEquals(0, h.getState("key_word10"));

        // Three keys are recorded: two by putRecorded and one by writing 0x101 directly. All three
        // count as new.
        h.putRecorded("key_word10");
        h.putRecorded("key_item30");
        h.putData("key_word100", 0x101);
        assertEquals(3, h.countNewArrivalRecord());
        // Only the seen mark clears the new flag. After a seen mark on word10 and a gift mark on
        // item30, the count falls from 3 to 2, not to 1.
        h.putAlreadyArrival("key_word10");
        h.putGiftRecieved("key_item30");
        assertEquals(2, h.countNewArrivalRecord());

        Record r = h.getRecordByKeyBase("key_word10");
        assertTrue(r.recorded && !r.newArrival && !r.received);
        assertTrue(h.getRecordByKeyBase("key_item30").received);
        // A second putRecorded on item30 keeps its received mark and leaves it at 0x101, the same
        // value written directly for word100.
        h.putRecorded("key_item30");
        assertEquals(0x101, h.getState("key_item30"));
        // An unknown key gives null rather than an empty Record.
        assertNull(h.getRecordByKeyBase("key_unknown"));
    }

    @Test
    public void checkerThresholds() {
        WordDatabaseHelper db = new WordDatabaseHelper(ctx);
        RecordChecker c = new RecordChecker(ctx);
        // The fresh database holds 8 words, so 9 is below the word10 threshold and 10 reaches it.
        add(db, Def.FOOD, 1);
        assertFalse(c.checkWord10());
        add(db, Def.FOOD, 1);
        assertTrue(c.checkWord10());

        // ITEM starts with one seeded word. 28 more make 29, below 30, and one more reaches it.
        add(db, Def.ITEM, 28);
        assertFalse(c.checkItem30());
        add(db, Def.ITEM, 1);
        assertTrue(c.checkItem30());

        // Food reaches 5 (one seeded plus 1, 1 and 2). Each of RIDE, DOING, CREATURE and PLACE
        // reaches 5 with its seeded word, while PERSON, which has none seeded, stays at 4 until
        // one more is added.
        add(db, Def.FOOD, 2);
        for (Def.Category cat : new Def.Category[]{Def.RIDE, Def.DOING, Def.CREATURE, Def.PLACE, Def.PERSON}) {
            add(db, cat, 4);
        }
        assertFalse(c.checkWord5EachAll());
        add(db, Def.PERSON, 1);
        assertTrue(c.checkWord5EachAll());

        // Tops the total up to exactly 99, one short of the threshold, whatever the earlier steps
        // added.
        add(db, Def.FOOD, 99 - db.countWords());
        assertFalse(c.checkWord100());
        add(db, Def.FOOD, 1);
        assertTrue(c.checkWord100());

        // All four thresholds are reached, so four records are newly recorded.
        assertEquals(4, c.checkNewArrivalRecord());
        // Once recorded, a record stays even when words are forgotten.
        db.getWritableDatabase().delete("word_table", "cat = " + Def.FOOD.id, null);
        db.close();
        c.checkAllRecord();
        assertEquals(4, new RecordPrefHelper(ctx).countNewArrivalRecord());
        assertFalse(c.checkFortuneTellingRecorded());
    }

    @Test
    public void infoHidesTitleConditionAndGift() {
        // For an unrecorded key, the title, in the body and in the header, the condition and the
        // gift button are all hidden. Viewing it leaves the state at 0 rather than creating one.
        RecordInfoActivity a = info("key_item30").get();
        assertEquals(a.getString(R.string.record_hide_title), Host.text(a, R.id.recordinfo_textView_title));
        assertEquals(a.getString(R.string.header_title_recordinfo, a.getString(R.string.record_hide_title)),
                Host.text(a, R.id.header_title));
        assertEquals(a.getString(R.string.record_hide_condition), Host.text(a, R.id.recordinfo_textView_condition));
        assertEquals(View.GONE, a.findViewById(R.id.recordinfo_button_giftreceive).getVisibility());
        assertEquals(0, new RecordPrefHelper(ctx).getState("key_item30"));

        // An unrecorded word100 shows the hidden text in place of its gift.
        RecordInfoActivity w100 = info("key_word100").get();
        assertEquals(a.getString(R.string.record_hide_gift), Host.text(w100, R.id.recordinfo_textView_gift));

        // Recorded: the title shows, the condition stays hidden until the gift is received.
        new RecordPrefHelper(ctx).putData("key_item30", 0x1);
        // With 0x1 written, opening the info turns item30's state into 0x11. The title shows and
        // the gift button appears, while the condition stays hidden.
        a = info("key_item30").get();
        assertEquals(a.getString(R.string.record_item30_title), Host.text(a, R.id.recordinfo_textView_title));
        assertEquals(a.getString(R.string.record_hide_condition), Host.text(a, R.id.recordinfo_textView_condition));
        assertEquals(View.VISIBLE, a.findViewById(R.id.recordinfo_button_giftreceive).getVisibility());
        assertEquals(0x11, new RecordPrefHelper(ctx).getState("key_item30"));
    }
}
