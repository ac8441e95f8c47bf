/*
 * Backs the bookmark list: row i shows String_Data[i] as heading, Sub_Heading_Data[i] as
 * subheading and Icons_Data[i] as icon, so the three caller-owned lists are parallel while the
 * count comes from String_Data alone. is_Editing_List picks the editing or the normal row layout
 * and is read on each getView, so set_Editing_List_ON and OFF affect rows drawn afterwards.
 * remove_element deletes one position from all three lists.
 */
package com.solroria.allvideosdownloader.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solroria.allvideosdownloader.R;

import java.util.ArrayList;

public class Bookmark_List_Adapter extends BaseAdapter{

	  Drawable d;

	  LayoutInflater inflator;
	  SharedPreferences settings;

	  ArrayList<String> String_Data;
      ArrayList<String> Sub_Heading_Data;
	  ArrayList<Bitmap> Icons_Data;
	  
	  Context context;
	  
	   public boolean is_Editing_List = false;
	  
	  public Bookmark_List_Adapter(Context context, ArrayList<String> String_Data,ArrayList<String> Sub_Heading_Data,ArrayList<Bitmap> Icons_Data)
	  {
		
		 inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 this.String_Data = String_Data;
		 this.Icons_Data = Icons_Data;
                 this.Sub_Heading_Data = Sub_Heading_Data;
		 settings = context.getSharedPreferences("App_Settings", Context.MODE_PRIVATE);
		
		 this.context = context;
		 
		 is_Editing_List = false;
		 
	  }
	  
	  /**
	   * A null list from these shorter constructors gives every row the default browser icon or
	   * hides its subheading.
	   */
	  public Bookmark_List_Adapter(Context context, ArrayList<String> String_Data,ArrayList<Bitmap> Icons_Data)
	  {
		this(context,String_Data,null,Icons_Data);
	  }
	  
	  
	  public Bookmark_List_Adapter(Context context, ArrayList<String> String_Data)
	  {
		this(context,String_Data,null,null);
	  }
	  
	  public int getCount() {
		  return String_Data.size();
	  }

	  public Object getItem(int i)
	  {
		  return String_Data.get(i);
	  }

	  public long getItemId(int i)
	  {
	      return 0;
	  }

	  /**
	   * Inflates a fresh row on every call instead of reusing the passed view, choosing the
	   * editing layout when is_Editing_List is set. Both branches fill the same three views alike;
	   * only the normal branch also treats an empty icon list as missing.
	   */
	  public View getView(int position, View view, ViewGroup viewGroup) {
	      
		  View v=view;

		  if(is_Editing_List){
			
			 
			 v = inflator.inflate(R.layout.edit_bookmark_list_view,null);  
		     
			 ImageView Icons = (ImageView) v.findViewById(R.id.bokmark_icon);
	          
	          TextView Content_View =  (TextView) v.findViewById(R.id.heading);
	    
	          TextView Sub_Heading_View = (TextView) v.findViewById(R.id.sub_heading);
	          
	          if(Icons_Data != null){
	        	  
	        	  // A null bitmap at this position means no stored icon, so the browser icon is
	        	  // set as background instead.
	        	  if(Icons_Data.get(position) == null){

                      Log.e("ICON DATA PATH","nullobai");

	        		  Icons.setBackgroundResource(R.drawable.browser_icon);

	        	  }else{

                      Log.e("ICON DATA PATH",""+String.valueOf(Icons_Data.get(position)));

	        		  Icons.setImageBitmap(Icons_Data.get(position));

	        	  }

	          }else{

	        	  Icons.setBackgroundResource(R.drawable.browser_icon);

	          }

	          Content_View.setText(String_Data.get(position));

              // When present, Sub_Heading_Data must be at least as long as String_Data; a null
              // list hides the subheading view.
              if(Sub_Heading_Data != null){

                 Sub_Heading_View.setText(Sub_Heading_Data.get(position));

              }else{

                 Sub_Heading_View.setVisibility(View.GONE);

              }
			
	      
		  }else{
			  
			  v = inflator.inflate(R.layout.bookmark_list_view,null);  
			  
			  ImageView Icons = (ImageView) v.findViewById(R.id.bokmark_icon);
	          
	          TextView Content_View =  (TextView) v.findViewById(R.id.heading);
	    
	          TextView Sub_Heading_View = (TextView) v.findViewById(R.id.sub_heading);
		
		      if(Icons_Data != null){
		    	  
		    	 // An empty icon list gives every row the default icon, while a non-empty one must
		    	 // cover every position.
		    	 if(Icons_Data.size() > 0){
		           
		    		 if(Icons_Data.get(position) == null){
			        	  
			        	  Icons.setBackgroundResource(R.drawable.browser_icon);
			        	  
			          }else{
			        	  
			        	  Icons.setImageBitmap(Icons_Data.get(position));
			        	  
			          }
		    		 
		    	 }else{
		    		 
		    		 Icons.setBackgroundResource(R.drawable.browser_icon);
		    		 
		    	 }	  
			          
		      }else{
		    	  
		    	  Icons.setBackgroundResource(R.drawable.browser_icon);
		    	  
		      }  
		   	   
	          Content_View.setText(String_Data.get(position));
	          
              if(Sub_Heading_Data != null){

                 Sub_Heading_View.setText(Sub_Heading_Data.get(position));

              }else{

                 Sub_Heading_View.setVisibility(View.GONE);

              }
			  
		  } 	   	   
	          		
	      return v;
	  }
	  
	  public void set_Editing_List_ON(){
		  
		  is_Editing_List = true;
		  
	  }
	  
        public void set_Editing_List_OFF(){

	          is_Editing_List = false;
  
        }
	  
	  
	  public int get_Size(){
		 
		  return String_Data.size();
		  
	  }
	  
	  /**
	   * Expects all three lists to be non-null and of equal length, since the same index is
	   * removed from each; later positions shift down by one.
	   */
	  public void remove_element(int position){
		  
		  String_Data.remove(position);
		  Sub_Heading_Data.remove(position);
		  Icons_Data.remove(position);
		  
	  }
	    
}
