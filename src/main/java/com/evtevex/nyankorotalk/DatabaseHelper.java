/*
 * Creates, seeds and upgrades the SQLite database neko.db, which holds a word table, a
 * sentence-template table and a key/value backup table, and keeps the open database in the
 * protected db field for subclasses. The constructor opens the database at once, so the Android
 * helper calls onCreate on first use, or onUpgrade when the stored version is below DB_VERSION.
 * Both callbacks first point db at the database they receive, because every private create and
 * insert helper runs its SQL through that field. onCreate builds all three tables and seeds words
 * and templates. onUpgrade rebuilds and reseeds only the template table and adds the backup table
 * when it is absent.
 */
package com.evtevex.nyankorotalk;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * None of the three tables declares a primary key, so rows are told apart only by SQLite's
 * implicit ROWID. Table and column names are package-visible constants, so code in this package
 * can build queries against the same columns the create statements below define.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Passed to the helper as the schema version. When a database on the device has a lower stored
     * version, onUpgrade runs once on the next open. onUpgrade drops and reseeds template_table,
     * so raising this number is what carries edits to setInitialTemplateDB onto databases that
     * already exist. It also discards anything written into template_table since the last seeding.
     * word_table and backup_table keep their rows.
     */
    private static final int DB_VERSION = 14;
    /**
     * Holds the open database for this class and its subclasses. On a first open or an upgrade it
     * is assigned twice: first inside onCreate or onUpgrade, while getReadableDatabase is still
     * running, and again when that call returns in the constructor.
     */
    protected SQLiteDatabase db;

    /**
     * Static, so the schema version can be read without building a helper, which would open the
     * database. It returns the same value handed to the superclass, 14 here.
     */
    public static int getDBVersion(){
        return DB_VERSION;
    }

    public DatabaseHelper(Context context){
        // Gives the helper the file name and the schema version. The null argument selects the
        // default cursor factory.
        super(context, "neko.db", null, DB_VERSION);
        // Opening here rather than on first query means creation, seeding or upgrade has finished
        // before the constructor returns. An SQLException thrown by createWordTable,
        // createTemplateTable or an insert during onCreate surfaces from this call.
        db = this.getReadableDatabase();
    }

    /**
     * SQLite's implicit row id. No table here declares its own key, so this name is the only
     * handle for selecting, updating or deleting one particular row. After onUpgrade recreates
     * template_table, its ids start again from the first seeded row.
     */
    static final String COLUMN_ROWID = "ROWID";

    static final String WORD_TABLE_NAME = "word_table";
    static final String COLUMN_WORD = "word";
    static final String COLUMN_CATEGORY = "cat";
    static final String COLUMN_TYPE1 = "type1";
    static final String COLUMN_TYPE2 = "type2";
    static final String COLUMN_TYPE3 = "type3";
    static final String COLUMN_TYPE4 = "type4";
    static final String COLUMN_TYPE5 = "type5";
    static final String COLUMN_TYPE6 = "type6";
    /**
     * Seven names: index 0 is the category column and indexes 1 to 6 are type1 to type6, so the
     * classification columns of a word can be walked by position. For example, COLUMN_TYPE[0] is
     * "cat" and COLUMN_TYPE[3] is "type3".
     */
    static final String[] COLUMN_TYPE = {COLUMN_CATEGORY,
            COLUMN_TYPE1, COLUMN_TYPE2, COLUMN_TYPE3, COLUMN_TYPE4, COLUMN_TYPE5, COLUMN_TYPE6};
    /**
     * cnt, d1 and d2 are nullable INTEGER columns that insertWord never fills, so every seeded
     * word row starts with NULL in all three.
     */
    static final String COLUMN_CNT = "cnt";
    static final String COLUMN_DATA1 = "d1";
    static final String COLUMN_DATA2 = "d2";

    static final String TEMPLATE_TABLE_NAME = "template_table";
    static final String COLUMN_TEMPLATE = "template";
    /**
     * insertTemplate does not write this column, so seeded template rows hold NULL here. onUpgrade
     * drops the whole table, so any value stored here later is lost on the next version bump.
     */
    static final String COLUMN_LAST_DATE = "last_date";
    /**
     * Each seed row below stores either Def.TEMPLATE_TYPE_LAZY or Def.TEMPLATE_TYPE_USUAL here.
     */
    static final String COLUMN_TEMPLATE_TYPE = "template_type";
    /**
     * format1 to format4 hold up to four Def.FORMAT_* codes per template. Seed rows fill them from
     * format1 onward and put 0 in each unused position, so a template needing two codes has
     * format3 and format4 at 0.
     */
    static final String COLUMN_FORMAT_TYPE1 = "format1";
    static final String COLUMN_FORMAT_TYPE2 = "format2";
    static final String COLUMN_FORMAT_TYPE3 = "format3";
    static final String COLUMN_FORMAT_TYPE4 = "format4";
    /**
     * Declared as text. The seed values are letter codes of one or two characters, such as "a" and
     * "df", so the mood is compared as a string rather than as a number.
     */
    static final String COLUMN_MOOD = "mood";
    /**
     * Text tag such as "aprfool", "dec" or "winter". Rows without a tag get the noneDate value
     * from setInitialTemplateDB, not NULL.
     */
    static final String COLUMN_TIME = "time";

    /**
     * Holds key/value rows: str is the key, data2 is an INTEGER type and data1 is the text
     * payload. The constant names do not line up with the column strings by number:
     * COLUMN_PREF_DATA is "data1" and COLUMN_PREF_TYPE is "data2".
     */
    static final String BACKUP_TABLE_NAME = "backup_table";
    static final String COLUMN_PREF_DATA = "data1";
    static final String COLUMN_PREF_TYPE = "data2";
    static final String COLUMN_KEY = "str";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This assignment must come first. getReadableDatabase in the constructor has not returned
        // yet, so the field may still be null, and the create and insert helpers below read the
        // field, not this parameter.
        this.db = db;
        // The tables must exist before the seed inserts that follow. The helper runs this callback
        // inside a transaction. An SQLException from createWordTable, createTemplateTable or an
        // insert therefore rolls the work back and propagates, while createBackupTable only prints
        // its own errors.
        createTable();
        // word_table is seeded only here. onUpgrade never touches it, so rows added to it after
        // installation survive every version bump.
        setInitialWordDB();
        setInitialTemplateDB();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Same reason as in onCreate: the helpers called below write through the field, and the
        // constructor has not assigned it yet.
        this.db = db;

        // テンプレートテーブル再生成
        String sql = "drop table " + TEMPLATE_TABLE_NAME + ";";
        // The drop uses no "if exists", so a missing template_table makes execSQL throw
        // SQLException. The catch prints it and lets the rebuild go on.
        try {
            db.execSQL(sql);
        } catch (SQLException e){
            System.out.println(e.toString());
        }
        // Runs only after the drop, because createTemplateTable uses a plain "create table" and
        // would throw on an existing table. oldVersion and newVersion are never consulted, so the
        // same drop, create and reseed steps run whatever version the database is upgraded from.
        createTemplateTable();
        // Reseeds from the same list as onCreate. After an upgrade, template_table therefore holds
        // the same rows in the same ROWID order as a fresh install, with last_date back to NULL.
        setInitialTemplateDB();

        // バックアップテーブル生成
        createBackupTable();
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overriding this replaces the helper's default behaviour, which throws when the stored
        // version is higher than DB_VERSION. Here the mismatch is only printed, for example
        // "onDowngrade:15 -> 14", and no table or row is changed by this method.
        System.out.println("onDowngrade:"+oldVersion+" -> "+newVersion);
    }

    @Override
    public void close() {
        // Closes only the database kept in the field, and skips the call when the field holds
        // none. After this, queries through db fail until a new helper is constructed, because a
        // closed SQLiteDatabase rejects further use.
        if(db != null) {
            db.close();
        }
    }

    /**
     * No table references another, so the order of the three creates does not matter. Of the
     * three, only createBackupTable tolerates a table that already exists.
     */
    private void createTable(){
        createWordTable();
        createTemplateTable();
        createBackupTable();
    }

    private void createWordTable() {
        // word and cat are the only not-null columns, so a row needs a word string and a category
        // number. The seven classification columns other than cat, plus cnt, d1 and d2, may stay
        // NULL. The built statement reads "create table word_table(word text not null,cat INTEGER
        // not null,type1 INTEGER,…,d2 INTEGER);".
        db.execSQL(
                "create table "+ WORD_TABLE_NAME +"(" +
                        COLUMN_WORD  +" text not null," +
                        COLUMN_CATEGORY + " INTEGER not null," +
                        COLUMN_TYPE1 + " INTEGER," +
                        COLUMN_TYPE2 + " INTEGER," +
                        COLUMN_TYPE3 + " INTEGER," +
                        COLUMN_TYPE4 + " INTEGER," +
                        COLUMN_TYPE5 + " INTEGER," +
                        COLUMN_TYPE6 + " INTEGER," +
                        COLUMN_CNT + " INTEGER," +
                        COLUMN_DATA1 + " INTEGER," +
                        COLUMN_DATA2 + " INTEGER" +
                        ");"
        );
    }

    private void createTemplateTable() {
        // Only template is not null. The seed rows set every other column except last_date.
        // Because this is a plain "create table", calling it twice on one database throws, which
        // is why onUpgrade drops the table first.
        db.execSQL(
                "create table "+ TEMPLATE_TABLE_NAME +"(" +
                        COLUMN_TEMPLATE  +" text not null," +
                        COLUMN_LAST_DATE + " INTEGER," +
                        COLUMN_TEMPLATE_TYPE + " INTEGER," +
                        COLUMN_FORMAT_TYPE1 + " INTEGER," +
                        COLUMN_FORMAT_TYPE2 + " INTEGER," +
                        COLUMN_FORMAT_TYPE3 + " INTEGER," +
                        COLUMN_FORMAT_TYPE4 + " INTEGER," +
                        COLUMN_MOOD + " text," +
                        COLUMN_TIME + " text" +
                        ");"
        );
    }

    private void createBackupTable() {
        try {
            // "if not exists" lets both onCreate and every onUpgrade call this without touching
            // existing backup rows. Any other SQLException is printed and swallowed, so an upgrade
            // carries on even if this create fails.
            db.execSQL(
                    "create table if not exists " + BACKUP_TABLE_NAME + "(" +
                            COLUMN_KEY + " text not null," +
                            COLUMN_PREF_TYPE + " INTEGER," +
                            COLUMN_PREF_DATA + " text" +
                            ");"
            );
        } catch (SQLException e){
            System.out.println(e.toString());
        }
    }

    private void insertWord(String word, Def.Category category){
        // Writes only word and cat, storing category.id as the number and placing the word between
        // single quotes in the SQL text. For example, insertWord("宇宙", Def.PLACE) runs "insert
        // into word_table(word, cat ) values('宇宙', <Def.PLACE.id>);".
        db.execSQL(
                "insert into " + WORD_TABLE_NAME +"(" +
                        COLUMN_WORD  +", " +
                        COLUMN_CATEGORY +
                        " ) values('" +
                        word + "', " +
                        category.id +
                        ");"
        );
    }

    private void insertTemplate(String template,
                                int type,
                                int format1,
                                int format2,
                                int format3,
                                int format4,
                                String mood,
                                String time){
        // Writes every template column except last_date. Numbers go in bare and the three strings
        // go inside single quotes. The column list and the value list must stay in the same order;
        // adding a column means extending both. For the food row in the "aprfool" block the values
        // part is ('今日は%s食べたい～', <TEMPLATE_TYPE_USUAL>, <FORMAT_FOOD>, 0, 0, 0, 'c', 'aprfool').
        db.execSQL(
                "insert into " + TEMPLATE_TABLE_NAME +"(" +
                        COLUMN_TEMPLATE + ", " +
                        COLUMN_TEMPLATE_TYPE + ", " +
                        COLUMN_FORMAT_TYPE1 + ", " +
                        COLUMN_FORMAT_TYPE2 + ", " +
                        COLUMN_FORMAT_TYPE3 + ", " +
                        COLUMN_FORMAT_TYPE4 + ", " +
                        COLUMN_MOOD +  ", " +
                        COLUMN_TIME +
                        " ) values('" +
                        template + "', " +
                        type + ", " +
                        format1 + ", " +
                        format2 + ", " +
                        format3 + ", " +
                        format4 + ", " +
                        "'" + mood + "', " +
                        "'" + time + "'" +
                        ");"
        );
    }

    /**
     * Seeds eight word rows, one for each of the categories passed here. Rows land with ROWIDs in
     * call order on the freshly created table.
     */
    private void setInitialWordDB() {
        // The NEKO and OWNER rows are stored with an empty word, which is not NULL, so they
        // satisfy the not-null rule on the word column.
        insertWord("", Def.NEKO);
        insertWord("", Def.OWNER);
        insertWord("からあげ", Def.FOOD);
        insertWord("三輪車", Def.RIDE);
        insertWord("お昼寝", Def.DOING);
        insertWord("ペンギン", Def.CREATURE);
        insertWord("宇宙", Def.PLACE);
        insertWord("スマホ", Def.ITEM);
    }

    /**
     * Both callers run this against a just-created, empty template_table, so rows get ROWIDs in
     * the order of the calls below. A row added anywhere in the list shifts the ids of every row
     * after it, on fresh installs and upgrades alike.
     */
    private void setInitialTemplateDB() {
        // Written into every unused format position. A template with no %s passes it in all four.
        int             none    = 0;
        // Written into the time column of rows that carry no tag. It is stored as a text value,
        // not NULL, so untagged rows have to be told apart from tagged ones by comparing with this
        // value.
        String          noneDate= "";

        // The first three groups all use TEMPLATE_TYPE_LAZY and differ only in mood ("i", "h",
        // "l"). Every other row below uses TEMPLATE_TYPE_USUAL.
        insertTemplate("ちょっと休憩にゃ", Def.TEMPLATE_TYPE_LAZY,none,none,none,none,"i",noneDate);
        insertTemplate("また後でにゃ", Def.TEMPLATE_TYPE_LAZY,none,none,none,none,"i",noneDate);
        insertTemplate("今はちょっと忙しいからお話できないのにゃ", Def.TEMPLATE_TYPE_LAZY,none,none,none,none,"i",noneDate);
        insertTemplate("何も聞こえないにゃ", Def.TEMPLATE_TYPE_LAZY,none,none,none,none,"i",noneDate);
        insertTemplate("ｚｚｚ", Def.TEMPLATE_TYPE_LAZY,none,none,none,none,"i",noneDate);
        insertTemplate("昨日、ちょっと夜更かししちゃったのにゃ", Def.TEMPLATE_TYPE_LAZY,none,none,none,none,"i",noneDate);
        insertTemplate("むにゃむにゃ。", Def.TEMPLATE_TYPE_LAZY,none,none,none,none,"i",noneDate);

        // Start of the "h" group of lazy rows. None of its five rows uses a format code.
        insertTemplate("手を温めているのにゃ。", Def.TEMPLATE_TYPE_LAZY,none,none,none,none,"h",noneDate);
        insertTemplate("こうしていると落ち着くのにゃー", Def.TEMPLATE_TYPE_LAZY,none,none,none,none,"h",noneDate);
        insertTemplate("もう少し待ってにゃ", Def.TEMPLATE_TYPE_LAZY,none,none,none,none,"h",noneDate);
        insertTemplate("まったりにゃ～", Def.TEMPLATE_TYPE_LAZY,none,none,none,none,"h",noneDate);
        insertTemplate("ぽかぽかにゃー", Def.TEMPLATE_TYPE_LAZY,none,none,none,none,"h",noneDate);

        // A lazy row can still carry a code: this row and two others in the "l" group each set
        // format1 and leave the other three positions at 0.
        insertTemplate("この箱は%sにもらったのにゃ。", Def.TEMPLATE_TYPE_LAZY,Def.FORMAT_PERSON,none,none,none,"l",noneDate);
        insertTemplate("ついつい入ってしまうのにゃ。", Def.TEMPLATE_TYPE_LAZY,none,none,none,none,"l",noneDate);
        insertTemplate("%sの箱らしいにゃ。ちょっとにおいが残ってるのにゃ。", Def.TEMPLATE_TYPE_LAZY,Def.FORMAT_FOOD_FRUIT,none,none,none,"l",noneDate);
        insertTemplate("この箱は大きさが良いにゃ。", Def.TEMPLATE_TYPE_LAZY,none,none,none,none,"l",noneDate);
        insertTemplate("%sは箱が大好きなのにゃ。本能にゃ。", Def.TEMPLATE_TYPE_LAZY,Def.FORMAT_NEKO,none,none,none,"l",noneDate);
        insertTemplate("あったかにゃ～", Def.TEMPLATE_TYPE_LAZY,none,none,none,none,"l",noneDate);
        insertTemplate("うとうとしてきたのにゃ。", Def.TEMPLATE_TYPE_LAZY,none,none,none,none,"l",noneDate);

        // エイプリルフール
        insertTemplate("もしかして今日ってエイプリルフール？", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","aprfool");
        // This row, the one above it and every row up to the blank line carry the time tag
        // "aprfool", and they use moods from the same set as the untagged block further down.
        insertTemplate("今日は何の日、ふふふ～", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","aprfool");
        insertTemplate("今日はタメ語の気分。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","aprfool");
        insertTemplate("エイプリルフールだからって、うそを教えないでね。泣くよ。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"g","aprfool");
        // Many rows in this block mirror a row in the untagged block with the same codes and mood
        // but different wording. For example, this row and '今日は%s食べたいにゃぁ～' both use FORMAT_FOOD
        // with mood "c".
        insertTemplate("今日は%s食べたい～", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD,none,none,none,"c","aprfool");
        insertTemplate("今日は%s食べたいよ～", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD,none,none,none,"c","aprfool");
        insertTemplate("%sはすごくおいしいよ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_DELICIOUS,none,none,none,"c","aprfool");
        insertTemplate("あっちで%s拾った。おいしい。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_DELICIOUS,none,none,none,"c","aprfool");
        insertTemplate("%sは%sのお味噌汁がいいと思う。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_FOOD_VEGETABLE,none,none,"c","aprfool");
        // A code may appear in more than one position; here FORMAT_FOOD_VEGETABLE fills both
        // format1 and format2.
        insertTemplate("今日のミソスープの具は%sと%sがいいよ。マジで", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_VEGETABLE,Def.FORMAT_FOOD_VEGETABLE,none,none,"c","aprfool");
        // Uses all four format columns: FORMAT_FOOD_SIDE, FORMAT_FOOD_STAPLE, FORMAT_FOOD_DRINK
        // and FORMAT_FOOD_DRINK, beside the four %s markers from left to right.
        insertTemplate("今日のおすすめの献立は%sと%sと%sと%sだよ。うそだよ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_SIDE,Def.FORMAT_FOOD_STAPLE,Def.FORMAT_FOOD_DRINK,Def.FORMAT_FOOD_DRINK,"c","aprfool");
        insertTemplate("%sを生で食べたいなー", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_MEAT,none,none,none,"c","aprfool");
        insertTemplate("%sは成長期だから、%sをたくさん食べるよ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_FOOD_MEAT,none,none,"c","aprfool");
        insertTemplate("今は%sを食べたい気分～", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_FRUIT,none,none,none,"c","aprfool");
        // A row with no %s passes none in all four positions, as here with the two-letter mood
        // "df".
        insertTemplate("わんわんわんわん", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"df","aprfool");
        insertTemplate("%sと遊んできたよ。楽しかったかも。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,none,none,none,"df","aprfool");
        insertTemplate("%sは昨日%sと戦ったよ。圧勝！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_CREATURE_ANIMAL,none,none,"df","aprfool");
        insertTemplate("%sに育ててもらって幸せ。ありがとわん", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,none,none,none,"j","aprfool");
        insertTemplate("あっちで%s拾った。まずっ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_BAD,none,none,none,"g","aprfool");
        insertTemplate("まちがえて%s食べちゃった。辛～", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_SPICY,none,none,none,"g","aprfool");
        insertTemplate("%sすっぱい～", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_BLINKY,none,none,none,"g","aprfool");
        insertTemplate("あぁぁぁぁ。%sに%s取られた！ぷんぷん！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_ITEM,none,none,"g","aprfool");
        insertTemplate("昨日%sで%sしてたら怒られた。へこむわぁ～", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PLACE,Def.FORMAT_DOING,none,none,"g","aprfool");
        // Positions may mix code families: format1 is FORMAT_FOOD and format2 is FORMAT_DOING, in
        // the order their %s markers appear.
        insertTemplate("%sを食べすぎると体が%sをしだすらしい・・・！おそろしい。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD,Def.FORMAT_DOING,none,none,"e","aprfool");
        insertTemplate("大変！%sは%sから出来てるんだって", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD,Def.FORMAT_ITEM,none,none,"e","aprfool");
        insertTemplate("ガォォォォー", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"f","aprfool");
        insertTemplate("%sが%sしてたよ。なんだかなー", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_DOING,none,none,"a","aprfool");
        insertTemplate("%s、何か単語を教えてよ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,none,none,none,"a","aprfool");
        insertTemplate("%sは%sの免許を持ってるし。ほめてね", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_RIDE_ALONE,none,none,"a","aprfool");
        insertTemplate("%sと一緒に%sに乗って出掛けてもいいよ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,Def.FOMRAT_RIDE_CAN_AND_SOME,none,none,"a","aprfool");
        insertTemplate("今度の週末、%sに乗って%sに出掛けてもいいけど。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_RIDE_MANY,Def.FORMAT_PLACE_INTERNAL,none,none,"a","aprfool");
        insertTemplate("ねむいって。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","aprfool");
        insertTemplate("えーこれから%sしながら%sするし。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_DOING,Def.FORMAT_DOING,none,none,"a","aprfool");
        insertTemplate("%sの家は確か%sにあるんだっけ。合ってる？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_PLACE,none,none,"a","aprfool");
        insertTemplate("新しい%sを%sに見せてあげるよ。%sで行く。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_ITEM,Def.FORMAT_PERSON,Def.FORMAT_RIDE,none,"a","aprfool");
        insertTemplate("おい、%sが%sに行ったって。うらやましいですが！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_PLACE,none,none,"a","aprfool");
        insertTemplate("%sは%sが欲しいから貯蓄してるんだよ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_ITEM,none,none,"a","aprfool");
        insertTemplate("%sより速く走ることが%sの目標だよ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_RIDE,Def.FORMAT_NEKO,none,none,"a","aprfool");
        insertTemplate("%sに頼みがある。%sと%sして遊んで欲しい。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,Def.FORMAT_NEKO,Def.FORMAT_DOING,none,"a","aprfool");
        insertTemplate("最近%sがうまくいかないよ。%sには向いてないのかな。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_DOING,Def.FORMAT_NEKO,none,none,"a","aprfool");
        insertTemplate("大変だ！空から%sが落ちてくる！にげろー", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_ITEM,none,none,none,"a","aprfool");
        insertTemplate("今%sのこととちら見したでしょ。%sはあげないから！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_ITEM,none,none,"a","aprfool");
        insertTemplate("%sに会いたいなー。%sに行けば会えるかもね。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_PLACE,none,none,"a","aprfool");
        insertTemplate("実は%sは%sに乗れるよ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_RIDE,none,none,"a","aprfool");
        insertTemplate("%sのコツは%sにあるんだよ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_DOING,Def.FORMAT_DOING,none,none,"a","aprfool");
        // Three positions share FORMAT_PERSON, and format4 stays 0.
        insertTemplate("%sから聞いた。実は%sは%sと・・・やっぱり言わない。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_PERSON,Def.FORMAT_PERSON,none,"a","aprfool");
        insertTemplate("%sは%sがしか出来ないらしい。%sも教えてもらうよ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_DOING,Def.FORMAT_NEKO,none,"a","aprfool");
        insertTemplate("いつか%sと%sに行って%sする日が来るかな。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_PLACE,Def.FORMAT_DOING,none,"a","aprfool");
        insertTemplate("%sを買ってくれたら%sに%sしてやんよ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_ITEM_NOT_USED,Def.FORMAT_OWNER,Def.FORMAT_DOING,none,"a","aprfool");
        insertTemplate("そこで何してるの？", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","aprfool");
        insertTemplate("どっかに%s落ちてないの？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD,none,none,none,"a","aprfool");
        insertTemplate("ぱおーん", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","aprfool");
        insertTemplate("%sのこと好きなの？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,none,none,none,"a","aprfool");
        insertTemplate("%sに%sもらった。これを売って大儲け！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_FOOD,none,none,"a","aprfool");
        insertTemplate("%sは%sが出来るよ。普通だよね。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_DOING,none,none,"a","aprfool");
        insertTemplate("ほんとは%sが恐ろしい。他の人に言ったら怒るよ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_CREATURE_ANIMAL,none,none,none,"a","aprfool");
        insertTemplate("こけこっこー", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","aprfool");
        insertTemplate("ここはどこ？もしかして・・・%s？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PLACE_NOT_EXPERIENCED,none,none,none,"a","aprfool");
        insertTemplate("はっくしょん！！！", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","aprfool");
        insertTemplate("なす・・・？", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","aprfool");
        insertTemplate("な！勝手に%sの%s食べたでしょ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_FOOD,none,none,"a","aprfool");
        insertTemplate("%sが見つからない～", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_ITEM,none,none,none,"a","aprfool");
        insertTemplate("%sはこっちの先にあるよ。たぶん。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PLACE,none,none,none,"a","aprfool");
        insertTemplate("たぶん、ここは%sだね。においでわかる。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PLACE,none,none,none,"a","aprfool");
        insertTemplate("%sがいる！？ここは気を付けて！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_CREATURE_ANIMAL,none,none,none,"a","aprfool");
        insertTemplate("%sと%sしてきて！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_DOING,none,none,"a","aprfool");
        insertTemplate("テレビで%sの特集やってたよ。食べたい食べたい。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD,none,none,none,"a","aprfool");
        insertTemplate("%sと遊んであげたよ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,none,none,none,"a","aprfool");
        insertTemplate("%sと遊んできたよ。まあまあだったね。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,none,none,none,"a","aprfool");
        insertTemplate("%s捕まえたー。でも%sは虫は食べない！キャッチ＆リリース！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_CREATURE_INSECT,Def.FORMAT_NEKO,none,none,"a","aprfool");
        insertTemplate("%sの誕生日には%sの花束をプレゼント！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_FRIEND,Def.FORMAT_CREATURE_PLANT,none,none,"a","aprfool");
        insertTemplate("%sは%sの額ほどの土地でしょ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PLACE,Def.FORMAT_NEKO,none,none,"a","aprfool");
        // Slot trace: the first %s sits beside FORMAT_NEKO in format1, the second, before 個,
        // beside FORMAT_WORD_NUM in format2, and the trailing one beside FORMAT_WORDNUM_RATING in
        // format3. format4 is 0, and the mood is "k".
        insertTemplate("%sは%s個の言葉を覚えてるよ。%s", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_WORD_NUM,Def.FORMAT_WORDNUM_RATING,none,"k","aprfool");
        insertTemplate("今は多分%sくらいかな。腹時計だよ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NYANKORO_CROCK,none,none,none,"f","aprfool");
        insertTemplate("ななな・・・！この匂いは%s？隠してるでしょ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_DESSERT,Def.FORMAT_PLACE_NEAR,none,none,"c","aprfool");
        insertTemplate("巨大な%sが%sからやってきたと言うのか。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_CREATURE_BIG,Def.FORMAT_PLACE_SPACE,none,none,"e","aprfool");
        insertTemplate("%sに会いたいよー。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_SWEETHEART,none,none,none,"g","aprfool");
        insertTemplate("%sを%sで見かけたら%sをしてた！やばいよ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_ACQUAINTANCE,Def.FORMAT_PLACE_FAR,Def.FORMAT_DOING_PLAY,none,"a","aprfool");
        insertTemplate("実は%sはライバルなんだ。%sで競ってるよ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_CREATURE_SAME_SIZE,Def.FORMAT_RIDE,none,none,"a","aprfool");
        insertTemplate("%sは優しい人だよ。また%sをくれたよ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_MAN,Def.FORMAT_FOOD_DELICIOUS,none,none,"j","aprfool");
        insertTemplate("昨日%sと%sを%sで見かけたんだけど…", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_FRIEND,Def.FORMAT_PERSON_ACQUAINTANCE,Def.FORMAT_PLACE_HAUNT,none,"a","aprfool");
        // A four-code row: FORMAT_PERSON_MAN, FORMAT_PERSON_WOMAN, FORMAT_RIDE_SOME and
        // FORMAT_DOING_HOBBY fill format1 to format4 for the four %s markers in order.
        insertTemplate("%sと%sが%sに乗ってた。まさかこれから%sするのかな", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_MAN,Def.FORMAT_PERSON_WOMAN,Def.FORMAT_RIDE_SOME,Def.FORMAT_DOING_HOBBY,"a","aprfool");
        insertTemplate("%sにも%sくれない？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_ITEM_OFTEN_USE,none,none,"a","aprfool");
        insertTemplate("%sが旅に出たら泣いちゃうでしょ？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,none,none,none,"f","aprfool");
        insertTemplate("実は%sは%sの王子なんだってー", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_MAN,Def.FORMAT_PLACE_FOREIGN_COUNTRIE,none,none,"f","aprfool");
        insertTemplate("%s、おつかれ！。%sが話を聞いてやんよ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,Def.FORMAT_NEKO,none,none,"j","aprfool");
        insertTemplate("いろいろ試したけど、昼寝するのは%sの机が最高だね。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_FRIEND,none,none,none,"d","aprfool");
        insertTemplate("将来%sは%sするために勉強中。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_DOING_JOB,none,none,"k","aprfool");
        insertTemplate("！！これは%sか！まずい・・・！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_BAD,none,none,none,"g","aprfool");
        insertTemplate("%sに食事会に誘われた。しょうがないから今度行ってくるよ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_FRIEND,none,none,none,"f","aprfool");
        insertTemplate("今日のご飯は%sか。また塩分取りすぎちゃうなー", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_SALTY,none,none,none,"a","aprfool");
        insertTemplate("今度%sを誘って%sに連れて行くといいよ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_OTHER,Def.FORMAT_PLACE_EXPERIENCED,none,none,"a","aprfool");
        insertTemplate("%sはおとなだねー、%sは神と崇めているよ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_SENIOR,Def.FORMAT_NEKO,none,none,"a","aprfool");
        insertTemplate("ねーねー、もっと本気で遊んでくれない？", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"g","aprfool");
        insertTemplate("そろそろ%sの本気を見せるよ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,none,none,none,"d","aprfool");
        insertTemplate("%sの最近の趣味は%sを眺めることかな", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_CREATURE_SMALL,none,none,"a","aprfool");
        insertTemplate("%sと%sの出会いの場所は%sらしいよ。ロマンチストさんだね", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_MAN,Def.FORMAT_PERSON_WOMAN,Def.FORMAT_PLACE_FAR,none,"a","aprfool");
        insertTemplate("%sは%sを大事にするように。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,Def.FORMAT_PERSON_FAMILY,none,none,"a","aprfool");
        insertTemplate("%s丼を開発した。これで一儲け！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_SWEET,Def.FORMAT_OWNER,none,none,"k","aprfool");
        insertTemplate("%sは%sと%sをおいしそうに食べてた・・・ずるい", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_FOOD_MEAT,Def.FORMAT_FOOD_STAPLE,none,"c","aprfool");
        insertTemplate("%sの憧れは%sらしい。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_FRIEND,Def.FORMAT_PERSON_SENIOR,none,none,"a","aprfool");
        insertTemplate("最近は歩くより%sに乗るほうが好きだよ。やっぱ楽だし。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_RIDE_ALONE,none,none,none,"a","aprfool");
        insertTemplate("ダイエットのためには%sを減らすのがいいってTVで言ってた。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_SIDE,none,none,none,"a","aprfool");
        insertTemplate("%sが最近太ったって嘆いてた。本気で頑張らないとね。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_FRIEND,none,none,none,"a","aprfool");
        insertTemplate("%sは%sに住みたいらしいよ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_SWEETHEART,Def.FORMAT_PLACE_INTERNAL,none,none,"a","aprfool");
        insertTemplate("%sにお土産を渡すなら%sがおすすめだよ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_SENIOR,Def.FORMAT_FOOD_DELICIOUS,none,none,"a","aprfool");
        insertTemplate("%sは%sの名産地！だったよね？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PLACE_INTERNAL,Def.FORMAT_FOOD,none,none,"f","aprfool");
        insertTemplate("おなかすいたー、もう%sでいいからください。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_BAD,none,none,none,"c","aprfool");
        insertTemplate("なに持ってる！隠したものを見せなさい！", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","aprfool");
        insertTemplate("みんなで%sをしたい♪呼ぶのは%sと%sと～・・・", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_DOING_MANY,Def.FORMAT_PERSON_WOMAN,Def.FORMAT_PERSON_SAME_AGE,none,"df","aprfool");
        // FORMAT_RANDOM_NUM_1_10 sits in format2, between FORMAT_NEKO and FORMAT_PLACE_FAR,
        // matching the middle %s before 秒.
        insertTemplate("%sの速さなら%s秒後には%sに着いてしまう！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_RANDOM_NUM_1_10,Def.FORMAT_PLACE_FAR,none,"a","aprfool");
        insertTemplate("%sの大予言です。%sに%sは眠くなる！Zzz", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_NYANKORO_CROCK,Def.FORMAT_NEKO,none,"a","aprfool");
        insertTemplate("お買いものついていくー。だから%sを買うといいよ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_DELICIOUS,none,none,none,"a","aprfool");
        insertTemplate("おつかれさまー。休んでないで%sと遊ぼ？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,none,none,none,"j","aprfool");
        insertTemplate("猫は何のために存在するのかな。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"j","aprfool");
        insertTemplate("心から猫を信じなさい。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","aprfool");
        insertTemplate("え！？%s！お昼寝の時間じゃん、いえーい。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NYANKORO_CROCK,none,none,none,"a","aprfool");
        insertTemplate("%sが%sに怒られてた！%sを勝手に食べたのかな。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_YOUNGER,Def.FORMAT_PERSON_SENIOR,Def.FORMAT_FOOD_SWEET,none,"a","aprfool");
        insertTemplate("%sのおかげで干支に入ることができたよ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,none,none,none,"e","aprfool");
        insertTemplate("今日も遊んでくれてありがと。%sといると%sは幸せなんだ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,Def.FORMAT_NEKO,none,none,"df","aprfool");
        insertTemplate("%sと%sを持って%sにお出かけ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_ITEM_USED,Def.FORMAT_ITEM_MANY_HAVE,Def.FORMAT_PLACE_NOT_EXPERIENCED,none,"a","aprfool");
        insertTemplate("な、な、な、な、ぱおーん", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"df","aprfool");
        insertTemplate("もしもし、%sだ。あ、%sの真似したよ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_PERSON,none,none,"a","aprfool");
        insertTemplate("ねーねー、遊ぼうよー。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","aprfool");
        insertTemplate("最初に教えてくれた言葉を%sは覚えてる？覚えてるんだ。%sは忘れたよ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,Def.FORMAT_NEKO,none,none,"a","aprfool");
        insertTemplate("花より団子って知ってる？%sみたいな人のことだよね？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_FAMILY,none,none,none,"a","aprfool");
        insertTemplate("ここはもしかして・・・スマホの中？", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","aprfool");
        insertTemplate("私はどこからきてどこへ行くのか・・・・", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"k","aprfool");
        insertTemplate("最近%sにはまってきたかも。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_DOING_LIKE,none,none,none,"a","aprfool");
        insertTemplate("そろそろ%sに新しい%sを買ってほしいずら。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_ITEM_SOMETIME_USE,none,none,"a","aprfool");
        insertTemplate("最近お昼寝がたりてないぽよ", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","aprfool");
        insertTemplate("%sとどこか行きたいよ。%sがいいな。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,Def.FORMAT_PLACE_NEAR,none,none,"a","aprfool");
        insertTemplate("%sは%sに似てるって言われない？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,Def.FORMAT_CREATURE_ANIMAL,none,none,"a","aprfool");
        insertTemplate("%sはどこから来てどこへ向かっているというのか・・・", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,none,none,none,"a","aprfool");
        insertTemplate("%sを拾った！。飼ってもいい？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_CREATURE_SMALL,none,none,none,"a","aprfool");
        insertTemplate("%sも%sの運転がしてみようかなー", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_RIDE_CAN_DRIVE,none,none,"a","aprfool");
        insertTemplate("今日は%sして過ごすよ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_DOING_ALONE,none,none,none,"a","aprfool");
        insertTemplate("%sを買ってみたらどう？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_ITEM_NOT_HAVE,none,none,none,"a","aprfool");
        // Last row tagged "aprfool". The next call begins the block whose rows mostly use
        // noneDate.
        insertTemplate("ちょっと%sを貸して！%sするのに必要だから。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_ITEM_HAVE,Def.FORMAT_DOING_LIKE_SOSO,none,none,"f","aprfool");

        // From here most rows use noneDate. Tagged rows ("sep", "oct", "nov", "winter", "dec",
        // "jan", "summer") come in short runs placed between untagged rows, so ROWID order does
        // not group rows by tag.
        insertTemplate("今日は%s食べたいにゃぁ～", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD,none,none,none,"c",noneDate);
        insertTemplate("今日は%s食べたいにゃぁ～", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD,none,none,none,"c",noneDate);
        insertTemplate("%sはすごくおいしいにゃ。好きにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_DELICIOUS,none,none,none,"c",noneDate);
        insertTemplate("あっちで%s拾ったにゃ。おいしいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_DELICIOUS,none,none,none,"c",noneDate);
        insertTemplate("%sは%sのお味噌汁がいいと思うにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_FOOD_VEGETABLE,none,none,"c",noneDate);
        insertTemplate("今日のお味噌汁の具は%sと%sがいいにゃ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_VEGETABLE,Def.FORMAT_FOOD_VEGETABLE,none,none,"c",noneDate);
        // The untagged counterpart of the four-code menu row in the "aprfool" block, with the same
        // four codes in the same positions and the same mood "c".
        insertTemplate("今日のおすすめの献立を発表するにゃ。%sと%sと%sと%sにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_SIDE,Def.FORMAT_FOOD_STAPLE,Def.FORMAT_FOOD_DRINK,Def.FORMAT_FOOD_DRINK,"c",noneDate);
        insertTemplate("%sを焼いて食べたいにゃ～", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_MEAT,none,none,none,"c",noneDate);
        insertTemplate("%sは成長期だから、%sをたくさん食べるのにゃ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_FOOD_MEAT,none,none,"c",noneDate);
        insertTemplate("今は%sを食べたい気分だにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_FRUIT,none,none,none,"c",noneDate);
        insertTemplate("にゃにゃにゃ～♪", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"df",noneDate);
        insertTemplate("%sと遊んできたにゃ。楽しかったにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,none,none,none,"df",noneDate);
        // Another mirrored pair: this row and its "aprfool" counterpart both store FORMAT_NEKO,
        // FORMAT_CREATURE_ANIMAL, 0, 0 with mood "df".
        insertTemplate("%sは昨日%sと戦ったにゃ。圧勝にゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_CREATURE_ANIMAL,none,none,"df",noneDate);
        insertTemplate("%sに育ててもらって幸せなのにゃ。ありがとにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,none,none,none,"j",noneDate);
        insertTemplate("%sは%sのことが好きにゃ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_OWNER,none,none,"j",noneDate);
        insertTemplate("最近の%sはやさしいにゃ～", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,none,none,none,"j",noneDate);
        insertTemplate("あっちで%s拾ったにゃ。まずいのにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_BAD,none,none,none,"g",noneDate);
        insertTemplate("まちがえて%s食べちゃったにゃ。辛いにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_SPICY,none,none,none,"g",noneDate);
        insertTemplate("%sすっぱいにゃ～", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_BLINKY,none,none,none,"g",noneDate);
        insertTemplate("にゃぁぁぁぁ。%sに%s取られたかもにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_ITEM,none,none,"g",noneDate);
        insertTemplate("昨日%sで%sしてたら怒られたにゃ。ちょっと泣いたにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PLACE,Def.FORMAT_DOING,none,none,"g",noneDate);
        insertTemplate("%sを食べすぎると体が%sをしだすらしいにゃ。恐ろしいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD,Def.FORMAT_DOING,none,none,"e",noneDate);
        insertTemplate("大変にゃ。%sは%sから出来てるんだってにゃ。信じがたいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD,Def.FORMAT_ITEM,none,none,"e",noneDate);
        insertTemplate("シャー", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"f",noneDate);
        insertTemplate("%sは辛い食べものは苦手にゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,none,none,none,"a",noneDate);
        insertTemplate("%sが%sしてたよ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_DOING,none,none,"a",noneDate);
        insertTemplate("%s、何か単語を教えてほしいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,none,none,none,"a",noneDate);
        insertTemplate("%sは%sの免許を持ってるにゃ。ほめてにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_RIDE_ALONE,none,none,"a",noneDate);
        insertTemplate("%sと一緒に%sに乗ってお出かけしたいにゃ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,Def.FOMRAT_RIDE_CAN_AND_SOME,none,none,"a",noneDate);
        insertTemplate("今度の週末、%sに乗って%sにお出かけしたいにゃ～", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_RIDE_MANY,Def.FORMAT_PLACE_INTERNAL,none,none,"a",noneDate);
        insertTemplate("ねむいにゃ", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a",noneDate);
        insertTemplate("これから%sしながら%sするにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_DOING,Def.FORMAT_DOING,none,none,"a",noneDate);
        insertTemplate("%sの家は確か%sにあるにゃ。合ってるかにゃ？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_PLACE,none,none,"a",noneDate);
        insertTemplate("新しい%sを%sに見せたいにゃ。%sで行ってくるにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_ITEM,Def.FORMAT_PERSON,Def.FORMAT_RIDE,none,"a",noneDate);
        insertTemplate("ねえねえ、聞いてにゃ。%sが%sに行ったらしいにゃ。うらやましいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_PLACE,none,none,"a",noneDate);
        insertTemplate("%sは%sが欲しいからお金を貯めてるにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_ITEM,none,none,"a",noneDate);
        insertTemplate("%sより速く走ることが%sの夢のなのにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_RIDE,Def.FORMAT_NEKO,none,none,"a",noneDate);
        insertTemplate("%sにお願いがあるにゃ。%sと%sして遊んで欲しいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,Def.FORMAT_NEKO,Def.FORMAT_DOING,none,"a",noneDate);
        insertTemplate("最近%sがうまくいかないにゃ。%sには向いてないのかにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_DOING,Def.FORMAT_NEKO,none,none,"a",noneDate);
        insertTemplate("大変にゃ！空から%sが落ちてくるにゃ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_ITEM,none,none,none,"a",noneDate);
        insertTemplate("今%sのこととちら見したにゃ。%sはあげないにゃ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_ITEM,none,none,"a",noneDate);
        insertTemplate("%sに会いたいにゃ。%sに行けば会えるかもにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_PLACE,none,none,"a",noneDate);
        insertTemplate("実は%sは%sに乗れるのにゃ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_RIDE,none,none,"a",noneDate);
        insertTemplate("%sのコツは%sにあるにゃ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_DOING,Def.FORMAT_DOING,none,none,"a",noneDate);
        insertTemplate("%sから聞いたにゃ。実は%sは%sと・・・やっぱり内緒にゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_PERSON,Def.FORMAT_PERSON,none,"a",noneDate);
        insertTemplate("%sは%sが得意らしいにゃ。%sも教えてもらうにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_DOING,Def.FORMAT_NEKO,none,"a",noneDate);
        insertTemplate("いつか%sと%sに行って%sしたいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_PLACE,Def.FORMAT_DOING,none,"a",noneDate);
        insertTemplate("%sを買ってくれたら%sに%sしてあげるにゃ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_ITEM_NOT_USED,Def.FORMAT_OWNER,Def.FORMAT_DOING,none,"a",noneDate);
        insertTemplate("そこで何してるのにゃ？", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a",noneDate);
        insertTemplate("どこかに%s落ちてないかにゃ～", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD,none,none,none,"a",noneDate);
        insertTemplate("にゃ？", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a",noneDate);
        insertTemplate("%sのこと好きかにゃ？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,none,none,none,"a",noneDate);
        insertTemplate("%sに%sもらったにゃ。お礼をしたいのにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_FOOD,none,none,"a",noneDate);
        insertTemplate("%sは%sが得意かも知れないにゃー", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_DOING,none,none,"a",noneDate);
        insertTemplate("ほんとは%sがこわいにゃ。他の人には内緒にゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_CREATURE_ANIMAL,none,none,none,"a",noneDate);
        insertTemplate("にゃんでもにゃいのにゃ。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a",noneDate);
        insertTemplate("ここはどこにゃ？もしかして・・・%s？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PLACE_NOT_EXPERIENCED,none,none,none,"a",noneDate);
        insertTemplate("はっくしょん！！！にゃ", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a",noneDate);
        insertTemplate("にゃー", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a",noneDate);
        insertTemplate("にゃ！勝手に%sの%s食べたにゃ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_FOOD,none,none,"a",noneDate);
        insertTemplate("%sが見つからないにゃ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_ITEM,none,none,none,"a",noneDate);
        insertTemplate("%sはこっちの先にゃ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PLACE,none,none,none,"a",noneDate);
        insertTemplate("たぶん、ここは%sにゃ。においでわかるにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PLACE,none,none,none,"a",noneDate);
        insertTemplate("%sがいるにゃ！気を付けるにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_CREATURE_ANIMAL,none,none,none,"a",noneDate);
        insertTemplate("%sと%sしてきて欲しいにゃ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_DOING,none,none,"a",noneDate);
        insertTemplate("テレビで%sの特集やってたにゃ。食べたいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD,none,none,none,"a",noneDate);
        insertTemplate("%sと遊んできたにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,none,none,none,"a",noneDate);
        insertTemplate("%sと遊んできたにゃ。まあまあだったにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,none,none,none,"a",noneDate);
        insertTemplate("%s捕まえたにゃ。でも%sは虫は食べないのにゃ。キャッチ＆リリースにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_CREATURE_INSECT,Def.FORMAT_NEKO,none,none,"a",noneDate);
        insertTemplate("%sの誕生日には%sの花束をあげるといいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_FRIEND,Def.FORMAT_CREATURE_PLANT,none,none,"a",noneDate);
        insertTemplate("%sは%sの額ほどの土地だって聞いてるにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PLACE,Def.FORMAT_NEKO,none,none,"a",noneDate);
        // Same three codes and mood "k" as the word-count row in the "aprfool" block, so the slot
        // trace given there holds here too.
        insertTemplate("%sは%s個の言葉を覚えてるのにゃ。%s", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_WORD_NUM,Def.FORMAT_WORDNUM_RATING,none,"k",noneDate);
        insertTemplate("今は多分%sくらいにゃ。腹時計にゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NYANKORO_CROCK,none,none,none,"f",noneDate);
        insertTemplate("にゃにゃ・・・！この匂いは%sにゃ。隠してるにゃ？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_DESSERT,Def.FORMAT_PLACE_NEAR,none,none,"c",noneDate);
        insertTemplate("巨大な%sが%sからやってくるのにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_CREATURE_BIG,Def.FORMAT_PLACE_SPACE,none,none,"e",noneDate);
        insertTemplate("%sに会いたいにゃ。お話ししたいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_SWEETHEART,none,none,none,"g",noneDate);
        insertTemplate("%sを%sで見かけたにゃ。%sをしてたにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_ACQUAINTANCE,Def.FORMAT_PLACE_FAR,Def.FORMAT_DOING_PLAY,none,"a",noneDate);
        insertTemplate("実は%sはライバルなのにゃ。%sで競ってるにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_CREATURE_SAME_SIZE,Def.FORMAT_RIDE,none,none,"a",noneDate);
        insertTemplate("%sは優しい人にゃ。また%sをくれたにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_MAN,Def.FORMAT_FOOD_DELICIOUS,none,none,"j",noneDate);
        insertTemplate("昨日%sと%sを%sで見かけたにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_FRIEND,Def.FORMAT_PERSON_ACQUAINTANCE,Def.FORMAT_PLACE_HAUNT,none,"a",noneDate);
        // Four-code row that mirrors its "aprfool" counterpart position for position, ending with
        // FORMAT_DOING_HOBBY in format4.
        insertTemplate("%sと%sが%sに乗ってたにゃ。これから%sなのかにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_MAN,Def.FORMAT_PERSON_WOMAN,Def.FORMAT_RIDE_SOME,Def.FORMAT_DOING_HOBBY,"a",noneDate);
        insertTemplate("%sにも%s買ってほしいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_ITEM_OFTEN_USE,none,none,"a",noneDate);
        insertTemplate("%sが旅に出たらさみしいかにゃ？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,none,none,none,"f",noneDate);
        insertTemplate("実は%sは%sの王子様らしいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_MAN,Def.FORMAT_PLACE_FOREIGN_COUNTRIE,none,none,"f",noneDate);
        insertTemplate("%s、おつかれにゃ。%sが話を聞くにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,Def.FORMAT_NEKO,none,none,"j",noneDate);
        insertTemplate("いろいろ試したけどにゃ、お昼寝するのは%sの家が良かったにゃ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_FRIEND,none,none,none,"d",noneDate);
        insertTemplate("将来%sは%sするために勉強中にゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_DOING_JOB,none,none,"k",noneDate);
        insertTemplate("！！これは%sなのにゃ。おいしくないにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_BAD,none,none,none,"g",noneDate);
        insertTemplate("%sに食事会に誘われたにゃ。今度行ってくるにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_FRIEND,none,none,none,"f",noneDate);
        insertTemplate("今日のご飯は%sにゃ。塩分取りすぎには注意にゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_SALTY,none,none,none,"a",noneDate);
        insertTemplate("今度%sを誘って%sに連れて行ってにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_OTHER,Def.FORMAT_PLACE_EXPERIENCED,none,none,"a",noneDate);
        insertTemplate("%sはおとなにゃ、%sは尊敬しているのにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_SENIOR,Def.FORMAT_NEKO,none,none,"a",noneDate);
        insertTemplate("ねーねー、もっと遊んで欲しいにゃ。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"g",noneDate);
        insertTemplate("%sの本気を見せるにゃ！にゃにゃにゃー", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,none,none,none,"d",noneDate);
        insertTemplate("%sの最近の趣味は%sを眺めることにゃ～", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_CREATURE_SMALL,none,none,"a",noneDate);
        insertTemplate("%sと%sの出会いの場所は%sらしいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_MAN,Def.FORMAT_PERSON_WOMAN,Def.FORMAT_PLACE_FAR,none,"a",noneDate);
        insertTemplate("%sは%sを大事にしてほしいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,Def.FORMAT_PERSON_FAMILY,none,none,"a",noneDate);
        insertTemplate("%s丼を開発したにゃ。%sも試してみるのにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_SWEET,Def.FORMAT_OWNER,none,none,"k",noneDate);
        insertTemplate("%sは%sと%sをおいしそうに食べてたにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_FOOD_MEAT,Def.FORMAT_FOOD_STAPLE,none,"c",noneDate);
        insertTemplate("%sの憧れは%sらしいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_FRIEND,Def.FORMAT_PERSON_SENIOR,none,none,"a",noneDate);
        insertTemplate("最近は歩くより%sに乗るほうが好きにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_RIDE_ALONE,none,none,none,"a",noneDate);
        insertTemplate("ダイエットのためには%sを減らすのがいいらしいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_SIDE,none,none,none,"a",noneDate);
        insertTemplate("%sが最近太ったって嘆いてたにゃ。そんなことはないのににゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_FRIEND,none,none,none,"a",noneDate);
        insertTemplate("%sは%sに住みたいらしいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_SWEETHEART,Def.FORMAT_PLACE_INTERNAL,none,none,"a",noneDate);
        insertTemplate("%sにお土産を渡すなら%sがおすすめにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_SENIOR,Def.FORMAT_FOOD_DELICIOUS,none,none,"a",noneDate);
        insertTemplate("%sは%sの名産地にゃ！確かそうにゃ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PLACE_INTERNAL,Def.FORMAT_FOOD,none,none,"f",noneDate);
        insertTemplate("おなかすいたにゃー、もう%sでいいから欲しいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_BAD,none,none,none,"c",noneDate);
        insertTemplate("なに持ってるのにゃ！隠したものを見せるのにゃ！", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a",noneDate);
        insertTemplate("みんなで%sをしたいにゃ♪呼ぶのは%sと%sと～にゃ～", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_DOING_MANY,Def.FORMAT_PERSON_WOMAN,Def.FORMAT_PERSON_SAME_AGE,none,"df",noneDate);
        insertTemplate("%sの速さなら%s秒後には%sに着くのにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_RANDOM_NUM_1_10,Def.FORMAT_PLACE_FAR,none,"a",noneDate);
        insertTemplate("%sの大予言にゃ。%sに%sは眠くなるのにゃ！Zzz", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_NYANKORO_CROCK,Def.FORMAT_NEKO,none,"a",noneDate);
        insertTemplate("お買いものついていくにゃ。%sを買うといいのにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_DELICIOUS,none,none,none,"a",noneDate);
        insertTemplate("おつかれさまにゃ。%sと遊ぶのにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,none,none,none,"j",noneDate);
        insertTemplate("もっとなでるのにゃ～。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"j",noneDate);
        insertTemplate("おそうじするにゃ～♪", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a",noneDate);
        insertTemplate("にゃ！？%sにゃ！お昼寝の時間にゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NYANKORO_CROCK,none,none,none,"a",noneDate);
        insertTemplate("%sが%sに怒られてたにゃ。%sを勝手に食べたのかにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_YOUNGER,Def.FORMAT_PERSON_SENIOR,Def.FORMAT_FOOD_SWEET,none,"a",noneDate);
        insertTemplate("お風呂はいやなのにゃ。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"e",noneDate);
        insertTemplate("今日も遊んでくれてありがとうなのにゃ。%sといると%sは幸せなのにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,Def.FORMAT_NEKO,none,none,"df",noneDate);
        insertTemplate("%sと%sを持って%sにお出かけにゃ～", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_ITEM_USED,Def.FORMAT_ITEM_MANY_HAVE,Def.FORMAT_PLACE_NOT_EXPERIENCED,none,"a",noneDate);
        // First tagged row of the untagged block. This row and the next two carry "sep", and this
        // one fills three positions: FORMAT_OWNER, FORMAT_DOING_SOME and FORMAT_FOOD_SIDE.
        insertTemplate("この夏は%sと%sしたのがいい思い出にゃ。焼き%sは最高だったにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,Def.FORMAT_DOING_SOME,Def.FORMAT_FOOD_SIDE,none,"df","sep");
        insertTemplate("風が気持ちいいにゃ。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","sep");
        insertTemplate("スポーツの秋にゃ！%sをするにゃ♪", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_DOING_PLAY,none,none,none,"a","sep");
        // Untagged rows resume here, between the "sep" run and the "oct" run.
        insertTemplate("%sの本を読んでるにゃ。おいしそうにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_DELICIOUS,none,none,none,"c",noneDate);
        insertTemplate("食欲の秋にゃ！%sと%sを呼んで%sパーティにゃ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_FRIEND,Def.FORMAT_PERSON_FRIEND,Def.FORMAT_FOOD_STAPLE,none,"df",noneDate);
        insertTemplate("にゃ、にゃ、にゃ、にゃにゃにゃー", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"df",noneDate);
        insertTemplate("もしもし、%sにゃ。あ、%sの真似したにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON,Def.FORMAT_PERSON,none,none,"a",noneDate);
        insertTemplate("にゃーにゃー、遊ぼうにゃー。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a",noneDate);
        insertTemplate("最初に教えてくれた言葉を%sは覚えているかにゃ？%sは忘れたにゃ。後でノート見ておくにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,Def.FORMAT_NEKO,none,none,"a",noneDate);
        insertTemplate("花より団子って知ってるかにゃ？%sみたいなことを言うのにゃ。にゃー", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_FAMILY,none,none,none,"a",noneDate);
        insertTemplate("探検がしたいにゃ。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a",noneDate);
        insertTemplate("新しい言葉を覚えるのは楽しいにゃ。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"k",noneDate);
        // This row and the two after it carry "oct". One of them, the FORMAT_FOOD_SWEET row, uses
        // mood "c".
        insertTemplate("ハロウィンは%sの衣装を着てほしいのにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_CREATURE_SMALL,none,none,none,"a","oct");
        insertTemplate("%sはハロウィンするのかにゃ？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,none,none,none,"a","oct");
        insertTemplate("トリック・オア・%s！にゃ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_SWEET,none,none,none,"c","oct");
        insertTemplate("最近%sにはまってきたにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_DOING_LIKE,none,none,none,"a",noneDate);
        insertTemplate("そろそろ%sに新しい%sを買ってほしいのにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_ITEM_SOMETIME_USE,none,none,"a",noneDate);
        insertTemplate("最近お昼寝がたりてないのにゃ。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a",noneDate);
        insertTemplate("%sとどこか行きたいにゃ。%sがいいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,Def.FORMAT_PLACE_NEAR,none,none,"a",noneDate);
        // "nov" appears here, on the next row and again a few rows later, with untagged rows in
        // between.
        insertTemplate("%sは紅葉が好きなのにゃ～赤いから好きにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,none,none,none,"j","nov");
        insertTemplate("%s、どんぐり拾ってきてほしいのにゃ。遊ぶのにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,none,none,none,"a","nov");
        insertTemplate("%sは%sに似てるって言われないかにゃ？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,Def.FORMAT_CREATURE_ANIMAL,none,none,"a",noneDate);
        insertTemplate("%sはどこから来てどこへ向かっているのかにゃ・・・", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,none,none,none,"a",noneDate);
        insertTemplate("%sを拾ったのにゃー。飼ってもいいかにゃ？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_CREATURE_SMALL,none,none,none,"a",noneDate);
        insertTemplate("１１月にゃー。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","nov");
        // The "winter" rows are split: this one, then a run of five more after the second "dec"
        // run.
        insertTemplate("こたつに入りたいのにゃー", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"f","winter");
        // The "dec" rows also come in two runs: these two, then four more after some untagged
        // rows.
        insertTemplate("１２月にゃ～早いのにゃ～", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","dec");
        insertTemplate("師走・・・？しらすのことにゃ？", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","dec");
        insertTemplate("%sも%sの運転がしてみたいのにゃ～", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_RIDE_CAN_DRIVE,none,none,"a",noneDate);
        insertTemplate("今日は%sして過ごそうと思うのにゃ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_DOING_ALONE,none,none,none,"a",noneDate);
        insertTemplate("%sを買ってみたらどうかにゃー？", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_ITEM_NOT_HAVE,none,none,none,"a",noneDate);
        insertTemplate("ちょっと%sを貸してくれないかにゃ？%sするのに必要なのにゃ", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_ITEM_HAVE,Def.FORMAT_DOING_LIKE_SOSO,none,none,"f",noneDate);
        insertTemplate("今年も残すところあと少しにゃ～", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","dec");
        insertTemplate("年越しそばにゃ～", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","dec");
        insertTemplate("大掃除は嫌いにゃ。%sして遊ぶにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_DOING_HOBBY,none,none,none,"g","dec");
        insertTemplate("今年もいろいろあったのにゃー", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","dec");
        // Run of five "winter" rows, mixing moods "g", "a" and "df". Only the last of them uses a
        // format code, FORMAT_PERSON_FRIEND.
        insertTemplate("いんふるえんにゃには気を付けるにゃ", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"g","winter");
        insertTemplate("寒いから冬は困るにゃ。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"g","winter");
        insertTemplate("こたつでみかんにゃ。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"df","winter");
        insertTemplate("雪をみたいにゃ。雪だるまを作るにゃ。", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","winter");
        insertTemplate("%sからカイロをもらったにゃ。あったまるにゃー。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PERSON_FRIEND,none,none,none,"df","winter");
        // Run of four "jan" rows. Their codes go from none up to two positions, with format3 and
        // format4 at 0 throughout.
        insertTemplate("今年は%sに行きたいにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_PLACE_NOT_EXPERIENCED,none,none,none,"a","jan");
        insertTemplate("%sの今年の目標は秘密にゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,none,none,none,"a","jan");
        insertTemplate("実は%sの今年の目標は%sと仲良くなることにゃ。", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_NEKO,Def.FORMAT_CREATURE_BIG,none,none,"a","jan");
        insertTemplate("%sの今年の目標を教えるにゃ。%sの免許を取るにゃ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_OWNER,Def.FORMAT_DOING_DISLIKE,none,none,"a","jan");
        // The closing three rows share the tag "summer". A seed row appended after them receives
        // the next ROWID, on fresh installs and after upgrades alike.
        insertTemplate("暑くて溶けるのにゃ～", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"g","summer");
        insertTemplate("夏は寝るにかぎるのにゃ", Def.TEMPLATE_TYPE_USUAL,none,none,none,none,"a","summer");
        insertTemplate("%s飲んで水分補給するにゃ！", Def.TEMPLATE_TYPE_USUAL,Def.FORMAT_FOOD_DRINK,none,none,none,"df","summer");
    }

}
