/*
 * Lists downloaded audio files: row i shows items1[i] as the name and, when items2 is given, the
 * size and date packed into items2[i], with the music icon on every row. Delete_Item and
 * Change_Item_Name edit the caller's lists in place, so rows drawn afterwards reflect them.
 */
package com.solroria.allvideosdownloader.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solroria.allvideosdownloader.R;
import com.solroria.videodownloader.Packages.ThemerUtils;

import java.util.ArrayList;

public class Downlaods_Audio_Items_Adapter extends BaseAdapter{
	
	/**
	 * Static, so every instance and both setMainTextWidth methods use the inflater from the most
	 * recent constructor call; those methods need an instance created first.
	 */
	static LayoutInflater inflator;
	
	Context context;
	
	int[] buttonItems;
	
	int width,width1;
	
    ArrayList<String> items1 = new ArrayList<String>();

    ArrayList<String> items2 = new ArrayList<String>();

    Drawable music_icon;

    View v;
	
	
       public Downlaods_Audio_Items_Adapter(Context context,ArrayList<String> items1,ArrayList<String> items2){

             this.context = context;
        	
             this.items1 = items1;

             this.items2 = items2;
		
	         this.context = context;

             // Loads the music icon and tints it with the theme color; SRC_IN keeps the icon's
             // shape and replaces its colors.
             music_icon = this.context .getResources().getDrawable(R.drawable.music_icon);

             music_icon.setColorFilter(ThemerUtils.get_theme_Color(this.context), PorterDuff.Mode.SRC_IN);
	        
	         inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	         	         
	   }

        /**
         * With items2 null, rows hide the size and date views.
         */
        public Downlaods_Audio_Items_Adapter(Context context,ArrayList<String> items1){

            this(context,items1,null);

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
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {

        View v = inflator.inflate(R.layout.downloads_items_view,viewGroup,false);

        ((TextView) v.findViewById(R.id.view1)).setText(items1.get(position));

        if(items2 != null){

           // Each entry must contain the separator PJD, since part 1 is read: for X PJD Y, X goes
           // to the size view and Y to the date view.
           String[] sg = items2.get(position).split("PJD");

           ((TextView) v.findViewById(R.id.filesize_size)).setText(sg[0]);

           ((TextView) v.findViewById(R.id.filesize_date)).setText(sg[1]);

        }else{

            ((TextView) v.findViewById(R.id.filesize_size)).setVisibility(View.GONE);

            ((TextView) v.findViewById(R.id.filesize_date)).setVisibility(View.GONE);
        }

        ((ImageView)  v.findViewById(R.id.data_type_icon)).setBackgroundResource(R.drawable.music_icon);
    
        return v;

    }

    /**
     * Needs items2 to be non-null and as long as items1, since the same index is removed from
     * both.
     */
    public void Delete_Item(int position){

        items1.remove(position);

        items2.remove(position);

    }

    public void Change_Item_Name(int position,String name){

        items1.set(position,name);

    }
    
}
