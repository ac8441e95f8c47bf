/*
 * Reads and writes single values in the PREFS_NAME preferences file, and pulls the host and base
 * domain out of a URL. It also stores string lists in that file as one joined string. Each list
 * change reads the whole list, changes it in memory and writes it all back through putListString,
 * so entries are addressed by position. The setters use commit, which writes before returning and
 * reports success as its boolean.
 */
package com.solroria.allvideosdownloader.others;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class Utils {
	public static boolean set_Settings_Int(Context context,String Setting_Name,int value)
	{
		SharedPreferences settings = context.getSharedPreferences(Constants.PREFS_NAME , Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(Setting_Name, value);
		return editor.commit();
	}
	/**
	 * Key names for settings stored through these methods. List_Adapter2 compares the NOTIFICATION
	 * value with row positions.
	 */
	public static String NOTIFICATION = "NOTIFICATION_SOUND";
	public static String VIDEO_PATH="VIDEO_SAVE_PATH";
	public static String AUDIO_PATH="AUDIO_SAVE_PATH";
	public static String FIRST_TIME = "FIRST_TIME";
	public static String ADS="ADS";
	public static String BOOKMARK_HEADING="BOOKMARK_HEADING";
	public static String BOOKMARK_SUBHEADING="BOKMARK_SUBHEADING";
	public static String BOOKMARK_ICON_PATHS="BOOKMARK_ICON_PATHS";
	public static String USER_AGENT="USER_AGENT";
	public static boolean set_Settings_String(Context context,String Setting_Name,String value)
	{
		SharedPreferences settings = context.getSharedPreferences(Constants.PREFS_NAME , Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(Setting_Name, value);
		return editor.commit();
	}
	
	public static boolean set_Settings_boolean(Context context,String Setting_Name,boolean value)
	{
		SharedPreferences settings = context.getSharedPreferences(Constants.PREFS_NAME , Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(Setting_Name, value);
		return editor.commit();
	}

	public static boolean get_Settings_Boolean(Context context,String Setting_Name,boolean Default_Value)
	{
		SharedPreferences settings = context.getSharedPreferences(Constants.PREFS_NAME , Context.MODE_PRIVATE);
		return settings.getBoolean(Setting_Name, Default_Value);
	}

	public static String get_Settings_String(Context context,String Setting_Name,String Default_Value)
	{
		SharedPreferences settings = context.getSharedPreferences(Constants.PREFS_NAME , Context.MODE_PRIVATE);
		return settings.getString(Setting_Name, Default_Value);
	}
	
	public static int get_Settings_Int(Context context,String Setting_Name,int Default_Value)
	{
		SharedPreferences settings = context.getSharedPreferences(Constants.PREFS_NAME , Context.MODE_PRIVATE);
		return settings.getInt(Setting_Name, Default_Value);
	}
	 public static String getHost(String url) {
	        String host = "";
	        if (url != null && url.length() != 0) {
	            // Skips past the first double slash when there is one; a string without one is
	            // read from its start.
	            int doubleslash = url.indexOf("//");
	            if (doubleslash == -1) {
	                doubleslash = 0;
	            } else {
	                doubleslash += 2;
	            }
	            int end = url.indexOf('/', doubleslash);
	            end = end >= 0 ? end : url.length();
	            int port = url.indexOf(':', doubleslash);
	            // A colon before the first slash after the host start ends the host, dropping the
	            // port. For s//h.d:80/p, the start is 3, the slash is at 9 and the colon at 6, so
	            // the host is h.d.
	            end = (port > 0 && port < end) ? port : end;
	            host = url.substring(doubleslash, end);
	        }
	        return host;
	    }
	 
	 public static String getBaseDomain(String url) {
	        String host = getHost(url);
	        int startIndex = 0;
	        int nextIndex = host.indexOf('.');
	        int lastIndex = host.lastIndexOf('.');
	        // Moves startIndex past each dot until only the last dot remains after it, which keeps
	        // the last two labels. For h.d.c the dots are at 1 and 3, so startIndex becomes 2 and
	        // d.c is returned. A host with one dot or none comes back whole.
	        while (nextIndex < lastIndex) {
	            startIndex = nextIndex + 1;
	            nextIndex = host.indexOf('.', startIndex);
	        }
	        if (startIndex > 0) {
	            return host.substring(startIndex);
	        } else {
	            return host;
	        }
	    }
	 
	 public static ArrayList<String> get__String_List_From_Shared_Preferences(Context context, String List_Name) {
		 SharedPreferences sp =context.getSharedPreferences(Constants.PREFS_NAME , Context.MODE_PRIVATE);
		 // A missing or empty stored value yields an empty list, since TextUtils.split returns no
		 // entries for an empty string.
		 String[] myList = TextUtils.split(sp.getString(List_Name, ""),"â€šâ€”â€š");
		 ArrayList<String> arrayToList = new ArrayList<String>(Arrays.asList(myList));
		 return arrayToList;
	 }
	 
	 public static void add_To_String_List_To_Shared_Preferences(Context context,int index,String Value, String List_Name) {
		 ArrayList<String> DATA = get__String_List_From_Shared_Preferences(context, List_Name);
		 // index may range from 0 to the current size. Anything else throws
		 // IndexOutOfBoundsException before anything is written.
		 DATA.add(index,Value);
		 putListString(context, List_Name, DATA);
	 }
	 
	 public static void remove_from_String_List_To_Shared_Preferences(Context context,int index, String List_Name) {
		 ArrayList<String> DATA = get__String_List_From_Shared_Preferences(context, List_Name);
		 // Removes by position, not by value, because index is an int.
		 DATA.remove(index);
		 putListString(context, List_Name, DATA);
	 }
	 
	 public static void clear_List_from_Shared_Preferences(Context context, String List_Name) {
		 SharedPreferences sp =  context.getSharedPreferences(Constants.PREFS_NAME , Context.MODE_PRIVATE);
		 // Stores an empty string rather than removing the key, and that reads back as an empty
		 // list.
		 sp.edit().putString(List_Name, "" ).commit();
	 }
	 
	 public static void putListString(Context context, String List_Name,ArrayList<String> intList) {
	     SharedPreferences sp =  context.getSharedPreferences(Constants.PREFS_NAME , Context.MODE_PRIVATE);
	     String[] myIntList = intList.toArray(new String[intList.size()]);
	     // Overwrites the whole stored list. The same separator must be used here and in the
	     // reader for entries to split back apart.
	     sp.edit().putString(List_Name, TextUtils.join("â€šâ€”â€š", myIntList)).commit();
	 }
	 
	 public static boolean check_List_For_Value_From_Shared_Preferences(Context context,String Value, String List_Name) {
		 ArrayList<String> Data=get__String_List_From_Shared_Preferences(context, List_Name);
		 // Matches whole entries with equals, so a value that is only part of an entry is not
		 // found.
		 return Data.contains(Value);
	 }
}
