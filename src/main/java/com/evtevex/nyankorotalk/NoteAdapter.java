/*
 * Turns each Word into a list row showing a category icon, the word text and a three-paw gauge of
 * how many of its category's questions have been answered. A row is inflated from note_column only
 * when the list offers no view to reuse. Every view inside a row is overwritten on each call, so a
 * reused row carries nothing over from its previous item.
 */
package com.evtevex.nyankorotalk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class NoteAdapter extends ArrayAdapter<Word> {
	private LayoutInflater layoutInflater;

	// コンストラクタ
	public NoteAdapter(Context context, int textViewResourceId, List<Word> objects) {
		// NoteActivity passes 0 as the resource id; getView is overridden, so ArrayAdapter never
		// inflates by that id.
		super(context, textViewResourceId, objects);
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	// getView メソッドをオーバーライド
	public View getView(int position, View convertView, ViewGroup parent) {

		final Word item = getItem(position);
		// 再利用可能なViewが渡されなかった場合
		if (convertView == null) {
			// レイアウトを作成
			convertView = layoutInflater.inflate(R.layout.note_column, null);
		}

		//画像をセットする
		ImageView icon = (ImageView) convertView.findViewById(R.id.note_imageView_icon);
		int resId;
		// Category ids are matched against the Def constants in turn; an id that matches none
		// falls back to the neko icon, the same one NEKO uses.
		if(item.category == Def.FOOD.id){
			resId= R.drawable.icon_food;
		}else if(item.category == Def.RIDE.id){
			resId= R.drawable.icon_ride;
		}else if(item.category == Def.DOING.id){
			resId= R.drawable.icon_doing;
		}else if(item.category == Def.PERSON.id){
			resId= R.drawable.icon_person;
		}else if(item.category == Def.CREATURE.id){
			resId= R.drawable.icon_animal;
		}else if(item.category == Def.ITEM.id){
			resId= R.drawable.icon_item;
		}else if(item.category == Def.PLACE.id){
			resId= R.drawable.icon_place;
		}else if(item.category == Def.NEKO.id){
			resId= R.drawable.icon_neko;
		}else if(item.category == Def.OWNER.id){
			resId= R.drawable.icon_owner;
		}else{
			resId= R.drawable.icon_neko;
		}
		icon.setImageResource(resId);


		//単語をセットする
		TextView textViewName = (TextView) convertView.findViewById(R.id.noteColumn_textView_word);
		textViewName.setText(item.word);

		//分かりやすさを肉球3つで表示する
		final ImageView nikukyu1 = (ImageView) convertView.findViewById(R.id.noteColumn_imaveView_1);
		final ImageView nikukyu2 = (ImageView) convertView.findViewById(R.id.noteColumn_imaveView_2);
		final ImageView nikukyu3 = (ImageView) convertView.findViewById(R.id.noteColumn_imaveView_3);
		// Intelligibility is compared with the length of Def.CATEGORY[item.category].question, so
		// item.category must be a valid index there. For a category with 3 questions, 0 shows one
		// paw, 1 or 2 show two, and 3 shows all three; any other value also shows two.
		if(item.getIntelligibility()==0){//なにもない場合
			nikukyu1.setImageResource(R.drawable.icon_nikukyu);
			nikukyu2.setImageResource(R.drawable.icon_nothing);
			nikukyu3.setImageResource(R.drawable.icon_nothing);
		}else if(item.getIntelligibility()==Def.CATEGORY[item.category].question.length){//すべての質問に答えた場合
			nikukyu1.setImageResource(R.drawable.icon_nikukyu);
			nikukyu2.setImageResource(R.drawable.icon_nikukyu);
			nikukyu3.setImageResource(R.drawable.icon_nikukyu);
		}else{//途中の場合
			nikukyu1.setImageResource(R.drawable.icon_nikukyu);
			nikukyu2.setImageResource(R.drawable.icon_nikukyu);
			nikukyu3.setImageResource(R.drawable.icon_nothing);
		}


		return convertView;
	}
}
