/*
 * Each test writes files into Videos and Audios under the app's files directory, which setUp
 * stores as the video and audio download folders. The test then starts Downloads and reads its
 * list. start and every tab switch are followed by loaded, since the list is filled in the
 * background. name, tap and option then work on the rows laid out after it. option takes a row
 * through its long-press menu and returns the dialog the chosen entry opens, which answer
 * confirms.
 */
package com.solroria.allvideosdownloader;

import static com.solroria.allvideosdownloader.TestSupport.file;
import static com.solroria.allvideosdownloader.TestSupport.latestDialog;
import static com.solroria.allvideosdownloader.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solroria.allvideosdownloader.others.Utils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Downloads screen over files the test makes. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

	File videos, audios;
	Downloads activity;
	ListView list;

	@Before
	public void setUp() {
		File root = RuntimeEnvironment.getApplication().getFilesDir();
		videos = new File(root, "Videos");
		audios = new File(root, "Audios");
		Utils.set_Settings_String(RuntimeEnvironment.getApplication(), Utils.VIDEO_PATH, videos.getPath() + "/");
		Utils.set_Settings_String(RuntimeEnvironment.getApplication(), Utils.AUDIO_PATH, audios.getPath() + "/");
	}

	void start() throws Exception {
		activity = Robolectric.buildActivity(Downloads.class).setup().get();
		list = (ListView) activity.findViewById(R.id.download_listView);
		loaded();
	}

	/** Waits for the list loader to hand its rows to the list. */
	void loaded() throws Exception {
		// Waits for the loader's flag to clear and its dialog to close, then idles so the
		// adapter's rows are laid out for getChildAt.
		waitUntil(() -> !activity.is_updating_list && !latestDialog().isShowing());
		shadowOf(Looper.getMainLooper()).idle();
	}

	String name(int row) {
		// Reads a laid-out child, so only rows on screen can be named.
		return ((TextView) list.getChildAt(row).findViewById(R.id.view1)).getText().toString();
	}

	Intent tap(int row) {
		shadowOf(list).performItemClick(row);
		// Returns the intent the tap started, or null when none was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** A long press, then the release, which the list also reports as a tap. */
	Dialog option(int row, int option) {
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, 0);
		Dialog options = latestDialog();
		// The release after a long press must start nothing, so playing comes only from the menu.
		assertEquals(null, tap(row));
		// The menu entries as the tests use them: 0 plays, 1 renames, 2 shares, 3 deletes.
		shadowOf((ListView) options.findViewById(com.solroria.themer_library.R.id.OptionListView)).performItemClick(option);
		return latestDialog();
	}

	void answer(Dialog dialog, String input) {
		// A null input keeps the dialog's text as it is, as for a delete confirmation.
		if (input != null) {
			((EditText) dialog.findViewById(com.solroria.themer_library.R.id.Description)).setText(input);
		}
		dialog.findViewById(com.solroria.themer_library.R.id.PositiveButton).performClick();
		// Idles so that work posted by the confirmation is done before the checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void videosAreListedNewestFirstWithSizeAndDateAndPlay() throws Exception {
		File old = file(videos, "old.mp4", 2048, 3);
		// A file in a subfolder is listed too, under its own name.
		File big = file(videos, "nested/big.mp4", 3 * 1024 * 1024, 5);
		File latest = file(videos, "latest.mp4", 10, 9);
		start();
		assertEquals(3, list.getAdapter().getCount());
		// Rows are expected in the order latest, big, old, following the last argument to file (9,
		// 5, 3), and big's 5 shows as 5 March.
		assertEquals("latest.mp4", name(0));
		assertEquals("big.mp4", name(1));
		assertEquals("old.mp4", name(2));
		// 3 * 1024 * 1024 bytes shows as 3 MB, and 2048 bytes as 2 KB.
		assertEquals("3 MB", ((TextView) list.getChildAt(1).findViewById(R.id.filesize_size)).getText().toString());
		assertEquals("2 KB", ((TextView) list.getChildAt(2).findViewById(R.id.filesize_size)).getText().toString());
		assertEquals("5 March", ((TextView) list.getChildAt(1).findViewById(R.id.filesize_date)).getText().toString());

		Intent play = tap(1);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(Uri.fromFile(big), play.getData());
		assertEquals("video/*", play.getType());
		assertEquals(View.GONE, activity.findViewById(R.id.No_Downloads).getVisibility());
		// Playing leaves the other files in place.
		assertTrue(old.exists() && latest.exists());
	}

	@Test
	public void audiosTabListsTheAudioFolderAndAnEmptyFolderShowsNoDownloads() throws Exception {
		File song = file(audios, "song.mp3", 4096, 4);
		file(audios, "tune.m4a", 1024, 2);
		start();
		// The screen opens on the video tab, and with no videos the empty notice shows.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.No_Downloads).getVisibility());

		// LIVE_GURUDWARA_SECTION switches to the audio folder, and STORIES_GURUDWARA_SECTION
		// switches back to videos.
		activity.findViewById(R.id.LIVE_GURUDWARA_SECTION).performClick();
		loaded();
		assertEquals(View.GONE, activity.findViewById(R.id.No_Downloads).getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("song.mp3", name(0));
		Intent play = tap(0);
		assertEquals(Uri.fromFile(song), play.getData());
		assertEquals("audio/*", play.getType());

		activity.findViewById(R.id.STORIES_GURUDWARA_SECTION).performClick();
		loaded();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.No_Downloads).getVisibility());
		assertEquals(0, list.getChildCount());

		// a second tap while the list loads is turned away
		file(videos, "clip.mp4", 100, 1);
		// The second of two quick taps arrives while the first load runs and only gets a toast.
		// The video tab's toast text differs from the audio tab's below.
		activity.findViewById(R.id.STORIES_GURUDWARA_SECTION).performClick();
		activity.findViewById(R.id.STORIES_GURUDWARA_SECTION).performClick();
		assertEquals("Updating List Please Wait!!", ShadowToast.getTextOfLatestToast());
		loaded();
		assertEquals("clip.mp4", name(0));
		song.delete();
		new File(audios, "tune.m4a").delete();
		// Reset, so the next check cannot pass on the earlier toast.
		ShadowToast.reset();
		activity.findViewById(R.id.LIVE_GURUDWARA_SECTION).performClick();
		activity.findViewById(R.id.LIVE_GURUDWARA_SECTION).performClick();
		assertEquals("Updating List Pleae Wait!!", ShadowToast.getTextOfLatestToast());
		loaded();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.No_Downloads).getVisibility());
		assertEquals(0, list.getChildCount());
	}

	@Test
	public void longPressPlaysRenamesSharesAndDeletesTheRightVideo() throws Exception {
		File first = file(videos, "first.mp4", 100, 1);
		File second = file(videos, "second.webm", 100, 2);
		File third = file(videos, "third.mp4", 100, 3);
		start();

		option(1, 0);
		assertEquals(Uri.fromFile(second), shadowOf(activity).getNextStartedActivity().getData());

		Dialog rename = option(1, 1);
		// The rename field holds the name without its extension, and the extension is kept, so
		// renamed becomes renamed.webm.
		assertEquals("second", ((EditText) rename.findViewById(com.solroria.themer_library.R.id.Description)).getText().toString());
		answer(rename, "renamed");
		File renamed = new File(videos, "renamed.webm");
		assertTrue(renamed.exists() && !second.exists());
		// The renamed file keeps row 1, and a tap plays it under the new name.
		assertEquals("renamed.webm", name(1));
		assertEquals(Uri.fromFile(renamed), tap(1).getData());

		// Row 0 is third.mp4, the newest; share wraps a SEND intent that carries its file as
		// EXTRA_STREAM.
		option(0, 2);
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(third), share.getParcelableExtra(Intent.EXTRA_STREAM));

		Dialog delete = option(1, 3);
		// The delete prompt names the file. Confirming removes it, and the list reloads with
		// first.mp4 moved up to row 1.
		assertTrue(((TextView) delete.findViewById(com.solroria.themer_library.R.id.Description)).getText().toString().contains("renamed.webm"));
		answer(delete, null);
		assertFalse(renamed.exists());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("first.mp4", name(1));
		assertEquals(Uri.fromFile(first), tap(1).getData());
	}

	@Test
	public void longPressRenameAndDeleteOnTheAudioList() throws Exception {
		file(audios, "a.mp3", 100, 1);
		file(audios, "b.mp3", 100, 2);
		start();
		activity.findViewById(R.id.LIVE_GURUDWARA_SECTION).performClick();
		loaded();

		// On the audio list the same entries rename, share and delete; after c.mp3 is deleted, the
		// older a.mp3 moves up to row 0.
		answer(option(0, 1), "c");
		assertTrue(new File(audios, "c.mp3").exists());
		assertEquals("c.mp3", name(0));
		option(0, 2);
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(new File(audios, "c.mp3")), share.getParcelableExtra(Intent.EXTRA_STREAM));

		answer(option(0, 3), null);
		assertFalse(new File(audios, "c.mp3").exists());
		assertEquals("a.mp3", name(0));
		assertEquals(Uri.fromFile(new File(audios, "a.mp3")), tap(0).getData());
	}

	@Test
	public void backKeyReturnsToTheBrowser() throws Exception {
		start();
		// Back starts MainActivity with the FROMPJ marker and finishes Downloads.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent back = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("FROMPJ", back.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(activity.isFinishing());
	}
}
