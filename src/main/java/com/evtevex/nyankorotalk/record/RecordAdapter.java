/*
 * Binds each Record to a grid cell that shows a medal icon, a new badge and the title. Cells are
 * reused through convertView, so each branch sets both the icon and the title text explicitly.
 */
package com.evtevex.nyankorotalk.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtevex.nyankorotalk.R;

import java.util.List;

public class RecordAdapter extends ArrayAdapter<Record>  {
	
	private LayoutInflater layoutInflater;
	
	public RecordAdapter(Context context, int textViewResourceId, List<Record> objects){
		super(context, textViewResourceId, objects);
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		
		Record item =  getItem(position);
		
		if(convertView == null){
			// Inflated without a parent; later calls reuse the returned view.
			convertView = layoutInflater.inflate(R.layout.record_column, null);
		}
		
		//icon
		ImageView icon = (ImageView)convertView.findViewById(R.id.record_imageView_icon);
		// The active medal is shown only for recorded achievements.
		if(item.recorded){
			icon.setImageResource(R.drawable.icon_medal_active);
		}else{
			icon.setImageResource(R.drawable.icon_medal_disable);
		}
		
		//new
		ImageView state = (ImageView)convertView.findViewById(R.id.record_imageView_state);
		if(item.newArrival){
			state.setImageResource(R.drawable.icon_new);
			
			//ニューアイコンの明滅
			Animation anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.newicon);
		    state.startAnimation(anim);
		}else{
			state.setImageResource(R.drawable.icon_nothing);
		}
		
		//title
		TextView title = (TextView)convertView.findViewById(R.id.record_title);
		// The title shows once the record is recorded or when it isn't hidden. For example,
		// RCRD_WORD_100 has hideTitle true, so it shows the placeholder text until it is recorded.
		if(item.recorded||(!item.hideTitle)){
			title.setText(item.titleStrId);
		}else{
			title.setText(R.string.record_hide_title);
		}
		
		return convertView;
	}
}
