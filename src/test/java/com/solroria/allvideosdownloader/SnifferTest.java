/*
 * Checks media sniffing end to end against a local HttpServer built by TestSupport. MainActivity
 * loads pages in its WebView, and the test hands resource requests straight to the activity's
 * WebViewClient. The sniffer probes each URL over HTTP before adding it to the found list and the
 * badge, and these probes finish asynchronously, so the tests poll with waitUntil and idle the
 * main looper. Later tests open the download dialog, play or download entries through
 * DownloadManager, and route Dailymotion hosts to the local server with the http proxy properties.
 * tearDown clears those properties and stops the server.
 */
package com.solroria.allvideosdownloader;

import static com.solroria.allvideosdownloader.TestSupport.latestDialog;
import static com.solroria.allvideosdownloader.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solroria.allvideosdownloader.others.Utils;
import com.solroria.allvideosdownloader.sniff.Sniffer_Data;
import com.solroria.themer.ui_elements.TouchCheckBox;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Media sniffing, the download dialog and the Dailymotion download, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class SnifferTest {

	/**
	 * An embed page whose inline player config lists an auto HLS stream plus 380 and 720 qualities
	 * as video/mp4. The Dailymotion dialog is expected to show only the two mp4 rows.
	 */
	static final String PLAYER = "<html><script>var p = dmp.create(document.getElementById('player'),"
			+ "{\"metadata\":{\"title\":\"Clip\",\"qualities\":{\"auto\":[{\"type\":\"application/x-mpegURL\",\"url\":\"BASE/auto.m3u8\"}],"
			+ "\"380\":[{\"type\":\"video/mp4\",\"url\":\"BASE/dm380.mp4\"}],\"720\":[{\"type\":\"video/mp4\",\"url\":\"BASE/dm720.mp4\"}]}}});</script></html>";

	HttpServer server;
	String base;
	MainActivity activity;
	WebView web;

	@Before
	public void setUp() throws Exception {
		// A body of 2048 'v' characters, which is 2 KB. substring(1024) leaves 1 KB for s.mp3, and
		// two copies make 4 KB for dm720.mp4.
		String kb2 = new String(new char[2048]).replace('\0', 'v');
		// The arguments come in threes: path, content type, body. fake.mp4 is served as text/html,
		// and the x7abc13 page holds no player config.
		server = TestSupport.server("/v.mp4", "video/mp4", kb2, "/s.mp3", "audio/mpeg", kb2.substring(1024),
				"/fake.mp4", "text/html", "<html></html>", "/dm380.mp4", "video/mp4", kb2, "/dm720.mp4", "video/mp4", kb2 + kb2,
				"/embed/video/x7abc12", "text/html", PLAYER, "/embed/video/x7abc13", "text/html", "<html>gone</html>");
		base = TestSupport.base(server);
		activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		web = activity.web;
		// Both download folders point into the app's files directory so the download destinations
		// can be asserted exactly.
		Utils.set_Settings_String(activity, Utils.VIDEO_PATH, activity.getFilesDir() + "/Videos/");
		Utils.set_Settings_String(activity, Utils.AUDIO_PATH, activity.getFilesDir() + "/Audios/");
	}

	@After
	public void tearDown() {
		// The Dailymotion test sets these JVM-wide proxy properties. Clearing them keeps later
		// probes from going through the proxy.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	void open(String url) {
		// Robolectric's WebView does not fetch the page. Firing progress at 50 through the chrome
		// client is how the activity learns that a page is open.
		web.loadUrl(url);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 50);
	}

	/** The page asks for a resource; the WebView hands it to MainActivity's client. */
	void request(final String url) {
		// A minimal subresource GET with no headers. The intercept call's return value is ignored;
		// only its side effect of queuing a probe matters.
		shadowOf(web).getWebViewClient().shouldInterceptRequest(web, new WebResourceRequest() {
			public Uri getUrl() { return Uri.parse(url); }
			public boolean isForMainFrame() { return false; }
			public boolean isRedirect() { return false; }
			public boolean hasGesture() { return false; }
			public String getMethod() { return "GET"; }
			public Map<String, String> getRequestHeaders() { return null; }
		});
	}

	Sniffer_Data found() {
		// The same Sniffer_Data the dialog and badge read.
		return activity.sniffer.get_Sniffed_Data();
	}

	String badge() {
		return ((TextView) activity.findViewById(R.id.download_badge)).getText().toString();
	}

	DownloadManager.Request lastDownload() {
		DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		// the host numbers requests from 0
		return shadowOf(manager).getRequest(shadowOf(manager).getRequestCount() - 1);
	}

	void sniffThePage() throws Exception {
		open(base + "/page.html");
		// fake.mp4 goes first. Waiting for the server's first hit and then a pause lets its probe
		// finish before real media arrives.
		request(base + "/fake.mp4");
		waitUntil(() -> TestSupport.hits.get() == 1);
		Thread.sleep(200);
		request(base + "/v.mp4");
		request(base + "/s.mp3");
		// Waits until both real entries are listed and the badge shows "2". The text/html entry
		// never counts.
		waitUntil(() -> found().get_Size() == 2 && badge().equals("2"));
	}

	@Test
	public void mediaRequestsAreProbedAndCountedOnTheBeatingButton() throws Exception {
		ImageView button = (ImageView) activity.findViewById(R.id.Download_Button1);
		// Before anything is found, the button is tinted gray and the badge is hidden.
		assertEquals(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN), button.getColorFilter());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.download_badge).getVisibility());

		sniffThePage();
		// A .mp4 URL served as text/html is left out, so the probe's content type decides, not the
		// extension.
		assertFalse(found().get_Urls().contains(base + "/fake.mp4"));
		int video = found().get_Urls().indexOf(base + "/v.mp4");
		int audio = found().get_Urls().indexOf(base + "/s.mp3");
		assertEquals(".mp4", found().get_Extensions().get(video));
		assertEquals(Sniffer_Data.TYPE_VIDEO, (int) found().get_Types().get(video));
		assertEquals(".mp3", found().get_Extensions().get(audio));
		assertEquals(Sniffer_Data.TYPE_AUDIO, (int) found().get_Types().get(audio));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.download_badge).getVisibility());
		// Once media is found, the button takes the default theme blue and starts an animation.
		assertEquals(new PorterDuffColorFilter(Color.parseColor("#0887f7"), PorterDuff.Mode.SRC_IN), button.getColorFilter());
		assertNotNull(button.getAnimation());

		// a new page keeps only the entries of the latest pages
		open(base + "/other.html");
		// The page change keeps the entries of the latest pages, so both still count. The
		// stylesheet request adds nothing.
		request(base + "/other.css");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, found().get_Size());
	}

	@Test
	public void mediaBehindARedirectFromHttpToHttpsIsFound() throws Exception {
		// a key and certificate for 127.0.0.1, made with the JDK's keytool
		File keys = new File(activity.getFilesDir(), "keys.p12");
		char[] pass = "password".toCharArray();
		assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", keys.getPath(),
				"-storepass", "password", "-keyalg", "RSA", "-alias", "local", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1")
				.inheritIO().start().waitFor());
		// The same store backs both the key managers and the trust managers, so the server
		// presents the certificate that clients are set to trust.
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keys)) {
			store.load(in, pass);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(store, pass);
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(store);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		https.createContext("/clip.mp4", exchange -> {
			exchange.getResponseHeaders().add("Content-Type", "video/mp4");
			// A 200 with no body; only the Content-Type header matters to the probe.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		https.start();
		server.createContext("/moved.mp4", exchange -> {
			// The plain server answers with a 302 to the https server. HttpURLConnection does not
			// follow redirects from http to https automatically, so finding the clip shows the
			// probe reached the https target.
			exchange.getResponseHeaders().add("Location", "https://127.0.0.1:" + https.getAddress().getPort() + "/clip.mp4");
			exchange.sendResponseHeaders(302, -1);
			exchange.close();
		});
		SSLSocketFactory before = HttpsURLConnection.getDefaultSSLSocketFactory();
		// This factory is JVM-wide, so it is restored in finally along with stopping the server.
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		try {
			open(base + "/page.html");
			request(base + "/moved.mp4");
			waitUntil(() -> found().get_Size() == 1);
			assertEquals(Sniffer_Data.TYPE_VIDEO, (int) found().get_Types().get(0));
		} finally {
			HttpsURLConnection.setDefaultSSLSocketFactory(before);
			https.stop(0);
		}
	}

	@Test
	public void googlevideoMediaIsRefused() throws Exception {
		open("https://www.youtube.com/watch");
		request("https://r3---sn.googlevideo.com/videoplayback?id=1&mime=video%2Fmp4&itag=18");
		shadowOf(Looper.getMainLooper()).idle();
		// Media from a googlevideo host only raises this toast.
		assertEquals("Downloading Youtube Videos is not Allowed!!", ShadowToast.getTextOfLatestToast());
		// The pause and second idle give any background work time to land, and the list stays
		// empty.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, found().get_Size());
	}

	@Test
	public void downloadDialogListsPlaysDownloadsAndClears() throws Exception {
		activity.findViewById(R.id.Download_Button1).performClick();
		// Before anything is found, the button only toasts.
		assertEquals("Our System haven't found video yet", ShadowToast.getTextOfLatestToast());

		sniffThePage();
		activity.findViewById(R.id.Download_Button1).performClick();
		Dialog dialog = latestDialog();
		ListView list = (ListView) dialog.findViewById(com.solroria.themer_library.R.id.OptionListView);
		assertEquals(2, list.getAdapter().getCount());
		int video = found().get_Urls().indexOf(base + "/v.mp4");
		int audio = found().get_Urls().indexOf(base + "/s.mp3");
		// Sizes are probed after the dialog opens. 2048 bytes shows as "(2.0KB)" and 1024 bytes as
		// "(1.0KB)".
		waitUntil(() -> !found().get_File_Sizes().contains("Loading.."));
		assertEquals("(2.0KB)", found().get_File_Sizes().get(video));
		assertEquals("(1.0KB)", found().get_File_Sizes().get(audio));
		shadowOf(Looper.getMainLooper()).idle();
		View row = list.getChildAt(video);
		assertEquals("(2.0KB)", ((TextView) row.findViewById(R.id.file_size)).getText().toString());
		assertEquals("MP4(Video)", ((TextView) row.findViewById(R.id.file_type)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.view1)).getText().toString().startsWith("From:"));

		shadowOf(list).performItemClick(video);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/*", play.getType());
		assertEquals(base + "/v.mp4", play.getDataString());

		TouchCheckBox playBox = (TouchCheckBox) dialog.findViewById(com.solroria.themer_library.R.id.CheckBox1);
		TouchCheckBox downloadBox = (TouchCheckBox) dialog.findViewById(com.solroria.themer_library.R.id.CheckBox2);
		// The two boxes exclude each other. Clicking the checked download box flips back to play,
		// and the Download_Layout row selects download.
		downloadBox.performClick();
		assertTrue(downloadBox.isChecked() && !playBox.isChecked());
		downloadBox.performClick();
		assertTrue(playBox.isChecked() && !downloadBox.isChecked());
		dialog.findViewById(com.solroria.themer_library.R.id.Download_Layout).performClick();
		assertTrue(downloadBox.isChecked() && !playBox.isChecked());
		// In download mode, a click asks for a name first.
		shadowOf(list).performItemClick(video);
		Dialog name = latestDialog();
		((EditText) name.findViewById(com.solroria.themer_library.R.id.Description)).setText("clip");
		name.findViewById(com.solroria.themer_library.R.id.PositiveButton).performClick();
		assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
		assertEquals(Uri.parse(base + "/v.mp4"), shadowOf(lastDownload()).getUri());
		// The file goes to the video folder as the typed name plus the entry's extension.
		assertEquals(Uri.fromFile(new File(activity.getFilesDir() + "/Videos/clip.mp4")), shadowOf(lastDownload()).getDestination());

		shadowOf(list).performItemClick(audio);
		name = latestDialog();
		((EditText) name.findViewById(com.solroria.themer_library.R.id.Description)).setText("song");
		name.findViewById(com.solroria.themer_library.R.id.PositiveButton).performClick();
		// Audio entries go to the audio folder with their own extension.
		assertEquals(Uri.fromFile(new File(activity.getFilesDir() + "/Audios/song.mp3")), shadowOf(lastDownload()).getDestination());

		// clear_all empties the found list, toasts and dismisses the dialog.
		dialog.findViewById(com.solroria.themer_library.R.id.clear_all).performClick();
		assertEquals("Download List Cleared", ShadowToast.getTextOfLatestToast());
		assertEquals(0, found().get_Size());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void dailymotionQualitiesArePlayedOrDownloadedAsMp4() throws Exception {
		// The proxy routes requests for dailymotion.com to the local server, which serves the
		// embed page for the id in the URL.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		open("http://www.dailymotion.com/video/x7abc12_clip");
		// The special download button appears on a Dailymotion video page.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.special_download).getVisibility());
		activity.findViewById(R.id.special_download).performClick();
		waitUntil(() -> latestDialog().findViewById(com.solroria.themer_library.R.id.OptionListView) != null);
		Dialog dialog = latestDialog();
		ListView list = (ListView) dialog.findViewById(com.solroria.themer_library.R.id.OptionListView);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Quality : 380p", list.getAdapter().getItem(0));
		assertEquals("Quality : 720p", list.getAdapter().getItem(1));
		// Sizes fill in later; the 720 row shows 4096 bytes as 4.0KB in view2.
		waitUntil(() -> ((TextView) list.getChildAt(1).findViewById(R.id.view2)).getText().toString().contains("4.0KB"));

		shadowOf(list).performItemClick(0);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// Playing goes through a chooser, and the real view intent is its EXTRA_INTENT.
		Intent play = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(base + "/dm380.mp4", play.getDataString());

		dialog.findViewById(com.solroria.themer_library.R.id.Download_Layout).performClick();
		shadowOf(list).performItemClick(1);
		Dialog name = latestDialog();
		// The suggested name is the player's title plus "-Dailymotion", and the download is saved
		// as .mp4.
		assertEquals("Clip-Dailymotion", ((EditText) name.findViewById(com.solroria.themer_library.R.id.Description)).getText().toString());
		name.findViewById(com.solroria.themer_library.R.id.PositiveButton).performClick();
		assertEquals(Uri.parse(base + "/dm720.mp4"), shadowOf(lastDownload()).getUri());
		assertEquals(Uri.fromFile(new File(activity.getFilesDir() + "/Videos/Clip-Dailymotion.mp4")), shadowOf(lastDownload()).getDestination());

		// An embed page with no player config ends in the parse-failure toast.
		open("http://www.dailymotion.com/video/x7abc13_gone");
		activity.findViewById(R.id.special_download).performClick();
		waitUntil(() -> "Unable to parse Url!\nPlease Try Again!".equals(ShadowToast.getTextOfLatestToast()));
	}
}
