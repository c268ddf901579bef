/*
 * Robolectric tests drive the two naming screens and check the toasts, the word-database rows and
 * the screen each one opens next. The first test follows the first-run chain. NekoNameActivity's
 * intent leads to OwnerNameActivity, and that one's intent leads to MainActivity; each screen is
 * started from the intent the previous one recorded. The second test reaches the same screens from
 * SettingsActivity, where saving only toasts and finishes. The helpers keep one order: start an
 * activity with focus, let it settle, type and tap OK, then read row 1 or 2 back through a fresh
 * WordDatabaseHelper.
 */
package com.evtevex.nyankorotalk;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Naming the cat and the owner, first run and rename from settings. */
@RunWith(RobolectricTestRunner.class)
public class NamingTest {

    /**
     * Focus is given and Host.idle(10_000) runs before returning. enter requires the input row to
     * be visible already, and per its comment that row shows only once the message has been typed.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Host.start(cls, intent).windowFocusChanged(true).get();
        Host.idle(10_000);
        return a;
    }

    /**
     * A fresh helper is opened and closed for each read. For a missing row getWordById returns
     * null, so w.word then throws NullPointerException instead of returning a value.
     */
    private static String row(long rowid) {
        WordDatabaseHelper db = new WordDatabaseHelper(RuntimeEnvironment.getApplication());
        Word w = db.getWordById(rowid);
        db.close();
        return w.word;
    }

    /** Types a name and taps OK; the input row shows only once the message is typed. */
    private static void enter(Activity a, int llId, int editId, int okId, String name) {
        // Asserting visibility first makes the test fail at this step if the row never appeared,
        // rather than typing into a hidden field.
        assertEquals(View.VISIBLE, a.findViewById(llId).getVisibility());
        ((EditText) a.findViewById(editId)).setText(name);
        a.findViewById(okId).performClick();
        // The idle after the click lets the toast, the database write and finish() happen before
        // the caller checks them.
        Host.idle(10_000);
    }

    @Test
    public void firstRunNamesCatThenOwnerAndOpensTheRoom() {
        Intent first = new Intent(RuntimeEnvironment.getApplication(), NekoNameActivity.class)
                .putExtra("neko_name_first", true); // as the introduction sends it
        NekoNameActivity neko = start(NekoNameActivity.class, first);
        // An empty name is refused with the blank-name toast, and the screen stays open for the
        // second try.
        enter(neko, R.id.nekoname_ll_name, R.id.nekoname_editText, R.id.nekoname_button_ok, "");
        assertEquals(neko.getString(R.string.toast_nekoname_blank), ShadowToast.getTextOfLatestToast());
        assertFalse(neko.isFinishing());
        enter(neko, R.id.nekoname_ll_name, R.id.nekoname_editText, R.id.nekoname_button_ok, "タマ");
        // The cat's name is stored in row 1; the owner's name goes to row 2 below.
        assertEquals("タマ", row(1));
        assertTrue(neko.isFinishing());

        // getNextStartedActivity hands over the intent the cat screen launched. That intent must
        // carry owner_name_first so the owner screen also takes its first-run path.
        Intent next = shadowOf(neko).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("owner_name_first", false));
        OwnerNameActivity owner = start(OwnerNameActivity.class, next);
        enter(owner, R.id.ownername_ll_name, R.id.ownername_editText, R.id.ownername_button_ok, "");
        assertEquals(owner.getString(R.string.toast_ownername_blank), ShadowToast.getTextOfLatestToast());
        enter(owner, R.id.ownername_ll_name, R.id.ownername_editText, R.id.ownername_button_ok, "ゆう");
        assertEquals("ゆう", row(2));
        // On the first-run path the owner screen sets "tl" to 1; the rename test expects it still
        // at the default 0.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(owner).getInt("tl", 0));
        assertTrue(owner.isFinishing());

        MainActivity room = start(MainActivity.class, shadowOf(owner).getNextStartedActivity());
        assertFalse(room.isFinishing());
    }

    @Test
    public void renameFromSettingsToastsAndCloses() {
        Host.names("タマ", "ゆう");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // Settings starts the naming screen without the first-run extra, so OK shows the fixed
        // toast, finishes and starts nothing further.
        settings.findViewById(R.id.settings_ll_nekoname).performClick();
        NekoNameActivity neko = start(NekoNameActivity.class, shadowOf(settings).getNextStartedActivity());
        enter(neko, R.id.nekoname_ll_name, R.id.nekoname_editText, R.id.nekoname_button_ok, "ミケ");
        assertEquals("覚えたにゃ～", ShadowToast.getTextOfLatestToast());
        assertTrue(neko.isFinishing());
        assertNull(shadowOf(neko).getNextStartedActivity());
        assertEquals("ミケ", row(1));

        settings.findViewById(R.id.settings_ll_owneroname).performClick();
        OwnerNameActivity owner = start(OwnerNameActivity.class, shadowOf(settings).getNextStartedActivity());
        enter(owner, R.id.ownername_ll_name, R.id.ownername_editText, R.id.ownername_button_ok, "けん");
        assertEquals("覚えたにゃ～", ShadowToast.getTextOfLatestToast());
        assertTrue(owner.isFinishing());
        assertNull(shadowOf(owner).getNextStartedActivity());
        assertEquals("けん", row(2));
        // getInt returns 0 both when "tl" is absent and when it holds 0, so this checks only that
        // renaming did not set it to another value.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(owner).getInt("tl", 0));
    }
}
