/*
 * Fills a Balloon's usual message from a single stored template per case, set with
 * Host.onlyTemplate, and compares the text and the mood. Slots take the cat name, the owner name
 * and the seeded food word. When a slot's kind has no word, the message becomes a not-found string
 * built from the owner name, the cat name, the category and an option.
 */
package com.evtevex.nyankorotalk.neko;

import android.content.Context;

import com.evtevex.nyankorotalk.Host;
import com.evtevex.nyankorotalk.R;
import com.evtevex.nyankorotalk.Template;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The cat's talk: a template filled with taught words, or a "teach me" line for a missing kind. */
@RunWith(RobolectricTestRunner.class)
public class BalloonTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void usualMessageFillsTheTemplateOrAsksForTheMissingKind() {
        Host.names("タマ", "ケン");
        Balloon balloon = new Balloon(300, 600, ctx, 5000, 2);

        // Cat name, owner name and the seeded food word fill the slots; the mood is kept.
        Host.onlyTemplate("%sは%sと%s", 0x100, 0x200, 0x300, "d");
        Template t = balloon.getUsualMessage();
        assertEquals("タマはケンとからあげ", t.template);
        assertEquals("d", t.mood);

        // No person word is stored: "teach me a person word", mood "k".
        Host.onlyTemplate("%sと%s", 0x100, 0x600, 0, "d");
        t = balloon.getUsualMessage();
        // The not-found string takes the owner name first and the cat name second, and an empty
        // option when the code names only a category.
        assertEquals(ctx.getString(R.string.notfound_cat_base, "ケン", "タマ", ctx.getString(R.string.person), ""), t.template);
        assertEquals("k", t.mood);

        // A missing answer (person, question 1, option 1) names the option too.
        Host.onlyTemplate("%s", 0x611, 0, 0, "d");
        t = balloon.getUsualMessage();
        assertEquals(ctx.getString(R.string.person_social_notfound, "ケン", "タマ",
                ctx.getString(R.string.person), ctx.getString(R.string.person_q1_option1)), t.template);
        assertEquals("k", t.mood);
    }
}
