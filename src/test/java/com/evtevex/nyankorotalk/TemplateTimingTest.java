/*
 * Checks that template lines tagged with a season or a month name are returned by
 * getUsualTemplate() only in the months the tag covers. For each of sixteen tags it rewrites the
 * type-32 rows of template_table and draws five times. In time, it expects the tagged line; out of
 * time, it expects the untagged one. A StackOverflowError from endless redrawing becomes a failure
 * that names the tag and the month.
 */
package com.evtevex.nyankorotalk;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Month and season tagged lines are said only in their months. */
@RunWith(RobolectricTestRunner.class)
public class TemplateTimingTest {

    @Test
    public void taggedLinesOnlyInTheirMonths() {
        Context ctx = RuntimeEnvironment.getApplication();
        Map<String, int[]> tags = new LinkedHashMap<>();
        tags.put("spring", new int[]{4, 5});
        tags.put("summer", new int[]{7, 8});
        tags.put("autumn", new int[]{9, 10, 11});
        tags.put("winter", new int[]{12, 1, 2});
        String[] months = {"jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec"};
        // Each month also gets its own tag: months[m] is in time only in month m + 1, so "mar" is
        // in time only in month 3.
        for (int m = 0; m < 12; m++) {
            tags.put(months[m], new int[]{m + 1});
        }
        // The same clock the code reads.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

        for (Map.Entry<String, int[]> tag : tags.entrySet()) {
            boolean inTime = false;
            for (int m : tag.getValue()) {
                // Example: in January, month 1, only winter and jan are in time, and every other
                // tag expects the untagged line.
                inTime |= m == month;
            }
            // Data setup: the tagged line alone when in time; out of time an untagged line too,
            // since a rejected template is drawn again.
            TemplateDatabaseHelper db = new TemplateDatabaseHelper(ctx);
            // Only type-32 rows are cleared, so each round starts from exactly the rows inserted
            // below.
            db.getWritableDatabase().execSQL("delete from template_table where template_type = 32");
            String insert = "insert into template_table(template, template_type, format1, format2, format3,"
                    + " format4, mood, time) values('line', 32, 0, 0, 0, 0, 'a', ?)";
            db.getWritableDatabase().execSQL(insert, new Object[]{tag.getKey()});
            if (!inTime) {
                db.getWritableDatabase().execSQL(insert, new Object[]{""});
            }
            try {
                // Five draws make it unlikely that an out-of-time tagged line, wrongly accepted,
                // goes unnoticed.
                for (int i = 0; i < 5; i++) {
                    assertEquals(tag.getKey(), inTime ? tag.getKey() : "", db.getUsualTemplate().time);
                }
            } catch (StackOverflowError e) {
                // Only in-time lines are left, and each was rejected.
                fail("'" + tag.getKey() + "' rejected in month " + month);
            }
            db.close();
        }
    }
}
