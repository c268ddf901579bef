/*
 * Holds the app's shared constants: preference and intent keys, character mood codes, balloon and
 * font settings, background resource tables, template limits, numeric format IDs, and a static
 * table of word categories with their questions and answer string IDs. Several arrays run in
 * parallel, so one stored index picks matching entries from each of them. For example, the index
 * saved under balloon_font_size selects both a size in FONT_SIZE and a button in FONT_RADIO_GROUP.
 * CATEGORY lists the Category objects in id order, so an id can be used directly as an index into
 * it.
 */
package com.evtevex.nyankorotalk;

/**
 * データ定義クラス。
 */
public class Def {

	// 設定値を保持するSharedPreferencesのタグ名一覧
	public static final String PREF_TAG_LONG_FORTUNETELLING_DOING_ROWID = "ft_d";
	/**
	 * The type word in each key name (LONG, INT, BOOLEAN) tells which SharedPreferences getter and
	 * putter go with that key. Reading a key with a different type than it was written with makes
	 * SharedPreferences throw ClassCastException.
	 */
	public static final String PREF_TAG_LONG_FORTUNETELLING_FOOD_ROWID = "ft_f";
	public static final String PREF_TAG_LONG_FORTUNETELLING_PERSON_ROWID = "ft_p";
	public static final String PREF_TAG_LONG_FORTUNETELLING_SPOT_ROWID = "ft_s";
	public static final String PREF_TAG_LONG_FORTUNETELLING_DAY = "last_ft";
	public static final String PREF_TAG_INT_TOTAL_FORTUNE = "total_ft";
	public static final String PREF_TAG_INT_TUTORIAL_LEVEL = "tl";
	public static final String PREF_TAG_INT_VERSIONCODE = "versioncode";
	public static final String PREF_TAG_LONG_BALLOON_PRINT_MSEC = "balloon_print_msec";
	public static final String PREF_TAG_BOOLEAN_SUPER_TALK = "supertalk";
	public static final String PREF_TAG_INT_BG_PATTERN_ID = "bg_pattern";
	public static final String PREF_TAG_BOOLEAN_BG_LWP_ORGIMG = "bg_lwp";
	public static final String PREF_TAG_BOOLEAN_NOTE_SORT_ASC = "note_sort_asc";
	public static final String PREF_TAG_INT_NOTE_SORT_TYPE = "note_sorttype";
	public static final String PREF_TAG_INT_DOUBLETAP = "opr_doubletap";
	/**
	 * Holds an index into FONT_SIZE, not a point size. DialogBalloonFontSize reads and writes it
	 * with getInt and putInt.
	 */
	public static final String PREF_TAG_INT_BALLOON_FONT_SIZE = "balloon_font_size";
	public static final String PREF_TAG_INT_BALLOON_WIDTH = "balloon_width";
	public static final String PREF_TAG_INT_LWP_AREA_TOP = "lwp_area_top";
	public static final String PREF_TAG_BOOLEAN_LWP_AREA_LIMIT = "lwp_area_limit";

	// intentの引数タグ名一覧
	public static final String INTENT_TAG_LONG_WORD_ROWID = "word_rowid";
	/**
	 * Sender and receiver look up extras by these exact strings, so changing a value breaks the
	 * link between the two screens.
	 */
	public static final String INTENT_TAG_BOOLEAN_OWNER_NAME_FIRST = "owner_name_first";
	public static final String INTENT_TAG_BOOLEAN_NEKO_NAME_FIRST = "neko_name_first";
	public static final String INTENT_TAG_BOOLEAN_ALREADY_FORTUNETELLING = "already_ft";
	public static final String INTENT_TAG_INT_INTRODUCTION_NOT_ACCEPT_CNT = "introduction_cnt";
	public static final String INTENT_TAG_STR_RECORD_KEY = "record_key";

	// 引数タグ名一覧
	public static final String ARGUMENT_TAG_STRING_DIALOG_MESSAGE = "argument_dialog_message";
	/**
	 * DialogBalloonFontSize reads this key from its arguments Bundle to get its title text.
	 */
	public static final String ARGUMENT_TAG_STRING_DIALOG_TITLE = "argument_dialog_title";
	public static final String ARGUMENT_TAG_INT_LWP_AREA_TOP = "argument_dialog_lwp_area_top";

	// キャラクターのムード文字列一覧
	public static final String MOOD_STAY = "a";
	public static final String MOOD_BOX = "h";
	public static final String MOOD_CRY = "g";
	public static final String MOOD_DANCE = "d";
	public static final String MOOD_HUNGER = "c";
	public static final String MOOD_SURPRIZE = "e";
	public static final String MOOD_STAND = "f";
	public static final String MOOD_SIT = "i";
	public static final String MOOD_KINDNESS = "j";
	public static final String MOOD_INBOX = "l";
	public static final String MOOD_TELLME = "k";
	public static final String MOOD_CAT_HAPPY = "df";
	public static final String MOOD_CAT_LAZY = "hi";

	// フォント一覧
	// ////////////////////////////////////////////////////
	// テキスト表示に使うフォントを記します。
	// フォントは以下の場所に格納してください。
	// ・assetsディレクトリ
	// フォントの名前のパスを記して下さい。
	// ////////////////////////////////////////////////////

	public static final String FONT_NAME = "font/uzura.ttf";

	// 会話ログ表示関係のパラメータ定数
	public static final int BALLOON_PRINT_MSEC_MAX = 10000;	// バルーンの残りテキスト全てを追加するまでの秒数指定:最大値
	/**
	 * Together with MAX, this bounds the balloon print time to 1000–10000 ms; the default of 5000
	 * lies inside that range.
	 */
	public static final int BALLOON_PRINT_MSEC_MIN = 1000; // バルーンの残りテキスト全てを追加するまでの秒数指定:最小値

	/**
	 * バルーンの残りテキスト全てを追加するまでの秒数指定:デフォルト値
	 */
	public static final long BALLOON_PRINT_DEFAULT_MSEC = 5000;

	/**
	 * Indexed by the stored font-size preference: index 0 is the largest (28) and index 3 the
	 * smallest (10). With FONT_SIZE_DEFAULT = 2 the default size is 16. This array must stay the
	 * same length and order as FONT_RADIO_GROUP.
	 */
	public static final int FONT_SIZE[] = { 28, 22, 16, 10 };

	/** バルーンのフォントサイズ:デフォルト値(FONT_SIZEの添え字) */
	public static final int FONT_SIZE_DEFAULT = 2;

	/**
	 * Radio button IDs in the same order as FONT_SIZE. The font dialog turns a checked button ID
	 * back into an index by searching this array.
	 */
	public static final int FONT_RADIO_GROUP[] = { R.id.radio0, R.id.radio1,
			R.id.radio2, R.id.radio3 };

	public static final int BALLOON_PADDING = 33;
	

	/**
	 * 背景パターン : 背景パターン選択項目のID一覧
	 */
	// ////////////////////////////////////////////////////
	// ボードの背景パターンをドットバイドットでのid参照格納
	// res/drawable以下に存在
	// 「背景パターンを増やす」場合
	// ・res/drawable以下に追加する背景画像のIDを追記(BG_PATTERN_ID, BG_PATTERN_REP_ID)
	// ・res/valuesのbgname(文字列)にも対応するIDに追記する
	// 「背景パターンを削る」場合は上記の3種を消すだけ。
	// ////////////////////////////////////////////////////

	public static final int BG_PATTERN_ID[] = { R.drawable.bg_default,
		R.drawable.bg_border_pinkblue, R.drawable.bg_border_yellowparple,
		R.drawable.bg_chain_pink, R.drawable.bg_chain_orange,
		R.drawable.bg_chain_green, R.drawable.bg_dot_pink,
		R.drawable.bg_dot_orange, R.drawable.bg_dot_blue };

	/**
	 * Entry i here, in BG_PATTERN_ID and in BG_PATTERN_STR_ID all describe the same pattern, so
	 * the three arrays need equal length (nine now) and the same order. BG_PATTERN_DEFAULT = 0
	 * picks the first entry of each.
	 */
	public static final int BG_PATTERN_REP_ID[] = { R.drawable.main_bg_repeat,
		R.drawable.main_bg_repeat_borderpb,
		R.drawable.main_bg_repeat_borderyp,
		R.drawable.main_bg_repeat_chainp,
		R.drawable.main_bg_repeat_chaino,
		R.drawable.main_bg_repeat_chaing,
		R.drawable.main_bg_repeat_dotp,
		R.drawable.main_bg_repeat_doto,
		R.drawable.main_bg_repeat_dotb };

	/**
	 * Name strings for the patterns, one per entry of the two drawable arrays, in the same order.
	 */
	public static final int BG_PATTERN_STR_ID[] = { R.string.bgname_0,
		R.string.bgname_1, R.string.bgname_2, R.string.bgname_3,
		R.string.bgname_4, R.string.bgname_5, R.string.bgname_6,
		R.string.bgname_7, R.string.bgname_8 };

	/**
	 * 背景パターン : 背景パターン選択項目のIDデフォルト値(R.drawable.bg_default)
	 * ConstatnをR.drawableのデータID（int)で参照したいため、配列の添え字で記してます。
	 */
	public static final int BG_PATTERN_DEFAULT = 0;

	/**
	 * ライブ壁紙の背景に元画像を利用するかのデフォルト値
	 */
	public static final boolean BG_ORG_IMG_USE_DEFAULT = false;

	/**
	 * ライブ壁紙の表示領域制限のデフォルト値
	 */
	public static final boolean LWP_AREA_LIMIT_DEFAULT = false;

	/**
	 * データ出力先のディレクトリ名
	 */
	public static final String DATA_OUTPUT_DIR_NAME = "nyankorotalk";

	/**
	 * データベースのバックアップ出力ファイル名
	 */
	public static final String COMMON_DATABASE_OUTPUT_NAME = "backup.dat";

	/**
	 * データベースファイル名
	 */
	public static final String COMMON_DATABASE_NAME = "neko.db";

	/**
	 * ワードの最大登録数
	 */
	public static final int WORD_RECOAD_MAX = 100000;

	/**
	 * ワード種類の最大数
	 */
	public static final int WORD_TYPE_MAX = 6;

	/**
	 * ダブルタップ時に起動する画面
	 */
	public static enum StartupScreen {
		/**
		 * NON carries a null class, so getCls() returns null for this choice and anything that
		 * launches getCls() must check for that.
		 */
		NON(R.string.dialog_doubletap_non, null), // 何も起動しない
		TEACH(R.string.dialog_doubletap_teach, TeachActivity.class), // 教える画面起動
		MAIN(R.string.dialog_doubletap_appli, MainActivity.class); // アプリ起動

		/**
		 * Set only by the constructor: textId is the label string resource, and cls is the
		 * activity class paired with that label.
		 */
		private int textId;
		private Class<?> cls;

		private StartupScreen(int textId, Class<?> cls) {
			this.textId = textId;
			this.cls = cls;
		}

		public int getTextId() {
			return this.textId;
		}

		public Class<?> getCls() {
			return this.cls;
		}
	}

	public static final StartupScreen DEFAULT_STARTUP_SCREEN = StartupScreen.TEACH;

	/**
	 * セリフテンプレートの時期指定文字列
	 */

	public static final String TIME_ALWAYS = "";	/** 通年 */
	public static final String TIME_LIMIT_01 = "l1";	/** 期間限定その1（仕様時には中身を書き換え） */

	/**
	 * Season and month tags are plain string values; template time matching compares them against
	 * these exact strings.
	 */
	public static final String TIME_SEASON_SPRING = "spring";	/** 春 */
	public static final String TIME_SEASON_SUMMER = "summer";	/** 夏 */
	public static final String TIME_SEASON_AUTUMN = "autumn";	/** 秋 */
	public static final String TIME_SEASON_WINTER = "winter";	/** 冬 */

	public static final String TIME_MONTH_JAN = "jan";	/** １月 */
	public static final String TIME_MONTH_FEB = "feb";	/** ２月 */
	public static final String TIME_MONTH_MAR = "mar";	/** ３月 */
	public static final String TIME_MONTH_APR = "apr";	/** ４月 */
	public static final String TIME_MONTH_MAY = "may";	/** ５月 */
	public static final String TIME_MONTH_JUN = "jun";	/** ６月 */
	public static final String TIME_MONTH_JUL = "jul";	/** ７月 */
	public static final String TIME_MONTH_AUG = "aug";	/** ８月 */
	public static final String TIME_MONTH_SEP = "sep";	/** ９月 */
	public static final String TIME_MONTH_OCT = "oct";	/** １０月 */
	public static final String TIME_MONTH_NOV = "nov";	/** １１月 */
	public static final String TIME_MONTH_DEC = "dec";	/** １２月 */

	public static final String TIME_APR_FOOL = "aprfool"; 	/** 四月馬鹿 */

	/**
	 * Value 3 is the id of FOOD and its index in CATEGORY, so the categories from FOOD onward
	 * follow the fixed NOTHING, NEKO and OWNER entries.
	 */
	public static final int SELECTABLE_TYPE_START_ID = 3;	/** 選択可能な分類番号先頭*/

	/** テンプレート繰り返しの最大数（無限ループ回避用） **/
	public static final int TEMPLATE_REPEAT_LIMIT = 15;

	/** フォーマットの最大の深さ（固まる場合に対処する為のリミット）**/
	public static final int TEMPLATE_FORMAT_MAX = 4;

	/** テンプレート検索時の最大回数 **/
	public static final int TEMPLATE_SEARCH_MAX = 3;

	/** テンプレート種類 */
	public static final int TEMPLATE_TYPE_NOTHING = 0;
	/**
	 * These are distinct values, not independent bit flags. LAZY (0x30) equals SYSTEM|USUAL, so a
	 * bitwise test for SYSTEM or USUAL would also match LAZY; compare with == instead.
	 */
	public static final int TEMPLATE_TYPE_SYSTEM = 0x00000010; // 0x10
	public static final int TEMPLATE_TYPE_USUAL = 0x00000020;  // 0x20
	public static final int TEMPLATE_TYPE_LAZY = 0x00000030;   // 0x30

	public static final boolean SUPARTALK_DEFALUT = true;

	/** アプリで使用するフォーマットID（必要分のみ） */
	public static final int FORMAT_NYANKORO_CROCK = 0xff11;
	/**
	 * Below 0xff00, the third hex digit from the right groups format IDs by category and matches
	 * that Category's id (NEKO 1, FOOD 3, ITEM 9). The next digit is a sub-group and the last
	 * digit numbers the values in it. For example, 0x322 is category 3 (FOOD), sub-group 2
	 * (FOOD_TASTE 0x320), value 2.
	 */
	public static final int FORMAT_NEKO = 0x000000100;
	public static final int FORMAT_OWNER = 0x000000200;
	public static final int FORMAT_NOT_USE = 0;
	public static final int FORMAT_DOING_LIKE_SOSO = 0x00000512;
	public static final int FORMAT_DOING_DISLIKE = 0x00000513;
	public static final int FORMAT_DOING_HOBBY = 0x00000533;
	public static final int FORMAT_CREATURE_ANIMAL = 0x00000711;
	public static final int FORMAT_CREATURE_PLANT = 0x00000713;
	public static final int FORMAT_PLACE_NEAR = 0x00000821;
	public static final int FORMAT_PLACE_FAR = 0x00000822;
	public static final int FORMAT_PLACE_INTERNAL = 0x00000823;
	public static final int FORMAT_PLACE_SPACE = 0x00000825;
	public static final int FORMAT_PLACE_FOREIGN_COUNTRIE = 0x00000824;
	public static final int FORMAT_ITEM_USED = 0x00000913;
	/**
	 * Long row IDs 1 and 2, the same numbers as the ids of the NEKO and OWNER categories.
	 */
	public static final long NEKO_NAME_ROWID = 1;
	public static final long OWNER_NAME_ROWID = 2;
	/* 能力カテゴリ分類別ID一覧 */
	public static final int FORMAT_FOOD = 0x00000300;
	public static final int FOOD_TYPE = 0x00000310;
	public static final int FORMAT_FOOD_VEGETABLE = 0x00000311;
	public static final int FORMAT_FOOD_MEAT = 0x00000312;
	public static final int FORMAT_FOOD_STAPLE = 0x00000313;
	public static final int FORMAT_FOOD_SIDE = 0x00000314;
	public static final int FORMAT_FOOD_FRUIT = 0x00000315;
	public static final int FORMAT_FOOD_DESSERT = 0x00000316;
	public static final int FORMAT_FOOD_DRINK = 0x00000317;

	public static final int FOOD_TASTE = 0x00000320;
	public static final int FORMAT_FOOD_SWEET = 0x00000321;
	public static final int FORMAT_FOOD_BLINKY = 0x00000324;
	public static final int FORMAT_FOOD_SALTY = 0x00000322;
	public static final int FORMAT_FOOD_SPICY = 0x00000323;

	public static final int FOOD_PALATABILITY = 0x00000330;
	public static final int FORMAT_FOOD_DELICIOUS = 0x00000331;
	public static final int FORMAT_FOOD_BAD = 0x00000332;

	public static final int RIDE_DRIVEING = 0x00000410;
	public static final int RIDE_NOP = 0x00000420;
	public static final int FORMAT_RIDE = 0x00000400;
	public static final int FORMAT_RIDE_ALONE = 0x00000421;
	public static final int FORMAT_RIDE_SOME = 0x0000422;
	public static final int FORMAT_RIDE_MANY = 0x00000423;
	public static final int FORMAT_RIDE_CAN_DRIVE = 0x00000411;
	public static final int FORMAT_RIDE_CANT_DRIVE = 0x00000412;
	/**
	 * A special value: its 0xf sub-group digit falls outside the RIDE sub-groups 0x410 and 0x420.
	 */
	public static final int FOMRAT_RIDE_CAN_AND_SOME = 0x000004f1;
	public static final int FORMAT_DOING = 0x00000500;
	public static final int DOING_LIKE = 0x00000510;
	public static final int DOING_NOP = 0x00000520;
	public static final int DOING_KIND = 0x00000530;
	public static final int FORMAT_DOING_ALONE = 0x00000521;
	public static final int FORMAT_DOING_SOME = 0x00000522;
	public static final int FORMAT_DOING_MANY = 0x00000523;
	public static final int FORMAT_DOING_JOB = 0x00000531;
	public static final int FORMAT_DOING_PLAY = 0x00000532;
	public static final int FORMAT_DOING_LIKE = 0x00000511;

	public static final int PERSON_SOCIALIZING = 0x00000610;
	public static final int PERSON_OLD = 0x00000620;
	public static final int PERSON_SEX = 0x00000630;
	public static final int FORMAT_PERSON = 0x00000600;
	public static final int FORMAT_PERSON_FAMILY = 0x00000612;
	public static final int FORMAT_PERSON_ACQUAINTANCE = 0x00000614;
	public static final int FORMAT_PERSON_OTHER = 0x00000615;
	public static final int FORMAT_PERSON_FRIEND = 0x00000611;
	public static final int FORMAT_PERSON_SWEETHEART = 0x00000613;
	public static final int FORMAT_PERSON_SENIOR = 0x00000621;
	public static final int FORMAT_PERSON_SAME_AGE = 0x00000622;
	public static final int FORMAT_PERSON_YOUNGER = 0x00000623;
	public static final int FORMAT_PERSON_MAN = 0x00000631;
	public static final int FORMAT_PERSON_WOMAN = 0x00000632;

	public static final int FORMAT_CREATURE = 0x00000700;
	public static final int CREATURE_KIND = 0x00000710;
	public static final int CREATURE_SIZE = 0x00000720;
	public static final int FORMAT_CREATURE_INSECT = 0x00000712;
	public static final int FORMAT_CREATURE_BIG = 0x00000721;
	public static final int FORMAT_CREATURE_SAME_SIZE = 0x00000722;
	public static final int FORMAT_CREATURE_SMALL = 0x00000723;

	public static final int FORMAT_PLACE = 0x00000800;
	public static final int PLACE_DISTANCE = 0x00000820;
	public static final int PLACE_EXPERIENCE = 0x00000810;
	public static final int FORMAT_PLACE_HAUNT = 0x00000811;
	public static final int FORMAT_PLACE_NOT_EXPERIENCED = 0x00000813;
	public static final int FORMAT_PLACE_EXPERIENCED = 0x00000812;

	public static final int FORMAT_ITEM = 0x00000900;
	public static final int ITEM_FREQUENCY = 0x00000910;
	public static final int ITEM_POSSESSION = 0x00000920;
	public static final int FORMAT_ITEM_OFTEN_USE = 0x00000911;
	public static final int FORMAT_ITEM_SOMETIME_USE = 0x00000912;
	public static final int FORMAT_ITEM_NOT_USED = 0x00000914;
	public static final int FORMAT_ITEM_MANY_HAVE = 0x00000921;
	public static final int FORMAT_ITEM_HAVE = 0x00000922;
	public static final int FORMAT_ITEM_NOT_HAVE = 0x00000923;

	/** ワード数関連のフォーマットID */
	public static final int FORMAT_WORD_NUM = 0x0000ff31;
	/**
	 * The 0xff00 block sits outside the category range 0x100–0x900. It holds the word-count IDs
	 * (0xff31, 0xff32), the random-number ID 0xff01 and FORMAT_NYANKORO_CROCK 0xff11.
	 */
	public static final int FREE_CATEGORY = 0x0000ff00;
	public static final int FORMAT_WORDNUM_RATING = 0x0000ff32;

	/** ランダム数値のフォーマットID */
	public static final int FORMAT_RANDOM_NUM_1_10 = 0x0000ff01;

	/** ワードの最大文字数 */
	public static final int WORD_CHARA_MAX = 10;

	/**
	 * 選択肢未設定
	 */
	public static final int OPTION_NO_SET = 0;

	/**
	 * One word category: id is its position in CATEGORY, strId is its name string, and question
	 * holds its questions. For NOTHING, question is null, so any code that loops over it must
	 * check for null first.
	 */
	public static class Category {
		public final int id;
		public final int strId;
		public final Question[] question;

		/**
		 * コンストラクタ
		 * @param id
		 * @param strId
		 * @param question
		 */
		public Category(int id, int strId, Question[] question) {
			this.id = id;
			this.strId = strId;
			this.question = question;
		}
	}

	/**
	 * One question with its answer choices. In every optionId array defined here, index 0 is
	 * option_noset or option_secret, which lines up with OPTION_NO_SET = 0. The constructor is
	 * package-private, so only this package can build these objects.
	 */
	public static class Question {
		public final int questionId;
		public final int[] optionId;

		/**
		 * コンストラクタ
		 * @param questionId
		 * @param optionId
		 */
		Question(int questionId, int[] optionId) {
			this.questionId = questionId;
			this.optionId = optionId;
		}
	}

	/**
	 * Placeholder for id 0; it has no questions, so its array is null.
	 */
	public static final Category NOTHING = new Category(0, R.string.noset, null);

	/**
	 * Unlike the other categories, NEKO is not final. CATEGORY holds the object captured when the
	 * class was initialized, so reassigning NEKO later would not change CATEGORY[1].
	 */
	public static Category NEKO = new Category(1, R.string.neko,
			new Question[] { new Question(R.string.neko_question1, new int[] {
					R.string.option_noset, R.string.neko_q1_option1,
					R.string.neko_q1_option2, R.string.neko_q1_option3 }) });

	public static final Category OWNER = new Category(2, R.string.owner,
			new Question[] { new Question(R.string.owner_question1, new int[] {
					R.string.option_secret, R.string.owner_q1_option1,
					R.string.owner_q1_option2, R.string.owner_q1_option3 }) });

	/**
	 * Three questions with 9, 6 and 3 choices, each count including the leading secret entry.
	 */
	public static final Category FOOD = new Category(3, R.string.food,
			new Question[] {
					new Question(R.string.food_question1, new int[] {
							R.string.option_secret, R.string.food_q1_option1,
							R.string.food_q1_option2, R.string.food_q1_option3,
							R.string.food_q1_option4, R.string.food_q1_option5,
							R.string.food_q1_option6, R.string.food_q1_option7,
							R.string.food_q1_option8 }),
					new Question(R.string.food_question2, new int[] {
							R.string.option_secret, R.string.food_q2_option1,
							R.string.food_q2_option2, R.string.food_q2_option3,
							R.string.food_q2_option4, R.string.food_q2_option5 }),
					new Question(R.string.food_question3, new int[] {
							R.string.option_secret, R.string.food_q3_option1,
							R.string.food_q3_option2 }) });

	public static final Category RIDE = new Category(4, R.string.ride,
			new Question[] {
					new Question(R.string.ride_question1, new int[] {
							R.string.option_secret, R.string.ride_q1_option1,
							R.string.ride_q1_option2 }),
					new Question(R.string.ride_question2, new int[] {
							R.string.option_secret, R.string.ride_q2_option1,
							R.string.ride_q2_option2, R.string.ride_q2_option3 }) });

	public static final Category DOING = new Category(5, R.string.doing,
			new Question[] {
					new Question(R.string.doing_question1, new int[] {
							R.string.option_secret, R.string.doing_q1_option1,
							R.string.doing_q1_option2, R.string.doing_q1_option3 }),
					new Question(R.string.doing_question2, new int[] {
							R.string.option_secret, R.string.doing_q2_option1,
							R.string.doing_q2_option2, R.string.doing_q2_option3 }),
					new Question(R.string.doing_question3, new int[] {
							R.string.option_secret, R.string.doing_q3_option1,
							R.string.doing_q3_option2, R.string.doing_q3_option3 }) });

	public static final Category PERSON = new Category(6, R.string.person,
			new Question[] {
					new Question(R.string.person_question1, new int[] {
							R.string.option_secret, R.string.person_q1_option1,
							R.string.person_q1_option2, R.string.person_q1_option3,
							R.string.person_q1_option4, R.string.person_q1_option5 }),
					new Question(R.string.person_question2, new int[] {
							R.string.option_secret, R.string.person_q2_option1,
							R.string.person_q2_option2, R.string.person_q2_option3 }),
					new Question(R.string.person_question3, new int[] {
							R.string.option_secret, R.string.person_q3_option1,
							R.string.person_q3_option2, R.string.person_q3_option3 }) });

	public static final Category CREATURE = new Category(7, R.string.animal,
			new Question[] {
					new Question(R.string.creature_question1, new int[] {
							R.string.option_secret, R.string.creature_q1_option1,
							R.string.creature_q1_option2, R.string.creature_q1_option3,
							R.string.creature_q1_option4 }),
					new Question(R.string.creature_question2, new int[] {
							R.string.option_secret, R.string.creature_q2_option1,
							R.string.creature_q2_option2, R.string.creature_q2_option3 }) });

	public static final Category PLACE = new Category(8, R.string.place,
			new Question[] {
					new Question(R.string.place_question1, new int[] {
							R.string.option_secret, R.string.place_q1_option1,
							R.string.place_q1_option2, R.string.place_q1_option3 }),
					new Question(R.string.place_question2, new int[] {
							R.string.option_secret, R.string.place_q2_option1,
							R.string.place_q2_option2, R.string.place_q2_option3,
							R.string.place_q2_option4, R.string.place_q2_option5 }) });

	public static final Category ITEM = new Category(9, R.string.item,
			new Question[] {
					new Question(R.string.item_question1, new int[] {
							R.string.option_secret, R.string.item_q1_option1,
							R.string.item_q1_option2, R.string.item_q1_option3,
							R.string.item_q1_option4 }),
					new Question(R.string.item_question2, new int[] {
							R.string.option_secret, R.string.item_q2_option1,
							R.string.item_q2_option2, R.string.item_q2_option3 }) });
	
	/**
	 * Each element's position equals its Category.id (0 through 9), so CATEGORY[id] finds a
	 * category by id; a new category must be appended with the next id. This field is declared
	 * after all the categories because static fields start in declaration order, and moving it
	 * earlier would fill it with nulls.
	 */
	public static final Category[] CATEGORY = {
		Def.NOTHING,
		Def.NEKO,
		Def.OWNER,
		Def.FOOD,
		Def.RIDE,
		Def.DOING,
		Def.PERSON,
		Def.CREATURE,
		Def.PLACE,
		Def.ITEM
	};

}
