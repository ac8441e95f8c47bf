/*
 * Collects found media entries in seven parallel lists that share one index, newest first, and
 * tracks the page ids they came from. add inserts a new url at the front of every list and moves
 * the id history. clear drops entries whose id is not among the last three recorded, and clear_now
 * empties everything. Getters hand out the lists themselves, so callers see and can change the
 * stored data.
 */
package com.solroria.allvideosdownloader.sniff;

import java.util.ArrayList;
import java.util.Locale;

public class Sniffer_Data {
	// all the values must be arraylist
	ArrayList<String> Titles = new ArrayList<String>();
	ArrayList<String> Urls = new ArrayList<String>();
	ArrayList<String> Extensions = new ArrayList<String>();
	ArrayList<String> File_Sizes = new ArrayList<String>();
	ArrayList<Integer> Types = new ArrayList<Integer>();// video=0 or
														// audio=1
	ArrayList<String> Types_String = new ArrayList<String>();
	ArrayList<String> UrlId = new ArrayList<String>();
	public static int TYPE_VIDEO = 0;
	public static int TYPE_AUDIO = 1;

	public void add(String Murl, String MTitle, String extension, int Type,String UrlID) {
		// A url already held is ignored, so each url appears once.
		if (!Urls.contains(Murl)) {
			Urls.add(0, Murl);// urls
			Titles.add(0, MTitle);// title
			Extensions.add(0, extension);// extension
			Types.add(0, Type);
			File_Sizes.add(0,"Loading..");
			if (Type == TYPE_VIDEO) {
				// The extension is taken to start with a dot, so ".mp4" becomes "MP4(Video)"; any
				// type other than TYPE_VIDEO is labelled Audio.
				Types_String.add(0, extension.substring(1).toUpperCase(Locale.US) + "(Video)");
			} else {
				Types_String.add(0, extension.substring(1).toUpperCase(Locale.US) + "(Audio)");
			}
			UrlId.add(0, UrlID);
			// Only a new id shifts the history, so several media of one page keep the ids of the
			// pages before it.
			if (!UrlID.equals(First_url)) {
				set_First_Url(UrlID);
			}
		}
	}
	
	
	/**
	 * Id history, newest first; clear_now sets all three to null.
	 */
	String First_url = "";
	String Second_url = "";
	String Third_Url = "";
	
	// keeps only the entries of the three most recent url ids
	public void clear()
	{
		if (Second_url != null) {
			for (int x = 0; x < UrlId.size(); x++) {
				if (UrlId.get(x).equals(First_url) || UrlId.get(x).equals(Second_url) || UrlId.get(x).equals(Third_Url)) {

				} else {
					Urls.remove(x);
					Titles.remove(x);
					Extensions.remove(x);
					Types.remove(x);
					File_Sizes.remove(x);
					Types_String.remove(x);
					UrlId.remove(x);
					// Stepping back re-checks the slot the next entry just shifted into, so no
					// entry is skipped.
					x--;
				}
			}
		}
	}
	
	public void clear_now() {
        Third_Url = null;
        Second_url = null;
        First_url = null;
		Urls.clear();
		Titles.clear();
		Extensions.clear();
		Types.clear();
		File_Sizes.clear();
		Types_String.clear();
		UrlId.clear();
	}


    public void set_First_Url(String Url) {
        // Fills the history from the newest end, and once it is full the oldest id drops off: with
        // A, B, C held, adding D leaves D, A, B.
        if (First_url == null) {
            First_url = Url;
        } else {
            if (Second_url == null) {
                Second_url = First_url;
                First_url = Url;
            } else {
				Third_Url = Second_url;
                Second_url = First_url;
				First_url = Url;
            }
        }
    }
	
	public String get_Last_Url()
	{
		return Third_Url;
	}
	
	public ArrayList<String> get_Titles() {
		return Titles;
	}

	public ArrayList<String> get_Urls() {
		return Urls;
	}

	public ArrayList<String> get_UrlIds() {
		return UrlId;
	}

	public ArrayList<String> get_Extensions() {
		return Extensions;
	}

	public ArrayList<String> get_File_Sizes() {
		return File_Sizes;
	}

	public ArrayList<String> get_Types_Strings() {
		return Types_String;
	}

	public ArrayList<Integer> get_Types() {
		return Types;
	}

	public int get_Size() {
		return Urls.size();
	}

}
