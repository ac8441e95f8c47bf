/*
 * Calls the app's pure rules directly under Robolectric and asserts their exact outputs. The rules
 * covered are content-type to extension maps, file-name filtering, the found-media list's order
 * and trimming, Dailymotion id parsing, string lists kept in shared preferences, base-domain
 * extraction, and size formatting with folder walking. Each test builds its own inputs, and the
 * Sniffer field is the only shared object. The list and settings checks rely on each test starting
 * with empty preferences, as the first assertion of the settings test confirms.
 */
package com.solroria.allvideosdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solroria.allvideosdownloader.UrlExtractors.Dailymotion_Url_Extracters;
import com.solroria.allvideosdownloader.adapters.List_Adapter;
import com.solroria.allvideosdownloader.adapters.List_Adapter2;
import com.solroria.allvideosdownloader.others.Downloads_Utils;
import com.solroria.allvideosdownloader.others.Utils;
import com.solroria.allvideosdownloader.sniff.Sniff_Content_Type;
import com.solroria.allvideosdownloader.sniff.Sniffer;
import com.solroria.allvideosdownloader.sniff.Sniffer_Data;
import com.solroria.themer.Dialogs.PerfectListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the screens rest on: type maps, names, the found list, Dailymotion ids, settings lists, domains, sizes. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Built with all five constructor arguments null. Every call made on it maps strings, so
	 * nothing it would hold from those arguments is needed.
	 */
	Sniffer sniffer = new Sniffer(null, null, null, null, null);

	@Test
	public void contentTypesMapToExtensions() {
		// The subtype inputs keep the leading space shown. An unlisted subtype falls back to .mp4
		// for video and .mp3 for audio, as the " unknown" cases assert.
		assertEquals(".mp4", sniffer.get_ContenType_Extension_Video(" mp4"));
		assertEquals(".flv", sniffer.get_ContenType_Extension_Video(" x-flv"));
		assertEquals(".mov", sniffer.get_ContenType_Extension_Video(" quicktime"));
		// The subtype is passed in upper case as written, and it maps to .mpg.
		assertEquals(".mpg", sniffer.get_ContenType_Extension_Video(" MP2T"));
		assertEquals(".webm", sniffer.get_ContenType_Extension_Video(" webm"));
		assertEquals(".mp4", sniffer.get_ContenType_Extension_Video(" unknown"));
		assertEquals(".mp3", sniffer.get_ContenType_Extension_Audio(" mpeg"));
		// The same subtype gives different answers by kind: " mp4" is .mp4 as video but .m4a as
		// audio.
		assertEquals(".m4a", sniffer.get_ContenType_Extension_Audio(" mp4"));
		assertEquals(".ogg", sniffer.get_ContenType_Extension_Audio(" ogg"));
		assertEquals(".wav", sniffer.get_ContenType_Extension_Audio(" x-wav"));
		assertEquals(".mp3", sniffer.get_ContenType_Extension_Audio(" unknown"));
		// This URL-based form reads the extension from the path, so the query after ".mp3" is
		// ignored. It then joins the extension and the media kind around the PJD marker. With no
		// known extension both halves print as the text null, which gives "nullPJDnull".
		assertEquals(".mp3PJDAUDIO", sniffer.get_Content_Type_Text_Media("http://a.b/c.mp3?x=1"));
		assertEquals(".webmPJDVIDEO", sniffer.get_Content_Type_Text_Media("http://a.b/c.webm"));
		assertEquals("nullPJDnull", sniffer.get_Content_Type_Text_Media("http://a.b/c.txt"));
		// Sniff_Content_Type answers the same URL question with a MIME type such as "video/mp4".
		// For an unknown extension it returns null rather than a string.
		Sniff_Content_Type probe = new Sniff_Content_Type();
		assertEquals("video/mp4", probe.get_Content_Type_Text_Media("http://a.b/c.mp4"));
		assertEquals("audio/m4a", probe.get_Content_Type_Text_Media("http://a.b/c.m4a"));
		assertNull(probe.get_Content_Type_Text_Media("http://a.b/c.txt"));
	}

	@Test
	public void fileNamesLoseCharactersFilesCannotHold() {
		// &, @ and # turn into words, and the other marks turn into spaces. Neighbouring marks
		// therefore leave doubled spaces and a trailing space, and nothing is trimmed afterwards.
		assertEquals("Tom and  Jerry  at home  hash 1 clip mp4 ", sniffer.Filter_FileName("Tom & Jerry:@home/#1_clip.mp4?"));
		// A run of two pipes yields a single space, unlike the one-space-per-mark pattern above.
		assertEquals("a b", sniffer.Filter_FileName("a||b"));
	}

	@Test
	public void foundListAddsNewestFirstOnceAndTrimsToTheLatestThreePages() {
		// Entries carry a page URL as the last argument, and that page is what the trimming counts
		// by.
		Sniffer_Data data = new Sniffer_Data();
		data.add("u1", "one", ".mp4", Sniffer_Data.TYPE_VIDEO, "pageA");
		// The same media URL added again is dropped, so u1 appears once.
		data.add("u1", "again", ".mp4", Sniffer_Data.TYPE_VIDEO, "pageA");
		data.add("u2", "two", ".mp3", Sniffer_Data.TYPE_AUDIO, "pageB");
		// The newest entry comes first, and the type labels follow each entry's extension and
		// kind.
		assertEquals(Arrays.asList("u2", "u1"), data.get_Urls());
		assertEquals(Arrays.asList("MP3(Audio)", "MP4(Video)"), data.get_Types_Strings());
		// Sizes start as "Loading.." and are filled in later by whoever probes the URL.
		assertEquals(Arrays.asList("Loading..", "Loading.."), data.get_File_Sizes());

		data.add("u3", "three", ".mp4", Sniffer_Data.TYPE_VIDEO, "pageC");
		data.add("u4", "four", ".mp4", Sniffer_Data.TYPE_VIDEO, "pageD");
		// Traced: there are four pages, A to D. clear() keeps the entries of the latest three
		// pages (D, C, B), so u1 from page A goes.
		data.clear();
		assertEquals(Arrays.asList("u4", "u3", "u2"), data.get_Urls());
		assertEquals(Arrays.asList("four", "three", "two"), data.get_Titles());
		// get_Last_Url reports pageB, the oldest page still kept.
		assertEquals("pageB", data.get_Last_Url());
		// more media of the newest page keep the pages before it
		data.add("u6", "six", ".mp4", Sniffer_Data.TYPE_VIDEO, "pageD");
		data.clear();
		assertEquals(Arrays.asList("u6", "u4", "u3", "u2"), data.get_Urls());

		// clear_now empties the list at once. After that, one entry on one page is under the
		// three-page limit and survives clear().
		data.clear_now();
		assertEquals(0, data.get_Size());
		data.add("u5", "five", ".mp4", Sniffer_Data.TYPE_VIDEO, "pageE");
		data.clear();
		assertEquals(1, data.get_Size());
	}

	@Test
	public void listRowsAreMadeWithoutIconListsAndTakeTheSetTextSize() {
		Context context = RuntimeEnvironment.getApplication();
		ArrayList<String> items = new ArrayList<String>(Arrays.asList("One"));
		FrameLayout parent = new FrameLayout(context);
		// Both adapters inflate rows from the list alone, with no icon list passed in.
		View row = new List_Adapter(context, items).getView(0, null, parent);
		assertEquals("One", ((TextView) row.findViewById(R.id.heading)).getText().toString());
		row = new List_Adapter2(context, items).getView(0, null, parent);
		assertEquals("One", ((TextView) row.findViewById(R.id.heading)).getText().toString());
		// List_Adapter2 hides button1 as INVISIBLE, so it still takes its space in the row.
		assertEquals(View.INVISIBLE, row.findViewById(R.id.button1).getVisibility());

		// The two numbers set the text sizes of view1 and view2 in sp. The setting is static and
		// shared across instances, which is why it is reset to 0, 0 in the finally block.
		PerfectListView.setMainTextWidth(30, 10);
		try {
			row = new PerfectListView(context, items, items).getView(0, null, parent);
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			// Sizes are compared in pixels after converting the sp values with the test's display
			// metrics, with a tolerance of 0.01.
			assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, metrics), ((TextView) row.findViewById(R.id.view1)).getTextSize(), 0.01);
			assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, metrics), ((TextView) row.findViewById(R.id.view2)).getTextSize(), 0.01);
		} finally {
			PerfectListView.setMainTextWidth(0, 0);
		}
	}

	@Test
	public void dailymotionIdsAreSixOrSevenCharacters() {
		// The activity is created with new, not through Robolectric's lifecycle, and only its
		// string parsing is used.
		MainActivity activity = new MainActivity();
		// The id is read after /video/ and stops at the underscore. The embed form takes it from
		// video=.
		assertEquals("x7abc12", activity.get_DailyMotionId("http://www.dailymotion.com/video/x7abc12_some-title"));
		assertEquals("x7abc1", activity.get_DailyMotionId("http://www.dailymotion.com/video/x7abc1"));
		assertEquals("x7abc1", activity.get_DailyMotionId("http://www.dailymotion.com/embed?video=x7abc1"));
		// A nine-character id yields null, so only six or seven characters are accepted.
		assertNull(activity.get_DailyMotionId("http://www.dailymotion.com/video/x7abc1234_title"));
		assertNull(activity.get_DailyMotionId("http://www.dailymotion.com/user/someone"));
		assertTrue(activity.is_valid_DailyMotion_url("http://www.dailymotion.com/video/x7abc12_t"));
		// "x7" is too short for the six-or-seven rule, so the URL is not valid.
		assertFalse(activity.is_valid_DailyMotion_url("http://www.dailymotion.com/video/x7_t"));
		// Dailymotion_Url_Extracters accepts a five-character id here, so its rule differs from
		// MainActivity's.
		assertEquals("x7abc", new Dailymotion_Url_Extracters(null).getDailyMotionId("https://dailymotion.com/video/x7abc_title"));
	}

	@Test
	public void settingsListsAddRemoveCheckAndRoundTrip() {
		Context context = RuntimeEnvironment.getApplication();
		// The named list starts empty; the key "L" has not been written yet.
		assertTrue(Utils.get__String_List_From_Shared_Preferences(context, "L").isEmpty());
		Utils.add_To_String_List_To_Shared_Preferences(context, 0, "b c", "L");
		// Adding at index 0 inserts before the existing item, so "a" ends up ahead of "b c". Index
		// 2 then appends at the end.
		Utils.add_To_String_List_To_Shared_Preferences(context, 0, "a", "L");
		// A value holding a comma, ?, = and slashes comes back whole, as the next assertion
		// checks.
		Utils.add_To_String_List_To_Shared_Preferences(context, 2, "http://x.y/?q=1,2", "L");
		assertEquals(Arrays.asList("a", "b c", "http://x.y/?q=1,2"), Utils.get__String_List_From_Shared_Preferences(context, "L"));
		assertTrue(Utils.check_List_For_Value_From_Shared_Preferences(context, "b c", "L"));
		// The lookup is case-sensitive.
		assertFalse(Utils.check_List_For_Value_From_Shared_Preferences(context, "B C", "L"));
		// Removal is by position: index 1 is "b c".
		Utils.remove_from_String_List_To_Shared_Preferences(context, 1, "L");
		assertEquals(Arrays.asList("a", "http://x.y/?q=1,2"), Utils.get__String_List_From_Shared_Preferences(context, "L"));
		Utils.clear_List_from_Shared_Preferences(context, "L");
		assertTrue(Utils.get__String_List_From_Shared_Preferences(context, "L").isEmpty());
	}

	@Test
	public void baseDomainKeepsTheLastTwoLabelsOfTheHost() {
		// The port, path and every label except the last two are dropped.
		assertEquals("example.com", Utils.getBaseDomain("http://m.video.example.com/watch?v=1"));
		assertEquals("example.com", Utils.getBaseDomain("https://example.com:8443/a.b/c"));
		// A single-label host is returned as it is, without its port.
		assertEquals("localhost", Utils.getBaseDomain("http://localhost:8080/"));
		// Empty input gives empty output rather than an exception.
		assertEquals("", Utils.getBaseDomain(""));
		// With no scheme, the host ends at the first slash, so the colon after it is not read as a
		// port.
		assertEquals("video.example.com", Utils.getHost("video.example.com/x:y"));
	}

	@Test
	public void fileSizesStepThroughKbMbGbAndFoldersAreWalkedWhole() throws Exception {
		File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "walk");
		// Files of 1023 bytes, 1.5 MiB and 3 GiB sit at three folder depths.
		File[] files = { TestSupport.file(root, "a.mp4", 1023, 1), TestSupport.file(root, "x/b.mp4", 1536L * 1024, 1),
				TestSupport.file(root, "x/y/c.mp4", 3L * 1024 * 1024 * 1024, 1) };
		// Units step by 1024 and the whole number is rounded down. So 1023 bytes shows "0 KB" and
		// 1536 KiB shows "1 MB".
		assertEquals("0 KB", Downloads_Utils.getFile_Size(files[0]));
		assertEquals("1 MB", Downloads_Utils.getFile_Size(files[1]));
		assertEquals("3 GB", Downloads_Utils.getFile_Size(files[2]));
		// The walk descends into x and x/y and returns only files, three in all, in no asserted
		// order.
		List<File> walked = Downloads_Utils.getListFiles(root);
		assertEquals(3, walked.size());
		assertTrue(walked.containsAll(Arrays.asList(files)));
		// A folder that does not exist yields an empty list, not null.
		assertTrue(Downloads_Utils.getListFiles(new File(root, "missing")).isEmpty());
	}
}
