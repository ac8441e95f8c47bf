/*
 * Lists downloaded files: row i shows items1[i] as the name, optional size and date split from
 * items2[i], and an optional thumbnail from items3[i]. The shorter constructors pass null for
 * lists they lack, and a null list hides the matching views. Delete_Item, Change_Item_Name and
 * Change_Icon edit the caller's lists in place, keeping them aligned by index.
 */
package com.solroria.allvideosdownloader.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solroria.allvideosdownloader.R;

import java.util.ArrayList;

public class Downlaods_Items_Adapter extends BaseAdapter{
	
	/**
	 * Static, so the most recent constructor call sets the inflater used by every instance and by
	 * setMainTextWidth.
	 */
	static LayoutInflater inflator;
	
	Context context;
	
	int[] buttonItems;
	
	int width,width1;
	
    ArrayList<String> items1 = new ArrayList<String>();

    ArrayList<String> items2 = new ArrayList<String>();

    ArrayList<Bitmap> items3 = new ArrayList<Bitmap>();

    View v;
	
      public Downlaods_Items_Adapter(Context context,ArrayList<String> items1){
    	 
    	  this(context,items1,null,null);
    	  
      }
      
       public Downlaods_Items_Adapter(Context context,ArrayList<String> items1,ArrayList<String> items2){
    	  
    	  this(context,items1,items2,null);
    	   
       }
      
       public Downlaods_Items_Adapter(Context context,ArrayList<String> items1,ArrayList<String> items2,ArrayList<Bitmap> items3){

           this.context = context;
        	
           this.items1 = items1;
           this.items2 = items2;
           this.items3 = items3;
		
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

        if(items3 != null){


            // A null bitmap shows the download icon as background instead; a null items3 hides the
            // icon view on every row.
            if(items3.get(position) != null){

                ((ImageView)  v.findViewById(R.id.data_type_icon)).setImageBitmap(items3.get(position));

            }else{

                ((ImageView)  v.findViewById(R.id.data_type_icon)).setBackgroundResource(R.drawable.download_icon);

            }


        }else{

            ((ImageView)  v.findViewById(R.id.data_type_icon)).setVisibility(View.GONE);
        }

    
        return v;

    }

    /**
     * Needs items3 to be non-null; the new thumbnail shows when this row is next drawn.
     */
    public void Change_Icon(int position,Bitmap bitmap){

        items3.set(position,bitmap);

    }

    /**
     * Needs all three lists non-null and equally long; removing the same index from each keeps
     * them aligned.
     */
    public void Delete_Item(int position){

        items1.remove(position);

        items2.remove(position);

        items3.remove(position);

    }
    public void Change_Item_Name(int position,String name){

        items1.set(position,name);

    }
}
