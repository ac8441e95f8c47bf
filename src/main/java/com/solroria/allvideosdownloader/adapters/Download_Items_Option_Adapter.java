/*
 * Shows a plain list of option labels, one text per row taken from the caller's items1 list, with
 * the row count following that list's size.
 */
package com.solroria.allvideosdownloader.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solroria.allvideosdownloader.R;

import java.util.ArrayList;

public class Download_Items_Option_Adapter extends BaseAdapter{
	
	/**
	 * Static, so each new instance replaces the inflater shared by all instances and by
	 * setMainTextWidth, which needs an instance created first.
	 */
	static LayoutInflater inflator;
	
	Context context;
	
	int[] buttonItems;
	
	int width,width1;
	
    ArrayList<String> items1 = new ArrayList<String>();

    View v;
	
       public Download_Items_Option_Adapter(Context context,ArrayList<String> items1){
	  		
		     this.context = context;
		        
	         this.items1 = items1;
	      	
	         this.context = context;
	        
	         inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	         	         
	   }
	   
	   public static void setMainTextWidth(int width1){
		   
		   View v = inflator.inflate(R.layout.view,null);
		   
		  ((TextView) v.findViewById(R.id.view1)).setTextSize(width1);
		  
	   }
	   
	   public static void setMainTextWidth(int width1,int width_2){
		   
		   View v = inflator.inflate(R.layout.view,null);
		   
		  ((TextView) v.findViewById(R.id.view1)).setTextSize(width1);
		  
		  if(width_2 != 0){
			  
		     ((TextView) v.findViewById(R.id.view2)).setTextSize(width_2);
		     
		  }
		  
	   }
	
     
	public int getCount() {

        return items1.size();

    }

    public Object getItem(int i)
    {

        return items1.get(i);

    }

    public long getItemId(int i)
    {
        // Every row reports id 0, so ids don't tell rows apart and position is the only
        // identifier.
        return 0;
    }

    /**
     * Inflates a new row on every call, using viewGroup only for layout parameters without
     * attaching to it, and ignores the recycled view passed in.
     */
    public View getView(int position, View view, ViewGroup viewGroup) {

        View v = inflator.inflate(R.layout.download_items_option_adapter_view,viewGroup,false);

        ((TextView) v.findViewById(R.id.view1)).setText(items1.get(position));

        return v;

    }


}
