package com.evtevex.nyankorotalk;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade run on existing installs the next time they are opened,
     * and that rebuilds the template table. getDBVersion reports the same value.
     */
    private static final int DB_VERSION = 14;
    protected SQLiteDatabase db;

    /**
     * This is static so the schema version can be read without constructing a helper or opening
     * the file.
     */
    public static int getDBVersion(){
        return DB_VERSION;
    }

    /**
     * Constructing the helper opens the database at once. On a new or older file, the whole schema
     * creation and seeding therefore runs on the caller's thread during this call.
     */
    public DatabaseHelper(Context context){
        super(context, "neko.db", null, DB_VERSION);
        // Opening the database here runs onCreate on a new file, or onUpgrade when the stored
        // version is below DB_VERSION, before it returns. Those callbacks point db at the handle
        // they are given, and this assignment then stores the handle that was returned.
        db = this.getReadableDatabase();
    }

    /**
     * This is SQLite's implicit row id. No table here declares it, yet it can still be selected
     * and used to address a single row.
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
     * Index 0 is the category column and indexes 1 to 6 are type1 to type6, so the array has 7
     * entries and COLUMN_TYPE[n] names typeN for n from 1 to 6.
     */
    static final String[] COLUMN_TYPE = {COLUMN_CATEGORY,
            COLUMN_TYPE1, COLUMN_TYPE2, COLUMN_TYPE3, COLUMN_TYPE4, COLUMN_TYPE5, COLUMN_TYPE6};
    static final String COLUMN_CNT = "cnt";
    static final String COLUMN_DATA1 = "d1";
    static final String COLUMN_DATA2 = "d2";

    static final String TEMPLATE_TABLE_NAME = "template_table";
    static final String COLUMN_TEMPLATE = "template";
    static final String COLUMN_LAST_DATE = "last_date";
    static final String COLUMN_TEMPLATE_TYPE = "template_type";
    static final String COLUMN_FORMAT_TYPE1 = "format1";
    static final String COLUMN_FORMAT_TYPE2 = "format2";
    static final String COLUMN_FORMAT_TYPE3 = "format3";
    static final String COLUMN_FORMAT_TYPE4 = "format4";
    static final String COLUMN_MOOD = "mood";
    static final String COLUMN_TIME = "time";

    static final String BACKUP_TABLE_NAME = "backup_table";
    /**
     * The Java names cross over. The preference data is stored in column "data1" and its type in
     * "data2". These strings are what the stored schema holds, so swapping them would point
     * queries at the wrong column.
     */
    static final String COLUMN_PREF_DATA = "data1";
    static final String COLUMN_PREF_TYPE = "data2";
    /**
     * The key column is the only backup column declared not null.
     */
    static final String COLUMN_KEY = "str";

    /**
     * This runs once, when the file is new. The tables have to exist before the seed inserts that
     * follow. SQLiteOpenHelper runs this inside a transaction, so if any statement throws, none of
     * the tables or rows are kept.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table and insert helpers use the field, so it must hold the handle being created
        // before they are called.
        this.db = db;
        createTable();
        setInitialWordDB();
        setInitialTemplateDB();
    }

    /**
     * Every upgrade rebuilds the template table, whatever oldVersion is. All template rows are
     * dropped, including their last_date values, and the seed below is inserted again. The word
     * table is not touched, so the user's words survive. Raising DB_VERSION is therefore how
     * changes to the seeded templates reach existing installs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // createTemplateTable, setInitialTemplateDB and createBackupTable work through the field,
        // not the parameter, so the field has to point at the handle being upgraded before they
        // run.
        this.db = db;

        // テンプレートテーブル再生成
        String sql = "drop table " + TEMPLATE_TABLE_NAME + ";";
        // A failed drop, for example when the table does not exist, is only printed. The upgrade
        // then goes on to create the table fresh instead of stopping.
        try {
            db.execSQL(sql);
        } catch (SQLException e){
            System.out.println(e.toString());
        }
        // The table is dropped just before, so creating it without "if not exists" works here.
        createTemplateTable();
        setInitialTemplateDB();

        // バックアップテーブル生成
        createBackupTable();
    }

    /**
     * SQLiteOpenHelper's default onDowngrade throws, which would make the file unopenable. This
     * override only logs, so a file written with a higher version still opens, and its schema and
     * rows are left as they are.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        System.out.println("onDowngrade:"+oldVersion+" -> "+newVersion);
    }

    /**
     * This closes the handle kept in db, which comes from the constructor or from the last
     * onCreate or onUpgrade call. It does nothing when db is null.
     */
    @Override
    public void close() {
        if(db != null) {
            db.close();
        }
    }

    /**
     * This is called only from onCreate, so all three tables are new at this point.
     */
    private void createTable(){
        createWordTable();
        createTemplateTable();
        createBackupTable();
    }

    private void createWordTable() {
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

    /**
     * The table is created without "if not exists". On a new file nothing clashes, and in
     * onUpgrade it relies on the drop that comes just before it.
     */
    private void createTemplateTable() {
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

    /**
     * This uses "if not exists" because onUpgrade calls it on every upgrade, and onCreate calls it
     * as well. A backup table that already exists keeps its rows. Any error is printed and not
     * rethrown, so the caller carries on.
     */
    private void createBackupTable() {
        try {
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

    /**
     * Only the word and cat columns are written; type1 to type6 and the remaining columns start as
     * NULL. The word is placed between single quotes in the SQL text, so it must not contain a
     * single quote. category.id goes in unquoted as the integer cat value.
     */
    private void insertWord(String word, Def.Category category){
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

    /**
     * This writes one template row and leaves last_date unset, so new rows carry NULL there. The
     * template, mood and time strings are placed between single quotes in the SQL text, so none of
     * them may contain a single quote. format1 to format4 line up in order with the %s
     * placeholders in the text. In every seed below, the number of nonzero format values equals
     * the number of %s, and 0 marks an unused slot.
     */
    private void insertTemplate(String template,
                                int type,
                                int format1,
                                int format2,
                                int format3,
                                int format4,
                                String mood,
                                String time){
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
     * This inserts one word per category so that no category starts out empty. The first two rows
     * store an empty word, which the not null constraint accepts because it rejects only NULL.
     */
    private void setInitialWordDB() {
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
     * The rows are inserted in the order written here, and on a newly created table the first one
     * gets ROWID 1. Because onUpgrade drops the table first, rerunning this never duplicates rows
     * across upgrades. Duplicates inside the list itself are still inserted as written.
     */
    private void setInitialTemplateDB() {
        // none fills every format slot that has no matching %s. noneDate stores an empty string in
        // the time column, not NULL.
        int             none    = 0;
        String          noneDate= "";

        // The first three groups all use type 48 and differ only in mood ("i", "h", "l"). Every
        // other row below uses type 32.
        insertTemplate("ちょっと休憩にゃ", 48,none,none,none,none,"i",noneDate);
        insertTemplate("また後でにゃ", 48,none,none,none,none,"i",noneDate);
        insertTemplate("今はちょっと忙しいからお話できないのにゃ", 48,none,none,none,none,"i",noneDate);
        insertTemplate("何も聞こえないにゃ", 48,none,none,none,none,"i",noneDate);
        insertTemplate("ｚｚｚ", 48,none,none,none,none,"i",noneDate);
        insertTemplate("昨日、ちょっと夜更かししちゃったのにゃ", 48,none,none,none,none,"i",noneDate);
        insertTemplate("むにゃむにゃ。", 48,none,none,none,none,"i",noneDate);

        insertTemplate("手を温めているのにゃ。", 48,none,none,none,none,"h",noneDate);
        insertTemplate("こうしていると落ち着くのにゃー", 48,none,none,none,none,"h",noneDate);
        insertTemplate("もう少し待ってにゃ", 48,none,none,none,none,"h",noneDate);
        insertTemplate("まったりにゃ～", 48,none,none,none,none,"h",noneDate);
        insertTemplate("ぽかぽかにゃー", 48,none,none,none,none,"h",noneDate);

        // Here format1 is nonzero because the text holds one %s. The neighbouring rows without a
        // placeholder keep all four slots at 0.
        insertTemplate("この箱は%sにもらったのにゃ。", 48,1536,none,none,none,"l",noneDate);
        insertTemplate("ついつい入ってしまうのにゃ。", 48,none,none,none,none,"l",noneDate);
        insertTemplate("%sの箱らしいにゃ。ちょっとにおいが残ってるのにゃ。", 48,789,none,none,none,"l",noneDate);
        insertTemplate("この箱は大きさが良いにゃ。", 48,none,none,none,none,"l",noneDate);
        insertTemplate("%sは箱が大好きなのにゃ。本能にゃ。", 48,256,none,none,none,"l",noneDate);
        insertTemplate("あったかにゃ～", 48,none,none,none,none,"l",noneDate);
        insertTemplate("うとうとしてきたのにゃ。", 48,none,none,none,none,"l",noneDate);

        // エイプリルフール
        insertTemplate("もしかして今日ってエイプリルフール？", 32,none,none,none,none,"a","aprfool");
        insertTemplate("今日は何の日、ふふふ～", 32,none,none,none,none,"a","aprfool");
        insertTemplate("今日はタメ語の気分。", 32,none,none,none,none,"a","aprfool");
        insertTemplate("エイプリルフールだからって、うそを教えないでね。泣くよ。", 32,none,none,none,none,"g","aprfool");
        insertTemplate("今日は%s食べたい～", 32,768,none,none,none,"c","aprfool");
        insertTemplate("今日は%s食べたいよ～", 32,768,none,none,none,"c","aprfool");
        insertTemplate("%sはすごくおいしいよ。", 32,817,none,none,none,"c","aprfool");
        insertTemplate("あっちで%s拾った。おいしい。", 32,817,none,none,none,"c","aprfool");
        insertTemplate("%sは%sのお味噌汁がいいと思う。", 32,256,785,none,none,"c","aprfool");
        insertTemplate("今日のミソスープの具は%sと%sがいいよ。マジで", 32,785,785,none,none,"c","aprfool");
        // All four format slots are used because this text has four %s. The same value can appear
        // in more than one slot, as in the last two here.
        insertTemplate("今日のおすすめの献立は%sと%sと%sと%sだよ。うそだよ。", 32,788,787,791,791,"c","aprfool");
        insertTemplate("%sを生で食べたいなー", 32,786,none,none,none,"c","aprfool");
        insertTemplate("%sは成長期だから、%sをたくさん食べるよ", 32,256,786,none,none,"c","aprfool");
        insertTemplate("今は%sを食べたい気分～", 32,789,none,none,none,"c","aprfool");
        insertTemplate("わんわんわんわん", 32,none,none,none,none,"df","aprfool");
        insertTemplate("%sと遊んできたよ。楽しかったかも。", 32,1536,none,none,none,"df","aprfool");
        insertTemplate("%sは昨日%sと戦ったよ。圧勝！", 32,256,1809,none,none,"df","aprfool");
        insertTemplate("%sに育ててもらって幸せ。ありがとわん", 32,512,none,none,none,"j","aprfool");
        insertTemplate("あっちで%s拾った。まずっ", 32,818,none,none,none,"g","aprfool");
        insertTemplate("まちがえて%s食べちゃった。辛～", 32,803,none,none,none,"g","aprfool");
        insertTemplate("%sすっぱい～", 32,804,none,none,none,"g","aprfool");
        insertTemplate("あぁぁぁぁ。%sに%s取られた！ぷんぷん！", 32,1536,2304,none,none,"g","aprfool");
        insertTemplate("昨日%sで%sしてたら怒られた。へこむわぁ～", 32,2048,1280,none,none,"g","aprfool");
        insertTemplate("%sを食べすぎると体が%sをしだすらしい・・・！おそろしい。", 32,768,1280,none,none,"e","aprfool");
        insertTemplate("大変！%sは%sから出来てるんだって", 32,768,2304,none,none,"e","aprfool");
        insertTemplate("ガォォォォー", 32,none,none,none,none,"f","aprfool");
        insertTemplate("%sが%sしてたよ。なんだかなー", 32,1536,1280,none,none,"a","aprfool");
        insertTemplate("%s、何か単語を教えてよ", 32,512,none,none,none,"a","aprfool");
        insertTemplate("%sは%sの免許を持ってるし。ほめてね", 32,256,1057,none,none,"a","aprfool");
        insertTemplate("%sと一緒に%sに乗って出掛けてもいいよ", 32,512,1265,none,none,"a","aprfool");
        insertTemplate("今度の週末、%sに乗って%sに出掛けてもいいけど。", 32,1059,2083,none,none,"a","aprfool");
        insertTemplate("ねむいって。", 32,none,none,none,none,"a","aprfool");
        insertTemplate("えーこれから%sしながら%sするし。", 32,1280,1280,none,none,"a","aprfool");
        insertTemplate("%sの家は確か%sにあるんだっけ。合ってる？", 32,1536,2048,none,none,"a","aprfool");
        insertTemplate("新しい%sを%sに見せてあげるよ。%sで行く。", 32,2304,1536,1024,none,"a","aprfool");
        insertTemplate("おい、%sが%sに行ったって。うらやましいですが！", 32,1536,2048,none,none,"a","aprfool");
        insertTemplate("%sは%sが欲しいから貯蓄してるんだよ。", 32,256,2304,none,none,"a","aprfool");
        insertTemplate("%sより速く走ることが%sの目標だよ", 32,1024,256,none,none,"a","aprfool");
        insertTemplate("%sに頼みがある。%sと%sして遊んで欲しい。", 32,512,256,1280,none,"a","aprfool");
        insertTemplate("最近%sがうまくいかないよ。%sには向いてないのかな。", 32,1280,256,none,none,"a","aprfool");
        insertTemplate("大変だ！空から%sが落ちてくる！にげろー", 32,2304,none,none,none,"a","aprfool");
        insertTemplate("今%sのこととちら見したでしょ。%sはあげないから！", 32,256,2304,none,none,"a","aprfool");
        insertTemplate("%sに会いたいなー。%sに行けば会えるかもね。", 32,1536,2048,none,none,"a","aprfool");
        insertTemplate("実は%sは%sに乗れるよ！", 32,256,1024,none,none,"a","aprfool");
        insertTemplate("%sのコツは%sにあるんだよ！", 32,1280,1280,none,none,"a","aprfool");
        insertTemplate("%sから聞いた。実は%sは%sと・・・やっぱり言わない。", 32,1536,1536,1536,none,"a","aprfool");
        insertTemplate("%sは%sがしか出来ないらしい。%sも教えてもらうよ。", 32,1536,1280,256,none,"a","aprfool");
        insertTemplate("いつか%sと%sに行って%sする日が来るかな。", 32,1536,2048,1280,none,"a","aprfool");
        insertTemplate("%sを買ってくれたら%sに%sしてやんよ！", 32,2324,512,1280,none,"a","aprfool");
        insertTemplate("そこで何してるの？", 32,none,none,none,none,"a","aprfool");
        insertTemplate("どっかに%s落ちてないの？", 32,768,none,none,none,"a","aprfool");
        insertTemplate("ぱおーん", 32,none,none,none,none,"a","aprfool");
        insertTemplate("%sのこと好きなの？", 32,256,none,none,none,"a","aprfool");
        insertTemplate("%sに%sもらった。これを売って大儲け！", 32,1536,768,none,none,"a","aprfool");
        insertTemplate("%sは%sが出来るよ。普通だよね。", 32,256,1280,none,none,"a","aprfool");
        insertTemplate("ほんとは%sが恐ろしい。他の人に言ったら怒るよ。", 32,1809,none,none,none,"a","aprfool");
        insertTemplate("こけこっこー", 32,none,none,none,none,"a","aprfool");
        insertTemplate("ここはどこ？もしかして・・・%s？", 32,2067,none,none,none,"a","aprfool");
        insertTemplate("はっくしょん！！！", 32,none,none,none,none,"a","aprfool");
        insertTemplate("なす・・・？", 32,none,none,none,none,"a","aprfool");
        insertTemplate("な！勝手に%sの%s食べたでしょ！", 32,256,768,none,none,"a","aprfool");
        insertTemplate("%sが見つからない～", 32,2304,none,none,none,"a","aprfool");
        insertTemplate("%sはこっちの先にあるよ。たぶん。", 32,2048,none,none,none,"a","aprfool");
        insertTemplate("たぶん、ここは%sだね。においでわかる。", 32,2048,none,none,none,"a","aprfool");
        insertTemplate("%sがいる！？ここは気を付けて！", 32,1809,none,none,none,"a","aprfool");
        insertTemplate("%sと%sしてきて！", 32,1536,1280,none,none,"a","aprfool");
        insertTemplate("テレビで%sの特集やってたよ。食べたい食べたい。", 32,768,none,none,none,"a","aprfool");
        insertTemplate("%sと遊んであげたよ。", 32,1536,none,none,none,"a","aprfool");
        insertTemplate("%sと遊んできたよ。まあまあだったね。", 32,1536,none,none,none,"a","aprfool");
        insertTemplate("%s捕まえたー。でも%sは虫は食べない！キャッチ＆リリース！", 32,1810,256,none,none,"a","aprfool");
        insertTemplate("%sの誕生日には%sの花束をプレゼント！", 32,1553,1811,none,none,"a","aprfool");
        insertTemplate("%sは%sの額ほどの土地でしょ。", 32,2048,256,none,none,"a","aprfool");
        // Three %s match three nonzero slots. The format values can be far above the others in the
        // list and are stored exactly as given.
        insertTemplate("%sは%s個の言葉を覚えてるよ。%s", 32,256,65329,65330,none,"k","aprfool");
        insertTemplate("今は多分%sくらいかな。腹時計だよ。", 32,65297,none,none,none,"f","aprfool");
        insertTemplate("ななな・・・！この匂いは%s？隠してるでしょ！", 32,790,2081,none,none,"c","aprfool");
        insertTemplate("巨大な%sが%sからやってきたと言うのか。", 32,1825,2085,none,none,"e","aprfool");
        insertTemplate("%sに会いたいよー。", 32,1555,none,none,none,"g","aprfool");
        insertTemplate("%sを%sで見かけたら%sをしてた！やばいよ", 32,1556,2082,1330,none,"a","aprfool");
        insertTemplate("実は%sはライバルなんだ。%sで競ってるよ。", 32,1826,1024,none,none,"a","aprfool");
        insertTemplate("%sは優しい人だよ。また%sをくれたよ", 32,1585,817,none,none,"j","aprfool");
        insertTemplate("昨日%sと%sを%sで見かけたんだけど…", 32,1553,1556,2065,none,"a","aprfool");
        // This is one of the few rows that fills all four format slots, one for each of its four
        // %s.
        insertTemplate("%sと%sが%sに乗ってた。まさかこれから%sするのかな", 32,1585,1586,1058,1331,"a","aprfool");
        insertTemplate("%sにも%sくれない？", 32,256,2321,none,none,"a","aprfool");
        insertTemplate("%sが旅に出たら泣いちゃうでしょ？", 32,256,none,none,none,"f","aprfool");
        insertTemplate("実は%sは%sの王子なんだってー", 32,1585,2084,none,none,"f","aprfool");
        insertTemplate("%s、おつかれ！。%sが話を聞いてやんよ！", 32,512,256,none,none,"j","aprfool");
        insertTemplate("いろいろ試したけど、昼寝するのは%sの机が最高だね。", 32,1553,none,none,none,"d","aprfool");
        insertTemplate("将来%sは%sするために勉強中。", 32,256,1329,none,none,"k","aprfool");
        insertTemplate("！！これは%sか！まずい・・・！", 32,818,none,none,none,"g","aprfool");
        insertTemplate("%sに食事会に誘われた。しょうがないから今度行ってくるよ。", 32,1553,none,none,none,"f","aprfool");
        insertTemplate("今日のご飯は%sか。また塩分取りすぎちゃうなー", 32,802,none,none,none,"a","aprfool");
        insertTemplate("今度%sを誘って%sに連れて行くといいよ", 32,1557,2066,none,none,"a","aprfool");
        insertTemplate("%sはおとなだねー、%sは神と崇めているよ", 32,1569,256,none,none,"a","aprfool");
        insertTemplate("ねーねー、もっと本気で遊んでくれない？", 32,none,none,none,none,"g","aprfool");
        insertTemplate("そろそろ%sの本気を見せるよ！", 32,256,none,none,none,"d","aprfool");
        insertTemplate("%sの最近の趣味は%sを眺めることかな", 32,256,1827,none,none,"a","aprfool");
        insertTemplate("%sと%sの出会いの場所は%sらしいよ。ロマンチストさんだね", 32,1585,1586,2082,none,"a","aprfool");
        insertTemplate("%sは%sを大事にするように。", 32,512,1554,none,none,"a","aprfool");
        insertTemplate("%s丼を開発した。これで一儲け！", 32,801,512,none,none,"k","aprfool");
        insertTemplate("%sは%sと%sをおいしそうに食べてた・・・ずるい", 32,1536,786,787,none,"c","aprfool");
        insertTemplate("%sの憧れは%sらしい。", 32,1553,1569,none,none,"a","aprfool");
        insertTemplate("最近は歩くより%sに乗るほうが好きだよ。やっぱ楽だし。", 32,1057,none,none,none,"a","aprfool");
        insertTemplate("ダイエットのためには%sを減らすのがいいってTVで言ってた。", 32,788,none,none,none,"a","aprfool");
        insertTemplate("%sが最近太ったって嘆いてた。本気で頑張らないとね。", 32,1553,none,none,none,"a","aprfool");
        insertTemplate("%sは%sに住みたいらしいよ！", 32,1555,2083,none,none,"a","aprfool");
        insertTemplate("%sにお土産を渡すなら%sがおすすめだよ！", 32,1569,817,none,none,"a","aprfool");
        insertTemplate("%sは%sの名産地！だったよね？", 32,2083,768,none,none,"f","aprfool");
        insertTemplate("おなかすいたー、もう%sでいいからください。", 32,818,none,none,none,"c","aprfool");
        insertTemplate("なに持ってる！隠したものを見せなさい！", 32,none,none,none,none,"a","aprfool");
        insertTemplate("みんなで%sをしたい♪呼ぶのは%sと%sと～・・・", 32,1315,1586,1570,none,"df","aprfool");
        insertTemplate("%sの速さなら%s秒後には%sに着いてしまう！", 32,256,65281,2082,none,"a","aprfool");
        insertTemplate("%sの大予言です。%sに%sは眠くなる！Zzz", 32,256,65297,256,none,"a","aprfool");
        insertTemplate("お買いものついていくー。だから%sを買うといいよ。", 32,817,none,none,none,"a","aprfool");
        insertTemplate("おつかれさまー。休んでないで%sと遊ぼ？", 32,256,none,none,none,"j","aprfool");
        insertTemplate("猫は何のために存在するのかな。", 32,none,none,none,none,"j","aprfool");
        insertTemplate("心から猫を信じなさい。", 32,none,none,none,none,"a","aprfool");
        insertTemplate("え！？%s！お昼寝の時間じゃん、いえーい。", 32,65297,none,none,none,"a","aprfool");
        insertTemplate("%sが%sに怒られてた！%sを勝手に食べたのかな。", 32,1571,1569,801,none,"a","aprfool");
        insertTemplate("%sのおかげで干支に入ることができたよ", 32,512,none,none,none,"e","aprfool");
        insertTemplate("今日も遊んでくれてありがと。%sといると%sは幸せなんだ。", 32,512,256,none,none,"df","aprfool");
        insertTemplate("%sと%sを持って%sにお出かけ！", 32,2323,2337,2067,none,"a","aprfool");
        insertTemplate("な、な、な、な、ぱおーん", 32,none,none,none,none,"df","aprfool");
        insertTemplate("もしもし、%sだ。あ、%sの真似したよ。", 32,1536,1536,none,none,"a","aprfool");
        insertTemplate("ねーねー、遊ぼうよー。", 32,none,none,none,none,"a","aprfool");
        insertTemplate("最初に教えてくれた言葉を%sは覚えてる？覚えてるんだ。%sは忘れたよ。", 32,512,256,none,none,"a","aprfool");
        insertTemplate("花より団子って知ってる？%sみたいな人のことだよね？", 32,1554,none,none,none,"a","aprfool");
        insertTemplate("ここはもしかして・・・スマホの中？", 32,none,none,none,none,"a","aprfool");
        insertTemplate("私はどこからきてどこへ行くのか・・・・", 32,none,none,none,none,"k","aprfool");
        insertTemplate("最近%sにはまってきたかも。", 32,1297,none,none,none,"a","aprfool");
        insertTemplate("そろそろ%sに新しい%sを買ってほしいずら。", 32,256,2322,none,none,"a","aprfool");
        insertTemplate("最近お昼寝がたりてないぽよ", 32,none,none,none,none,"a","aprfool");
        insertTemplate("%sとどこか行きたいよ。%sがいいな。", 32,512,2081,none,none,"a","aprfool");
        insertTemplate("%sは%sに似てるって言われない？", 32,512,1809,none,none,"a","aprfool");
        insertTemplate("%sはどこから来てどこへ向かっているというのか・・・", 32,256,none,none,none,"a","aprfool");
        insertTemplate("%sを拾った！。飼ってもいい？", 32,1827,none,none,none,"a","aprfool");
        insertTemplate("%sも%sの運転がしてみようかなー", 32,256,1041,none,none,"a","aprfool");
        insertTemplate("今日は%sして過ごすよ。", 32,1313,none,none,none,"a","aprfool");
        insertTemplate("%sを買ってみたらどう？", 32,2339,none,none,none,"a","aprfool");
        insertTemplate("ちょっと%sを貸して！%sするのに必要だから。", 32,2338,1298,none,none,"f","aprfool");

        // From here the rows give many of the earlier "aprfool" texts in another wording, with
        // time left as noneDate. A row's time value, not its place in this list, is what marks it
        // as tagged.
        insertTemplate("今日は%s食べたいにゃぁ～", 32,768,none,none,none,"c",noneDate);
        insertTemplate("今日は%s食べたいにゃぁ～", 32,768,none,none,none,"c",noneDate);
        insertTemplate("%sはすごくおいしいにゃ。好きにゃ。", 32,817,none,none,none,"c",noneDate);
        insertTemplate("あっちで%s拾ったにゃ。おいしいにゃ。", 32,817,none,none,none,"c",noneDate);
        insertTemplate("%sは%sのお味噌汁がいいと思うにゃ。", 32,256,785,none,none,"c",noneDate);
        insertTemplate("今日のお味噌汁の具は%sと%sがいいにゃ", 32,785,785,none,none,"c",noneDate);
        insertTemplate("今日のおすすめの献立を発表するにゃ。%sと%sと%sと%sにゃ。", 32,788,787,791,791,"c",noneDate);
        insertTemplate("%sを焼いて食べたいにゃ～", 32,786,none,none,none,"c",noneDate);
        insertTemplate("%sは成長期だから、%sをたくさん食べるのにゃ", 32,256,786,none,none,"c",noneDate);
        insertTemplate("今は%sを食べたい気分だにゃ。", 32,789,none,none,none,"c",noneDate);
        insertTemplate("にゃにゃにゃ～♪", 32,none,none,none,none,"df",noneDate);
        insertTemplate("%sと遊んできたにゃ。楽しかったにゃ。", 32,1536,none,none,none,"df",noneDate);
        insertTemplate("%sは昨日%sと戦ったにゃ。圧勝にゃ。", 32,256,1809,none,none,"df",noneDate);
        insertTemplate("%sに育ててもらって幸せなのにゃ。ありがとにゃ。", 32,512,none,none,none,"j",noneDate);
        insertTemplate("%sは%sのことが好きにゃ", 32,256,512,none,none,"j",noneDate);
        insertTemplate("最近の%sはやさしいにゃ～", 32,512,none,none,none,"j",noneDate);
        insertTemplate("あっちで%s拾ったにゃ。まずいのにゃ。", 32,818,none,none,none,"g",noneDate);
        insertTemplate("まちがえて%s食べちゃったにゃ。辛いにゃ。", 32,803,none,none,none,"g",noneDate);
        insertTemplate("%sすっぱいにゃ～", 32,804,none,none,none,"g",noneDate);
        insertTemplate("にゃぁぁぁぁ。%sに%s取られたかもにゃ。", 32,1536,2304,none,none,"g",noneDate);
        insertTemplate("昨日%sで%sしてたら怒られたにゃ。ちょっと泣いたにゃ。", 32,2048,1280,none,none,"g",noneDate);
        insertTemplate("%sを食べすぎると体が%sをしだすらしいにゃ。恐ろしいにゃ。", 32,768,1280,none,none,"e",noneDate);
        insertTemplate("大変にゃ。%sは%sから出来てるんだってにゃ。信じがたいにゃ。", 32,768,2304,none,none,"e",noneDate);
        insertTemplate("シャー", 32,none,none,none,none,"f",noneDate);
        insertTemplate("%sは辛い食べものは苦手にゃ。", 32,256,none,none,none,"a",noneDate);
        insertTemplate("%sが%sしてたよ。", 32,1536,1280,none,none,"a",noneDate);
        insertTemplate("%s、何か単語を教えてほしいにゃ。", 32,512,none,none,none,"a",noneDate);
        insertTemplate("%sは%sの免許を持ってるにゃ。ほめてにゃ。", 32,256,1057,none,none,"a",noneDate);
        insertTemplate("%sと一緒に%sに乗ってお出かけしたいにゃ", 32,512,1265,none,none,"a",noneDate);
        insertTemplate("今度の週末、%sに乗って%sにお出かけしたいにゃ～", 32,1059,2083,none,none,"a",noneDate);
        insertTemplate("ねむいにゃ", 32,none,none,none,none,"a",noneDate);
        insertTemplate("これから%sしながら%sするにゃ。", 32,1280,1280,none,none,"a",noneDate);
        insertTemplate("%sの家は確か%sにあるにゃ。合ってるかにゃ？", 32,1536,2048,none,none,"a",noneDate);
        insertTemplate("新しい%sを%sに見せたいにゃ。%sで行ってくるにゃ。", 32,2304,1536,1024,none,"a",noneDate);
        insertTemplate("ねえねえ、聞いてにゃ。%sが%sに行ったらしいにゃ。うらやましいにゃ。", 32,1536,2048,none,none,"a",noneDate);
        insertTemplate("%sは%sが欲しいからお金を貯めてるにゃ。", 32,256,2304,none,none,"a",noneDate);
        insertTemplate("%sより速く走ることが%sの夢のなのにゃ。", 32,1024,256,none,none,"a",noneDate);
        insertTemplate("%sにお願いがあるにゃ。%sと%sして遊んで欲しいにゃ。", 32,512,256,1280,none,"a",noneDate);
        insertTemplate("最近%sがうまくいかないにゃ。%sには向いてないのかにゃ。", 32,1280,256,none,none,"a",noneDate);
        insertTemplate("大変にゃ！空から%sが落ちてくるにゃ！", 32,2304,none,none,none,"a",noneDate);
        insertTemplate("今%sのこととちら見したにゃ。%sはあげないにゃ！", 32,256,2304,none,none,"a",noneDate);
        insertTemplate("%sに会いたいにゃ。%sに行けば会えるかもにゃ。", 32,1536,2048,none,none,"a",noneDate);
        insertTemplate("実は%sは%sに乗れるのにゃ！", 32,256,1024,none,none,"a",noneDate);
        insertTemplate("%sのコツは%sにあるにゃ！", 32,1280,1280,none,none,"a",noneDate);
        insertTemplate("%sから聞いたにゃ。実は%sは%sと・・・やっぱり内緒にゃ。", 32,1536,1536,1536,none,"a",noneDate);
        insertTemplate("%sは%sが得意らしいにゃ。%sも教えてもらうにゃ。", 32,1536,1280,256,none,"a",noneDate);
        insertTemplate("いつか%sと%sに行って%sしたいにゃ。", 32,1536,2048,1280,none,"a",noneDate);
        insertTemplate("%sを買ってくれたら%sに%sしてあげるにゃ！", 32,2324,512,1280,none,"a",noneDate);
        insertTemplate("そこで何してるのにゃ？", 32,none,none,none,none,"a",noneDate);
        insertTemplate("どこかに%s落ちてないかにゃ～", 32,768,none,none,none,"a",noneDate);
        insertTemplate("にゃ？", 32,none,none,none,none,"a",noneDate);
        insertTemplate("%sのこと好きかにゃ？", 32,256,none,none,none,"a",noneDate);
        insertTemplate("%sに%sもらったにゃ。お礼をしたいのにゃ。", 32,1536,768,none,none,"a",noneDate);
        insertTemplate("%sは%sが得意かも知れないにゃー", 32,256,1280,none,none,"a",noneDate);
        insertTemplate("ほんとは%sがこわいにゃ。他の人には内緒にゃ。", 32,1809,none,none,none,"a",noneDate);
        insertTemplate("にゃんでもにゃいのにゃ。", 32,none,none,none,none,"a",noneDate);
        insertTemplate("ここはどこにゃ？もしかして・・・%s？", 32,2067,none,none,none,"a",noneDate);
        insertTemplate("はっくしょん！！！にゃ", 32,none,none,none,none,"a",noneDate);
        insertTemplate("にゃー", 32,none,none,none,none,"a",noneDate);
        insertTemplate("にゃ！勝手に%sの%s食べたにゃ！", 32,256,768,none,none,"a",noneDate);
        insertTemplate("%sが見つからないにゃ", 32,2304,none,none,none,"a",noneDate);
        insertTemplate("%sはこっちの先にゃ", 32,2048,none,none,none,"a",noneDate);
        insertTemplate("たぶん、ここは%sにゃ。においでわかるにゃ。", 32,2048,none,none,none,"a",noneDate);
        insertTemplate("%sがいるにゃ！気を付けるにゃ。", 32,1809,none,none,none,"a",noneDate);
        insertTemplate("%sと%sしてきて欲しいにゃ", 32,1536,1280,none,none,"a",noneDate);
        insertTemplate("テレビで%sの特集やってたにゃ。食べたいにゃ。", 32,768,none,none,none,"a",noneDate);
        insertTemplate("%sと遊んできたにゃ。", 32,1536,none,none,none,"a",noneDate);
        insertTemplate("%sと遊んできたにゃ。まあまあだったにゃ。", 32,1536,none,none,none,"a",noneDate);
        insertTemplate("%s捕まえたにゃ。でも%sは虫は食べないのにゃ。キャッチ＆リリースにゃ。", 32,1810,256,none,none,"a",noneDate);
        insertTemplate("%sの誕生日には%sの花束をあげるといいにゃ。", 32,1553,1811,none,none,"a",noneDate);
        insertTemplate("%sは%sの額ほどの土地だって聞いてるにゃ。", 32,2048,256,none,none,"a",noneDate);
        insertTemplate("%sは%s個の言葉を覚えてるのにゃ。%s", 32,256,65329,65330,none,"k",noneDate);
        insertTemplate("今は多分%sくらいにゃ。腹時計にゃ。", 32,65297,none,none,none,"f",noneDate);
        insertTemplate("にゃにゃ・・・！この匂いは%sにゃ。隠してるにゃ？", 32,790,2081,none,none,"c",noneDate);
        insertTemplate("巨大な%sが%sからやってくるのにゃ。", 32,1825,2085,none,none,"e",noneDate);
        insertTemplate("%sに会いたいにゃ。お話ししたいにゃ。", 32,1555,none,none,none,"g",noneDate);
        insertTemplate("%sを%sで見かけたにゃ。%sをしてたにゃ。", 32,1556,2082,1330,none,"a",noneDate);
        insertTemplate("実は%sはライバルなのにゃ。%sで競ってるにゃ。", 32,1826,1024,none,none,"a",noneDate);
        insertTemplate("%sは優しい人にゃ。また%sをくれたにゃ。", 32,1585,817,none,none,"j",noneDate);
        insertTemplate("昨日%sと%sを%sで見かけたにゃ。", 32,1553,1556,2065,none,"a",noneDate);
        insertTemplate("%sと%sが%sに乗ってたにゃ。これから%sなのかにゃ。", 32,1585,1586,1058,1331,"a",noneDate);
        insertTemplate("%sにも%s買ってほしいにゃ。", 32,256,2321,none,none,"a",noneDate);
        insertTemplate("%sが旅に出たらさみしいかにゃ？", 32,256,none,none,none,"f",noneDate);
        insertTemplate("実は%sは%sの王子様らしいにゃ。", 32,1585,2084,none,none,"f",noneDate);
        insertTemplate("%s、おつかれにゃ。%sが話を聞くにゃ。", 32,512,256,none,none,"j",noneDate);
        insertTemplate("いろいろ試したけどにゃ、お昼寝するのは%sの家が良かったにゃ！", 32,1553,none,none,none,"d",noneDate);
        insertTemplate("将来%sは%sするために勉強中にゃ。", 32,256,1329,none,none,"k",noneDate);
        insertTemplate("！！これは%sなのにゃ。おいしくないにゃ。", 32,818,none,none,none,"g",noneDate);
        insertTemplate("%sに食事会に誘われたにゃ。今度行ってくるにゃ。", 32,1553,none,none,none,"f",noneDate);
        insertTemplate("今日のご飯は%sにゃ。塩分取りすぎには注意にゃ。", 32,802,none,none,none,"a",noneDate);
        insertTemplate("今度%sを誘って%sに連れて行ってにゃ。", 32,1557,2066,none,none,"a",noneDate);
        insertTemplate("%sはおとなにゃ、%sは尊敬しているのにゃ。", 32,1569,256,none,none,"a",noneDate);
        insertTemplate("ねーねー、もっと遊んで欲しいにゃ。", 32,none,none,none,none,"g",noneDate);
        insertTemplate("%sの本気を見せるにゃ！にゃにゃにゃー", 32,256,none,none,none,"d",noneDate);
        insertTemplate("%sの最近の趣味は%sを眺めることにゃ～", 32,256,1827,none,none,"a",noneDate);
        insertTemplate("%sと%sの出会いの場所は%sらしいにゃ。", 32,1585,1586,2082,none,"a",noneDate);
        insertTemplate("%sは%sを大事にしてほしいにゃ。", 32,512,1554,none,none,"a",noneDate);
        insertTemplate("%s丼を開発したにゃ。%sも試してみるのにゃ。", 32,801,512,none,none,"k",noneDate);
        insertTemplate("%sは%sと%sをおいしそうに食べてたにゃ。", 32,1536,786,787,none,"c",noneDate);
        insertTemplate("%sの憧れは%sらしいにゃ。", 32,1553,1569,none,none,"a",noneDate);
        insertTemplate("最近は歩くより%sに乗るほうが好きにゃ。", 32,1057,none,none,none,"a",noneDate);
        insertTemplate("ダイエットのためには%sを減らすのがいいらしいにゃ。", 32,788,none,none,none,"a",noneDate);
        insertTemplate("%sが最近太ったって嘆いてたにゃ。そんなことはないのににゃ。", 32,1553,none,none,none,"a",noneDate);
        insertTemplate("%sは%sに住みたいらしいにゃ。", 32,1555,2083,none,none,"a",noneDate);
        insertTemplate("%sにお土産を渡すなら%sがおすすめにゃ。", 32,1569,817,none,none,"a",noneDate);
        insertTemplate("%sは%sの名産地にゃ！確かそうにゃ！", 32,2083,768,none,none,"f",noneDate);
        insertTemplate("おなかすいたにゃー、もう%sでいいから欲しいにゃ。", 32,818,none,none,none,"c",noneDate);
        insertTemplate("なに持ってるのにゃ！隠したものを見せるのにゃ！", 32,none,none,none,none,"a",noneDate);
        insertTemplate("みんなで%sをしたいにゃ♪呼ぶのは%sと%sと～にゃ～", 32,1315,1586,1570,none,"df",noneDate);
        insertTemplate("%sの速さなら%s秒後には%sに着くのにゃ。", 32,256,65281,2082,none,"a",noneDate);
        insertTemplate("%sの大予言にゃ。%sに%sは眠くなるのにゃ！Zzz", 32,256,65297,256,none,"a",noneDate);
        insertTemplate("お買いものついていくにゃ。%sを買うといいのにゃ。", 32,817,none,none,none,"a",noneDate);
        insertTemplate("おつかれさまにゃ。%sと遊ぶのにゃ。", 32,256,none,none,none,"j",noneDate);
        insertTemplate("もっとなでるのにゃ～。", 32,none,none,none,none,"j",noneDate);
        insertTemplate("おそうじするにゃ～♪", 32,none,none,none,none,"a",noneDate);
        insertTemplate("にゃ！？%sにゃ！お昼寝の時間にゃ。", 32,65297,none,none,none,"a",noneDate);
        insertTemplate("%sが%sに怒られてたにゃ。%sを勝手に食べたのかにゃ。", 32,1571,1569,801,none,"a",noneDate);
        insertTemplate("お風呂はいやなのにゃ。", 32,none,none,none,none,"e",noneDate);
        insertTemplate("今日も遊んでくれてありがとうなのにゃ。%sといると%sは幸せなのにゃ。", 32,512,256,none,none,"df",noneDate);
        insertTemplate("%sと%sを持って%sにお出かけにゃ～", 32,2323,2337,2067,none,"a",noneDate);
        // From this point, untagged rows are mixed with rows tagged by a month or season in the
        // time column. Moving a row within the list changes only its ROWID, not its tag.
        insertTemplate("この夏は%sと%sしたのがいい思い出にゃ。焼き%sは最高だったにゃ。", 32,512,1314,788,none,"df","sep");
        insertTemplate("風が気持ちいいにゃ。", 32,none,none,none,none,"a","sep");
        insertTemplate("スポーツの秋にゃ！%sをするにゃ♪", 32,1330,none,none,none,"a","sep");
        insertTemplate("%sの本を読んでるにゃ。おいしそうにゃ。", 32,817,none,none,none,"c",noneDate);
        insertTemplate("食欲の秋にゃ！%sと%sを呼んで%sパーティにゃ！", 32,1553,1553,787,none,"df",noneDate);
        insertTemplate("にゃ、にゃ、にゃ、にゃにゃにゃー", 32,none,none,none,none,"df",noneDate);
        insertTemplate("もしもし、%sにゃ。あ、%sの真似したにゃ。", 32,1536,1536,none,none,"a",noneDate);
        insertTemplate("にゃーにゃー、遊ぼうにゃー。", 32,none,none,none,none,"a",noneDate);
        insertTemplate("最初に教えてくれた言葉を%sは覚えているかにゃ？%sは忘れたにゃ。後でノート見ておくにゃ。", 32,512,256,none,none,"a",noneDate);
        insertTemplate("花より団子って知ってるかにゃ？%sみたいなことを言うのにゃ。にゃー", 32,1554,none,none,none,"a",noneDate);
        insertTemplate("探検がしたいにゃ。", 32,none,none,none,none,"a",noneDate);
        insertTemplate("新しい言葉を覚えるのは楽しいにゃ。", 32,none,none,none,none,"k",noneDate);
        insertTemplate("ハロウィンは%sの衣装を着てほしいのにゃ。", 32,1827,none,none,none,"a","oct");
        insertTemplate("%sはハロウィンするのかにゃ？", 32,512,none,none,none,"a","oct");
        insertTemplate("トリック・オア・%s！にゃ", 32,801,none,none,none,"c","oct");
        insertTemplate("最近%sにはまってきたにゃ。", 32,1297,none,none,none,"a",noneDate);
        insertTemplate("そろそろ%sに新しい%sを買ってほしいのにゃ。", 32,256,2322,none,none,"a",noneDate);
        insertTemplate("最近お昼寝がたりてないのにゃ。", 32,none,none,none,none,"a",noneDate);
        insertTemplate("%sとどこか行きたいにゃ。%sがいいにゃ。", 32,512,2081,none,none,"a",noneDate);
        insertTemplate("%sは紅葉が好きなのにゃ～赤いから好きにゃ。", 32,256,none,none,none,"j","nov");
        insertTemplate("%s、どんぐり拾ってきてほしいのにゃ。遊ぶのにゃ。", 32,512,none,none,none,"a","nov");
        insertTemplate("%sは%sに似てるって言われないかにゃ？", 32,512,1809,none,none,"a",noneDate);
        insertTemplate("%sはどこから来てどこへ向かっているのかにゃ・・・", 32,256,none,none,none,"a",noneDate);
        insertTemplate("%sを拾ったのにゃー。飼ってもいいかにゃ？", 32,1827,none,none,none,"a",noneDate);
        insertTemplate("１１月にゃー。", 32,none,none,none,none,"a","nov");
        insertTemplate("こたつに入りたいのにゃー", 32,none,none,none,none,"f","winter");
        insertTemplate("１２月にゃ～早いのにゃ～", 32,none,none,none,none,"a","dec");
        insertTemplate("師走・・・？しらすのことにゃ？", 32,none,none,none,none,"a","dec");
        insertTemplate("%sも%sの運転がしてみたいのにゃ～", 32,256,1041,none,none,"a",noneDate);
        insertTemplate("今日は%sして過ごそうと思うのにゃ", 32,1313,none,none,none,"a",noneDate);
        insertTemplate("%sを買ってみたらどうかにゃー？", 32,2339,none,none,none,"a",noneDate);
        insertTemplate("ちょっと%sを貸してくれないかにゃ？%sするのに必要なのにゃ", 32,2338,1298,none,none,"f",noneDate);
        insertTemplate("今年も残すところあと少しにゃ～", 32,none,none,none,none,"a","dec");
        insertTemplate("年越しそばにゃ～", 32,none,none,none,none,"a","dec");
        insertTemplate("大掃除は嫌いにゃ。%sして遊ぶにゃ。", 32,1331,none,none,none,"g","dec");
        insertTemplate("今年もいろいろあったのにゃー", 32,none,none,none,none,"a","dec");
        insertTemplate("いんふるえんにゃには気を付けるにゃ", 32,none,none,none,none,"g","winter");
        insertTemplate("寒いから冬は困るにゃ。", 32,none,none,none,none,"g","winter");
        insertTemplate("こたつでみかんにゃ。", 32,none,none,none,none,"df","winter");
        insertTemplate("雪をみたいにゃ。雪だるまを作るにゃ。", 32,none,none,none,none,"a","winter");
        insertTemplate("%sからカイロをもらったにゃ。あったまるにゃー。", 32,1553,none,none,none,"df","winter");
        insertTemplate("今年は%sに行きたいにゃ。", 32,2067,none,none,none,"a","jan");
        insertTemplate("%sの今年の目標は秘密にゃ。", 32,256,none,none,none,"a","jan");
        insertTemplate("実は%sの今年の目標は%sと仲良くなることにゃ。", 32,256,1825,none,none,"a","jan");
        insertTemplate("%sの今年の目標を教えるにゃ。%sの免許を取るにゃ！", 32,512,1299,none,none,"a","jan");
        insertTemplate("暑くて溶けるのにゃ～", 32,none,none,none,none,"g","summer");
        insertTemplate("夏は寝るにかぎるのにゃ", 32,none,none,none,none,"a","summer");
        // This is the last seed row. Anything added after it gets the next ROWID in order, and it
        // reaches existing installs only after DB_VERSION is raised.
        insertTemplate("%s飲んで水分補給するにゃ！", 32,791,none,none,none,"df","summer");
    }

}
