/*
 * Hands a URL to the system DownloadManager, which saves the file into the given folder, then
 * shows a toast on the UI thread. The shorter overload forwards with a zero last argument. The
 * context must be a MainActivity, since the toast is posted through that cast.
 */
package com.solroria.allvideosdownloader;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

public class Downloader {
DownloadManager mManager;


int SETTINGS=1;
public void download_Object(Context context,String url,String saving_directory,String filename,String file_extension)
{
	download_Object(context,url,saving_directory, filename,file_extension, 0);
	
}
public void download_Object(final Context context,String url,String saving_directory,String filename,String file_extension,int called_from)
{
	final String title=filename+file_extension;
	
	// Creates any missing parent folders first; the mkdirs result is not checked, so the request
	// is enqueued even if creation fails.
	new File(saving_directory).mkdirs();
	final File destinationFile=new File(saving_directory+ "/"+title);
	
	mManager=(DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
	DownloadManager.Request request=new DownloadManager.Request(Uri.parse(url));
	
	
	request.setDescription("Downloading:" +title);
	request.setTitle(title);
	request.setDestinationUri(Uri.fromFile(destinationFile));
	mManager.enqueue(request);
	
	
	(( MainActivity)context).runOnUiThread(new Runnable(){public void run()
		{
			Toast.makeText(context, "Download Started", Toast.LENGTH_SHORT).show();
		}
	});
	
	
	
	
	
}
}
