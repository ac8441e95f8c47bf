/*
 * Runs the app's in-app browser. Every resource request from the WebView goes to a Sniffer, which
 * collects media links that the user can list, play, or save through a Downloader under a chosen
 * file name. Launch and share intents pass through handleIntent: it loads http or https links, or
 * on first use runs create_First_Time_Data to store defaults, open the wizard and build the view,
 * site menu and bookmark drawer. Dailymotion pages whose video id has six or seven characters show
 * a pulsing button that fetches quality choices in the background. Bookmarks are three
 * shared-preference string lists (headings, urls, icon paths) kept at matching indices, and
 * background tasks fill in remote file sizes for open download dialogs.
 */
package com.solroria.allvideosdownloader;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.solroria.allvideosdownloader.UrlExtractors.Dailymotion_Object;
import com.solroria.allvideosdownloader.UrlExtractors.Dailymotion_Url_Extracters;
import com.solroria.allvideosdownloader.adapters.Bookmark_List_Adapter;
import com.solroria.allvideosdownloader.adapters.Checked_list_Adapter;
import com.solroria.allvideosdownloader.adapters.List_Adapter;
import com.solroria.allvideosdownloader.adapters.Show_Downloadable_Adapter;
import com.solroria.allvideosdownloader.others.Constants;
import com.solroria.allvideosdownloader.others.Utils;
import com.solroria.allvideosdownloader.sniff.Sniffer;
import com.solroria.allvideosdownloader.sniff.Sniffer_Data;
import com.solroria.themer.Dialogs.PerfectListView;
import com.solroria.themer.PopupMenu.QuickAction;
import com.solroria.themer.Themed_activity;
import com.solroria.themer.ui_elements.TouchCheckBox;
import com.solroria.videodownloader.Dialogs.CustomListViewDialog;
import com.solroria.videodownloader.Dialogs.ShowAlertDialog;
import com.solroria.videodownloader.Dialogs.ShowSearchAlertDialog;
import com.solroria.videodownloader.Dialogs.Show_Color_Picker_Dialog;
import com.solroria.videodownloader.Packages.ThemerUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;

public class MainActivity extends Themed_activity implements Constants {

	/**
	 * The single WebView that all navigation, menus, bookmarks and searches load into.
	 */
	WebView web;
	
	/**
	 * Bundled home page, loaded when no usable link arrives and by menu action 0.
	 */
	String base_url = "file:///android_asset/index.html";
	
	
	/**
	 * Static handle to this activity, set in init; background tasks and the script bridge use it
	 * for toasts, settings and runOnUiThread.
	 */
	public static Context context;

	/**
	 * Rows of the download dialog opened by the last Download_Video call; Update_Sizes reads the
	 * urls from it and writes sizes back into it.
	 */
	Show_Downloadable_Adapter Adapter;

	Bookmark_List_Adapter Bookmark_Adapter;

	
	boolean is_Download_Available = false;

	/**
	 * True while the bookmark list is in delete mode; the back key leaves that mode before doing
	 * anything else.
	 */
	boolean is_Editing_Bookmark_List = false;

	RelativeLayout Headline_container;

	RelativeLayout container;

	ListView menu_List;

	ProgressBar global_progress;

	RelativeLayout menu_head;


	TextView Heading;

	TextView SubHeading;

	/**
	 * Built in init around the download button, container, WebView and badge, and fed every url
	 * the WebView requests.
	 */
	Sniffer sniffer;

	 /**
	  * Last title seen by the progress callback; passed to the sniffer with each request and shown
	  * in the heading.
	  */
	 String Page_Title;

	Option_menu options;

	/**
	 * Quality list of the open Dailymotion dialog; Update_Sizes_Dailymotion writes size text into
	 * its rows.
	 */
	PerfectListView Dailymotion_Adapter;

	 RelativeLayout Search_layout;

	 ShowAlertDialog Dilog;

	DrawerLayout drawer;

	DrawerLayout right_drawer;

	/**
	 * Set by the drawer listener when any drawer opens and cleared when one closes; the back key
	 * and both toggle buttons decide from it.
	 */
	boolean mDrawerState = false;


	 RelativeLayout Bookmarked_List;

	boolean is_searchLayout_showing = false;

	ListView bookmark_list;

	TextView download_badge;

	EditText search_edittext;

	EditText search_google_edittext;

	Button no_bookmark_point;

	/**
	 * Handle kept so Download_Video can cancel a running size pass before it starts one for a new
	 * adapter.
	 */
	public Update_Sizes Update_Sizes_Task;

	public Update_Sizes_Dailymotion Update_Sizes_Dailymotion_Task;

	Button Edit_bookmark;

	/**
	 * Last url seen by the progress callback; starts empty so the first real url counts as a
	 * change. Used for the Dailymotion check, site search and sniffing.
	 */
	String Page_Url = "";

	ImageView special_download;

	ArrayList<String> Heading_Data = new ArrayList<String>();

	ArrayList<Integer> Icons_Data = new ArrayList<Integer>();

	ArrayList<String> Subheading_Data = new ArrayList<String>();

	Button go_search_buttons;

	Button clear_search_text;

	/**
	 * Guards the Dailymotion button so its animation starts once per page rather than on every
	 * progress tick, and so hiding only acts when it is shown.
	 */
	boolean is_special_already_beating = false;

	/**
	 * True between onPreExecute and onPostExecute of Update_Sizes.
	 */
	boolean is_Updating_Sizes = false;

	Sniffer_Data data;

	/**
	 * Set at the end of setupView.
	 */
	boolean iseverything_called = false;

	/**
	 * Indexed by the stored USER_AGENT setting. Slot 0 is filled in init with the WebView's own
	 * default string, so setting 0 means the device default. The picker shows these entries next
	 * to DEVICES_NAME by position, so the two arrays must stay in the same order.
	 */
	public static String[] DEVICE_USER_AGENT = { "",
			"Mozilla/5.0 (iPhone; CPU iPhone OS 8_1 like Mac OS X) AppleWebKit/600.1.4 (KHTML, like Gecko) Version/8.0 Mobile/12B411 Safari/600.1.4",
			"Opera/9 . 80 ( Android ; Opera Mini/ 7. 5 . 35613 / 37 . 6645; U ; en )Presto /2 . 12 . 423 Version /12 . 16",
			"Mozilla/5.0 (compatible; MSIE 10.0; Windows Phone 8.0; Trident/6.0; IEMobile/10.0; ARM; Touch; NOKIA; Lumia 920)",
			"Mozilla/5.0 (Windows NT 6.3; rv:36.0) Gecko/20100101 Firefox/36.0",
			"Mozilla/5.0 (iPad; CPU OS 6_0 like Mac OS X) AppleWebKit/536.26 (KHTML, like Gecko) Version/6.0 Mobile/10A403 Safari/8536.25",
			"Mozilla/5.0 (Linux; Android 4.4.2; SM-T530 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2062.117 Safari/537.36",
			"Mozilla/5.0 (iPhone; U; CPU iPhone OS 3_0 like Mac OS X; en-us) AppleWebKit/528.18 (KHTML, like Gecko) Version/4.0 Mobile/7A341 Safari/528.16",
			"Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36", };

	/**
	 * Set on the first create_First_Time_Data call, so later intents only load their link instead
	 * of rebuilding the menu and listeners.
	 */
	boolean is_Activity_Already_Running = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init must run before settheme, because settheme paints views that init looks up.
		// handleIntent then builds everything else.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		init();

		settheme(get_theme_Color());

		Intent intent = getIntent();
		handleIntent(intent);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	/**
	 * Takes the intent's data url first. If there is none, it uses the shared text as the url and
	 * the shared subject as the heading.
	 */
	public void handleIntent(Intent intent) {
		String url = null;
		String Headline = null;
		if (intent != null) {
			url = intent.getDataString();
			if (url == null) {
				url = intent.getStringExtra(Intent.EXTRA_TEXT);
				Headline = intent.getStringExtra(Intent.EXTRA_SUBJECT);
			}
		}

		// Any intent whose url holds "FROMPJ" is ignored entirely. The leading space turns a null
		// url into " null", so contains never gets a null.
		if ((" " + url).contains("FROMPJ") == false) {
			// Links that are not http or https, such as plain shared text, become null so that
			// setupView falls back to the home page.
			if (!is_Web_Url(url)) {
				url = null;
			}
			if (!is_Activity_Already_Running) {
				create_First_Time_Data(url, Headline);
			} else if (url != null) {
				web.loadUrl(url);
				Toast.makeText(context, "Loading Url\n Please Wait!!",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	private static boolean is_Web_Url(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme)
				|| "https".equalsIgnoreCase(scheme);
	}

	/**
	 * On first use, stores the default download folders and sets user agent 0 and notification 0.
	 * FIRST_TIME is cleared before the wizard opens so the wizard shows only once. Both branches
	 * then build the view, menu and bookmarks in the same order.
	 */
	public void create_First_Time_Data(String url_to_load, String subheading) {
		is_Activity_Already_Running = true;
		if (Utils.get_Settings_Boolean(context, Utils.FIRST_TIME, true) == true) {
			Utils.set_Settings_String(context, Utils.VIDEO_PATH,
					GLOBAL_DOWNLOAD_FOLDER_VIDEO);
			Utils.set_Settings_String(context, Utils.AUDIO_PATH,
					GLOBAL_DOWNLOAD_FOLDER_AUDIO);
			Utils.set_Settings_Int(context, Utils.USER_AGENT, 0);
			Utils.set_Settings_Int(context, Utils.NOTIFICATION, 0);

			Utils.set_Settings_boolean(context, Utils.FIRST_TIME, false);
			// The wizard starts as a separate activity while this one goes on to build its own
			// views underneath.
			open_Wizard_Page();
			setupView(url_to_load, subheading);
			setupMenu();
			setupBoomark();
		} else {
			setupView(url_to_load, subheading);
			setupMenu();
			setupBoomark();
		}
	}

	public void open_Wizard_Page() {
		startActivity(new Intent(this, Wizard_Page.class));
	}

	/**
	 * Binds views and creates the sniffer. It has to run before any other setup method, since they
	 * all use these fields.
	 */
	public void init() {
		super.init();

		context = this;

		// A WebView is created just to read the platform's default user-agent string into slot 0.
		DEVICE_USER_AGENT[0] = new WebView(context).getSettings()
				.getUserAgentString();

		web = (WebView) findViewById(R.id.main_WebView);
		Headline_container = (RelativeLayout) findViewById(R.id.HeadLine);
		ImageView download_buton = (ImageView) findViewById(R.id.Download_Button1);
		container = (RelativeLayout) findViewById(R.id.container);
		drawer = (DrawerLayout) findViewById(R.id.con);
		menu_head = (RelativeLayout) findViewById(R.id.menu_head);
		download_badge = (TextView) findViewById(R.id.download_badge);
		// Created after the views it takes have been found, so it never gets null views.
		sniffer = new Sniffer(context, download_buton, container, web,
				download_badge);

		{

			go_search_buttons = (Button) findViewById(R.id.go_search_buttons);
			clear_search_text = (Button) findViewById(R.id.cleaer_search_text);

			search_edittext = (EditText) findViewById(R.id.search_edittext);
			// Any editor action in the address field, not only Go, hides the keyboard and loads
			// the typed text. Returning false leaves the default handling in place.
			search_edittext
					.setOnEditorActionListener(new TextView.OnEditorActionListener() {
						public boolean onEditorAction(TextView v, int actionId,
								KeyEvent event) {

							View view = getCurrentFocus();
							if (view != null) {
								InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(
										view.getWindowToken(), 0);

							}
							Log.e("Going Through here", "Yesssssssssssss");
							search_edittext(null);

							return false;
						}
					});

		}

		menu_List = (ListView) findViewById(R.id.listView1);
		global_progress = (ProgressBar) findViewById(R.id.progressBar1211);
		Heading = (TextView) findViewById(R.id.heading);
		SubHeading = (TextView) findViewById(R.id.subheading);
		bookmark_list = (ListView) findViewById(R.id.listView123);
		no_bookmark_point = (Button) findViewById(R.id.no_bookmark);

		Bookmarked_List = (RelativeLayout) findViewById(R.id.right_heador);

		Edit_bookmark = (Button) findViewById(R.id.edit_bookmrk_list);

		special_download = (ImageView) findViewById(R.id.special_download);

		Search_layout = (RelativeLayout) findViewById(R.id.Search_Layout);
		search_google_edittext = (EditText) findViewById(R.id.search_google_editText);

	}

	/**
	 * Fills three parallel lists so that a tapped row's position picks its url from
	 * Subheading_Data. Entries are appended, so this has to run only once; create_First_Time_Data
	 * is reached only while the running flag is false.
	 */
	public void setupMenu() {
		Heading_Data.add("Google(For Searching)");
		Icons_Data.add(R.drawable.google_search_icon);
		Subheading_Data.add("http://www.google.com");

		Heading_Data.add("Facebook(Video)");
		Icons_Data.add(R.drawable.facebook_icon);
		Subheading_Data.add("http://m.facebook.com");

		Heading_Data.add("Dailymotion(Video)");
		Icons_Data.add(R.drawable.dialymotion_icon);
		Subheading_Data.add("http://www.dailymotion.com");

		Heading_Data.add("Vimeo(Video)");
		Icons_Data.add(R.drawable.vimeo_icon);
		Subheading_Data.add("https://vimeo.com");

		Heading_Data.add("Vine(Video)");
		Icons_Data.add(R.drawable.vine_icon);
		Subheading_Data.add("https://vine.co");

		Heading_Data.add("MP3 Skull(Music)");
		Icons_Data.add(R.drawable.skull_icon);
		Subheading_Data.add("http://www.mp3skull.com");

		Heading_Data.add("SoundCloud(Music)");
		Icons_Data.add(R.drawable.soundcloud_icon);
		Subheading_Data.add("http://soundcloud.com/");

		Heading_Data.add("Bandcamp(Music");
		Icons_Data.add(R.drawable.bancdcamp_icon);
		Subheading_Data.add("http://bandcamp.com/");

		Heading_Data.add("Mixcrate(Music)");
		Icons_Data.add(R.drawable.mixcrate_icon);
		Subheading_Data.add("http://www.mixcrate.com/");

		Heading_Data.add("Jango(Music)");
		Icons_Data.add(R.drawable.jango_icon);
		Subheading_Data.add("http://www.jango.com/");

		Heading_Data.add("Blinkx(Video)");
		Icons_Data.add(R.drawable.blinkx_icon);
		Subheading_Data.add("http://www.blinkx.com/");

		List_Adapter _Menu_Adapter = new List_Adapter(context, Heading_Data,
				Subheading_Data, Icons_Data);

		menu_List.setAdapter(_Menu_Adapter);

		menu_List
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent,
							View position, int pos, long id) {
						// Loads the site of the tapped row and closes the left drawer if it is
						// open.
						web.loadUrl(Subheading_Data.get(pos));
						if (mDrawerState) {
							drawer.closeDrawer(Gravity.LEFT);
						}

					}
				});

		// Replaces the simpler chrome client that setupView installs, so setupMenu must run after
		// setupView for the progress bar, heading and subheading to update.
		web.setWebChromeClient(new WebChromeClient() {

			public void onProgressChanged(WebView view, int progress) {

				// Below 6 the bar spins without a value. From 6 to 97 it shows the value, for
				// example 50 fills half. Above 97, for example at 98, it is hidden again.
				if (progress < 6) {
					global_progress.setVisibility(View.VISIBLE);
					global_progress.setIndeterminate(true);
				} else {
					global_progress.setVisibility(View.VISIBLE);
					global_progress.setIndeterminate(false);
					{
						global_progress.setProgress(progress);
					}
				}
				if (progress > 97) {
					global_progress.setVisibility(View.INVISIBLE);
					global_progress.setIndeterminate(true);
				}

				if (Page_Title != web.getTitle()) {
					Page_Title = web.getTitle();
					set_Title(Page_Title);
				}

				// When the url changes, any url longer than 5 characters is checked for the
				// Dailymotion button and shown as the subheading. Anything shorter shows
				// "Unknown".
				if (Page_Url != web.getUrl()) {
					Page_Url = web.getUrl();

					if (Page_Url.length() > 5) {
						find_if_special_download_available();
						set_SubHeading(Page_Url);
					} else {
						set_SubHeading("Unknown");
					}

				}
			}
		});

	}

	/**
	 * Only the four http and https dailymotion prefixes are checked; on every other page the
	 * button is hidden.
	 */
	public void find_if_special_download_available() {
		if (Page_Url.startsWith("https://www.dailymotion")
				|| Page_Url.startsWith("https://dailymotion")
				|| Page_Url.startsWith("http://www.dailymotion")
				|| Page_Url.startsWith("http://dailymotion")) {
			if (is_valid_DailyMotion_url(Page_Url)) {
				set_special_download_available();
			} else {
				set_special_download_unavailable();
			}

		} else {
			set_special_download_unavailable();
		}
	}

	/**
	 * Accepts an id of six or seven characters. For ".../video/x2abc12_title" the id runs up to
	 * the underscore: "x2abc12", 7 characters, true. With no underscore, one is appended, so the
	 * id runs to the end of the url. A "video=" url takes the rest of the string as the id. Any
	 * other form returns false.
	 */
	public boolean is_valid_DailyMotion_url(String url) {
		boolean make_special_download = false;
		String id = null;
		if (url.contains("video/")) {
			if (url.substring(url.indexOf("video/")).contains("_")) {
				int start_pos = url.indexOf("video/") + ("video/").length();
				id = url.substring(start_pos, (url.indexOf("_", start_pos)));
				if (id.length() == 7 || id.length() == 6) {
					make_special_download = true;
				} else {
					make_special_download = false;
				}
			} else {
				// The appended underscore makes indexOf find an end. ".../video/x2abc1" gives
				// "x2abc1", 6 characters, true, while ".../video/x2abc12?pl=1" gives 12
				// characters, false.
				url += "_";

				int start_pos = url.indexOf("video/") + ("video/").length();
				id = url.substring(start_pos, (url.indexOf("_", start_pos)));
				if (id.length() == 7 || id.length() == 6) {
					make_special_download = true;
				} else {
					make_special_download = false;
				}
			}
		} else if (url.contains("video=")) {
			int start_pos = url.indexOf("video=") + ("video=").length();
			id = url.substring(start_pos);
			if (id.length() == 7 || id.length() == 6) {
				make_special_download = true;
			} else {
				make_special_download = false;
			}
		}

		return make_special_download;
	}

	/**
	 * Applies the same parsing and length rules as is_valid_DailyMotion_url. It returns the id, or
	 * null where that method returns false, so a shown button always has an id to fetch.
	 */
	public String get_DailyMotionId(String url) {
		String id = null;
		if (url.contains("video/")) {
			if (url.substring(url.indexOf("video/")).contains("_")) {
				int start_pos = url.indexOf("video/") + ("video/").length();
				id = url.substring(start_pos, (url.indexOf("_", start_pos)));
				if (id.length() == 7 || id.length() == 6) {
					id = id;
				} else {
					id = null;
				}
			} else {
				url += "_";

				int start_pos = url.indexOf("video/") + ("video/").length();
				id = url.substring(start_pos, (url.indexOf("_", start_pos)));
				if (id.length() == 7 || id.length() == 6) {
					id = id;
				} else {
					id = null;
				}
			}
		} else if (url.contains("video=")) {
			int start_pos = url.indexOf("video=") + ("video=").length();
			id = url.substring(start_pos);
			if (id.length() == 7 || id.length() == 6) {
				id = id;
			} else {
				id = null;
			}
		} else {
			id = null;
		}

		return id;
	}

	/**
	 * Shows, scales and tints the Dailymotion button, pauses and resumes the WebView, then sets
	 * the flag so repeated progress callbacks do nothing.
	 */
	public void set_special_download_available() {

		if (!is_special_already_beating) {
			special_download.setVisibility(View.VISIBLE);
			Animation Scalor = AnimationUtils.loadAnimation(context,
					R.anim.scale);
			special_download.clearAnimation();
			special_download.clearColorFilter();
			special_download.setAnimation(Scalor);

			Scalor.start();

			special_download.setColorFilter(Color.parseColor("#0887f7"),
					PorterDuff.Mode.SRC_IN);

			container.invalidate();
			web.onPause();
			web.onResume();
			is_special_already_beating = true;
		}

	}

	/**
	 * Stops the animation, removes the tint and removes the button from layout, but only if it is
	 * currently showing.
	 */
	public void set_special_download_unavailable() {

		if (is_special_already_beating) {
			special_download.clearAnimation();
			special_download.clearColorFilter();
			special_download.setVisibility(View.GONE);

			container.invalidate();
			is_special_already_beating = false;
		}
	}

	/**
	 * Loads the bookmark drawer in the background. onResume also calls it, so the list is rebuilt
	 * each time the activity returns.
	 */
	public void setupBoomark() {

		new Bookmarklist_create().execute();
	}

	/**
	 * Clears the cached Dailymotion result and opens the working dialog, which the task's
	 * onPostExecute dismisses. If no id can be parsed, the button is hidden instead.
	 */
	public void Special_Download_Video(View v) {
		dailymotion_Object = null;
		String id = get_DailyMotionId(Page_Url);
		if (id != null) {
			show_working_dialog("Parsing url\nPlease Wait!!", true);
			new Special_Download_Dailymotion().execute(id);
		} else {
			Toast.makeText(context, "Cannot Parse this url", Toast.LENGTH_SHORT)
					.show();
			set_special_download_unavailable();
		}
	}

	/**
	 * Toggles delete mode on the bookmark adapter and swaps the button image between edit and
	 * save. With no adapter, which means no bookmarks, it only shows a toast.
	 */
	public void edit_bookmark(View v) {
		if (Bookmark_Adapter != null) {
			if (Bookmark_Adapter.is_Editing_List) {

				Edit_bookmark
						.setBackgroundResource(R.drawable.edit_bookmark_list);
				Bookmark_Adapter.set_Editing_List_OFF();
				bookmark_list.invalidateViews();

				is_Editing_Bookmark_List = false;
			} else {
				Edit_bookmark
						.setBackgroundResource(R.drawable.save_bookmark_list);
				Bookmark_Adapter.set_Editing_List_ON();

				bookmark_list.invalidateViews();
				is_Editing_Bookmark_List = true;
			}
		} else {
			Toast.makeText(context, "Cannot Edit Bookmark List",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows the loading panel while Bookmarklist_create runs.
	 */
	public void set_bookMarkList_loading() {
		((RelativeLayout) findViewById(R.id.bookmark_loading_section))
				.setVisibility(View.VISIBLE);
		findViewById(R.id.shadowview12).bringToFront();
	}

	/**
	 * Empty state: shows the no-bookmark button in the theme color and hides the loading panel.
	 */
	public void set_bookMarkList_null() {
		((Button) findViewById(R.id.no_bookmark)).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.no_bookmark))
				.setBackgroundColor(get_theme_Color());
		((RelativeLayout) findViewById(R.id.bookmark_loading_section))
				.setVisibility(View.GONE);
		findViewById(R.id.shadowview12).bringToFront();
	}

	/**
	 * Filled state: hides both the empty button and the loading panel.
	 */
	public void set_bookMarkList_no_null() {
		((Button) findViewById(R.id.no_bookmark)).setVisibility(View.GONE);
		((RelativeLayout) findViewById(R.id.bookmark_loading_section))
				.setVisibility(View.GONE);
		findViewById(R.id.shadowview12).bringToFront();
	}

	public void set_Title(String Title) {
		Heading.setText(Title);
	}

	public void set_SubHeading(String Subheading) {
		SubHeading.setText(Subheading);
	}

	/**
	 * Builds a fresh popup menu on each call. Action ids 0 to 8 stand for home, forward, back,
	 * share, settings, downloads, device type, exit and add bookmark.
	 */
	public void open_Menu(View V) {

		Button vi = (Button) findViewById(R.id.Open_Option);

		options = new Option_menu(context);
		QuickAction Action = options.create_menu(context, vi);

		Action.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

			public void onItemClick(QuickAction source, int pos, int actionId) {
				if (actionId == 0) {

					web.loadUrl(base_url);
				} else if (actionId == 1) {

					if (web.canGoForward()) {
						web.goForward();
					} else {
						Toast.makeText(context, "Cannot Go-Forward",
								Toast.LENGTH_SHORT).show();
					}

				} else if (actionId == 2) {

					if (web.canGoBack()) {
						web.goBack();
					} else {
						Toast.makeText(context, "Cannot Go-Backward",
								Toast.LENGTH_SHORT).show();
					}

				} else if (actionId == 3) {

					// Shares the page title and url as plain text through the system chooser.
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_TEXT, web.getTitle()
							+ " \n" + web.getUrl());
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
							"Check Out this Url :");
					startActivity(Intent.createChooser(sharingIntent,
							"Share using"));
				} else if (actionId == 4) {
					Intent myIntent = new Intent(MainActivity.this,
							Settings.class);
					startActivity(myIntent);

				} else if (actionId == 5) {

					openDownload();
				} else if (actionId == 6) {
					// Opens the device-type picker. A tapped position is stored as the USER_AGENT
					// setting and applied at once.
					Checked_list_Adapter Adapter = new Checked_list_Adapter(
							context, DEVICES_NAME, DEVICE_USER_AGENT);

					final CustomListViewDialog List_Dialog = new CustomListViewDialog();

					Drawable d = get_Drawable(R.drawable.toggle);

					d.setColorFilter(ThemerUtils.get_theme_Color(context),
							PorterDuff.Mode.SRC_IN);
					List_Dialog.ShowDialog(context, "Select Device Type",
							R.drawable.device_icon, Adapter, false, false);

					List_Dialog.getListView().setOnItemClickListener(
							new AdapterView.OnItemClickListener() {
								public void onItemClick(AdapterView<?> parent,
										View viev, int pos, long id) {
									Utils.set_Settings_Int(context,
											Utils.USER_AGENT, pos);
									web
											.getSettings()
											.setUserAgentString(
													DEVICE_USER_AGENT[Utils
															.get_Settings_Int(
																	context,
																	Utils.USER_AGENT,
																	0)]);

									// getViewByPosition also returns a view for rows scrolled off
									// screen. The box is ticked after invalidateViews, and the
									// dialog closes 700 ms later.
									final TouchCheckBox box = (TouchCheckBox) getViewByPosition(
											pos, List_Dialog.getListView())
											.findViewById(R.id.Toggler);
									List_Dialog.getListView().invalidateViews();

									Handler handler = new Handler();
									handler.postDelayed(new Runnable() {
										public void run() {
											List_Dialog.Dismiss();
										}
									}, 700);

									box.setChecked(true);
								}
							});

				} else if (actionId == 7) {
					// Asks for confirmation. Only the Exit button ends the process; No just closes
					// the dialog.
					show_alert("Sure to Exit App??", "No", "Exit", "ExitApp",
							R.drawable.ic_launcher);
					get_negative_alert().setOnClickListener(
							new View.OnClickListener() {

								public void onClick(View v) {
									get_alert().Dismiss();
								}
							});

					get_positive_alert().setOnClickListener(
							new View.OnClickListener() {

								public void onClick(View v) {
									System.exit(1);
								}
							});

				} else if (actionId == 8) {
					// Bookmarking does file and preference work in the background, with result
					// codes handled in Add_to_Bookmark.
					new Add_to_Bookmark().execute();
				}

			}
		});

	}

	/**
	 * Returns the first free "n.png" name in the app's files folder, counting up from 0. If 0.png
	 * and 1.png exist, it returns "2.png".
	 */
	public String generateUniqueFileName() {
		int i = 0;
		String filename = Integer.toString(i);
		File file = new File(getFilesDir(), filename + ".png");
		while (file.exists()) {
			i++;
			filename = Integer.toString(i);
			file = new File(getFilesDir(), filename + ".png");
		}
		return (filename + ".png");
	}

	/**
	 * Applies the base theme, then paints the headline, menu header, search bar and bookmark
	 * header, which are all found in init.
	 */
	public void settheme(int color) {

		super.settheme(color);

		Headline_container.setBackgroundColor(color);
		menu_head.setBackgroundColor(color);
		Search_layout.setBackgroundColor(color);
		Bookmarked_List.setBackgroundColor(color);
	}

	/**
	 * Flips each channel against 255 and drops alpha, because Color.rgb is opaque. 0xFF336699
	 * gives r 51 to 204, g 102 to 153 and b 153 to 102, so the result is rgb(204, 153, 102).
	 */
	public int get_invert_Color(int color) {

		int r = (color >> 16) & 0xFF;
		int g = (color >> 8) & 0xFF;
		int b = (color >> 0) & 0xFF;

		// Subtract RGB from 255
		r = 255 - r;
		g = 255 - g;
		b = 255 - b;

		int invert_Color = Color.rgb(r, g, b);
		return invert_Color;

	}

	/**
	 * Requests a banner ad and raises it above the other views.
	 */
	public void load_Admob_Banner_Ads() {

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.bringToFront();

	}

	/**
	 * On every return to the screen, ads are reloaded, bookmarks are rebuilt and the stored theme
	 * color is applied again.
	 */
	public void onResume() {
		super.onResume();
		load_Admob_Banner_Ads();

		load_Admob_interstial();

		setupBoomark();
		settheme(ThemerUtils.get_theme_Color(context));

	}

	/**
	 * On 45 of the 50 possible draws the stored counter goes up by 1, and on the other 5 it goes
	 * down by 1, so it can go below zero. When it reaches 5 it resets to 0 and an interstitial is
	 * shown. The counter lives in settings, so it carries over between launches.
	 */
	public void ShowAds() {
		int Number = new Random().nextInt(50); // 0 to 49

		if (Number < 45) {
			Utils.set_Settings_Int(context, Utils.ADS,
					Utils.get_Settings_Int(context, Utils.ADS, 0) + 1);
		} else {
			Utils.set_Settings_Int(context, Utils.ADS,
					Utils.get_Settings_Int(context, Utils.ADS, 0) - 1);
		}

		if (Utils.get_Settings_Int(context, Utils.ADS, 0) >= 5) {
			Utils.set_Settings_Int(context, Utils.ADS, 0);

			show_Ad(admob_interstial, this);

		}
	}

	

	/**
	 * Shows the ad only after it has finished loading; otherwise nothing happens.
	 */
	public static void show_Ad(InterstitialAd ads, Context context) {

		if (ads.isLoaded()) {
			ads.show();
		}

	}

	/**
	 * Replaces the interstitial on each call and requests a new ad. ShowAds always uses the latest
	 * one.
	 */
	public void load_Admob_interstial() {

		admob_interstial = new InterstitialAd(this);
		admob_interstial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		requestNewInterstitial();
	}

	InterstitialAd admob_interstial;

	private void requestNewInterstitial() {

		AdRequest adRequest = new AdRequest.Builder().build();
		admob_interstial.loadAd(adRequest);
	}

	public void onPause() {
		super.onPause();

	}

	/**
	 * Sets up the WebView: JavaScript is on, the user agent comes from the stored setting, links
	 * are handled by HelloWebViewClient, zoom uses pinch only, storage is enabled, and the script
	 * bridge is exposed to pages as HTMLOUT.
	 */
	public void setupView(String url, String subHeading) {
		load_Admob_Banner_Ads();

		load_Admob_interstial();

		set_Download_unavailable();

		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		web.getSettings().setSupportMultipleWindows(false);
		web.getSettings().setUserAgentString(
				DEVICE_USER_AGENT[Utils.get_Settings_Int(context,
						Utils.USER_AGENT, 0)]);

		web.setWebViewClient(new HelloWebViewClient());
		web.getSettings().setBuiltInZoomControls(true);
		web.getSettings().setDisplayZoomControls(false);
		web.getSettings().setLoadWithOverviewMode(true);
		web.getSettings().setUseWideViewPort(true);
		web.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		web.setScrollbarFadingEnabled(false);

		web.getSettings().setAppCacheEnabled(true);
		web.getSettings().setDatabaseEnabled(true);
		web.getSettings().setDomStorageEnabled(true);

		web.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

		// A url beginning with "null" is treated as no url and loads the home page. Only a real
		// url shows the passed heading as the subheading.
		if (url != null) {
			if (!url.startsWith("null")) {
				web.loadUrl(url);
				set_SubHeading(subHeading);
				Toast.makeText(context, "Loading url Please Wait",
						Toast.LENGTH_SHORT).show();
			} else {
				web.loadUrl(base_url);
			}
		} else {
			web.loadUrl(base_url);
		}

		// Installs a client that only tracks the title. setupMenu, which runs later, replaces it.
		web.setWebChromeClient(new WebChromeClient() {

			public void onProgressChanged(WebView view, int progress) {

				if (Page_Title != web.getTitle()) {
					Page_Title = web.getTitle();

				}
			}
		});

		// Opening either drawer fills the address field with the current url.
		drawer.setDrawerListener(new DrawerLayout.DrawerListener() {

			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			public void onDrawerOpened(View drawerView) {
				mDrawerState = true;
				search_edittext.setText(web.getUrl());
			}

			public void onDrawerClosed(View drawerView) {
				mDrawerState = false;
			}

			public void onDrawerStateChanged(int newState) {
			}
		});

		iseverything_called = true;

	}

	/**
	 * Works from a snapshot of the sniffed links. An empty snapshot only shows a toast.
	 */
	public void Download_Video(View V) {
		final Sniffer_Data data = sniffer.get_Sniffed_Data();

		if (data.get_Size() > 0) {

			web.onPause();
			web.onResume();

			final CustomListViewDialog Dialog = new CustomListViewDialog();

			Adapter = new Show_Downloadable_Adapter(context,
					data.get_Titles(), data.get_File_Sizes(),
					data.get_Types_Strings(), data.get_Urls(),
					data.get_UrlIds());

			// Cancels any size pass that is still running, because the new task reads the Adapter
			// field, which now points at the new rows.
			if (is_Updating_Sizes) {
				if (Update_Sizes_Task != null) {
					Update_Sizes_Task.cancel(true);
					Update_Sizes_Task = null;
					is_Updating_Sizes = false;
				}
			}

			Update_Sizes_Task = new Update_Sizes();

			Update_Sizes_Task.execute();
			Adapter.notifyDataSetChanged();
			Dialog.ShowDialog(context, "Select a Video", R.drawable.ic_launcher,
					Adapter, true, true);

			// Clear-all empties the sniffer's list and closes the dialog.
			Dialog.get_clear_all_Button().setOnClickListener(
					new View.OnClickListener() {

						public void onClick(View v) {
							sniffer.clear_all();
							Toast.makeText(context, "Download List Cleared",
									Toast.LENGTH_SHORT).show();
							Dialog.Dismiss();
						}
					});

			Dialog.getListView().setOnItemClickListener(
					new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent,
								View position, final int pos, long id) {

							if (Dialog.has_to_play_video()) {
								if (data.get_Types().get(pos) == Sniffer_Data.TYPE_AUDIO) {

									Uri myUri = Uri.parse(data.get_Urls().get(
											pos));
									Intent intent = new Intent(
											Intent.ACTION_VIEW);
									intent.setDataAndType(myUri, "audio/*");
									startActivity(intent);
								} else {

									Uri myUri = Uri.parse(data.get_Urls().get(
											pos));
									Intent intent = new Intent(
											Intent.ACTION_VIEW);
									intent.setDataAndType(myUri, "video/*");
									startActivity(intent);
								}

							} else {
								// Otherwise the user names the file, starting from the sniffed
								// title.
								final ShowSearchAlertDialog Search_Dialog = new ShowSearchAlertDialog(
										context);
								Search_Dialog.ShowDialog("Cancel", "Save",
										"Set File Name",
										"Set Download File Name",
										R.drawable.ic_launcher);

								Search_Dialog.get_EditText().setText(
										data.get_Titles().get(pos));
								Search_Dialog.getNegativeButton()
										.setOnClickListener(
												new View.OnClickListener() {

													public void onClick(View v) {
														Search_Dialog.Dismiss();
													}
												});

								Search_Dialog.getPositiveButton()
										.setOnClickListener(
												new View.OnClickListener() {

													public void onClick(View v) {
														Search_Dialog.Dismiss();
														// Audio goes to the stored audio folder and
														// everything else to the video folder, each with the
														// row's own extension.
														if (data.get_Types()
																.get(pos) == Sniffer_Data.TYPE_AUDIO) {
															Downloader downlaoder = new Downloader();
															downlaoder
																	.download_Object(
																			context,
																			data.get_Urls()
																					.get(pos),
																			Utils.get_Settings_String(
																					context,
																					Utils.AUDIO_PATH,
																					GLOBAL_DOWNLOAD_FOLDER_AUDIO),
																			Search_Dialog
																					.getInputText(),
																			data.get_Extensions()
																					.get(pos));
														} else {
															Downloader downlaoder = new Downloader();
															downlaoder
																	.download_Object(
																			context,
																			data.get_Urls()
																					.get(pos),
																			Utils.get_Settings_String(
																					context,
																					Utils.VIDEO_PATH,
																					GLOBAL_DOWNLOAD_FOLDER_VIDEO),
																			Search_Dialog
																					.getInputText(),
																			data.get_Extensions()
																					.get(pos));
														}
														
													}
												});
							}
						}
					});

		} else {
			Toast.makeText(context, "Our System haven't found video yet",
					Toast.LENGTH_LONG).show();
		}

	}

	// Shows ads on navigation and passes every resource request to the sniffer
	class HelloWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String URL) {
			// Every link tap feeds the ad counter.
			ShowAds();
			// The link is loaded here, so the WebView is told not to load it a second time.
			web.loadUrl(URL);
			return true;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
				String url) {
			// Returning null lets the WebView load the resource normally. The sniffer still sees
			// every url along with the current page url and title. This overload serves older
			// platforms.
			sniffer.sniff(url, Page_Url, Page_Title);
			return null;
		}

		@Override
		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		public WebResourceResponse shouldInterceptRequest(WebView view,
				WebResourceRequest request) {
			// From Lollipop on, this overload is called and passes the request url the same way.
			sniffer.sniff(request.getUrl().toString(), Page_Url, Page_Title);
			return null;
		}
	}

	/**
	 * Its methods can be called from page script as HTMLOUT.name(), which the home page uses for
	 * its buttons.
	 */
	class MyJavaScriptInterface {

		@JavascriptInterface
		public void openourapps() {
			// Opens the store search for the publisher's apps.
			Uri uri = Uri.parse("market://search?q=pub:Solroria");
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}

		@JavascriptInterface
		public void rateus() {
			// Opens this app's own store page, built from the package name.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}

		@JavascriptInterface
		public void openDownloads() {
			// Opens the downloads screen directly, without switching to the UI thread as the
			// settings and theme calls do.
			openDownload();
		}

		@JavascriptInterface
		public void open_Old_App() {
			// Opens the store page of a different package.
			Uri uri = Uri
					.parse("market://details?id=com.solroria.allvideodownloaders");
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}

		/**
		 * The settings screen is started from the UI thread, because bridge calls run on another
		 * thread.
		 */
		@JavascriptInterface
		public void openSettings() {

			((MainActivity) context).runOnUiThread(new Runnable() {

				public void run() {
					Intent myIntent = new Intent(MainActivity.this,
							Settings.class);
					startActivity(myIntent);
				}
			});

		}

		/**
		 * Shows the color picker on the UI thread, starting from the stored theme color. Save
		 * applies the picked color through settheme; Cancel only closes the picker.
		 */
		@JavascriptInterface
		public void openThemeSelector() {

			((MainActivity) context).runOnUiThread(new Runnable() {

				public void run() {
					final Show_Color_Picker_Dialog dialog = new Show_Color_Picker_Dialog(
							context);
					dialog.Show_Picker(ThemerUtils.get_theme_Color(context));
					Button negative = dialog.getNegative();
					Button positive = dialog.getPositive();
					positive.setOnClickListener(new View.OnClickListener() {

						public void onClick(View arg0) {
							settheme(dialog.get_Color());
							dialog.dismiss();
						}
					});

					negative.setOnClickListener(new View.OnClickListener() {

						public void onClick(View arg0) {
							dialog.dismiss();
						}
					});
				}
			});

		}

		@JavascriptInterface
		public void openAbout() {

			// Script calls arrive on the WebView's bridge thread, so the dialog is made on the UI
			// thread, as in openSettings.
			((MainActivity) context).runOnUiThread(new Runnable() {

				public void run() {
					Dilog = new ShowAlertDialog(context);
					String res = getResources().getString(R.string.about_app);
					Dilog.ShowDialog(res, "No", "Ok", "About Video Downlaoder",
							R.drawable.ic_launcher);

					Button Negative = Dilog.getNegativeButton();
					Negative.setVisibility(View.GONE);
					Button Positive = Dilog.getPositiveButton();

					Positive.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							Dilog.Dismiss();
						}
					});
				}
			});

			
		}

	}

	/**
	 * Both methods pass straight to the sniffer; setupView uses the second one to start in the
	 * unavailable state.
	 */
	public void set_Download_available() {
		sniffer.set_Download_available();
	}

	public void set_Download_unavailable() {
		sniffer.set_Download_unavailable();
	}

	/**
	 * Runs a web search limited to the current page's base domain, with the query encoded but not
	 * the domain. A base domain shorter than 2 characters cannot be searched. It always ends by
	 * toggling the search bar, which hides it when it is open.
	 */
	public void search_this_website(View v) {

		String query = search_google_edittext.getText().toString();
		Log.e("Searched Query >>>>>>>>>>>>>>>>>>>>>>", "" + query);

		if (query != null) {
			if (query.length() > 0) {
				if (Utils.getBaseDomain(Page_Url).length() > 1) {
					web.loadUrl("https://www.google.co.in/search?q=site:"
							+ Utils.getBaseDomain(Page_Url) + " " + Uri.encode(query));

				} else {
					Toast.makeText(context, "Cannot Search this Website",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "Type Something to Search",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, "Type Something to Search",
					Toast.LENGTH_SHORT).show();
		}

		show_Search_Setup();

	}

	public void search_selector(View v) {
		show_Search_Setup();
	}

	/**
	 * Toggles the search bar. Each time the bar is shown, the search key listener is attached
	 * again, replacing the earlier one.
	 */
	public void show_Search_Setup() {
		if (Search_layout.getVisibility() == View.VISIBLE) {
			Search_layout.setVisibility(View.GONE);
			is_searchLayout_showing = false;
		} else {
			is_searchLayout_showing = true;
			Search_layout.setVisibility(View.VISIBLE);
			Search_layout.bringToFront();
			search_google_edittext
					.setOnEditorActionListener(new TextView.OnEditorActionListener() {
						public boolean onEditorAction(TextView v, int actionId,
								KeyEvent event) {

							boolean handled = false;
							// Only the keyboard's search action runs the site search. It hides the
							// keyboard first and returns true so the key is marked as handled.
							if (actionId == EditorInfo.IME_ACTION_SEARCH) {

								View view = getCurrentFocus();
								if (view != null) {
									InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(
											view.getWindowToken(), 0);

								}

								if (Utils.getBaseDomain(Page_Url).length() > 1) {
									search_this_website(null);

								} else {
									Toast.makeText(context,
											"Cannot Search this Website",
											Toast.LENGTH_SHORT).show();
									show_Search_Setup();
								}
								handled = true;
							}
							return handled;
						}
					});
		}
	}

	/**
	 * Hides the menu header; clear_edittext calls it when the address field is already empty.
	 */
	public void hide_Search_Setup() {
		menu_head.setVisibility(View.GONE);
	}

	public void search_edittext(View v) {
		String searched = search_edittext.getText().toString();
		Log.e("Messagwa", "s" + searched);
		if (searched != null) {
			if (searched.length() > 2) {
				if (searched.equalsIgnoreCase(("http://"))) {

				}
				if (searched.equalsIgnoreCase(("http://"))) {

				}
				if (search_edittext.getText().toString()
						.startsWith("http://")
						|| search_edittext.getText().toString()
								.startsWith("https://")) {
					web.loadUrl(search_edittext.getText().toString());
				} else {
					web.loadUrl("http://" + search_edittext.getText()
							.toString());
					Toast.makeText(
							context,
							"Incorrect Url!\nDoesn't starts with http:// or https://",
							Toast.LENGTH_SHORT).show();
				}

				drawer.closeDrawer(Gravity.LEFT);

			} else {
				Toast.makeText(context, "Please Enter Smething to Search",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(context, "Please Enter Smething to Search",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * The first press clears the address field. A press on an already empty field hides the menu
	 * header.
	 */
	public void clear_edittext(View v) {
		if (search_edittext.getText().toString().length() > 0) {
			search_edittext.setText("");
		} else {
			hide_Search_Setup();
		}

	}

	/**
	 * Makes a blocking network call, so it is only run from background tasks. The content length
	 * in bytes becomes KB, and MB above 1024 KB, rounded to one decimal. 5,242,880 bytes gives
	 * "(5.0MB)", and 300,000 bytes gives 292.97 KB, shown as "(293.0KB)". An unknown length or no
	 * network gives "(Size na)".
	 */
	public String getSize(String u) {
		String size = null;
		URL url;
		URLConnection urlConnection = null;

		if (isNetworkConnected()) {
			try {
				url = new URL(u);
				urlConnection = url.openConnection();
				urlConnection.connect();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// When no connection object was made, the size counts as 0 and reads as unavailable.
			float file_size = urlConnection != null ? urlConnection
					.getContentLength() : 0;
			// Only the length header was needed, so the connection is let go at once.
			if (urlConnection instanceof HttpURLConnection) {
				((HttpURLConnection) urlConnection).disconnect();
			}

			if (file_size < 1) {
				size = "(Size na)";
			} else {
				file_size = (file_size / (1024));
				if ((file_size) > 1024) {
					file_size = (file_size / 1024);
					size = "(" + get_RoundOFF(file_size) + "MB)";
				} else {
					size = "(" + get_RoundOFF(file_size) + "KB)";
				}
			}
		} else {
			size = "(Size na)";
		}
		return size;

	}

	/**
	 * Returns the size in KB without rounding, for example 2048 bytes gives 2.0. An unknown
	 * length, a failed connection or no network gives -1.
	 */
	public float getSize_in_KB(String u) {
		float file_size = -1;
		URL url;
		URLConnection urlConnection = null;
		if (isNetworkConnected()) {
			try {
				url = new URL(u);
				urlConnection = url.openConnection();
				urlConnection.connect();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			file_size = urlConnection != null ? urlConnection
					.getContentLength() : -1;
			if (file_size < 1) {
				file_size = -1;
			} else {
				file_size = (file_size / (1024));
			}
		} else {
			file_size = -1;
		}

		return file_size;

	}

	/**
	 * Reports only whether any active network exists, not whether it can reach the server.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return true;
	}

	/**
	 * Rounds to one decimal. 3.14159 becomes 31.4159, rounds to 31 and gives 3.1; 2.25 becomes
	 * 22.5, rounds to 23 and gives 2.3.
	 */
	public float get_RoundOFF(float value) {
		return Math.round(value * 10) / 10f;
	}

	public void openDownload() {
		Intent inte = new Intent(MainActivity.this, Downloads.class);
		startActivity(inte);
	}

	/**
	 * Back is always used up and is handled in this order: leave bookmark edit mode, close the
	 * search bar, close the drawers, go back in the WebView, and finally ask to exit. The menu key
	 * opens the popup menu but still returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (!is_Editing_Bookmark_List) {
				if (!is_searchLayout_showing) {

					if (mDrawerState) {
						drawer.closeDrawer(Gravity.LEFT);
						drawer.closeDrawer(Gravity.RIGHT);
						return true;
					} else {
						if (web.canGoBack()) {
							web.goBack();
						} else {
							Dilog = new ShowAlertDialog(context);
							Dilog.ShowDialog("Sure to Exit App??", "No", "Exit",
									"ExitApp", R.drawable.ic_launcher);

							Button Negative = Dilog.getNegativeButton();

							Button Positive = Dilog.getPositiveButton();

							Negative.setOnClickListener(new View.OnClickListener() {

								public void onClick(View v) {
									Dilog.Dismiss();
								}
							});

							Positive.setOnClickListener(new View.OnClickListener() {

								public void onClick(View v) {
									System.exit(0);
								}
							});

						}
					}
				} else {
					show_Search_Setup();
				}
			} else {
				edit_bookmark(null);
			}
			return true;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			open_Menu(null);
		}

		return false;
	}

	/**
	 * The open state is shared by both drawers, so while any drawer is open both buttons close
	 * rather than open.
	 */
	public void menu_open_close(View v) {
		if (mDrawerState) {
			drawer.closeDrawer(Gravity.LEFT);
		} else {
			drawer.openDrawer(Gravity.LEFT);
		}
	}

	public void right_menu_open_close(View v) {
		if (mDrawerState) {
			drawer.closeDrawer(Gravity.RIGHT);
		} else {
			drawer.openDrawer(Gravity.RIGHT);
		}
	}

	/**
	 * BitmapFactory returns null for a file it cannot decode, and that null goes into the icon
	 * list as it is.
	 */
	public Bitmap get_Bitmap(String path) {
		Bitmap b = BitmapFactory.decodeFile(path);
		return b;
	}

	/**
	 * Blocking download into the app's files folder in 1 KB chunks. It returns the saved path, or
	 * null on an I/O failure.
	 */
	public String download_a_File(String URl, String file_name) {
		try {

			URL url = new URL(URl);
			URLConnection conexion = url.openConnection();
			conexion.connect();
			File Path = new File(getFilesDir(), file_name);

			InputStream input = new BufferedInputStream(url.openStream());
			OutputStream output = new FileOutputStream(Path);

			byte data[] = new byte[1024];

			int count;
			while ((count = input.read(data)) != -1) {
				output.write(data, 0, count);
			}

			output.flush();
			output.close();
			input.close();
			String filepath = Path.getPath();
			return filepath;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * From Lollipop on, it uses the overload that takes a theme, passing null; earlier platforms
	 * use the single-argument call.
	 */
	@SuppressLint("NewApi")
	public Drawable get_Drawable(int id) {
		Drawable recycledrawable = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			recycledrawable = getResources().getDrawable(id, null);
		} else {
			recycledrawable = getResources().getDrawable(id);
		}
		return recycledrawable;
	}

	/**
	 * Holds the last extraction result. The quality dialog, its play and save actions and
	 * Update_Sizes_Dailymotion all read it.
	 */
	Dailymotion_Object dailymotion_Object;

	 Thread mThread;
	 Thread mThread2;

	/**
	 * Fetches the quality list for one id in the background and returns 1 when a result is ready
	 * and 0 on failure.
	 */
	private class Special_Download_Dailymotion extends
			AsyncTask<String, Void, Integer> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(String... ids) {
			String id = ids[0];

			Integer Index = 0;
			if (dailymotion_Object == null) {
				dailymotion_Object = new Dailymotion_Object();
			}

			// The leading space makes a null id read as " null". A cached object is reused only
			// when its id contains the requested one and is longer than one character.
			if ((" " + dailymotion_Object.getID()).contains(id)) {
				if (dailymotion_Object.getID().length() > 1) {
					Index = 1;
				} else {
					Index = 0;
				}
			} else {
				Dailymotion_Url_Extracters Extracter = new Dailymotion_Url_Extracters(
						context);
				try {
					// The extractor is handed the working dialog; a JSON failure returns 0 at
					// once.
					dailymotion_Object = Extracter.ExtractUrls(id,
							get_working_dialog());
				} catch (JSONException e) {
					e.printStackTrace();
					Index = 0;
					return Index;
				}

				if (dailymotion_Object == null) {
					Index = 0;
				} else {
					Index = 1;
				}
			}
			return Index;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);

			// Closes the working dialog that Special_Download_Video opened, on both success and
			// failure.
			MainActivity.this.dismiss();

			if (result == 0) {
				Toast.makeText(context, "Unable to parse Url!\nPlease Try Again!",
						Toast.LENGTH_SHORT).show();
			} else if (result == 1) {

				final CustomListViewDialog DialogList = new CustomListViewDialog();

				Dailymotion_Adapter = new PerfectListView(context,
						dailymotion_Object.get_Resolutions(),
						dailymotion_Object.get_Sizes());

				DialogList.ShowDialog(context, "Select Quality",
						R.drawable.dialymotion_icon, Dailymotion_Adapter,
						false, true);

				final ListView listview = DialogList.getListView();

				// Starts a size pass only if none is already running for the Dailymotion list.
				if (!is_Updating_Dailymotion_Sizes) {
					new Update_Sizes_Dailymotion().execute();
				}

				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> arg0, View arg1,
							final int pos, long id) {

						// Play mode sends the chosen quality's url to a player through the
						// chooser. Otherwise it is saved as "<title>-Dailymotion" with ".mp4" into
						// the video folder.
						if (DialogList.has_to_play_video()) {

							Intent intent = new Intent(
									Intent.ACTION_VIEW);

							intent.setDataAndType(
									Uri.parse(dailymotion_Object.get_Urls()
											.get(pos)), "video/*");

							startActivity(Intent.createChooser(intent,
									"Complete action using"));

						} else {

							String FileName = dailymotion_Object.getTitle()
									+ "-Dailymotion";

							final ShowSearchAlertDialog Search_Dialog = new ShowSearchAlertDialog(
									context);
							Search_Dialog.ShowDialog("Cancel", "Save",
									"Set File Name", "Set Download File Name",
									R.drawable.ic_launcher);

							Search_Dialog.get_EditText().setText(FileName);
							Search_Dialog.getNegativeButton()
									.setOnClickListener(
											new View.OnClickListener() {

												public void onClick(View v) {
													Search_Dialog.Dismiss();
												}
											});

							Search_Dialog.getPositiveButton()
									.setOnClickListener(
											new View.OnClickListener() {

												public void onClick(View v) {
													Search_Dialog.Dismiss();
													Downloader downlaoder = new Downloader();
													downlaoder
															.download_Object(
																	context,
																	dailymotion_Object
																			.get_Urls()
																			.get(pos),
																	Utils.get_Settings_String(
																			context,
																			Utils.VIDEO_PATH,
																			GLOBAL_DOWNLOAD_FOLDER_VIDEO),
																	Search_Dialog
																			.getInputText(),
																	".mp4");
												}
											});

						}
					}
				});

			}

		}

	}

	/**
	 * Returns the on-screen child for a visible position. For example, with first visible row 3
	 * and five children, the range is 3 to 7 and position 5 is child 2. Positions outside the
	 * range get a fresh view from the adapter that is not attached to the list.
	 */
	public View getViewByPosition(int pos, ListView listView) {
		final int firstListItemPosition = listView.getFirstVisiblePosition();
		final int lastListItemPosition = firstListItemPosition
				+ listView.getChildCount() - 1;

		if (pos < firstListItemPosition || pos > lastListItemPosition) {
			return listView.getAdapter().getView(pos, null, listView);
		} else {
			final int childIndex = pos - firstListItemPosition;
			return listView.getChildAt(childIndex);
		}
	}

	/**
	 * The result codes are 0 for a url shorter than 2 characters (reported as the home page), 1
	 * for a url already bookmarked and 2 for one added. Only 2 rebuilds the list.
	 */
	private class Add_to_Bookmark extends AsyncTask<Void, Void, Integer> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			show_working_dialog("Adding Please Wait!!");
		}

		@Override
		protected Integer doInBackground(Void... params) {
			String url = sniffer.get_Current_Url();
			String favicon_url = "http://www.google.com/s2/favicons?domain_url="
					+ url;

			Integer result = 0;
			if (url.length() < 2) {
				result = 0;
			} else if (Utils.check_List_For_Value_From_Shared_Preferences(
					context, url, Utils.BOOKMARK_SUBHEADING)) {
				result = 1;
			} else {
				// The favicon is fetched from the public favicon service into a new numbered file,
				// and its path goes into the icon list.
				String image_path = download_a_File(favicon_url,
						generateUniqueFileName());

				// All three lists are inserted at index 0, so the newest bookmark comes first and
				// the lists stay aligned by index.
				Utils.add_To_String_List_To_Shared_Preferences(context, 0, url,
						Utils.BOOKMARK_SUBHEADING);
				Utils.add_To_String_List_To_Shared_Preferences(context, 0,
						sniffer.get_Current_Title(), Utils.BOOKMARK_HEADING);
				Utils.add_To_String_List_To_Shared_Preferences(context, 0,
						image_path, Utils.BOOKMARK_ICON_PATHS);

				result = 2;
			}

			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);

			if (result == 0) {
				MainActivity.this.dismiss();
				Toast.makeText(context,
						"ERROR: HomePage cannot be in Bookmark List",
						Toast.LENGTH_SHORT).show();

			} else if (result == 1) {
				MainActivity.this.dismiss();
				Toast.makeText(context, "ERROR: Already in Bookmark List",
						Toast.LENGTH_SHORT).show();

			} else if (result == 2) {

				MainActivity.this.dismiss();

				Toast.makeText(context, "Added to Bookmark List",
						Toast.LENGTH_SHORT).show();
				new Bookmarklist_create().execute();
			}

		}

	}

	/**
	 * Decoded bookmark icons. Null means there are no bookmarks, and onPostExecute then shows the
	 * empty state.
	 */
	ArrayList<Bitmap> Bookmark_icons_data = new ArrayList<Bitmap>();

	/**
	 * Decodes the saved icon files in the background, then builds the drawer adapter from the
	 * heading and url lists on the UI thread.
	 */
	private class Bookmarklist_create extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			set_bookMarkList_loading();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// A missing or empty icon list leaves the field null, which marks the empty state.
			if (Bookmark_icons_data != null) {
				Bookmark_icons_data.clear();
			}

			Bookmark_icons_data = new ArrayList<Bitmap>();

			ArrayList<String> data = Utils
					.get__String_List_From_Shared_Preferences(context,
							Utils.BOOKMARK_ICON_PATHS);

			if (data != null) {
				if (data.size() <= 0) {
					Log.e("Data is null", "");
					Bookmark_icons_data = null;
				} else {
					for (int x = 0; x < data.size(); x++) {
						Log.e("Adding", "" + data.get(x));
						Bookmark_icons_data.add(get_Bitmap(data.get(x)));
					}
				}
			} else {
				Log.e("Data is null", "");
				Bookmark_icons_data = null;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (Bookmark_icons_data == null) {

				set_bookMarkList_null();
				Bookmark_Adapter = null;
			} else {
				set_bookMarkList_no_null();

				Bookmark_Adapter = new Bookmark_List_Adapter(context,
						Utils.get__String_List_From_Shared_Preferences(context,
								Utils.BOOKMARK_HEADING),
						Utils.get__String_List_From_Shared_Preferences(context,
								Utils.BOOKMARK_SUBHEADING), Bookmark_icons_data);
				bookmark_list.setAdapter(Bookmark_Adapter);
				bookmark_list
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent,
									View position, int pos, long id) {

								// In delete mode, the same position is removed from all three
								// stored lists and from the adapter so their indices stay aligned.
								if (Bookmark_Adapter.is_Editing_List) {
									Utils.remove_from_String_List_To_Shared_Preferences(
											context, pos,
											Utils.BOOKMARK_HEADING);
									Utils.remove_from_String_List_To_Shared_Preferences(
											context, pos,
											Utils.BOOKMARK_SUBHEADING);
									Utils.remove_from_String_List_To_Shared_Preferences(
											context, pos,
											Utils.BOOKMARK_ICON_PATHS);

									Bookmark_Adapter.remove_element(pos);
									Bookmark_Adapter.notifyDataSetChanged();

									// After the last row is removed, edit_bookmark runs while the
									// adapter still exists so it can switch delete mode off and
									// restore the button. Only after that is the adapter dropped
									// and the empty state shown.
									if (Bookmark_Adapter.get_Size() == 0) {
										is_Editing_Bookmark_List = false;
										edit_bookmark(null);
										Bookmark_Adapter = null;
										set_bookMarkList_null();
									}

								} else {
									// Outside delete mode, the tapped url is read from storage and
									// loaded. The toggle then closes the drawer, because the
									// shared open state is true.
									web.loadUrl(Utils
											.get__String_List_From_Shared_Preferences(
													context,
													Utils.BOOKMARK_SUBHEADING)
											.get(pos));

									right_menu_open_close(null);
								}
							}
						});
			}

		}
	}

	/**
	 * Fills in sizes row by row, starting from the top, and stops at the first row whose text no
	 * longer shows "Loading.." or when the list has become shorter.
	 */
	private class Update_Sizes extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.e("Update Sizes Task Started", "Update Sizes Task Started");
			is_Updating_Sizes = true;
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Stops at the first entry whose size is no longer loading
			for (int x = 0; x < Adapter.get_Urls().size(); x++) {

				if (Adapter.get_Size() > x) {
					// The leading space keeps a null size text from failing the contains check.
					if ((" " + Adapter.get_Sizes(x)).contains("Loading..")) {

					} else {
						break;
					}
				} else {
					break;
				}

				if (Adapter.get_Size() > x) {
					// Each fetched size is written into the adapter, and the list is refreshed on
					// the UI thread after every row, so sizes appear one at a time.
					Adapter.update_sizes(
							x,
							"" + (getSize(Adapter.get_Urls().get(x))));
				} else {
					break;
				}

				((MainActivity) context).runOnUiThread(new Runnable() {

					public void run() {
						Adapter.notifyDataSetChanged();
					}
				});
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			is_Updating_Sizes = false;
			Log.e("Update Sizes Task Finished", "Update Sizes Task Finished");

		}
	}

	/**
	 * True while Update_Sizes_Dailymotion runs, so that opening the quality dialog again does not
	 * start a second pass.
	 */
	boolean is_Updating_Dailymotion_Sizes = false;

	/**
	 * Runs the same row-by-row pass for the quality list, reading urls from dailymotion_Object at
	 * the matching index.
	 */
	private class Update_Sizes_Dailymotion extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			is_Updating_Dailymotion_Sizes = true;
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (Dailymotion_Adapter != null) {
				for (int x = 0; x < Dailymotion_Adapter.get_Size(); x++) {

					if (Dailymotion_Adapter.get_Size() > x) {

						if ((" " + Dailymotion_Adapter.get_items2(x))
								.contains("Loading")) {

						} else {
							break;
						}
					} else {
						break;
					}

					if (Dailymotion_Adapter.get_Size() > x) {
						// Wraps the size text, so "(5.0MB)" is shown as "Size : ( (5.0MB) )".
						Dailymotion_Adapter.Update_Sizes_Of_Blinkx(x,
								"Size" + " : " + "( "
										+ getSize(dailymotion_Object.get_Urls()
												.get(x)) + " )");
					} else {
						break;
					}

					((MainActivity) context).runOnUiThread(new Runnable() {

						public void run() {
							Dailymotion_Adapter.notifyDataSetChanged();
						}
					});
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			is_Updating_Dailymotion_Sizes = false;
			Log.e("Update Sizes Task Finished", "Update Sizes Task Finished");

		}
	}

}
