package com.solroria.allvideosdownloader;

import android.content.Context;
import android.widget.Button;
import android.widget.Toast;

import com.solroria.themer.PopupMenu.ActionItem;
import com.solroria.themer.PopupMenu.QuickAction;

/**
 * Builds a QuickAction popup menu and shows it
 * anchored to the given button when the user presses it.
 * The menu entries are defined as Action Items
 * in create_menu.
 */

public class Option_menu {
QuickAction quick_Action=null;
Context context;
   boolean is_Showing;
	public Option_menu(Context context)
	{
		is_Showing=false;
	 this.context=context;	
	}
	public QuickAction create_menu(Context context, Button mButton)
	{
		 this.context=context;	
		// Define the layout and series of menu options to
        // show once user presses the button
        final ActionItem home          = new ActionItem(0, "Home",       R.drawable.home);
        // Ids are not in display order: bookmark has id 8 but is added second, so handlers must go
        // by id, not position.
        final ActionItem bookmark      = new ActionItem(8, "Add to Bookmark", R.drawable.bookmark_icon);
        final ActionItem next = new ActionItem(1, "Go Forward", R.drawable.go_forward);
        final ActionItem prev   = new ActionItem(2, "Go Backword",   R.drawable.go_backward);
        final ActionItem share   = new ActionItem(3, "Share Url",   R.drawable.share_icon);
        final ActionItem settings   = new ActionItem(4, "Settings",   R.drawable.settings_icon);
        final ActionItem videos=new ActionItem(5, "Downloads",   R.drawable.download_icon);
        final ActionItem about   = new ActionItem(6, "Device",   R.drawable.device_icon);
        final ActionItem Exit=new ActionItem(7, "Exit",   R.drawable.exit_icon);
        
        
        
        	// Each call builds a fresh popup and replaces the previous one; an earlier popup is
        	// not dismissed here.
        	quick_Action=null;
		          quick_Action = new QuickAction(context,1);
		        // Add each action item to the menu
				quick_Action.addActionItem(home);
		        quick_Action.addActionItem(bookmark);
		        quick_Action.addActionItem(next);
		        quick_Action.addActionItem(prev);
		        quick_Action.addActionItem(share);
		        quick_Action.addActionItem(settings);
		        quick_Action.addActionItem(videos);
		        quick_Action.addActionItem(about);
		        quick_Action.addActionItem(Exit);
		        
		        
		        
		        // is_Showing is set before show() and cleared only by dismiss(), so closing the
		        // popup another way leaves it true.
		        is_Showing=true;
		        quick_Action.setAnimStyle(2);
		          
		        quick_Action.show(mButton);
		        
		        return quick_Action;
		        
	}
	/**
	 * Must follow create_menu; with no menu built yet quick_Action is still null.
	 */
	public void dismiss()
	{
		quick_Action.dismiss();
		is_Showing=false;
		Toast.makeText(context, "Dismissing",Toast.LENGTH_SHORT).show();
	}
	public boolean is_Showing()
	{
		return is_Showing;
	}

}
