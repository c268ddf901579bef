/*
 * Picks message templates from template_table through the inherited db handle, favouring ones not
 * used recently. Each public getter queries rows of one template type (optionally filtered by
 * mood), ordered by oldest last_date and capped at Def.TEMPLATE_REPEAT_LIMIT rows. It picks one of
 * those rows at random and stamps its last_date with the current time, so it sinks to the back of
 * later queries. Rows become Template objects through getTemplateByCursor, which relies on the
 * column order built by getAllColumnSearchForString. The usual-type getter also runs
 * checkTemplateTiming and queries again when the picked template's time tag does not match the
 * current date.
 */
package com.evtevex.nyankorotalk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.Calendar;
import java.util.Random;

/**
 * template database helper
 */
public class TemplateDatabaseHelper extends DatabaseHelper {

    /**
     * constructor
     *
     * @param context
     */
    public TemplateDatabaseHelper(Context context) {
        super(context);
    }

    /**
     * get a random template message
     *
     * @return
     */
    public Template getUsualTemplate() {
        // The query takes the least recently used rows of the usual type; the type code is bound
        // as a parameter while the row limit is concatenated into the SQL text.
        Cursor c = db.rawQuery("select " + getAllColumnSearchForString() + " from template_table" +
                        " where template_type = ?" +
                        " order by last_date asc limit " + Integer.toString(Def.TEMPLATE_REPEAT_LIMIT) + ";",
                new String[]{
                        Integer.toString(Def.TEMPLATE_TYPE_USUAL)
                });

        // select target quotation from retrieved rows randomly
        Template template = null;

        // An empty result skips selection and returns null.
        if (c.getCount() > 0) {
            c.moveToFirst();
            Random rnd = new Random();
            // n falls in 0..count-1; for example with 5 rows and n = 3 the loop below advances
            // three times from the first row, landing on the fourth.
            int n = rnd.nextInt(c.getCount());
            for (int i = 0; i < n; i++) {
                c.moveToNext();
            }
            template = getTemplateByCursor(c);

            if (template != null) {
                // The timestamp is written before the timing check, so a rejected template also
                // gets a fresh last_date and is ordered after the others on the retry.
                updateLastDate(template.rowid);
            }
            // A rejected template is replaced by the result of a fresh query; the retry's cursor
            // is opened and closed before this one is closed below.
            if (!checkTemplateTiming(template)) {
                template = getUsualTemplate();
            }
        }

        c.close();
        return template;
    }

    /**
     * check my time
     *
     * @param template
     * @return
     */
    private boolean checkTemplateTiming(Template template) {
        // Returns true when the template's time tag matches the current date; an untagged template
        // (empty time) matches everywhere outside the April Fool window.
        boolean ret = false;
        final Calendar calendarapr = Calendar.getInstance();

        Calendar caleprStart = Calendar.getInstance();
        // Calendar months are zero-based, so month 3 is April; fields not set here, such as
        // milliseconds, keep their values from getInstance.
        caleprStart.set(2017, 3, 1, 0, 0, 0);
        Calendar calaprEnd = Calendar.getInstance();
        calaprEnd.set(2017, 3, 1, 23, 59, 59);
        // Within this one-day window only templates tagged "aprfool" pass, and all others,
        // including untagged ones, are rejected.
        if ((caleprStart.getTimeInMillis() - calendarapr.getTimeInMillis()) < 0 && ((calaprEnd.getTimeInMillis() - calendarapr.getTimeInMillis()) > 0)) {
            if (template.time.equals("aprfool")) {
                System.out.println("aprfool");
                ret = true;
            } else {
                ret = false;
            }
        } else if (template.time.equals("")) {
            ret = true;
        } else {
            final Calendar calendar = Calendar.getInstance();
            // Adding one converts Calendar's zero-based month to the 1–12 range the tags below
            // compare against; for example a date in July gives 6 + 1 = 7, which matches both
            // "jul" and "summer".
            int month = calendar.get(Calendar.MONTH) + 1;

            if (template.time.equals("jan")) {
                if (month == 1) {
                    ret = true;
                }
            } else if (template.time.equals("feb")) {
                if (month == 2) {
                    ret = true;
                }
            } else if (template.time.equals("mar")) {
                if (month == 3) {
                    ret = true;
                }
            } else if (template.time.equals("apr")) {
                if (month == 4) {
                    ret = true;
                }
            } else if (template.time.equals("may")) {
                if (month == 5) {
                    ret = true;
                }
            } else if (template.time.equals("jun")) {
                if (month == 6) {
                    ret = true;
                }
            } else if (template.time.equals("jul")) {
                if (month == 7) {
                    ret = true;
                }
            } else if (template.time.equals("aug")) {
                if (month == 8) {
                    ret = true;
                }
            } else if (template.time.equals("sep")) {
                if (month == 9) {
                    ret = true;
                }
            } else if (template.time.equals("oct")) {
                if (month == 10) {
                    ret = true;
                }
            } else if (template.time.equals("nov")) {
                if (month == 11) {
                    ret = true;
                }
            } else if (template.time.equals("dec")) {
                if (month == 12) {
                    ret = true;
                }
            } else if (template.time.equals("spring")) {
                // Season tags cover several months each: spring is 4–5, summer 7–8, autumn 9–11 and
                // winter 12–2.
                if (month == 4 || month == 5) {
                    ret = true;
                }
            } else if (template.time.equals("summer")) {
                if (month == 7 || month == 8) {
                    ret = true;
                }
            } else if (template.time.equals("autumn")) {
                if (month == 9 || month == 10 || month == 11) {
                    ret = true;
                }
            } else if (template.time.equals("winter")) {
                if (month == 12 || month == 1 || month == 2) {
                    ret = true;
                }
            } else if (template.time.equals("l1")) {
                Calendar calStart = Calendar.getInstance();
                calStart.set(2017, 3, 1, 0, 0, 0);
                Calendar calEnd = Calendar.getInstance();
                calEnd.set(2016, 3, 1, 23, 59, 59);
                if ((calStart.getTimeInMillis() - calendar.getTimeInMillis()) < 0 && (calEnd.getTimeInMillis() - calendar.getTimeInMillis()) > 0) {
                    ret = true;
                }
            }
        }

        // Any tag not listed above leaves ret false, so getUsualTemplate rejects such a template
        // and queries again.
        return ret;
    }

    /**
     * get a random lazy template message
     *
     * @return
     */
    public Template getLazyTemplate() {
        // Same selection as getUsualTemplate but for the lazy type and without a timing check, so
        // any row in the capped set can be returned.
        Cursor c = db.rawQuery("select " + getAllColumnSearchForString() + " from template_table" +
                        " where template_type = ?" +
                        " order by last_date asc limit " + Integer.toString(Def.TEMPLATE_REPEAT_LIMIT) + ";",
                new String[]{
                        Integer.toString(Def.TEMPLATE_TYPE_LAZY)
                });

        // select target quotation from retrieved rows randomly
        Template template = null;

        if (c.getCount() > 0) {
            c.moveToFirst();
            Random rnd = new Random();
            int n = rnd.nextInt(c.getCount());
            for (int i = 0; i < n; i++) {
                c.moveToNext();
            }
            template = getTemplateByCursor(c);

            if (template != null) {
                updateLastDate(template.rowid);
            }
        }

        c.close();
        return template;
    }

    /**
     * Selects like getLazyTemplate but keeps only rows whose mood column contains the given text.
     */
    public Template getTemplateByLazyMood(String mood) {
        // Wrapping in % makes LIKE a substring match; for example "sad" becomes "%sad%", which
        // matches a mood value of "sad,tired", and any % or _ inside mood also act as wildcards.
        mood="%" + mood + "%";
        Cursor c = db.rawQuery("select " + getAllColumnSearchForString() + " from template_table" +
                        " where template_type = ? and mood LIKE ?" +
                        " order by last_date asc limit " + Integer.toString(Def.TEMPLATE_REPEAT_LIMIT) + ";",
                new String[]{
                        Integer.toString(Def.TEMPLATE_TYPE_LAZY),
                        mood
                });

        // select target quotation from retrieved rows randomly
        Template template = null;

        // No matching row returns null.
        if (c.getCount() > 0) {
            c.moveToFirst();
            Random rnd = new Random();
            int n = rnd.nextInt(c.getCount());
            for (int i = 0; i < n; i++) {
                c.moveToNext();
            }
            template = getTemplateByCursor(c);

            if (template != null) {
                updateLastDate(template.rowid);
            }
        }

        c.close();
        return template;
    }

    /**
     * update last date of selected phrase
     *
     * @param rowid
     */
    private void updateLastDate(long rowid) {
        ContentValues values = new ContentValues();
        values.put("last_date", System.currentTimeMillis());
        // The row is addressed by SQLite's ROWID, the first column selected by every query here.
        db.update("template_table", values, "ROWID=" + Long.toString(rowid), null);
    }

    /**
     * The column order here fixes the indexes read in getTemplateByCursor, so the two must change
     * together.
     */
    private String getAllColumnSearchForString() {
        return "ROWID" +
                ",template" +
                ",last_date" +
                ",template_type" +
                ",format1" +
                ",format2" +
                ",format3" +
                ",format4" +
                ",mood" +
                ",time";
    }

    /**
     * Maps the cursor's current row into a Template by position; index 0 is ROWID and indexes 4–7
     * fill formatType in order.
     */
    private Template getTemplateByCursor(Cursor c) {
        Template template = new Template();
        try {
            template.rowid = c.getLong(0);
            template.template = c.getString(1);
            template.lastDate = c.getLong(2);
            template.templateType = c.getInt(3);
            template.formatType[0] = c.getInt(4);
            template.formatType[1] = c.getInt(5);
            template.formatType[2] = c.getInt(6);
            template.formatType[3] = c.getInt(7);
            template.mood = c.getString(8);
            template.time = c.getString(9);
        } catch (NullPointerException e) {
            template = null;
        }
        return template;
    }

}
