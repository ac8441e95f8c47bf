/*
 * Gathers files under a folder and turns a file list into parallel lists of names, paths,
 * thumbnails and size-and-date text. Each list keeps the order of the input list, so one index
 * picks the same file in every list. getListFiles walks subfolders and returns the List<File> form
 * the builders take. getFile_Size and getFile_Last_Modified format the text that get_Files_Info
 * joins.
 */
package com.solroria.allvideosdownloader.others;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Downloads_Utils {
static String[] MONTHS = {"January","February","March","April","May","June","July","August","September","October","November","December"};

	
	public static List<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<File>();
        File[] files = parentDir.listFiles();
        // missing or unreadable directory
        if (files == null) {
            return inFiles;
        }
        for (File file : files) {
            // The recursion flattens the tree: only files are added, and folders never appear in
            // the result.
            if (file.isDirectory()) {
                inFiles.addAll(getListFiles(file));
            } else {
                inFiles.add(file);
            }
        }
        return inFiles;
    }
	
	public static File[] convert_to_file_array(List<File> files) {
		File stockArr[] = new File[files.size()];
		stockArr = files.toArray(stockArr);
		return stockArr;
	}
	
	public static List<File> convert_to_file_array_list(File[] data) {
		List<File> list = new ArrayList<File>(Arrays.asList(data));
		return list;
	}

	public static ArrayList<Bitmap> get_Files_Thumnails(List<File> Files) {
		ArrayList<Bitmap> Data = new ArrayList<Bitmap>();
		for(int x=0;x<Files.size();x=x+1) {
			Data.add(get_Thumbnail(Files.get(x).getPath()));
		} 
		return Data;
	} 
	 
	public static ArrayList<String> get_Files_Names(List<File> Files) {
		ArrayList<String> Data = new ArrayList<String>(); 
		for(int x=0;x<Files.size();x=x+1) {
			Data.add(Files.get(x).getName());
		} 
		return Data; 
	} 
	 
	public static ArrayList<String> get_Files_Paths(List<File> Files) {
		ArrayList<String> Data = new ArrayList<String>();
		for(int x=0;x<Files.size();x=x+1) {
			Data.add(Files.get(x).getPath());
		}
		return Data;
	} 

	public static ArrayList<String> get_Files_Info(List<File> Files) {
		ArrayList<String> Data = new ArrayList<String>();
		for(int x=0;x<Files.size();x=x+1) {

			// Each entry is the size text, the literal PJD, then the date. For example, 12 MB and
			// 5 March give 12 MBPJD5 March.
			Data.add(getFile_Size(Files.get(x))+"PJD"+getFile_Last_Modified(Files.get(x)));
		}
		return Data;
	}
	
	public static Bitmap get_Thumbnail(String Path) {
	     Bitmap bitmap = null;
			 // MICRO_KIND asks for a small thumbnail. The call returns null for a file it cannot
			 // read as video, and that null goes into the list unchanged.
			 bitmap = ThumbnailUtils.createVideoThumbnail(Path, MediaStore.Video.Thumbnails.MICRO_KIND);
		return bitmap;
	}
	
	public static ArrayList<Bitmap> get_Files_Blank_Thumnails(List<File> Files) {
		ArrayList<Bitmap> Data = new ArrayList<Bitmap>();
		for(int x=0;x<Files.size();x=x+1) {
			// Null placeholders keep this list the same length as the file list, so it lines up
			// with the other lists by index.
			Data.add(null);
		}
		return Data;
	}

	public static String getFile_Size(File file) {
		String Size = null;long r=0;
		  // Integer division truncates at each step. For example, 1,572,864 bytes is 1536 KB,
		  // which is over 1023, so it becomes 1 MB rather than 1.5 MB.
		  r =file.length()/1024;
		  if(r>1023) {
		  		r=r/1024;
		  		if(r>1023)
		  		{
		  		r=r/1024;
		  		Size = r+" GB";	
		  	}	
		  		else
		  	{
		  		Size=r+" MB";	
		  	}
		  } else
		{
			Size=r+" KB";
		}
		return Size;
	}
	
	public static String getFile_Last_Modified(File file) {
		String Date1 = null;
		if (file.exists()) {
			Date r=new Date(file.lastModified());
			// getDate is the day of the month and getMonth is zero-based, so it indexes MONTHS
			// directly. Both use the device's time zone, and a missing file gives null.
			Date1 = r.getDate()+" "+MONTHS[r.getMonth()];
		}
		return Date1;
	}
	public static int get_Default_Theme_Color(Context context) {
		SharedPreferences settings = context.getSharedPreferences(Constants.PREFS_NAME , Context.MODE_PRIVATE);	
		// Falls back to #64b93a when COLOR_THEME has no stored value.
		return settings.getInt(Constants.COLOR_THEME, Color.parseColor("#64b93a")) ;
	}
}
