/*
 * Drives the teach screen through Robolectric: types a word, picks a category, taps a button, then
 * checks the latest toast, whether the screen finishes, and the rows the word database holds. Each
 * read helper opens its own WordDatabaseHelper and closes it, so every count sees what the
 * activity has committed. The last test follows the more button into WordDetailTeachActivity and
 * checks that the chosen answers land in the stored word's type array.
 */
package com.evtevex.nyankorotalk;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teaching a word from the room, and its details. */
@RunWith(RobolectricTestRunner.class)
public class TeachTest {

    /**
     * The second name appears in the detail question checked in the last test, "ゆうはバスを運転できるにゃ？".
     */
    @Before
    public void names() {
        Host.names("タマ", "ゆう");
    }

    /**
     * Opens the screen through the room's teach button, so the activity under test is the one
     * MainActivity starts.
     */
    private static TeachActivity openTeach() {
        MainActivity room = Robolectric.buildActivity(MainActivity.class).setup().get();
        room.findViewById(R.id.main_imageButton_teach).performClick();
        return Host.started(room, TeachActivity.class).get();
    }

    /** Types the word, picks the category in the spinner and taps the button. */
    private static void teach(TeachActivity t, String word, Def.Category cat, int buttonId) {
        ((EditText) t.findViewById(R.id.teach_editText)).setText(word);
        ((Spinner) t.findViewById(R.id.teach_spinner)).setSelection(cat.id - Def.SELECTABLE_TYPE_START_ID);
        // Above, the spinner position is the category id minus Def.SELECTABLE_TYPE_START_ID, so
        // the first selectable category sits at position 0. Idling before and after the tap lets
        // work posted by the selection and by the click run before the caller reads toasts or
        // rows.
        Host.idle(10_000);
        t.findViewById(buttonId).performClick();
        Host.idle(10_000);
    }

    /**
     * Takes the newest word as element countWords() - 1 of getAllWord(), which relies on the list
     * ending with the latest insert and matching the count in size.
     */
    private static Word lastWord() {
        WordDatabaseHelper db = new WordDatabaseHelper(RuntimeEnvironment.getApplication());
        int n = db.countWords();
        Word w = db.getAllWord().get(n - 1);
        db.close();
        return w;
    }

    private static int count() {
        WordDatabaseHelper db = new WordDatabaseHelper(RuntimeEnvironment.getApplication());
        int n = db.countWords();
        db.close();
        return n;
    }

    @Test
    public void teachStoresTheWordAndCloses() {
        TeachActivity t = openTeach();
        teach(t, "バス", Def.RIDE, R.id.teach_button_ok);
        assertEquals("覚えたにゃ～", ShadowToast.getTextOfLatestToast());
        assertTrue(t.isFinishing());
        Word w = lastWord();
        assertEquals("バス", w.word);
        assertEquals(Def.RIDE.id, w.category);
    }

    @Test
    public void refusesEmptyAndDuplicateButNotTheSameWordInAnotherCategory() {
        // Built directly rather than from the room, so one screen can take several attempts while
        // it has not finished.
        TeachActivity t = Robolectric.buildActivity(TeachActivity.class).setup().get();
        int before = count();
        teach(t, "", Def.FOOD, R.id.teach_button_ok);
        assertEquals("名前が空だにゃ", ShadowToast.getTextOfLatestToast());
        assertEquals(before, count());
        teach(t, "りんご", Def.FOOD, R.id.teach_button_ok);
        assertEquals(before + 1, count());

        // The first screen finished after storing りんご, so a new one is needed. A duplicate is
        // refused only within the same category, and the screen stays open for another try.
        t = Robolectric.buildActivity(TeachActivity.class).setup().get();
        teach(t, "りんご", Def.FOOD, R.id.teach_button_ok);
        assertEquals("その言葉はもう知ってるにゃ～", ShadowToast.getTextOfLatestToast());
        assertFalse(t.isFinishing());
        assertEquals(before + 1, count());
        teach(t, "りんご", Def.ITEM, R.id.teach_button_ok);
        assertTrue(t.isFinishing());
        assertEquals(before + 2, count());
        assertEquals(Def.ITEM.id, lastWord().category);
    }

    @Test
    public void moreOpensTheQuestionsAndOkStoresTheAnswers() {
        TeachActivity t = openTeach();
        teach(t, "バス", Def.RIDE, R.id.teach_button_more);
        assertTrue(t.isFinishing());
        Word w = lastWord();
        // The detail screen receives the new row's rowid under word_rowid; the default of -1 would
        // fail the comparison if the extra were missing.
        Intent i = shadowOf(t).getNextStartedActivity();
        assertEquals(WordDetailTeachActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(w.rowid, i.getLongExtra("word_rowid", -1));

        WordDetailTeachActivity d = Host.start(WordDetailTeachActivity.class, i).windowFocusChanged(true).get();
        assertEquals("バスについて教える", Host.text(d, R.id.header_title));
        // RIDE has two questions; the third row is hidden.
        View q1 = d.findViewById(R.id.worddetail_ll_question1);
        View q2 = d.findViewById(R.id.worddetail_ll_question2);
        assertEquals(View.GONE, d.findViewById(R.id.worddetail_ll_question3).getVisibility());
        assertEquals("ゆうはバスを運転できるにゃ？",
                ((TextView) q1.findViewById(R.id.question_textView)).getText().toString());
        Spinner s1 = q1.findViewById(R.id.question_spinner);
        Spinner s2 = q2.findViewById(R.id.question_spinner);
        // The two spinners offer three and four options and start at position 0. The stored answer
        // is the selected position, as the 2 and 3 read back from type[0] and type[1] show.
        assertEquals(3, s1.getCount());
        assertEquals(4, s2.getCount());
        assertEquals(0, s1.getSelectedItemPosition());
        assertEquals("運転できない", s1.getItemAtPosition(2));

        s1.setSelection(2);
        s2.setSelection(3);
        Host.idle(10_000);
        d.findViewById(R.id.worddetail_button_ok).performClick();
        assertEquals("覚えたにゃ～", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing());
        w = lastWord();
        assertEquals(2, w.type[0]);
        assertEquals(3, w.type[1]);
    }
}
