/*
 * Supplies ListView rows from parallel lists. String_Data sets the row count and the heading text,
 * Icons_Data can give each row's button a background drawable, and Sub_Heading_Data can give a
 * second line. The two shorter constructors delegate to the four-argument one with null for the
 * lists they lack, and a null list hides that part in every row. Any list given must be at least
 * as long as String_Data, since rows read all lists at the same position.
 */
package com.solroria.allvideosdownloader.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solroria.allvideosdownloader.R;
import com.solroria.allvideosdownloader.others.Constants;

import java.util.ArrayList;

public class List_Adapter extends BaseAdapter {
	LayoutInflater inflator;
	ArrayList<String> String_Data;ArrayList<Integer> Icons_Data;Context context;
	ArrayList<String> Sub_Heading_Data;SharedPreferences settings; Drawable d;
	public List_Adapter(Context context,ArrayList<String> String_Data,ArrayList<Integer> Icons_Data)
	{
	this(context, String_Data, null, Icons_Data);
	}
	public List_Adapter(Context context,ArrayList<String> String_Data)
	{
	this(context, String_Data, null, null);
	}

	public List_Adapter(Context context,ArrayList<String> String_Data,ArrayList<String> Sub_Heading_Data,ArrayList<Integer> Icons_Data) {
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
		// A fresh row is inflated on every call, so the recycled view passed in is never reused.
		// Without Icons_Data the row is still made, with its icon hidden.
		view=inflator.inflate(R.layout.base_list_view2, null);
		Button Icons = (Button) view.findViewById(R.id.button1);
		TextView Content_View=(TextView) view.findViewById(R.id.heading);
		TextView Sub_Heading_View=(TextView)view.findViewById(R.id.sub_heading);
		if(Icons_Data!=null)
		{
		// An entry of -1 clears the button background, so the row keeps its layout but shows no
		// icon.
		if(Icons_Data.get(position)==-1) 
			{
			 Icons.setBackgroundResource(0);
			} 
		else {
		Icons.setBackgroundResource(Icons_Data.get(position));
		}
		}
		else {
		Icons.setVisibility(View.INVISIBLE);
		}
		
		// Rows whose text contains Dailymotion get a bold green Featured tag appended. The text is
		// parsed as HTML either way, so markup in String_Data is rendered rather than shown.
		if(("  "+String_Data.get(position)).contains("Dailymotion"))
		{
			Content_View.setText(Html.fromHtml(String_Data.get(position) + "<b><font color=\"#13ba3a\">Featured</font>"));
		} else {
			Content_View.setText(Html.fromHtml(String_Data.get(position)));
			}
		
		if(Sub_Heading_Data!=null)
				{
				Sub_Heading_View.setText(Sub_Heading_Data.get(position));
				}
				else {
				// GONE, unlike the icon's INVISIBLE, makes the sub-heading take no room in the
				// layout.
				Sub_Heading_View.setVisibility(View.GONE);
				}
	return view;
	}
}
