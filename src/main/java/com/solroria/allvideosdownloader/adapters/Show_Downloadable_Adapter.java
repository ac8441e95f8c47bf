/*
 * Shows one row per entry of items1. Each row has a theme-coloured From: line naming the base
 * domain of the matching UrlIds entry, then the item text, a size from items2 and a type from
 * items3. All lists are read at the same position, so each must be at least as long as items1.
 * update_sizes, get_Size and get_Sizes let a caller change sizes after construction, and get_Urls
 * returns the Urls list held by the adapter.
 */
package com.solroria.allvideosdownloader.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solroria.allvideosdownloader.R;
import com.solroria.allvideosdownloader.others.Utils;
import com.solroria.videodownloader.Packages.ThemerUtils;

import java.util.ArrayList;

public class Show_Downloadable_Adapter extends BaseAdapter {
	ArrayList<String> items1=new ArrayList<String>();ArrayList<String> items2=new ArrayList<String>();
	ArrayList<String> items3=new ArrayList<String>(); int[] buttonItems; ArrayList<String> UrlIds= new ArrayList<String>(); 
	/**
	 * The inflator is static and set by each constructor, so the static setMainTextWidth works
	 * only after an adapter has been built, and it uses the most recent adapter's context.
	 */
	static  LayoutInflater inflator;int width1;int width;View v; Context context; ArrayList<String> Urls = new ArrayList<String>(); 

	public Show_Downloadable_Adapter(Context context,ArrayList<String> items1,ArrayList<String> items2,ArrayList<String> items3,ArrayList<String> Urls,ArrayList<String> UrlIds) {
		this.context=context;this.items1=items1;this.items2=items2;this.items3=items3;this.UrlIds=UrlIds;
		this.context=context;this.Urls=Urls;
		inflator=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public static void setMainTextWidth(int MainText)
	{
		setMainTextWidth(MainText, 0);
	}
	
	public static void setMainTextWidth(int MainText,int MainText2)
	{
	View localView = inflator.inflate(R.layout.view, null);
	TextView MainTextView = (TextView) localView.findViewById(R.id.view1);
	MainTextView.setTextSize(MainText);
	// A second size of 0 means only view1's text size is set.
	if(MainText2!=0)
	{
	TextView MainTextView2 = (TextView) localView.findViewById(R.id.view2);
	MainTextView2.setTextSize(MainText2);
	}
	}
 
	@Override 
	public int getCount() { 
return items1.size();	
 }
 
	@Override
	public Object getItem(int arg0) { 
		return items1.get(arg0); 
 }
  
	@Override 
	public long getItemId(int arg0) { 
		return 0; 
 }
  
	@SuppressWarnings("deprecation")
	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
		View	localView= inflator.inflate(R.layout.downloadable_adapter_view, parent, false);
		
			// The theme colour int goes straight into the font tag's color attribute.
			// Utils.getBaseDomain keeps the last two host labels, so a host of a.b.c gives
			// From:b.c.
			String url = "<font color="+ThemerUtils.get_theme_Color(context)+">From:"+Utils.getBaseDomain(UrlIds.get(position))+"</font><br>";
			url=url+
			items1.get(position);
			TextView view1=(TextView)localView.findViewById(R.id.view1);
			view1.setText(Html.fromHtml(url));

		((TextView)localView.findViewById(R.id.file_size)).setText(items2.get(position));
		((TextView)localView.findViewById(R.id.file_type)).setText(items3.get(position));
			
		return localView;
	} 
	public void update_sizes(int z,String data_Size)
	{
		// An index past the end is ignored rather than thrown: with three sizes, z = 3 changes
		// nothing.
		if(items2.size() > z)
		{
		items2.set(z, data_Size);
		}
	}
	public int get_Size()
	{
		return items2.size();
	}
	public ArrayList<String> get_Urls()
	{
		return Urls;
	}
	public String get_Sizes(int x)
	{
		return items2.get(x);
	}

}
