package com.evtevex.nyankorotalk.neko;

import android.content.Context;

import com.evtevex.nyankorotalk.Def;
import com.evtevex.nyankorotalk.R;
import com.evtevex.nyankorotalk.Template;
import com.evtevex.nyankorotalk.Word;
import com.evtevex.nyankorotalk.WordDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Job 5's talk: a template filled with taught words, or a "teach me" line for a missing kind. */
@RunWith(RobolectricTestRunner.class)
public class BalloonTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Data setup: the only usual template is the given one. */
    private void onlyTemplate(String text, int f1, int f2, int f3, String mood) {
        WordDatabaseHelper db = new WordDatabaseHelper(ctx);
        db.getWritableDatabase().execSQL("delete from template_table where template_type = 32");
        db.getWritableDatabase().execSQL("insert into template_table(template, template_type, format1, format2,"
                + " format3, format4, mood, time) values(?, 32, ?, ?, ?, 0, ?, '')",
                new Object[]{text, f1, f2, f3, mood});
        db.close();
    }

    private void name(long rowid, String text, int category) {
        Word w = new Word();
        w.rowid = rowid;
        w.word = text;
        w.category = category;
        WordDatabaseHelper db = new WordDatabaseHelper(ctx);
        db.updateWord(w);
        db.close();
    }

    @Test
    public void usualMessageFillsTheTemplateOrAsksForTheMissingKind() {
        name(1, "タマ", Def.NEKO.id);
        name(2, "ケン", Def.OWNER.id);
        Balloon balloon = new Balloon(300, 600, ctx, 5000, 2);

        // Cat name, owner name and the seeded food word fill the slots; the mood is kept.
        onlyTemplate("%sは%sと%s", 0x100, 0x200, 0x300, "d");
        Template t = balloon.getUsualMessage();
        assertEquals("タマはケンとからあげ", t.template);
        assertEquals("d", t.mood);

        // No person word is stored: "teach me a person word", mood "k".
        onlyTemplate("%sと%s", 0x100, 0x600, 0, "d");
        t = balloon.getUsualMessage();
        assertEquals(ctx.getString(R.string.notfound_cat_base, "ケン", "タマ", ctx.getString(R.string.person), ""), t.template);
        assertEquals("k", t.mood);

        // A missing answer (person, question 1, option 1) names the option too.
        onlyTemplate("%s", 0x611, 0, 0, "d");
        t = balloon.getUsualMessage();
        assertEquals(ctx.getString(R.string.person_social_notfound, "ケン", "タマ",
                ctx.getString(R.string.person), ctx.getString(R.string.person_q1_option1)), t.template);
        assertEquals("k", t.mood);
    }
}
