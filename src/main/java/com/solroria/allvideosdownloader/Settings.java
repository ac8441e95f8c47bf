/*
 * Shows the app's settings screen as one list and acts on taps by list position. Each row's
 * position is fixed in onCreate by counting rows as they are added, headings included. A single
 * click listener compares the tapped position with those counts and opens the matching dialog,
 * wizard or preference change through Utils and ThemerUtils. Theme changes are saved and then
 * applied to the heading bar. Back, by key or by go_back, starts MainActivity again and finishes
 * this screen.
 */
package com.solroria.allvideosdownloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solroria.allvideosdownloader.adapters.List_Adapter2;
import com.solroria.allvideosdownloader.others.Constants;
import com.solroria.allvideosdownloader.others.Utils;
import com.solroria.videodownloader.Dialogs.CustomListViewDialog;
import com.solroria.videodownloader.Dialogs.Directory_Chooser_Dialog;
import com.solroria.videodownloader.Dialogs.ShowAlertDialog;
import com.solroria.videodownloader.Dialogs.ShowWorkingDialog;
import com.solroria.videodownloader.Dialogs.Show_Color_Picker_Dialog;
import com.solroria.videodownloader.Packages.ThemerUtils;

import java.util.ArrayList;

public class Settings extends Activity implements Constants{
	/**
	 * Looked up again on each SetTheme call.
	 */
	Button Setting_Panel;
	ShowWorkingDialog dialog2;
	/**
	 * Set to -1 in onCreate.
	 */
	int OUT_MARKET;
	/**
	 * context is this activity; main_Activity_Context is copied from MainActivity's static field
	 * when the screen is created.
	 */
	Context context,main_Activity_Context;
	Thread mThread ;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_layou);
	   context=this;
       main_Activity_Context=MainActivity.context;
	  // Must come after setContentView, because SetTheme looks up views in the inflated layout.
	  SetTheme(ThemerUtils.get_theme_Color(context));
		
		
		
		/*
		 * Packages for setting main page.Main Settings Panel
		 */
		ArrayList<String> Setting_Items			=	new ArrayList<String>();
		// Icons and subtitles are parallel to Setting_Items: entry i of each list describes row i,
		// so all three must keep the same length and order (14 each here).
		ArrayList<Integer> Setting_Items_Icon	=	new ArrayList<Integer>();
		ArrayList<String> Setting_Items_sub		=	new ArrayList<String>();
		
		
		
		/*
		 * It Add each settings options to ArrayList.
		 * Indices For Settings Options follow the list positions,
		 * section headings included.
		 */
		int x=0;
		
		// Row 0 is a heading and gets no constant.
		Setting_Items.add("User Interface");
		
		
		
		// The constants are final locals so the anonymous click listener can capture them;
		// NOTIFY_SOUND is 1, then 2, 3 and 4 follow.
		final int NOTIFY_SOUND=++x;
		Setting_Items.add("Notify With Sound");
		
		final int LAUNCH_WIZARD=++x;
		Setting_Items.add("Launch Wizard");
		
		
		final int CLEAR_DEFAULT=++x;
		Setting_Items.add("Clear Default");
		
		
		final int CLEAR_BOOKMARKS=++x;
		Setting_Items.add("Clear Bookmarks");
		
		
		
		// Skips row 5, the "Customization" heading, so THEME becomes 6.
		x++;
		Setting_Items.add("Customization");		
		
		final int THEME=++x;
		Setting_Items.add("Theme");
		
		
		// Skips heading row 7, giving CUSTOM_DOWNLOAD_FOLDER 8, CLEAR_DOWNLOAD 9,
		// CUSTOM_DOWNLOAD_FOLDER_AUDIO 10 and CLEAR_DOWNLOAD_AUDIO 11.
		x++;
		Setting_Items.add("Storage");
		
		
		final int CUSTOM_DOWNLOAD_FOLDER=++x;
		Setting_Items.add("Download Videos Folder Settings");
		
		
		final int CLEAR_DOWNLOAD=++x;
		Setting_Items.add("Clear Downloaded Videos Folder Settings");
		
		
		
		final int CUSTOM_DOWNLOAD_FOLDER_AUDIO=++x;
		Setting_Items.add("Download Audio Folder Settings");
		
		
		final int CLEAR_DOWNLOAD_AUDIO=++x;
		Setting_Items.add("Clear Downloaded Audio Folder Settings");
		
		
		
		
		// Skips heading row 12, so ABOUT is 13, the last row.
		x++;
		Setting_Items.add("Informational");
		
		final int ABOUT=++x;
		Setting_Items.add("About");
		
		
		
		
		// -1 marks the heading rows 0, 5, 7 and 12.
		Setting_Items_Icon.add(-1);
		Setting_Items_Icon.add(R.drawable.notification_sound);
		Setting_Items_Icon.add(R.drawable.wizard_icon);
		Setting_Items_Icon.add(R.drawable.clear_default);
		Setting_Items_Icon.add(R.drawable.bookmark_icon);
		
		Setting_Items_Icon.add(-1);
		Setting_Items_Icon.add(R.drawable.color_picker_icon);
		
		
		Setting_Items_Icon.add(-1);
		Setting_Items_Icon.add(R.drawable.download_folder_icon);
		Setting_Items_Icon.add(R.drawable.download_folder_icon);
		Setting_Items_Icon.add(R.drawable.download_folder_icon);
		Setting_Items_Icon.add(R.drawable.download_folder_icon);
		Setting_Items_Icon.add(-1);
		Setting_Items_Icon.add(R.drawable.about_icon);
		
		
		
		
		
		// Empty subtitles belong to the heading rows, plus one each for Theme's heading and About
		// at the end.
		Setting_Items_sub.add("");
		Setting_Items_sub.add("Notifies you with sound when download completes.");
		Setting_Items_sub.add("Launches Wizard When App was  opened first time.");
		Setting_Items_sub.add("If All Videos Downloader opens whenever u click on any link.");
		Setting_Items_sub.add("Clear Your Bookmark List");
		Setting_Items_sub.add("");
		Setting_Items_sub.add("Change the looks of the App");
		Setting_Items_sub.add("");
		
		// Set again, and the list redrawn, when a folder is chosen or reset below.
		Setting_Items_sub.add("Current :- "+ Utils. get_Settings_String(context,Utils.VIDEO_PATH,GLOBAL_DOWNLOAD_FOLDER_VIDEO));
		// Row 9's subtitle; row 8's is the current video folder, read from preferences with the
		// global folder as default.
		Setting_Items_sub.add("Change the Download Folder For Videos to original" +
				"(i.e /sdcard/All Videos Downloader/Videos/)");
		
		
		Setting_Items_sub.add("Current :- "+Utils. get_Settings_String(context,Utils.AUDIO_PATH,GLOBAL_DOWNLOAD_FOLDER_AUDIO));
		Setting_Items_sub.add("Change the Download Folder For Videos to original"+    "(i.e /sdcard/All Videos Downloader/Audios/)");
		
		
		
		
		
		
		Setting_Items_sub.add("");
		Setting_Items_sub.add("");
		OUT_MARKET=-1;
		// x reaches 14, one past the last row index, so CONTRIBUTERS matches no row.
		x++;int CONTRIBUTERS=x;
		
		/*
		 * Now crete List Adapter
		 */
		List_Adapter2 Adapter=new List_Adapter2(this, Setting_Items, Setting_Items_sub, Setting_Items_Icon);
		
		
		/*
		 * Set the List Adapter 
		 */
		final ListView setting_list=(ListView) findViewById(R.id.setting_list);
		// The adapter is given the same Setting_Items_sub list that later handlers change in
		// place.
		setting_list.setAdapter(Adapter);
		
		
		
		/*
		 * Set Listener For List View Items
		 */
		setting_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Each branch is a separate if on pos; the constants are all different, so at most one
			// runs, and heading rows 0, 5, 7 and 12 match none.
			@Override
				public void onItemClick(AdapterView<?> parent, View arg1, int pos,
						long arg3) {
					// clears Bookmark List
					if(pos==CLEAR_BOOKMARKS)
					{
						
		/*
		 * 	Open Dialog with Positive Negative Response Question
		 */
		final ShowAlertDialog alert=new ShowAlertDialog(context);
		
		alert.ShowDialog("<b>Sure to Delete All Bookmarks?</b>","Cancel", "Yes", "Clear Bookmarks?", R.drawable.about_icon);
                           
			 
							// Declining only closes the dialog; nothing is cleared.
							alert.getNegativeButton().setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
								//Just Dismiss the dialog.
									alert.Dismiss();
									
								}
							});
							
							
							
							alert.getPositiveButton().setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// This is called when user press the Yes Button in the dialog
									
									//clears bookmarks List
					Utils. clear_List_from_Shared_Preferences(context, Utils.BOOKMARK_HEADING);
					Utils. clear_List_from_Shared_Preferences(context, Utils.BOOKMARK_SUBHEADING);
					Utils. clear_List_from_Shared_Preferences(context, Utils.BOOKMARK_ICON_PATHS);
									
									
									Toast.makeText(context,"Bookmark List Cleared Successfully", Toast.LENGTH_SHORT).show();
									
									alert.Dismiss();	
									
								}
							});
							
						
					}
				
					if(pos==NOTIFY_SOUND)// Toggles the download notification sound
					{
						
			
		// Two-row dialog: row 0 turns sound on, row 1 turns it off.
		final ArrayList<String> Options	=new ArrayList<String> ();
		final ArrayList<String> Des		=new ArrayList<String> ();
		final ArrayList<Integer> d		=new ArrayList<Integer>();
		
		Options.add("Set Sound On");
		Options.add("Set Sound Off");
		Des.add("Notifies with  Sound on Download Completion");
		Des.add("Doesn't Notifies with  Sound on Download Completion");
		d.add(-2);
		d.add(-2);
			
			
		final CustomListViewDialog dilog=new CustomListViewDialog();
		
		List_Adapter2 options_Adapter=new List_Adapter2(context, Options, Des, d);
		dilog.ShowDialog(context, "Change Setting", R.drawable.notification_sound, options_Adapter, false, false);
		dilog.toggleplay_download_Visibility();
		final ListView list=dilog.getListView();
					
						list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1 , int pos, long arg3) {
								
// The stored NOTIFICATION value uses the same numbering, 0 for on and 1 for off, with 0 when
// unset, so it compares directly with pos.
if(pos==Utils.get_Settings_Int(context, Utils. NOTIFICATION, 0))// Option is already the current setting
{
	if(pos==0)
		Toast.makeText(context, "Notification Sound is Already Turned ON", Toast.LENGTH_SHORT).show();
	else
		Toast.makeText(context, "Notification Sound is Already Turned OFF", Toast.LENGTH_SHORT).show();
}
 
else
{
	if(pos==0)
	{
		// Saves 0 (on), then puts the tick on row 0 and hides the one on row 1.
		Utils. set_Settings_Int(context, Utils. NOTIFICATION, 0);
		// getChildAt counts on-screen children, which matches pos here only because both rows of
		// the short dialog are visible.
		View view=list. getChildAt(pos);
		
		Button b=(Button) view.findViewById(R.id.data_type_icon);
		b.setBackgroundResource(R.drawable.ticker_icon);
		b.setVisibility(View.VISIBLE);
		
		
		b=(Button) list. getChildAt(pos+1).findViewById(R.id.data_type_icon);
		b.setVisibility(View.INVISIBLE);
	Toast.makeText(context, "Notification Sound is Turned ON Successfully",Toast.LENGTH_SHORT).show();
	}
	
	else{
		// Saves 1 (off) and moves the tick from row 0 to row 1, using pos-1 to reach the other
		// row.
		Utils. set_Settings_Int(context, Utils. NOTIFICATION, 1);
		View view=list. getChildAt(pos);
		Button b=(Button) view.findViewById(R.id.data_type_icon);
		b.setBackgroundResource(R.drawable.ticker_icon);
		b.setVisibility(View.VISIBLE);
		
		b=(Button) list. getChildAt(pos-1).findViewById(R.id.data_type_icon);
		b.setVisibility(View.INVISIBLE);
		Toast.makeText(context, "Notification Sound is Turned OFF Successfully",Toast.LENGTH_SHORT).show();
	}
    
}
							
							
								
							}
						});
							
					}
					
					
					
					// Opens the wizard on top of this screen without finishing it.
					if(pos==LAUNCH_WIZARD)
		          			{
		           					Intent myIntent = new Intent(Settings.this, Wizard_Page.class);       				
				       				Settings.this.startActivity(myIntent);
				       				
		          			}
					
					
					if(pos==CLEAR_DEFAULT)
					{
						//clear default
				        android.content.pm.PackageManager m = getPackageManager();
				        // Removes the default-app choices recorded for this package, so the system
				        // asks again which app should open such links.
				        m.clearPackagePreferredActivities(getPackageName());
						Toast.makeText(context,"Clears Default Succesfully", Toast.LENGTH_SHORT).show();
						   
					}
					
					
					if(pos==CUSTOM_DOWNLOAD_FOLDER)
					{
						
						
						/*
						 * Open Custom Folder Selector Dialog
						 */
						Directory_Chooser_Dialog dialog=new Directory_Chooser_Dialog(context,ThemerUtils.get_theme_Color(context),new Directory_Chooser_Dialog.ChosenDirectoryListener() {
							
							@Override
							public void onChosenDir(String chosenDir)
							{
								// A slash is appended, so choosing /sdcard/Movies stores and shows
								// "/sdcard/Movies/".
								Utils. set_Settings_String(context,Utils.VIDEO_PATH
										,chosenDir+"/");
								// Replaces row 8's subtitle; invalidateViews redraws the rows so
								// the new path shows at once.
								Setting_Items_sub.set(CUSTOM_DOWNLOAD_FOLDER, "Current :- "+chosenDir+"/");
								setting_list.invalidateViews();
								
								Toast.makeText(context, "Downlaoded Videos Will be Stored in "+chosenDir, Toast.LENGTH_LONG).show();
							}
						});
						dialog.setNewFolderEnabled(true);
						dialog.chooseDirectory();
						
						
						
						
					}
					
					if(pos==CLEAR_DOWNLOAD)
					{
						
						// Restores the global video folder, stored without adding a slash.
						Utils. set_Settings_String(context,Utils.VIDEO_PATH
								,GLOBAL_DOWNLOAD_FOLDER_VIDEO);
						// The subtitle of row 8 changes, not this row's own.
						Setting_Items_sub.set(CUSTOM_DOWNLOAD_FOLDER, "Current :- "+GLOBAL_DOWNLOAD_FOLDER_VIDEO);
						setting_list.invalidateViews();
						Toast.makeText(context, "Downloaded videos will be stored at : "
								+GLOBAL_DOWNLOAD_FOLDER_VIDEO, Toast.LENGTH_LONG).show();
						
						
					}
					
					if(pos==CUSTOM_DOWNLOAD_FOLDER_AUDIO)
					{
						
						
						/*
						 * Open Custom Folder Selector Dialog
						 */
						Directory_Chooser_Dialog dialog=new Directory_Chooser_Dialog(context,ThemerUtils.get_theme_Color(context),new Directory_Chooser_Dialog.ChosenDirectoryListener() {
							
							@Override
							public void onChosenDir(String chosenDir)
							{
								Utils. set_Settings_String(context,Utils.AUDIO_PATH
										,chosenDir+"/");
								// Same flow as the video folder, but it writes AUDIO_PATH and row
								// 10's subtitle.
								Setting_Items_sub.set(CUSTOM_DOWNLOAD_FOLDER_AUDIO, "Current :- "+chosenDir+"/");
								setting_list.invalidateViews();
								
								Toast.makeText(context, "Downlaoded Audios Will be Stored in "+chosenDir, Toast.LENGTH_LONG).show();
							}
						});
						dialog.setNewFolderEnabled(true);
						dialog.chooseDirectory();
						
						
						
						
					}
					
					if(pos==CLEAR_DOWNLOAD_AUDIO)
					{
						
						Utils. set_Settings_String(context,Utils.AUDIO_PATH
								,GLOBAL_DOWNLOAD_FOLDER_AUDIO);
						// Updates row 10, the audio folder row, not row 11.
						Setting_Items_sub.set(CUSTOM_DOWNLOAD_FOLDER_AUDIO, "Current :- "+GLOBAL_DOWNLOAD_FOLDER_AUDIO);
						setting_list.invalidateViews();
						Toast.makeText(context, "Downloaded Audios will be stored at : "
								+GLOBAL_DOWNLOAD_FOLDER_AUDIO, Toast.LENGTH_LONG).show();
						
						
					}
					
					
					
					if(pos==ABOUT)
					{
						
						/*
			        	 * Open Alert Dialog with Positive and Negative 
			        	 * Response, With a message.
			        	 */
			        	  
			        	 final ShowAlertDialog Dilog=new ShowAlertDialog(context);
			        	 // The message text comes from the string resources.
			        	 String res=getResources(). getString(R.string.about_app);
			        	 Dilog.ShowDialog(res,"No", "Ok",
					                       "About Video Downlaoder",R.drawable.ic_launcher);
			        	 // The negative button is hidden, so Ok is the only way to close.
			        	 Dilog.getNegativeButton(). setVisibility(View.GONE);
			        	 Button Positive=Dilog.getPositiveButton();
			        	
			        		 Positive.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Dilog.Dismiss();
							}
						});
			        	 
						
					}
					
					if(pos==THEME)
					{
						
						final Show_Color_Picker_Dialog dialog=new Show_Color_Picker_Dialog(context);
						// The picker opens on the saved theme colour.
						dialog.Show_Picker(ThemerUtils.get_theme_Color(context));
						final Button negative =dialog.getNegative();
	                    final Button positive=dialog.getPositive();
	                    
	                    
	                    // The list is redrawn first, then the picked colour is saved and applied,
	                    // then the picker closes.
	                    positive.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
		//invalidate list
								setting_list.invalidateViews();
		
		//changes colortheme;
		ChangeTheme(dialog.get_Color());
							
							
		dialog.dismiss();
		   }
		   });
								// Cancel closes the picker and saves no colour.
								negative.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
						
					}
					
					
					
					
				
				}
		});
		
	}
	/**
	 * Saves the colour through ThemerUtils before applying it, so later screens that read the
	 * saved theme get the new value.
	 */
	public void ChangeTheme(int Color)
	{
		Log.e("set Theme Color Value", Color+"");
		ThemerUtils.set_theme_Color(context, Color);
		SetTheme(Color);
		
		
	}
	/**
	 * Only the heading layout's background is recoloured; Setting_Panel is just looked up again.
	 */
	public void SetTheme(int Color)
	{
		/*
		 * Set Theme
		 */
		
		/*
		 * 	Set the heading 
		 */
		Setting_Panel=
		(Button) findViewById(R.id.settingsheading);
		
		RelativeLayout Heading=(RelativeLayout) findViewById
				(R.id.settingsheadinga);
		Heading.setBackgroundColor(Color);
		
		
		
		
	}
	/**
	 * Only Back is handled, returning true; for any other key the method returns false and never
	 * calls super.
	 */
	public boolean onKeyDown(int keyCode,   KeyEvent event)
	  {
	                boolean was_Consumed=false;
	                
	                // If key pressed is BackButton
	                
	                
	                
	                if(event.getKeyCode() ==  KeyEvent.KEYCODE_BACK)
	                {
	                	//Return to the main screen
	                	go_back(null);
	            		
	                	
	                	was_Consumed=true;
	                }
	                
	                return was_Consumed;
	  } 
	
	
	

	/**
	 * Takes a View so it can serve as a click handler; onKeyDown passes null, and the method never
	 * reads it. It starts MainActivity with a fixed EXTRA_TEXT value, then finishes so Settings
	 * does not stay in the back stack.
	 */
	public void go_back(View v)
	{
		Intent inte=new Intent(this, MainActivity.class);
		inte.putExtra(Intent.EXTRA_TEXT, "FROMPJ");
		startActivity(inte);
		finish();
	}

}
