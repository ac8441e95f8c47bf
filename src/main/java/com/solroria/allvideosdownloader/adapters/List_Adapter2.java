/*
 * Supplies ListView rows whose look is picked per row by a code in Icons_Data. A code of -1 makes
 * a theme-coloured heading, -2 and -3 make rows with a tick on the saved choice, and any other
 * value is a drawable shown as a theme-tinted icon beside the heading and optional sub-heading.
 * Constructors and list rules match List_Adapter: String_Data sets the count, and a missing list
 * becomes null. Ticks come from integers stored in the PREFS_NAME preferences, so they show what
 * was saved when the row was drawn.
 */
package com.solroria.allvideosdownloader.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solroria.allvideosdownloader.R;
import com.solroria.allvideosdownloader.others.Constants;
import com.solroria.allvideosdownloader.others.Utils;
import com.solroria.videodownloader.Packages.ThemerUtils;

import java.util.ArrayList;

public class List_Adapter2 extends BaseAdapter {
	LayoutInflater inflator;
	ArrayList<String> String_Data;ArrayList<Integer> Icons_Data;Context context;
	ArrayList<String> Sub_Heading_Data;SharedPreferences settings; Drawable d;
	public List_Adapter2(Context context,ArrayList<String> String_Data,ArrayList<Integer> Icons_Data)
	{
	this(context, String_Data, null, Icons_Data);
	}
	public List_Adapter2(Context context,ArrayList<String> String_Data)
	{
	this(context, String_Data, null, null);
	}

	public List_Adapter2(Context context,ArrayList<String> String_Data,ArrayList<String> Sub_Heading_Data,ArrayList<Integer> Icons_Data) {
		inflator=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.String_Data=String_Data;this.Icons_Data=Icons_Data;
		this.Sub_Heading_Data=Sub_Heading_Data;
		settings = context.getSharedPreferences(Constants.PREFS_NAME , Context.MODE_PRIVATE);
		this.context=context;
	}

	@Override
	public int getCount() {
		return String_Data.size();
	}

	@Override
	public Object getItem(int position) {
		return String_Data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
			// Heading row: the text is drawn on a button coloured with the current theme colour.
			// Without Icons_Data every row is a normal row with its icon hidden.
			if(Icons_Data!=null && Icons_Data.get(position)==-1)
			{
				view=inflator.inflate(R.layout.menu_listitemviewheadingview, null);
				Button Icons = (Button) view.findViewById(R.id.view1);
				Icons.setText(String_Data.get(position));
				Icons.setBackgroundColor(ThemerUtils.get_theme_Color(context));
			} else if(Icons_Data!=null && Icons_Data.get(position)==-2) {
				view=inflator.inflate(R.layout.viewer, null);
				TextView t=(TextView)view.findViewById(R.id.view1);
				TextView t2=(TextView)view.findViewById(R.id.view2);
				Button Icons = (Button) view.findViewById(R.id.data_type_icon);
				t.setText(String_Data.get(position));
				t2.setText(Sub_Heading_Data.get(position));
				// The stored value is a row position, not an item value. With nothing saved it
				// defaults to 0, so the row at position 0 shows the tick. A saved 3 ticks position
				// 3, and heading rows count toward that position.
				int s=settings.getInt(Utils.NOTIFICATION, 0);
				if(s==position)
				{
					Icons.setBackgroundResource(R.drawable.ticker_icon);
				} else {
					Icons.setVisibility(View.INVISIBLE);
				}
			} else if(Icons_Data!=null && Icons_Data.get(position)==-3) {
				view=inflator.inflate(R.layout.viewer, null);
				TextView t=(TextView)view.findViewById(R.id.view1);
				TextView t2=(TextView)view.findViewById(R.id.view2);
				Button Icons = (Button) view.findViewById(R.id.data_type_icon);
				t.setText(String_Data.get(position));
				t2.setText(Sub_Heading_Data.get(position));
				// Same as the -2 case but checked against the DOWNLOAD_FOLDER key, so -2 and -3
				// rows in one list keep separate ticks.
				int s=settings.getInt("DOWNLOAD_FOLDER", 0);
				if(s==position)
				{
					Icons.setBackgroundResource(R.drawable.ticker_icon);
				} else {
					Icons.setVisibility(View.INVISIBLE);
				}
			} else {
		view=inflator.inflate(R.layout.base_list_view22, null);
		ImageView Icons = (ImageView) view.findViewById(R.id.button1);
		TextView Content_View=(TextView) view.findViewById(R.id.heading);
		TextView Sub_Heading_View=(TextView)view.findViewById(R.id.sub_heading);
		if(Icons_Data!=null)
		{
			if(Icons_Data.get(position)==-1) 
			{
				Icons.setImageResource(0);
			} 
			else {
				Icons.setImageResource(Icons_Data.get(position));
				// The colour-picker icon keeps its own colours. Every other icon is recoloured to
				// the theme colour with SRC_IN, which keeps the icon's shape and replaces its
				// colours.
				if(Icons_Data.get(position) != R.drawable.color_picker_icon)
				{
				Icons.setColorFilter(ThemerUtils.get_theme_Color(context), PorterDuff.Mode.SRC_IN);
				}
			}
		}
		else {
			Icons.setVisibility(View.INVISIBLE);
		}
			// Plain setText here, so unlike List_Adapter the heading is not parsed as HTML.
			Content_View.setText(String_Data.get(position));
			if(Sub_Heading_Data!=null)
				{
					Sub_Heading_View.setText(Sub_Heading_Data.get(position));
				}
				else {
					Sub_Heading_View.setVisibility(View.GONE);
				}
		}
		return view;
	}
}
