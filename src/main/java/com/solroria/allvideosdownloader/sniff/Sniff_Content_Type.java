/*
 * Fetches a url's response headers and reports its content type, joined to the url it was given.
 * getContentType follows at most one redirect by opening a second connection. When the answer is
 * generic binary, it falls back to get_Content_Type_Text_Media, which guesses the type from
 * extension text in the url.
 */
package com.solroria.allvideosdownloader.sniff;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Sniff_Content_Type {
	String Main_Url = "";

	public Sniff_Content_Type() {
	}

	public String getContentType(String Url) throws IOException,
			MalformedURLException {

		URL url = new URL(Url);
		// Main_Url keeps the url as passed in, so the extension lookup and the returned suffix use
		// it even when a redirect leads elsewhere.
		Main_Url = Url;
		Main_Url = Url;

		HttpURLConnection ucon = (HttpURLConnection) url.openConnection();
		String Type_Content;
		// getResponseCode opens the request. HttpURLConnection follows redirects itself only within
		// one protocol, so a hop such as http to https is followed here, and getContentType
		// reflects the final response.
		int statusCode = ucon.getResponseCode();
		if (isRedirect(statusCode)) {
			// Location may be relative, and resolving it against the current url turns "/v/a.mp4"
			// into a full address on the same host. Only one hop is taken, so a second redirect
			// just leaves its status in statusCode.
			url = new URL(url, ucon.getHeaderField("Location"));
			ucon.disconnect();
			ucon = (HttpURLConnection) url.openConnection();
			statusCode = ucon.getResponseCode();
		}

		Log.e("RESPONSE CODE:===========>>>>", "" + statusCode);
		// getContentType gives null when the response has no Content-Type header, and the string
		// concatenation below turns that into text instead of failing.
		Type_Content = ucon.getContentType();
		// Only the headers are read, so the connection is let go here.
		ucon.disconnect();
		// generic binary responses are typed by the extension in the url
		if (("  " + Type_Content).contains("application/octet-stream")) {
			Type_Content = get_Content_Type_Text_Media(Main_Url);
		}
		// The type and the original url are joined by the PJDD marker, so a typed mp4 gives
		// "video/mp4PJDD" followed by the url; a null type shows as "null" at the front.
		Type_Content = Type_Content + "PJDD" + Main_Url;
		return Type_Content;

	}

	protected boolean isRedirect(int statusCode) {
		if (statusCode != HttpURLConnection.HTTP_OK) {
			if (statusCode == HttpURLConnection.HTTP_MOVED_TEMP
					|| statusCode == HttpURLConnection.HTTP_MOVED_PERM
					|| statusCode == HttpURLConnection.HTTP_SEE_OTHER
					|| statusCode == HttpURLConnection.HTTP_BAD_REQUEST)
				return true;
		}
		return false;
	}
	
	public String get_Content_Type_Text_Media(String url)
	{
		// The first matching substring wins, in the order below, and null comes back when none
		// match; "clip.mp4?x=.avi" gives video/mp4.
		String type = null;
		if (url.contains(".mp4"))
			type = "video/mp4";
		else if (url.contains(".flv"))
			type = "video/flv";
		else if (url.contains(".3gp"))
			type = "video/mp4";
		else if (url.contains(".webm"))
			type = "video/webm";
		else if (url.contains(".mpeg"))
			type = "video/mpeg";
		else if (url.contains(".avi"))
			type = "video/avi";
		else if (url.contains(".mov"))
			type = "video/mov";
		else if (url.contains(".wmv"))
			type = "video/wmv";
		else if (url.contains(".mp3"))
			type = "audio/mp3";
		else if (url.contains(".aac"))
			type = "audio/aac";
		else if (url.contains(".m4a"))
			type = "audio/m4a";
		else if (url.contains(".m4p"))
			type = "audio/m4p";
		else if (url.contains(".ogg"))
			type = "audio/ogg";
		else if (url.contains(".webm"))
			type = "audio/webm";
		else if (url.contains(".oga"))
			type = "audio/oga";
		else if (url.contains(".wma"))
			type = "audio/wma";
		else if (url.contains(".wav"))
			type = "audio/wav";
		else if (url.contains(".raw"))
			type = "audio/raw";
		else if (url.contains(".amr"))
			type = "audio/amr";
		return type;
	}

}
