/*
 * Holds string-resource ids for messages: fixed tables for introduction and tutorial texts, a
 * default start error, and getNotFoundMessage, which maps a format code to the message shown when
 * no word was found. The lookup tries exact codes first, then compares the code with its low four
 * bits cleared against a list of group codes, and finally falls back to one of two base messages.
 */
package com.evtevex.nyankorotalk;

/**メッセージ関係を保存するクラス.
 *
 */
public class Wording {

	/*
	 * 初めてのあいさつ文.
	 */
	static final int[][] INTRODUCTION_MESSAGE = {
			// 0
			{
				//0
				R.string.introduction_message_0_0,
				//1
				R.string.introduction_message_0_1,
				//2
				R.string.introduction_message_0_2
			},
			// 1
			{
				R.string.introduction_message_1
			},
			// 2
			{
				R.string.introduction_message_2
			},
			// 3
			{
				R.string.introduction_message_3
			},
			// 4
			{
				R.string.introduction_message_4
			}
	};
	
	/*****
	 * 特別用.
	 */
	//デフォルトのエラー文.
	public static final int ERROR_MESSAGE_START_ACTIVITY = R.string.start_activity_error;
	
	/**単語が見つからないときのメッセージ.
	 * @param formatType 探していたフォーマット
	 * @return メッセージの文字列ID
	 */
	public static int getNotFoundMessage(int formatType){
		
        // Every path below assigns ret before breaking out of the switch, so it is always set at
        // the return.
        int ret;
		
		//完全一致する特殊なフォーマットのメッセージ.
		switch(formatType){
		// Exact values are checked before the masked ranges below, so they take priority. For
		// example, FORMAT_PERSON_OTHER & 0xfff0 is PERSON_SOCIALIZING; without these cases those
		// values would get the broader message.
		case Def.FORMAT_NOT_USE:
			//未使用のメッセージ.
			ret = R.string.notuse_notfound;
			break;
		case Def.FORMAT_NEKO:
			//ネコのメッセージ.
			ret = R.string.neko_notfound;
			break;
		case Def.FORMAT_OWNER:
			//オーナーのメッセージ.
			ret = R.string.owner_notfound;
			break;
		case Def.FOMRAT_RIDE_CAN_AND_SOME:
			//ワゴン、車とかのメッセージ.
			ret = R.string.ride_canandsome_notfound;
			break;
		case Def.FORMAT_PERSON_OTHER:
			//大好きとかのメッセージ.
			ret = R.string.person_social_other_notfound;
			break;
		case Def.FORMAT_PERSON_SAME_AGE:
			//子供か親かのメッセージ.
			ret = R.string.person_old_same_notfound;
			break;
		case Def.FORMAT_CREATURE_SAME_SIZE:
			//大きさのメッセージ.
			ret = R.string.creature_size_same_notfound;
			break;
		default:
			//下位4ビットを除いたフォーマットで判定.
			if((formatType & 0xfff0) == Def.FOOD_TYPE){
				//種類のメッセージ.
				ret = R.string.food_type_notfound;
				// This break inside the if leaves the whole switch, not just the if.
				break;
			}
			// The masked checks run in order and the first equal one wins; e.g. 0x0235 & 0xfff0 is
			// 0x0230, so a code differing from a group constant only in its low four bits gets
			// that group's message.
			if((formatType & 0xfff0) == Def.RIDE_DRIVEING){
				//乗り心地のメッセージ.
				ret = R.string.ride_driving_notfound;
				break;
			}
			if((formatType & 0xfff0) == Def.RIDE_NOP){
				ret = R.string.ride_nop_notfound;
				break;
			}
			if((formatType & 0xfff0) == Def.DOING_LIKE){
				//好きかどうかのメッセージ.
				ret = R.string.doing_like_notfound;
				break;
			}
			if((formatType & 0xfff0) == Def.DOING_NOP){
				ret = R.string.doing_nop_notfound;
				break;
			}
			if((formatType & 0xfff0) == Def.DOING_KIND){
				ret = R.string.doing_kind_notfound;
				break;
			}
			if((formatType & 0xfff0) == Def.PERSON_SOCIALIZING){
				//人見知りかどうかのメッセージ.
				ret = R.string.person_social_notfound;
				break;
			}
			if((formatType & 0xfff0) == Def.PERSON_OLD){
				//子供か親かのメッセージ.
				ret = R.string.person_old_notfound;
				break;
			}
			if((formatType & 0xfff0) == Def.PERSON_SEX){
				ret = R.string.person_sex_notfound;
				break;
			}
			if((formatType & 0xfff0) == Def.CREATURE_KIND){
				//種類のメッセージ.
				ret = R.string.creature_kind_notfound;
				break;
			}
			if((formatType & 0xfff0) == Def.CREATURE_SIZE){
				//大きさのメッセージ.
				ret = R.string.creature_size_notfound;
				break;
			}
			if((formatType & 0xfff0) == Def.PLACE_EXPERIENCE){
				//経験メッセージ.
				ret = R.string.place_exp_notfound;
				break;
			}
			if((formatType & 0xfff0) == Def.PLACE_DISTANCE){
				//距離メッセージ.
				ret = R.string.place_distance_notfound;
				break;
			}
			if((formatType & 0xfff0) == Def.ITEM_FREQUENCY){
				//頻度メッセージ.
				ret = R.string.item_frequency_notfound;
				break;
			}
			//カテゴリがヒットしてるものがないとき.
			if((formatType | 0xff00) == 0xff00){
				ret = R.string.notfound_cat_base;
				break;
			}
			// Any other code, including one with low bits that matched no group above, gets the
			// option base message.
			ret = R.string.notfound_opt_base;
			break;
		}
		
		return ret;
	}
	
	/*
	 * チュートリアルのメッセージ.
	 */
	public static final int[] TUTORIAL_MESSAGE = {
		//0
		R.string.tutorial_message_0,
		//1
		R.string.tutorial_message_1,
		//2
		R.string.tutorial_message_2,
		//3
		R.string.tutorial_message_3,
		//4
		R.string.tutorial_message_4
	};
}
