/*
 * Robolectric tests cover the note screen's word list, its sorting and the info screen for each
 * word. The @Before step stores both names and gives answers to rows 3 and 4, so the list holds
 * rows with no answers, some answers and all answers. openNote always goes through a fresh
 * MainActivity and its note button, and tapWord goes through the list's item click. Each test
 * therefore checks the intents those screens really send, and a second openNote shows what the
 * note reads back from preferences.
 */
package com.evtevex.nyankorotalk;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The note (word list) and a word's info. Seeded rows 3..8 are one word each. */
@RunWith(RobolectricTestRunner.class)
public class NoteTest {

    /**
     * Row 3 gets a non-zero value in all three type slots and row 4 in slot 1 only. The list later
     * shows 3 and 2 paws for these rows and 1 paw for every other row.
     */
    @Before
    public void data() {
        Host.names("タマ", "ゆう");
        WordDatabaseHelper db = new WordDatabaseHelper(RuntimeEnvironment.getApplication());
        Word food = db.getWordById(3); // からあげ: all three answers
        // These values come back at the end as the reteach screen's spinner positions 4, 2 and 1.
        food.type[0] = 4; food.type[1] = 2; food.type[2] = 1;
        db.updateWord(food);
        Word ride = db.getWordById(4); // 三輪車: one of two answers
        ride.type[1] = 1;
        db.updateWord(ride);
        db.close();
    }

    /**
     * A new MainActivity is built on every call, so the note screen it opens starts from stored
     * state alone.
     */
    private static NoteActivity openNote() {
        MainActivity room = Robolectric.buildActivity(MainActivity.class).setup().get();
        room.findViewById(R.id.main_imageButton_note).performClick();
        return Host.started(room, NoteActivity.class).get();
    }

    /**
     * Items are read from the adapter in display order; an item that is not a Word fails with
     * ClassCastException.
     */
    private static List<String> words(NoteActivity note) {
        ListView list = note.findViewById(R.id.list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            out.add(((Word) list.getItemAtPosition(i)).word);
        }
        return out;
    }

    private static WordInfoActivity tapWord(NoteActivity note, int position) {
        ListView list = note.findViewById(R.id.list);
        // No row view is passed; the item id is taken from the list for that position. The started
        // WordInfoActivity gets window focus before it is returned.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        return Host.started(note, WordInfoActivity.class).windowFocusChanged(true).get();
    }

    @Test
    public void noteListsWordsWithIconsAndPawsAndOpensWordInfo() {
        NoteActivity note = openNote();
        assertEquals("タマのノート", Host.text(note, R.id.header_title));
        // Before any sort click the rows come in row-id order 1 to 8, with the two names first.
        assertEquals(Arrays.asList("タマ", "ゆう", "からあげ", "三輪車", "お昼寝", "ペンギン", "宇宙", "スマホ"),
                words(note));
        ListView list = note.findViewById(R.id.list);
        int[] icons = {R.drawable.icon_neko, R.drawable.icon_owner, R.drawable.icon_food, R.drawable.icon_ride,
                R.drawable.icon_doing, R.drawable.icon_animal, R.drawable.icon_place, R.drawable.icon_item};
        int[] paws = {1, 1, 3, 2, 1, 1, 1, 1};
        // Each row view is built fresh with no convertView. The first paw always shows, the second
        // needs at least 2 paws and the third exactly 3. Example: row index 3 (paws 2) shows
        // nikukyu, nikukyu, nothing.
        for (int i = 0; i < icons.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(icons[i], Host.image(row, R.id.note_imageView_icon));
            assertEquals(R.drawable.icon_nikukyu, Host.image(row, R.id.noteColumn_imaveView_1));
            assertEquals(paws[i] >= 2 ? R.drawable.icon_nikukyu : R.drawable.icon_nothing,
                    Host.image(row, R.id.noteColumn_imaveView_2));
            assertEquals(paws[i] == 3 ? R.drawable.icon_nikukyu : R.drawable.icon_nothing,
                    Host.image(row, R.id.noteColumn_imaveView_3));
        }

        // Sorting by the word column orders by text, which puts からあげ at position 1. Tapping it
        // sends row id 3, so the intent carries the row id, not the list position.
        note.findViewById(R.id.note_sortll_word).performClick();
        assertEquals(Arrays.asList("お昼寝", "からあげ", "ゆう", "スマホ", "タマ", "ペンギン", "三輪車", "宇宙"),
                words(note));
        WordInfoActivity info = tapWord(note, 1);
        assertEquals(3L, info.getIntent().getLongExtra("word_rowid", -1));
    }

    @Test
    public void sortTogglesResetsOnAnotherColumnAndIsRemembered() {
        NoteActivity note = openNote();
        List<String> asc = Arrays.asList("お昼寝", "からあげ", "ゆう", "スマホ", "タマ", "ペンギン", "三輪車", "宇宙");
        note.findViewById(R.id.note_sortll_word).performClick();
        // The result must equal the ascending list exactly reversed.
        note.findViewById(R.id.note_sortll_word).performClick(); // same column: reversed
        List<String> desc = new ArrayList<>(asc);
        java.util.Collections.reverse(desc);
        assertEquals(desc, words(note));

        note.findViewById(R.id.note_sortll_intelligibility).performClick(); // other column: ascending
        // Ascending by intelligibility puts the six one-paw rows first, then 三輪車 (2 paws) at
        // position 6 and からあげ (3 paws) at position 7.
        List<String> w = words(note);
        assertEquals("三輪車", w.get(6));
        assertEquals("からあげ", w.get(7));
        note.findViewById(R.id.note_sortll_intelligibility).performClick();
        // A second click on this column flips it to descending, so the 3-paw row leads.
        assertEquals(Arrays.asList("からあげ", "三輪車"), words(note).subList(0, 2));
        // The sort is stored as type 3 with ascending false, and a new note screen opened through
        // the room comes up in that same order.
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(note).getInt("note_sorttype", -1));
        assertEquals(false, PreferenceManager.getDefaultSharedPreferences(note).getBoolean("note_sort_asc", true));

        NoteActivity again = openNote();
        assertEquals(Arrays.asList("からあげ", "三輪車"), words(again).subList(0, 2));
    }

    @Test
    public void wordInfoShowsSentencesTeachesAgainAndForgets() {
        // Position 2 in id order is row 3, the word with all three answers.
        WordInfoActivity info = tapWord(openNote(), 2);
        assertEquals("からあげっていうのは、食べものにゃ。", Host.text(info, R.id.wordinfo_textView_index));
        // Each answered slot adds one sentence line ending in a newline, so three answers give
        // three lines.
        assertEquals("からあげはおかずの仲間にゃ。\n味はしょっぱいにゃ。\nからあげはおいしいらしいにゃ。\n",
                Host.text(info, R.id.wordinfo_textView_info));
        assertEquals("教え直す", Host.text(info, R.id.wordinfo_button_more));

        // The reteach intent carries row id 3. The detail screen's three question spinners start
        // at the stored type values 4, 2 and 1, used as positions.
        info.findViewById(R.id.wordinfo_button_more).performClick();
        Intent i = shadowOf(info).getNextStartedActivity();
        assertEquals(3L, i.getLongExtra("word_rowid", -1));
        WordDetailTeachActivity d = Host.start(WordDetailTeachActivity.class, i).get();
        int[] q = {R.id.worddetail_ll_question1, R.id.worddetail_ll_question2, R.id.worddetail_ll_question3};
        int[] answers = {4, 2, 1};
        for (int k = 0; k < q.length; k++) {
            Spinner s = d.findViewById(q[k]).findViewById(R.id.question_spinner);
            assertEquals(answers[k], s.getSelectedItemPosition());
        }

        // Forgetting toasts, finishes and deletes the row, so getWordById(3) then returns null.
        info.findViewById(R.id.wordinfo_button_remove).performClick();
        assertEquals("忘れたにゃ～", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        WordDatabaseHelper db = new WordDatabaseHelper(RuntimeEnvironment.getApplication());
        assertNull(db.getWordById(3));
        db.close();
    }

    @Test
    public void catAndOwnerCannotBeForgottenAndUnansweredWordsSaySo() {
        NoteActivity note = openNote();
        // Positions 0 and 1 hold the two names before any sort. Their remove button is hidden, and
        // since they have no answers they show the unanswered text and button label.
        for (int pos = 0; pos < 2; pos++) { // rows 1 and 2
            WordInfoActivity info = tapWord(note, pos);
            assertEquals(View.INVISIBLE, info.findViewById(R.id.wordinfo_button_remove).getVisibility());
            assertEquals("あとはよく知らないにゃ。", Host.text(info, R.id.wordinfo_textView_info));
            assertEquals("詳しく教える", Host.text(info, R.id.wordinfo_button_more));
        }
        // Position 4 is row 5, also unanswered, yet its remove button shows, so hiding it is tied
        // to rows 1 and 2 rather than to missing answers.
        assertEquals(View.VISIBLE, tapWord(note, 4).findViewById(R.id.wordinfo_button_remove).getVisibility());
    }
}
