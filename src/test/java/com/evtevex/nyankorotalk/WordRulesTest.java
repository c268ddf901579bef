/*
 * Checks two rule sets with real resources. One is which word
 * WordDatabaseHelper.getWordByFormatType returns for a format code and a list of excluded rowids.
 * The other is which string resource Wording.getNotFoundMessage picks for a code. The first test
 * adds three words on top of the seeded ones and checks rowids, nulls and generated special words;
 * the second only compares resource ids.
 */
package com.evtevex.nyankorotalk;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules the cat's talk rests on: which word a template slot gets, and which "teach me" line. */
@RunWith(RobolectricTestRunner.class)
public class WordRulesTest {

    /**
     * Sets the word, the category and the first two answers, leaving the rest of the Word at its
     * defaults. The result of insertNewWord is used below as the rowid.
     */
    private static long insert(WordDatabaseHelper db, String text, int category, int type1, int type2) {
        Word w = new Word();
        w.word = text;
        w.category = category;
        w.type[0] = type1;
        w.type[1] = type2;
        return db.insertNewWord(w);
    }

    @Test
    public void formatTypePicksTheWordAndSkipsUsedRows() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        WordDatabaseHelper db = new WordDatabaseHelper(RuntimeEnvironment.getApplication());
        long bus = insert(db, "バス", Def.RIDE.id, 2, 1);
        long wagon = insert(db, "ワゴン", Def.RIDE.id, 1, 2);
        long sushi = insert(db, "すし", Def.FOOD.id, 0, 0);
        // An empty exclusion list skips no row.
        List<Long> none = Collections.emptyList();

        // Category only: any food word; with the seeded one used, the other.
        assertEquals(Def.FOOD.id, db.getWordByFormatType(0x300, none, res).category);
        assertEquals(sushi, db.getWordByFormatType(0x300, Arrays.asList(3L), res).rowid);
        // When nothing matches, the lookup returns null rather than a word; BalloonTest shows that
        // case becoming a teach-me line.
        assertNull(db.getWordByFormatType(0x600, none, res));
        // Question 2, option 1 of rides; excluded once used.
        assertEquals(bus, db.getWordByFormatType(0x421, none, res).rowid);
        assertNull(db.getWordByFormatType(0x421, Arrays.asList(bus), res));
        // 0x4f1: type1 == 1 and type2 == 2.
        assertEquals(wagon, db.getWordByFormatType(0x4f1, none, res).rowid);
        assertNull(db.getWordByFormatType(0x4f1, Arrays.asList(wagon), res));

        // Specials: 1 to 10, the word count (8 seeded + 3), its rating band (10 to 49), the clock.
        int n = Integer.parseInt(db.getWordByFormatType(0xff01, none, res).word);
        assertTrue(n >= 1 && n <= 10);
        assertEquals("11", db.getWordByFormatType(0xff31, none, res).word);
        assertTrue(Arrays.asList(res.getString(R.string.msg_wordnumrating_50_1), res.getString(R.string.msg_wordnumrating_50_2),
                res.getString(R.string.msg_wordnumrating_50_3)).contains(db.getWordByFormatType(0xff32, none, res).word));
        // The clock word is one or two digits followed by either the just or the half suffix, so
        // only whole and half hours pass.
        String clock = db.getWordByFormatType(0xff11, none, res).word;
        assertTrue(clock, clock.matches("\\d{1,2}(" + res.getString(R.string.msg_nyankoroclock_just) + "|"
                + res.getString(R.string.msg_nyankoroclock_half) + ")"));
        db.close();
    }

    @Test
    public void notFoundMessageTakesExactCasesBeforeMasks() {
        // Exact codes win over masked families. 0x611 and 0x615 map to different strings, as do
        // 0x622 and 0x623, and codes with no exact or family match fall to a base message by
        // category or by option.
        assertEquals(R.string.notuse_notfound, Wording.getNotFoundMessage(0));
        assertEquals(R.string.neko_notfound, Wording.getNotFoundMessage(0x100));
        assertEquals(R.string.owner_notfound, Wording.getNotFoundMessage(0x200));
        assertEquals(R.string.ride_canandsome_notfound, Wording.getNotFoundMessage(0x4f1));
        assertEquals(R.string.person_social_other_notfound, Wording.getNotFoundMessage(0x615));
        assertEquals(R.string.person_social_notfound, Wording.getNotFoundMessage(0x611));
        assertEquals(R.string.person_old_same_notfound, Wording.getNotFoundMessage(0x622));
        assertEquals(R.string.person_old_notfound, Wording.getNotFoundMessage(0x623));
        assertEquals(R.string.creature_size_same_notfound, Wording.getNotFoundMessage(0x722));
        assertEquals(R.string.notfound_cat_base, Wording.getNotFoundMessage(0x600));
        assertEquals(R.string.notfound_opt_base, Wording.getNotFoundMessage(0x331));
    }
}
