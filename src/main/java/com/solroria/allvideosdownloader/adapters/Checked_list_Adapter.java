/*
 * Shows a single-choice settings list: row i has items1[i] and items2[i] as its two texts and a
 * TouchCheckBox ticked only on the row whose index equals the saved user agent setting.
 */
package com.solroria.allvideosdownloader.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solroria.allvideosdownloader.R;
import com.solroria.allvideosdownloader.others.Utils;
import com.solroria.themer.ui_elements.TouchCheckBox;

public class Checked_list_Adapter extends BaseAdapter{
	
	/**
	 * Static, so each new instance replaces the inflater used by all instances.
	 */
	static LayoutInflater inflator;
	
	Context context;
	
	int[] buttonItems;
	
	int width,width1;
	
    String[] items1,items2;

    View v;
	
	
       public Checked_list_Adapter(Context context,String[] item1,String[] item2){

             this.context = context;

        	 items1 = item1;

             items2 = item2;
		
	         this.context = context;
	        
	         inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	         	         
	   }
	
     
	public int getCount() {
		return items1.length;
    }

    public Object getItem(int i)
    {
       return items1[i];
    }

    public long getItemId(int i)
    {
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        View v = inflator.inflate(R.layout.settings_view,viewGroup,false);
          

        ((TextView) v.findViewById(R.id.View_1)).setText(items1[position]);

        ((TextView) v.findViewById(R.id.View_2)).setText(items2[position]);

        // With a saved value of 2 only the third row is ticked; with nothing saved the default 0
        // ticks the first row. items2 must be at least as long as items1.
        if(Utils.get_Settings_Int(context,Utils.USER_AGENT,0) == position){

            ((TouchCheckBox) v.findViewById(R.id.Toggler)).setChecked(true);

        }else{

            ((TouchCheckBox) v.findViewById(R.id.Toggler)).setChecked(false);

        }
        

        return v;
    }
}
