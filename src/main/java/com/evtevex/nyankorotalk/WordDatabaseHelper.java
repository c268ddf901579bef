/*
 * Stores and picks the app's words in word_table through the db handle inherited from
 * DatabaseHelper. Rows become Word objects by column position (ROWID, word, cat, type1..type6)
 * when read, and by column name when written, so the two converters must stay in step.
 * getWordByFormatType decodes a packed format code and either picks a random word by category or
 * by category plus one type column, or builds a word on the fly: a number from 1 to 10, the word
 * count, a rating message based on that count, or a clock time rounded to the half hour. Random
 * picks leave out rows whose ROWID is in the caller's used list.
 */
package com.evtevex.nyankorotalk;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class WordDatabaseHelper extends DatabaseHelper{

    public WordDatabaseHelper(Context context) {
        super(context);
    }

    /**
     * 新しい言葉を登録する
     */
    public long insertNewWord(Word data) {
        // データ登録
        ContentValues values = new ContentValues();
        copyDataToContentValues(values, data);
        // SQLiteDatabase.insert reports failure as -1 instead of throwing, so a negative id means
        // nothing was stored.
        long id = db.insert("word_table", null, values); // 成功時、挿入行=0以上（通常はrowid）の整数が返る
        return id;
    }

    /**
     * データ数を数える
     */
    public int countWords() {
        // データ検索
        Cursor c = db.rawQuery("select * from word_table;", null);
        // Counts by fetching every row and reading the cursor size; the cursor is closed before
        // returning to release it.
        int count = c.getCount();
        c.close();
        return count;
    }

    /**
     * カテゴリ毎のデータ数を数える
     */
    public int countCategoryWords(int category) {
        // データ検索
        Cursor c = db.rawQuery("select * from word_table where cat = ?;", new String[]{Integer.toString(category)});
        // Same count as countWords, but limited to rows whose cat equals category.
        int count = c.getCount();
        c.close();
        return count;
    }

    /**
     * Matches the exact word text within one category; the same text stored under another category
     * is not counted.
     */
    public boolean checkExistingWord(String word, int category) {
        // 重複単語の検索
        Cursor c = db.rawQuery("select ROWID,word,cat from word_table where word = ? and cat = ?;", new String[] {word, Integer.toString(category)});
        boolean exists = c.getCount() > 0;
        c.close();
        return exists;
    }

    /**
     * テーブルから単語を全部取得して保持
     */
    public List<Word> getAllWord() {
        // Stays null, not an empty list, when the table has no rows, so callers must check for
        // null.
        List<Word> list = null; // 言葉リスト
        Word data; // 言葉
        // データ検索
        Cursor c = db.rawQuery("select " + getAllColumnSearchForString() + " from word_table;", null);
        if( c.getCount() > 0 ) {
            list = new ArrayList<>();
            c.moveToFirst(); // カーソルを先頭に
            // Steps through the rows by count; rows that getWordByCursor cannot read come back
            // null and are left out, so the list may be shorter than the row count.
            for (int i = 0; i < c.getCount(); i++) {
                data = getWordByCursor(c);
                if (data != null) {
                    list.add(data);
                }
                c.moveToNext();
            }
        }
        c.close();
        return list;
    }

    /**
     * データの更新
     */
    public void updateWord(Word data) {
        ContentValues values = new ContentValues();
        copyDataToContentValues(values, data);
        // where付きの更新
        db.update("word_table", values, "ROWID = " + Long.toString(data.rowid), null);
    }

    /**
     * データの削除
     */
    public void deleteWord(long rowId) {
        // where付きの削除
        db.delete("word_table", "ROWID = " + Long.toString(rowId), null);
    }

    /**
     * フォーマットから言葉をひとつ取得
     * → 使用済み言葉を除外できるように
     */
    public Word getWordByFormatType(int formatType, List<Long> usedRowIdList, Resources res) {

        Word word = null;
        // The bits above the low byte hold the category; for example, 0x0312 gives category 3.
        int category = formatType >>> 8;
        // True only when the low byte is zero and no bit outside 0xFF00 is set, e.g. 0x0300; such
        // a code means a plain category pick.
        if( (formatType | 0xFF00) == 0xFF00){
            // カテゴリ選択
            word = getWordByCategory(category, usedRowIdList);
        }else if( formatType == Def.FORMAT_RANDOM_NUM_1_10 ){
            // 1-10
            word = getRandomNumFrom1to10();
        } else if( formatType == Def.FORMAT_WORD_NUM ) {
            // 登録単語数
            word = getWordNum();
        } else if( formatType == Def.FORMAT_WORDNUM_RATING ) {
            // 登録単語数評価
            word = getWordNumRating(res);
        } else if( formatType == Def.FORMAT_NYANKORO_CROCK ){
            // ねこロー時計
            word = getNyankoroClock(res);
        } else {
            // 特殊選択
            int questionNo = (formatType & 0xF0) >>> 4;
            int optionNo = formatType & 0xF;
            // Only FOMRAT_RIDE_CAN_AND_SOME has its own query; any other code falls to the
            // category, question and option lookup.
            switch (formatType) {
                case Def.FOMRAT_RIDE_CAN_AND_SOME:
                    // type1 == 1 かつ type2 == 2 の言葉
                    word = getRideCanAndSomeWord(category, usedRowIdList);
                    break;
                default:
                    // 質問と選択肢指定
                    word = getWordByCategoryAndOption(category, questionNo, optionNo, usedRowIdList);
                    break;
            }
        }

        // Null when no word fits, including when every match is already in usedRowIdList.
        return word;
    }

    /**
     *
     * カテゴリを選んで単語を抽出
     */
    public Word getWordByCategory(int category, List<Long> usedRowIdList) {
        // カテゴリ選択
        String addQueryStr = "";
        String[] selectionArgs;

        // 使用済み言葉の除外条件を追加
        if( usedRowIdList != null && usedRowIdList.size() != 0) {
            selectionArgs = new String[usedRowIdList.size()+1];
            selectionArgs[0] = Integer.toString(category);
            for (int i = 0; i < usedRowIdList.size(); i++) {
                addQueryStr += " and";
                addQueryStr += " ROWID <> ?"; // ROWID列
                selectionArgs[i+1] = Long.toString(usedRowIdList.get(i));
            }
            addQueryStr += ";";
        } else {
            addQueryStr += ";";
            selectionArgs = new String[]{Integer.toString(category)};
        }

        // データ検索
        Cursor c = db.rawQuery("select " + getAllColumnSearchForString() + " from word_table where cat = ?" + addQueryStr, selectionArgs);
        Word ret = null;
        if( c.getCount() > 0 ) {
            c.moveToFirst(); // カーソルを先頭に
            // Seeded from the clock, it picks an index n in 0..count-1 and walks the cursor n rows
            // forward; with 5 rows, n is 0..4 and each row can be chosen.
            Random rnd = new Random(System.currentTimeMillis());
            int n = rnd.nextInt(c.getCount());
            for (int i = 0; i < n; i++) {
                c.moveToNext();
            }
            ret = getWordByCursor(c);
        }
        c.close();
        return ret;
    }

    /**
     * ownerを取得
     */
    public String getOwnerName() {
        // The owner name is stored as a word in the owner category; if there are several, one is
        // chosen at random, and an empty string comes back when there is none.
        Word word = getWordByCategory(Def.OWNER.id, null);
        return word == null ? "" : word.word;
    }

    /**
     * nekoを取得
     */
    public String getNekoName() {
        Word word = getWordByCategory(Def.NEKO.id, null);
        return word == null ? "" : word.word;
    }

    /**
     * 1-10の乱数を返す
     */
    public Word getRandomNumFrom1to10() {
        Word word = new Word();
        //1-10の乱数
        word.word = Integer.toString((int) (Math.random() * 10)+1);
        return word;
    }

    /**
     * 登録単語数を返す
     */
    public Word getWordNum() {
        Word word = new Word();
        // Only the text is set; rowid and category keep Word's defaults, so this result does not
        // stand for a stored row.
        word.word = Integer.toString(countWords());
        return word;
    }

    /**
     * 登録単語数評価を返す
     */
    public Word getWordNumRating(Resources res) {
        Word word = new Word();
        // r is 0..9: values 0-2 pick the first message, 3-5 the second and 6-9 the third, so the
        // third appears four times in ten.
        int r = (int) (Math.random() * 10);
        int n = countWords();
        // The count is split into tiers: under 10, 10-49, 50-99, and 100 or more.
        if( n < 10 ){
            if( r < 3 ) {
                word.word = res.getString(R.string.msg_wordnumrating_10_1);
            }else if( r < 6 ) {
                word.word = res.getString(R.string.msg_wordnumrating_10_2);
            }else{
                word.word = res.getString(R.string.msg_wordnumrating_10_3);
            }
        } else if( n < 50 ){
            if( r < 3 ) {
                word.word = res.getString(R.string.msg_wordnumrating_50_1);
            }else if( r < 6 ) {
                word.word = res.getString(R.string.msg_wordnumrating_50_2);
            }else{
                word.word = res.getString(R.string.msg_wordnumrating_50_3);
            }
        } else if( n < 100 ){
            if( r < 3 ) {
                word.word = res.getString(R.string.msg_wordnumrating_100_1);
            }else if( r < 6 ) {
                word.word = res.getString(R.string.msg_wordnumrating_100_2);
            }else{
                word.word = res.getString(R.string.msg_wordnumrating_100_3);
            }
        } else {
            if( r < 3 ) {
                word.word = res.getString(R.string.msg_wordnumrating_over100_1);
            }else if( r < 6 ) {
                word.word = res.getString(R.string.msg_wordnumrating_over100_2);
            }else{
                word.word = res.getString(R.string.msg_wordnumrating_over100_3);
            }
        }
        return word;
    }


    /**
     * ねこロー時計を返す（30分単位に丸めた時刻）
     */
    public Word getNyankoroClock(Resources res) {
        Word word = new Word();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Calendar.HOUR is the 12-hour field, 0..11, so noon and midnight show as 0.
        int hour = cal.get(Calendar.HOUR);
        int minute = cal.get(Calendar.MINUTE);
        // Rounds to the nearest half hour: minutes 0-14 keep the hour, 15-44 give half past, and
        // 45-59 move to the next hour; 3:50 gives 4 with the on-the-hour text, and 11:50 gives 12.
        if( minute < 15) {
            word.word = Integer.toString(hour) + res.getString(R.string.msg_nyankoroclock_just);
        } else if( minute >= 15 && minute < 45 ){
            word.word = Integer.toString(hour) + res.getString(R.string.msg_nyankoroclock_half);
        } else{
            word.word = Integer.toString(hour+1) + res.getString(R.string.msg_nyankoroclock_just);
        }
        return word;
    }

    /**
     *
     * IDで言葉を検索する
     */
    public Word getWordById(long rowId) {
        // Null when no row has this ROWID.
        Cursor c = db.rawQuery("select " + getAllColumnSearchForString() + " from word_table where ROWID = ?;", new String[] {Long.toString(rowId)});
        Word word = null;
        if( c.getCount() > 0 ) {
            c.moveToFirst(); // カーソルを先頭に
            word = getWordByCursor(c);
        }
        c.close();
        return word;
    }

    /**
     * Random pick among words of the category with type1 equal to 1 and type2 equal to 2, leaving
     * out used ids; here the category is written into the SQL, so selectionArgs holds only the
     * used ids and stays null when there are none.
     */
    private Word getRideCanAndSomeWord(int category, List<Long> usedRowIdList){
        String addQueryStr = "";
        String[] selectionArgs = null;
        // 使用済み言葉の除外条件を追加
        if( usedRowIdList != null && usedRowIdList.size() > 0) {
            selectionArgs = new String[usedRowIdList.size()];
            for (int i = 0; i < usedRowIdList.size(); i++) {
                addQueryStr += " and";
                addQueryStr += " ROWID <> ?"; // ROWID列
                selectionArgs[i] = Long.toString(usedRowIdList.get(i));
            }
        }
        addQueryStr += ";";

        // データ検索
        Cursor c = db.rawQuery("select " + getAllColumnSearchForString() + " from word_table where cat = " + category + " and type1 == 1 and type2 == 2" + addQueryStr, selectionArgs);
        Word ret = null;
        if( c.getCount() > 0 ) {
            c.moveToFirst(); // カーソルを先頭に
            Random rnd = new Random(System.currentTimeMillis());
            int n = rnd.nextInt(c.getCount());
            for (int i = 0; i < n; i++) {
                c.moveToNext();
            }
            ret = getWordByCursor(c);
        }
        c.close();
        return ret;
    }

    private Word getWordByCategoryAndOption(int category, int questionNo, int option, List<Long> usedRowIdList){
        String addQueryStr = "";
        String[] selectionArgs = null;
        // 使用済み言葉の除外条件を追加
        if( usedRowIdList != null && usedRowIdList.size() > 0) {
            selectionArgs = new String[usedRowIdList.size()];
            for (int i = 0; i < usedRowIdList.size(); i++) {
                addQueryStr += " and";
                addQueryStr += " ROWID <> ?"; // ROWID列
                selectionArgs[i] = Long.toString(usedRowIdList.get(i));
            }
        }
        addQueryStr += ";";

        // The column to test is taken from COLUMN_TYPE by questionNo, so questionNo selects which
        // type column must equal option.
        String optionColumn = COLUMN_TYPE[questionNo];

        // データ検索
        Cursor c = db.rawQuery("select " + getAllColumnSearchForString() + " from word_table where cat = " + category + " and " + optionColumn + " == " + option  + addQueryStr, selectionArgs);
        Word ret = null;
        if( c.getCount() > 0 ) {
            c.moveToFirst(); // カーソルを先頭に
            Random rnd = new Random(System.currentTimeMillis());
            int n = rnd.nextInt(c.getCount());
            for (int i = 0; i < n; i++) {
                c.moveToNext();
            }
            ret = getWordByCursor(c);
        }
        c.close();
        return ret;
    }

    /**
     *　全カラムをConcatする
     */
    private String getAllColumnSearchForString(){
        // The column order here fixes the indexes that getWordByCursor reads, so both must change
        // together.
        return "ROWID,word,cat,type1,type2,type3,type4,type5,type6";
    }

    /**
     * カーソルから言葉に変換する
     */
    private Word getWordByCursor(Cursor c) {
        Word ret = new Word();
        // A NullPointerException while reading turns the whole result into null, which getAllWord
        // then drops.
        try {
            ret.rowid = c.getLong(0);
            ret.word = c.getString(1);
            ret.category = c.getInt(2);
            ret.type[0] = c.getInt(3);
            ret.type[1] = c.getInt(4);
            ret.type[2] = c.getInt(5);
            ret.type[3] = c.getInt(6);
            ret.type[4] = c.getInt(7);
            ret.type[5] = c.getInt(8);
        } catch (NullPointerException e) {
            ret = null;
        }
        return ret;
    }

    /**
     * Wordの中身をContentValuesに移す
     */
    private void copyDataToContentValues(ContentValues values, Word data) {
        // ROWID is not written, so an insert gets a new id and an update keeps the existing one;
        // type[0..5] map to columns type1..type6.
        values.put("word", data.word);
        values.put("cat", data.category);
        values.put("type1", data.type[0]);
        values.put("type2", data.type[1]);
        values.put("type3", data.type[2]);
        values.put("type4", data.type[3]);
        values.put("type5", data.type[4]);
        values.put("type6", data.type[5]);
    }

}
