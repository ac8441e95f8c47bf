/*
 * Finds downloadable stream URLs for a Dailymotion video. getDailyMotionId cuts the id out of a
 * page URL, and ExtractUrls fetches the embed page for that id through getURLtext, cuts out the
 * player configuration JSON passed to dmp.create, and turns each non-auto quality into an entry of
 * a Dailymotion_Object. The fields index and temp are shared by the methods, so one instance
 * serves one call at a time.
 */
package com.solroria.allvideosdownloader.UrlExtractors;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.solroria.allvideosdownloader.MainActivity;
import com.solroria.videodownloader.Dialogs.ShowWorkingDialog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Dailymotion_Url_Extracters {
	
	Context context;
	
	public Dailymotion_Url_Extracters(Context context){
		
		this.context = context;
	}
	
	Dailymotion_Object Object;
	
	ShowWorkingDialog Dialog;
	
	String temp;
	
	int index = 0,index2 = 0;
	
	/**
	 * Returns null for a null id, an unreadable page, a missing marker, or when every quality was
	 * skipped; a config without metadata, title or qualities throws JSONException to the caller.
	 * The context must be a MainActivity, because dialog progress is posted to its UI thread while
	 * this method blocks on the network.
	 */
	public Dailymotion_Object ExtractUrls(String id,ShowWorkingDialog Dialog) throws JSONException{
		
		Log.e("THE ID IS ---------------------.>>>>>>>>>>>>>>",""+id);
		
		if(id != null){
			

			String Info_Url = "http://www.dailymotion.com/embed/video/"+id;
			
			this.Dialog = Dialog;
			
			((MainActivity)context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Dialog.setProgress(30);
				}
			});
			
			temp = getURLtext(Info_Url);

			((MainActivity)context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Dialog.setProgress(70);
				}
			});
			
			if(temp!=null){
				
				if(temp.contains("dmp.create(document.getElementById('player'),")){
					
					
					Object = new Dailymotion_Object();
					
					// Starts just past the last occurrence of the marker and stops at the next
					// ");", so for dmp.create(document.getElementById('player'),{...}); the object
					// literal {...} is what gets parsed.
					index = temp.lastIndexOf("dmp.create(document.getElementById('player'),")+"dmp.create(document.getElementById('player'),".length();
					
					String json_String = temp.substring(index,temp.indexOf(");", index));
					
					JSONObject Player_Config = new JSONObject(json_String);
					
					JSONObject Metadata = Player_Config.getJSONObject("metadata");
					
					String Title = Metadata.getString("title");
					
					Object.setTitle(Title);
										
					JSONObject Qualities = Metadata.getJSONObject("qualities");
					
					index = 0;

					Log.e("DAILYMOTION TITLE>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>",""+Title);

					Iterator<String> Quality_Keys = Qualities.keys();
					
					while(Quality_Keys.hasNext()){
						
						String key = Quality_Keys.next();
						
						// the "auto" entry is an adaptive stream, not a single file
						if(!("  "+key).contains("auto")){
						
						// Each quality key maps to an array of sources and only the first is used;
						// the key becomes the label, so key 480 gives "Quality : 480p", and the
						// size starts as placeholder text.
						JSONObject Quality = Qualities.getJSONArray(key).getJSONObject(0);
						
						String type = Quality.getString("type");
						
						String url = Quality.getString("url");
						
						Object.Add(url,"Quality : "+key+"p","Size: (Loading..)",type);

						}
						
					}
					
					if(Object.get_Urls().size() > 0){
												
						return Object;
						
					}else{
						
						return null;
						
					}
					
				}else{
				    
					return null;
					
				}
				
			}
			
			
		}
		
		return null;
		
	}
	
	/**
	 * Turns escaped slashes back into plain ones and then percent-decodes, so a\/b%20c becomes a/b
	 * c; URLDecoder also turns each + into a space.
	 */
	public String filterurl(String data){
		
		data = data.replace("\\/", "/");
		
		String url = null;
		
		try {
			
			url = URLDecoder.decode(data, "UTF-8");
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return url;
		
	}
	
	public String getDailyMotionId(String url){
		
		String id = null;
		
		// Returns null without a video/ segment. For .../video/x5abc_some-title the rest is
		// x5abc_some-title and the part before the first underscore, x5abc, is the id; with no
		// underscore the whole rest is returned. Writes the shared index field.
		if(url.contains("video/")){
			
			index = url.indexOf("video/")+"video/".length();
			
			String temp = url.substring(index);
			
			// the id ends where the title slug begins
			if(temp.contains("_")){
			
			int index_ = temp.indexOf("_");
			
			temp = temp.substring(0,index_);
			
			}
			
			id = temp;
			
		}
				
		return id;
		
	}
	

    /**
     * Returns null when no network is active, the URL is malformed or the request fails; otherwise
     * the response body.
     */
    public String getURLtext(String zielurl){
		
    	String data = null;
    	
    	if(isNetworkConnected()){
    		
	       URL url;
		try {
			url = new URL(zielurl);
		
		 HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		 try {
		 conn.setRequestMethod("GET");
		 InputStream in = new BufferedInputStream(conn.getInputStream());
		 data = inputStreamToString(in).toString();
		 } finally {
			 // Lets go of the stream and the connection whether the read worked or not.
			 conn.disconnect();
		 }
		 
		 } catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
    	}
		  
		 return data;
		
	}
    
    private StringBuilder inputStreamToString(InputStream is) {
    	    String line = "";
    	    StringBuilder total = new StringBuilder();
    	    
    	    // Wrap a BufferedReader around the InputStream
    	    BufferedReader rd = new BufferedReader(new InputStreamReader(is));

    	    // Read response until the end
    	    
				try {
					// readLine drops line breaks and none are put back, so the body comes out as
					// one line.
					while ((line = rd.readLine()) != null) { 
					    total.append(line); 
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
    	    
    	   
    	    
    	    // Return full string
    	    return total;
    	}
    
    
   private boolean isNetworkConnected() {

		  ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		  NetworkInfo ni = cm.getActiveNetworkInfo();

		  if (ni == null) {

		   return false;
		  }
		  else

		   return true;

		 }
    
    
}
