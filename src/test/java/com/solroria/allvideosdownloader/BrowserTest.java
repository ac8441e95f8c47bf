/*
 * Runs MainActivity under Robolectric and drives it through its views, its options popup, its
 * dialogs and the WebView's shadow. It then checks the last loaded url, the latest toast, the next
 * started activity and the stored settings. start replaces controller, activity and web, so every
 * helper that uses them needs a start or launch first. Work the app posts is run by idling the
 * main looper, and other conditions are awaited with waitUntil.
 */
package com.solroria.allvideosdownloader;

import static com.solroria.allvideosdownloader.TestSupport.latestDialog;
import static com.solroria.allvideosdownloader.TestSupport.settle;
import static com.solroria.allvideosdownloader.TestSupport.waitUntil;
import static com.solroria.allvideosdownloader.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solroria.allvideosdownloader.others.Constants;
import com.solroria.allvideosdownloader.others.Utils;
import com.solroria.themer.ui_elements.TouchCheckBox;
import com.solroria.videodownloader.Packages.ThemerUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The browser, started and used as a user does. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

	static final String HOME = "file:///android_asset/index.html";

	ActivityController<MainActivity> controller;
	MainActivity activity;
	WebView web;

	MainActivity start(Intent intent) {
		// setup takes the activity through create, start and resume and makes it visible, as a
		// real launch would.
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
		web = activity.web;
		// Runs the tasks posted during start-up, so the first page load and any deferred UI work
		// are done before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	MainActivity launch() {
		return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}

	String loaded() {
		// The shadow records loadUrl calls and fetches nothing, so this is the last url asked for.
		return shadowOf(web).getLastLoadedUrl();
	}

	/** The app loads the url and the page reports its progress through MainActivity's chrome client. */
	void open(String url, int progress) {
		web.loadUrl(url);
		// No page runs here, so each progress step is pushed to the client by hand.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, progress);
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Opens the options popup and taps the row holding the title. The title's parent is tapped
	 * because the row, not its text, carries the click listener, and the tap must close the popup.
	 */
	void menu(String title) {
		click(R.id.Open_Option);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		((View) withText(popup.getContentView(), title).getParent()).performClick();
		assertFalse(popup.isShowing());
	}

	String startedClass() {
		// getNextStartedActivity takes the intent off the queue, so each start is seen once and
		// null means nothing new was started.
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	boolean back() {
		// True when the activity handled the key.
		return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void firstLaunchStoresDefaultsOpensWizardAndShowsHome() throws Exception {
		launch();
		// The first launch writes the default folders and zero for the user agent and notification
		// settings; the -1 fallbacks would show if nothing had been stored.
		assertEquals(Constants.GLOBAL_DOWNLOAD_FOLDER_VIDEO, Utils.get_Settings_String(activity, Utils.VIDEO_PATH, null));
		assertEquals(Constants.GLOBAL_DOWNLOAD_FOLDER_AUDIO, Utils.get_Settings_String(activity, Utils.AUDIO_PATH, null));
		assertEquals(0, Utils.get_Settings_Int(activity, Utils.USER_AGENT, -1));
		assertEquals(0, Utils.get_Settings_Int(activity, Utils.NOTIFICATION, -1));
		assertEquals(Wizard_Page.class.getName(), startedClass());
		assertEquals(HOME, loaded());
		// The page gets the room between the progress bar and the banner (Robolectric keeps a WebView's
		// frame at 0, so its measured height is what the layout gave it).
		assertTrue(web.getMeasuredHeight() > 0);
		ListView sites = (ListView) activity.findViewById(R.id.listView1);
		// The left menu lists eleven sites, the last of them Blinkx(Video).
		assertEquals(11, sites.getAdapter().getCount());
		assertEquals("Blinkx(Video)", sites.getAdapter().getItem(10));
		// The empty-bookmark notice is awaited rather than checked at once.
		waitUntil(() -> activity.findViewById(R.id.no_bookmark).getVisibility() == View.VISIBLE);

		// A second launch, after the first has stored its settings, must not open the wizard
		// again.
		launch();
		assertNull(startedClass());
	}

	@Test
	public void aLinkHandedToTheAppOpensInsteadOfHome() {
		// An https link in a view intent loads at once and shows the loading toast.
		start(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://example.org/clip")));
		assertEquals("https://example.org/clip", loaded());
		assertEquals("Loading url Please Wait", ShadowToast.getTextOfLatestToast());

		// Plain text shared to the app is loaded as a url.
		start(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "http://example.org/shared"));
		assertEquals("http://example.org/shared", loaded());

		// An ftp link is not loaded; the home page is loaded instead.
		start(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("ftp://example.org/file")));
		assertEquals(HOME, loaded());
	}

	@Test
	public void returningFromDownloadsKeepsTheSameBrowserAndPage() {
		launch();
		open("http://example.org/page", 50);
		Downloads downloads = Robolectric.buildActivity(Downloads.class).setup().get();
		downloads.findViewById(R.id.back_button).performClick();
		Intent back = shadowOf(downloads).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("FROMPJ", back.getStringExtra(Intent.EXTRA_TEXT));
		// newIntent delivers the back intent to the same activity, so the page and its subheading
		// must still be the ones opened before Downloads.
		controller.newIntent(back);
		assertEquals("http://example.org/page", loaded());
		assertEquals("http://example.org/page", ((TextView) activity.findViewById(R.id.subheading)).getText().toString());
	}

	@Test
	public void addressBarLoadsAddsSchemeRefusesShortEntryAndClears() {
		launch();
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.con);
		// The address bar sits in the left drawer, which must be open and settled before typing.
		click(R.id.left_menu_button);
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
		EditText address = (EditText) activity.findViewById(R.id.search_edittext);
		// The field starts out holding the url of the page shown.
		assertEquals(HOME, address.getText().toString());

		address.setText("https://example.org/a");
		click(R.id.go_search_buttons);
		assertEquals("https://example.org/a", loaded());
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(Gravity.LEFT));

		address.setText("example.org/b");
		click(R.id.go_search_buttons);
		assertEquals("http://example.org/b", loaded());
		assertEquals("Incorrect Url!\nDoesn't starts with http:// or https://", ShadowToast.getTextOfLatestToast());

		// An entry of two characters is refused with a toast, and nothing new is loaded.
		address.setText("ab");
		click(R.id.go_search_buttons);
		assertEquals("Please Enter Smething to Search", ShadowToast.getTextOfLatestToast());
		assertEquals("http://example.org/b", loaded());

		// The first tap empties the field; a second tap on the empty field hides menu_head.
		click(R.id.cleaer_search_text);
		assertEquals("", address.getText().toString());
		click(R.id.cleaer_search_text);
		assertEquals(View.GONE, activity.findViewById(R.id.menu_head).getVisibility());
	}

	@Test
	public void siteMenuTapLoadsTheSiteAndClosesTheDrawer() {
		launch();
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.con);
		click(R.id.left_menu_button);
		settle(drawer);
		// Row 3 of the site list is Vimeo, loaded over https.
		shadowOf((ListView) activity.findViewById(R.id.listView1)).performItemClick(3);
		assertEquals("https://vimeo.com", loaded());
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
	}

	@Test
	public void pageProgressShowsTitleUrlProgressAndTheDailymotionButton() {
		launch();
		ProgressBar progress = (ProgressBar) activity.findViewById(R.id.progressBar1211);
		View special = activity.findViewById(R.id.special_download);

		// Progress 3 leaves the bar indeterminate; at 50 it is visible and shows 50.
		open("http://www.dailymotion.com/video/x7abc12_a-title", 3);
		assertTrue(progress.isIndeterminate());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 50);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(50, progress.getProgress());
		// the host's WebView reports the loaded url as its title
		assertEquals("http://www.dailymotion.com/video/x7abc12_a-title", ((TextView) activity.findViewById(R.id.heading)).getText().toString());
		assertEquals("http://www.dailymotion.com/video/x7abc12_a-title", ((TextView) activity.findViewById(R.id.subheading)).getText().toString());
		assertEquals(View.VISIBLE, special.getVisibility());
		// At 100 the bar becomes INVISIBLE rather than GONE, so it keeps its place in the layout.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.INVISIBLE, progress.getVisibility());

		// The test expects the special download button for the first video id form and not for
		// this longer one.
		open("http://www.dailymotion.com/video/toolongid_title", 100);
		assertEquals(View.GONE, special.getVisibility());
	}

	@Test
	public void optionsMenuActsByItemId() throws Exception {
		launch();
		open("http://example.org/page", 100);
		menu("Home");
		// Home loads the asset page, and the later Share Url and Add to Bookmark steps rely on
		// being there.
		assertEquals(HOME, loaded());

		// With no history in either direction, both moves are refused with a toast. Once the
		// shadow reports back history, goBack runs once.
		menu("Go Forward");
		assertEquals("Cannot Go-Forward", ShadowToast.getTextOfLatestToast());
		menu("Go Backword");
		assertEquals("Cannot Go-Backward", ShadowToast.getTextOfLatestToast());
		shadowOf(web).setCanGoBack(true);
		menu("Go Backword");
		assertEquals(1, shadowOf(web).getGoBackInvocations());

		// Clears the starts queued by launch, such as the wizard, so the next intent is the share
		// chooser.
		shadowOf(activity).clearNextStartedActivities();
		menu("Share Url");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The chooser carries the SEND intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(HOME));

		menu("Settings");
		assertEquals(Settings.class.getName(), startedClass());
		menu("Downloads");
		assertEquals(Downloads.class.getName(), startedClass());

		// "Add to Bookmark" is the second row but has id 8
		menu("Add to Bookmark");
		// The home page itself cannot be bookmarked.
		waitUntil(() -> "ERROR: HomePage cannot be in Bookmark List".equals(ShadowToast.getTextOfLatestToast()));

		menu("Exit");
		Dialog exit = latestDialog();
		assertNotNull(withText(exit.getWindow().getDecorView(), "Sure to Exit App??"));
		// The negative button only closes the dialog.
		exit.findViewById(com.solroria.themer_library.R.id.NegativeButton).performClick();
		assertFalse(exit.isShowing());

		// The hardware menu key opens the same popup.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void devicePickerStoresAppliesAndChecksTheUserAgent() {
		launch();
		menu("Device");
		Dialog dialog = latestDialog();
		ListView devices = (ListView) dialog.findViewById(com.solroria.themer_library.R.id.OptionListView);
		shadowOf(Looper.getMainLooper()).idle();
		// Nine devices are listed, the first ticked because launch stored user agent 0.
		assertEquals(9, devices.getAdapter().getCount());
		assertTrue(((TouchCheckBox) devices.getChildAt(0).findViewById(R.id.Toggler)).isChecked());

		// Picking row 4 stores 4, sets the WebView's user agent to the matching DEVICE_USER_AGENT
		// entry and moves the tick from row 0 to row 4.
		shadowOf(devices).performItemClick(4);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, Utils.get_Settings_Int(activity, Utils.USER_AGENT, 0));
		assertEquals(MainActivity.DEVICE_USER_AGENT[4], web.getSettings().getUserAgentString());
		assertTrue(((TouchCheckBox) devices.getChildAt(4).findViewById(R.id.Toggler)).isChecked());
		assertFalse(((TouchCheckBox) devices.getChildAt(0).findViewById(R.id.Toggler)).isChecked());
		// The dialog closes after a delay; advancing the clock by 700 ms lets that run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void bookmarksAddRefuseOpenAndDeleteInEditMode() throws Exception {
		// The server answers both the favicon path and the page. Routing http through it as a
		// proxy lets the app's favicon request reach it, whatever host that request names.
		HttpServer server = TestSupport.server("/s2/favicons", "image/png", "icon", "/page.html", "text/html", "<html></html>");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		try {
			launch();
			String page = TestSupport.base(server) + "/page.html";
			open(page, 100);
			// Called by hand, as a WebView would call it for the page request, before the bookmark
			// is added.
			shadowOf(web).getWebViewClient().shouldInterceptRequest(web, page);
			shadowOf(Looper.getMainLooper()).idle();

			menu("Add to Bookmark");
			waitUntil(() -> "Added to Bookmark List".equals(ShadowToast.getTextOfLatestToast()));
			ListView marks = (ListView) activity.findViewById(R.id.listView123);
			// The toast and then the one-row list are awaited.
			waitUntil(() -> marks.getAdapter() != null && marks.getAdapter().getCount() == 1);
			assertEquals(View.GONE, activity.findViewById(R.id.no_bookmark).getVisibility());
			// The stored icon file holds the body the server sent for the favicon path.
			assertEquals("icon", new Scanner(new File(Utils.get__String_List_From_Shared_Preferences(activity, Utils.BOOKMARK_ICON_PATHS).get(0))).nextLine());

			menu("Add to Bookmark");
			waitUntil(() -> "ERROR: Already in Bookmark List".equals(ShadowToast.getTextOfLatestToast()));

			// Leaving the page first shows that tapping the bookmark is what loads it.
			web.loadUrl(HOME);
			shadowOf(marks).performItemClick(0);
			assertEquals(page, loaded());

			click(R.id.edit_bookmrk_list);
			assertTrue(activity.is_Editing_Bookmark_List);
			// Back leaves edit mode.
			back();
			assertFalse(activity.is_Editing_Bookmark_List);
			click(R.id.edit_bookmrk_list);
			// In edit mode a tap deletes the row instead of opening it: the stored list empties,
			// the empty notice returns and edit mode ends.
			shadowOf(marks).performItemClick(0);
			assertTrue(Utils.get__String_List_From_Shared_Preferences(activity, Utils.BOOKMARK_SUBHEADING).isEmpty());
			assertEquals(View.VISIBLE, activity.findViewById(R.id.no_bookmark).getVisibility());
			assertFalse(activity.is_Editing_Bookmark_List);
		} finally {
			// Clearing the proxy and stopping the server keeps later tests off them.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
	}

	@Test
	public void searchThisWebsiteRunsASiteSearchOfTheCurrentDomain() {
		launch();
		EditText query = (EditText) activity.findViewById(R.id.search_google_editText);
		// With the home page shown, the site search is refused and the search panel closes.
		click(R.id.search_button);
		query.setText("cats");
		click(R.id.search_website_button);
		assertEquals("Cannot Search this Website", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.Search_Layout).getVisibility());

		// For the host m.video.example.com the query is limited to site:example.com, the last two
		// labels of the host, with the words appended after a space.
		open("http://m.video.example.com/watch", 50);
		click(R.id.search_button);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.Search_Layout).getVisibility());
		click(R.id.search_website_button);
		assertEquals("https://www.google.co.in/search?q=site:example.com cats", loaded());

		click(R.id.search_button);
		// An empty query is refused with its own toast.
		query.setText("");
		click(R.id.search_website_button);
		assertEquals("Type Something to Search", ShadowToast.getTextOfLatestToast());

		click(R.id.search_button);
		query.setText("dogs");
		// The keyboard's search action runs the same site search as the button.
		query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("https://www.google.co.in/search?q=site:example.com dogs", loaded());
	}

	@Test
	public void backKeyClosesSearchAndDrawersThenGoesBackThenAsksToExit() {
		// Each back press undoes one layer in turn: the search panel, the right drawer, one page
		// of history and, at last, the exit dialog.
		launch();
		click(R.id.search_button);
		assertTrue(back());
		assertEquals(View.GONE, activity.findViewById(R.id.Search_Layout).getVisibility());

		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.con);
		click(R.id.right_menu_button);
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
		back();
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

		shadowOf(web).setCanGoBack(true);
		back();
		assertEquals(1, shadowOf(web).getGoBackInvocations());

		shadowOf(web).setCanGoBack(false);
		back();
		Dialog exit = latestDialog();
		assertTrue(exit.isShowing());
		assertNotNull(withText(exit.getWindow().getDecorView(), "Sure to Exit App??"));
	}

	@Test
	public void homePageActionsRunThroughTheHtmloutInterface() throws Exception {
		launch();
		shadowOf(activity).clearNextStartedActivities();
		// The object registered under HTMLOUT is the bridge the home page calls.
		Object htmlout = shadowOf(web).getJavascriptInterface("HTMLOUT");
		InputStream page = activity.getAssets().open("index.html");
		// Every HTMLOUT.name() call in index.html is invoked in page order, so a call added to the
		// page is covered here or fails here.
		Matcher calls = Pattern.compile("HTMLOUT\\.(\\w+)\\(\\)").matcher(new Scanner(page).useDelimiter("\\A").next());
		StringBuilder seen = new StringBuilder();
		while (calls.find()) {
			Method method = htmlout.getClass().getDeclaredMethod(calls.group(1));
			method.setAccessible(true);
			// the page's script calls arrive on the WebView's bridge thread, not the UI thread
			Throwable[] thrown = new Throwable[1];
			Thread bridge = new Thread(() -> {
				try {
					method.invoke(htmlout);
				} catch (Throwable e) {
					thrown[0] = e;
				}
			});
			bridge.start();
			bridge.join();
			// A failure is reported with the method's name as the message.
			assertNull(calls.group(1), thrown[0]);
			// Idling runs what the method posted to the UI thread, such as starting an activity or
			// showing a dialog.
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			// Each call is recorded by its result. That is the started class's short name, the
			// intent's data url when no component is named, or the word dialog when nothing was
			// started.
			seen.append(calls.group(1)).append('=').append(next == null ? "dialog"
					: next.getComponent() != null ? next.getComponent().getShortClassName() : next.getDataString()).append(' ');
			if (calls.group(1).equals("openThemeSelector")) {
				Dialog picker = latestDialog();
				com.larswerkman.holocolorpicker.ColorPicker wheel = (com.larswerkman.holocolorpicker.ColorPicker) picker.findViewById(com.solroria.themer_library.R.id.picker);
				// Confirming the picker must store the colour as the theme colour and repaint the
				// HeadLine bar with it.
				wheel.setColor(Color.RED);
				picker.findViewById(com.solroria.themer_library.R.id.PositiveButton).performClick();
				assertEquals(wheel.getColor(), ThemerUtils.get_theme_Color(activity));
				assertEquals(wheel.getColor(), ((ColorDrawable) activity.findViewById(R.id.HeadLine).getBackground()).getColor());
			}
			if (calls.group(1).equals("openAbout")) {
				Dialog about = latestDialog();
				// The about dialog has no negative button, and its text opens with All Videos
				// Downloader.
				assertEquals(View.GONE, about.findViewById(com.solroria.themer_library.R.id.NegativeButton).getVisibility());
				assertTrue(((TextView) about.findViewById(com.solroria.themer_library.R.id.Description)).getText().toString().startsWith("All Videos Downloader"));
			}
		}
		// The expected order and result of the page's calls.
		assertEquals("openDownloads=.Downloads openSettings=.Settings openThemeSelector=dialog openAbout=dialog "
				+ "rateus=market://details?id=com.solroria.allvideosdownloader openourapps=market://search?q=pub:Solroria "
				+ "open_Old_App=market://details?id=com.solroria.allvideodownloaders ", seen.toString());
	}

	@Test
	public void linkNavigationLoadsThePageAndCountsTowardsAnAdThatNeverShows() {
		launch();
		// The counter starts from whatever launch left under ADS.
		int count = Utils.get_Settings_Int(activity, Utils.ADS, 0);
		for (int i = 0; i < 12; i++) {
			// Twelve followed links: each one loads, and the stored count either moves by one or
			// drops to zero without reaching five, so a run such as 3, 4, 0 passes.
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.org/" + i);
			assertEquals("http://example.org/" + i, loaded());
			int now = Utils.get_Settings_Int(activity, Utils.ADS, 0);
			assertTrue(Math.abs(now - count) == 1 || now == 0);
			assertTrue(now < 5);
			count = now;
		}
		// The interstitial never finishes loading under the test.
		assertFalse(activity.admob_interstial.isLoaded());
	}
}
