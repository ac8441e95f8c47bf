/*
 * Shared constants: preference key names, the PREFS_NAME preferences file that the adapters and
 * Utils open, a default theme colour, remote addresses and device labels. The video and audio
 * download folders are built from the external storage path when the interface is initialized, and
 * both end with a slash.
 */
package com.solroria.allvideosdownloader.others;

import android.os.Environment;

public interface Constants {
	String UPDATE_URL="http://www.update-host.example/update.pj";
	String CUSTOM_AD_URL="http://www.update-host.example/customadsetting.pj";
	int CURRENT_VERSION_INT=2;
	String ADS_SETTINGS_URL="http://www.config-host.example/settings.pj";
	String OUT_MARKET_APP_UL="http://files.mirror.example/VideoDownloader(OUT-App).apk";
	String COLOR_THEME="Color_Theme";
	String DEFAULT_COLOR_THEME="#0887f7";
	String DOWNLOAD_PATH = "DOWNLOAD_PATH";
	String GLOBAL_DOWNLOAD_FOLDER_VIDEO=Environment.getExternalStorageDirectory().getPath().toString()+"/All Videos Downloader/All Videos Downloader Video/";
	String GLOBAL_DOWNLOAD_FOLDER_AUDIO=Environment.getExternalStorageDirectory().getPath().toString()+"/All Videos Downloader/All Videos Downloader Audio/";
	String PREFS_NAME="App_Settings";
	String[] DEVICES_NAME={"Default Browser","Iphone 5S","Opera Mini (Mobile)","Nokia Lumi 920","Firefox (Desktop)","IPad 2(Tab)","Samsung Galaxy S4","Iphone 3","Google Chrome(Desktop)"};
}
