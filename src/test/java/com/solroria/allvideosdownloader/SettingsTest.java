/*
 * Drives the Settings activity as a user would. Each test starts the activity, clicks a list row
 * by index, and checks the dialog, toast, started intent or stored setting that results. The
 * helpers run the main looper after each start and click, so posted work and dialogs exist before
 * any assertion. State is read back through Utils and ThemerUtils from shared preferences. The row
 * constants are fixed list positions, so reordering the Settings list means updating them.
 */
package com.solroria.allvideosdownloader;

import static com.solroria.allvideosdownloader.TestSupport.latestDialog;
import static com.solroria.allvideosdownloader.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.solroria.allvideosdownloader.others.Constants;
import com.solroria.allvideosdownloader.others.Utils;
import com.solroria.videodownloader.Packages.ThemerUtils;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Settings list, each row as a user taps it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * These are positions in the 14-row list. Rows 0, 5, 7 and 12 are not tapped here, and row 0
	 * is shown below to be a section heading.
	 */
	static final int NOTIFY_SOUND = 1, LAUNCH_WIZARD = 2, CLEAR_DEFAULT = 3, CLEAR_BOOKMARKS = 4, THEME = 6,
			VIDEO_FOLDER = 8, VIDEO_RESET = 9, AUDIO_FOLDER = 10, AUDIO_RESET = 11, ABOUT = 13;

	Settings settings;

	Settings start() {
		// setup() carries the activity through create, start and resume. Idling then runs posted
		// work so the list has laid out its child rows.
		settings = Robolectric.buildActivity(Settings.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return settings;
	}

	Dialog tapRow(int row) {
		// The click goes through the ListView shadow, so the activity's item listener runs with
		// that position.
		shadowOf((ListView) settings.findViewById(R.id.setting_list)).performItemClick(row);
		shadowOf(Looper.getMainLooper()).idle();
		// Returns the most recent dialog. For rows that start an activity instead, this may be an
		// older dialog, and callers ignore it.
		return latestDialog();
	}

	static ListView list(Dialog dialog) {
		// The option list inside the themer library's dialogs, found by that library's id.
		return (ListView) dialog.findViewById(com.solroria.themer_library.R.id.OptionListView);
	}

	static int tick(ListView list, int row) {
		// getChildAt indexes the laid-out children. This matches adapter positions only while the
		// short list is unscrolled.
		return list.getChildAt(row).findViewById(R.id.data_type_icon).getVisibility();
	}

	@Test
	public void listShowsSectionHeadingsAndOptions() {
		start();
		ListView list = (ListView) settings.findViewById(R.id.setting_list);
		assertEquals(14, list.getAdapter().getCount());
		// Row 0 carries its text in view1 rather than heading, unlike the option rows.
		assertEquals("User Interface", ((TextView) list.getChildAt(0).findViewById(R.id.view1)).getText().toString());
		assertEquals("Notify With Sound", ((TextView) list.getChildAt(NOTIFY_SOUND).findViewById(R.id.heading)).getText().toString());
	}

	@Test
	public void notifyWithSoundTicksTheCurrentChoiceAndStoresTheOther() {
		start();
		// The dialog opens with row 0 (on) ticked, matching the stored or default choice.
		ListView choices = list(tapRow(NOTIFY_SOUND));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, tick(choices, 0));
		assertEquals(View.INVISIBLE, tick(choices, 1));

		shadowOf(choices).performItemClick(0);
		// Picking the current choice changes nothing and only toasts.
		assertEquals("Notification Sound is Already Turned ON", ShadowToast.getTextOfLatestToast());
		shadowOf(choices).performItemClick(1);
		assertEquals(1, Utils.get_Settings_Int(settings, Utils.NOTIFICATION, 0));
		assertEquals(View.VISIBLE, tick(choices, 1));
		assertEquals(View.INVISIBLE, tick(choices, 0));
		assertEquals("Notification Sound is Turned OFF Successfully", ShadowToast.getTextOfLatestToast());
		shadowOf(choices).performItemClick(0);
		assertEquals(0, Utils.get_Settings_Int(settings, Utils.NOTIFICATION, 1));
		assertEquals(View.VISIBLE, tick(choices, 0));
	}

	@Test
	public void launchWizardAndClearDefault() {
		start();
		tapRow(LAUNCH_WIZARD);
		// The wizard row starts Wizard_Page.
		assertEquals(Wizard_Page.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		// MainActivity is registered as the preferred http handler first, so clearing defaults has
		// one entry to remove. The count goes from 1 to 0.
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		ComponentName browser = new ComponentName(settings, MainActivity.class);
		settings.getPackageManager().addPreferredActivity(filter, 0, new ComponentName[] { browser }, browser);
		ArrayList<IntentFilter> filters = new ArrayList<IntentFilter>();
		assertEquals(1, settings.getPackageManager().getPreferredActivities(filters, new ArrayList<ComponentName>(), settings.getPackageName()));
		tapRow(CLEAR_DEFAULT);
		assertEquals(0, settings.getPackageManager().getPreferredActivities(filters, new ArrayList<ComponentName>(), settings.getPackageName()));
		assertEquals("Clears Default Succesfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void clearBookmarksEmptiesTheListsAfterYes() {
		// Each of the three bookmark lists gets one entry before the activity starts.
		for (String list : new String[] { Utils.BOOKMARK_HEADING, Utils.BOOKMARK_SUBHEADING, Utils.BOOKMARK_ICON_PATHS }) {
			Utils.add_To_String_List_To_Shared_Preferences(RuntimeEnvironment.getApplication(), 0, "x", list);
		}
		start();
		Dialog confirm = tapRow(CLEAR_BOOKMARKS);
		// The negative button leaves the lists untouched. A fresh confirm is then opened for the
		// positive path.
		confirm.findViewById(com.solroria.themer_library.R.id.NegativeButton).performClick();
		assertEquals(1, Utils.get__String_List_From_Shared_Preferences(settings, Utils.BOOKMARK_HEADING).size());
		confirm = tapRow(CLEAR_BOOKMARKS);
		confirm.findViewById(com.solroria.themer_library.R.id.PositiveButton).performClick();
		for (String list : new String[] { Utils.BOOKMARK_HEADING, Utils.BOOKMARK_SUBHEADING, Utils.BOOKMARK_ICON_PATHS }) {
			assertTrue(Utils.get__String_List_From_Shared_Preferences(settings, list).isEmpty());
		}
		assertFalse(confirm.isShowing());
	}

	@Test
	public void themePickerSavesTheColourAndRecoloursSettingsAndTheBrowser() {
		// The browser is built before the colour changes. It can only show the new colour if it
		// repaints on resume, as checked at the end.
		ActivityController<MainActivity> browser = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
		ThemerUtils.set_theme_Color(RuntimeEnvironment.getApplication(), Color.rgb(10, 120, 40));
		start();
		Dialog dialog = tapRow(THEME);
		ColorPicker picker = (ColorPicker) dialog.findViewById(com.solroria.themer_library.R.id.picker);
		// The picker opens at the stored colour.
		assertEquals(Color.rgb(10, 120, 40), picker.getColor());
		picker.setColor(Color.rgb(200, 30, 30));
		dialog.findViewById(com.solroria.themer_library.R.id.PositiveButton).performClick();
		// The saved colour is compared with whatever the picker reports, not with the rgb set
		// above.
		int chosen = picker.getColor();
		assertEquals(chosen, ThemerUtils.get_theme_Color(settings));
		// The Settings header is recoloured at once, without a restart.
		assertEquals(chosen, ((ColorDrawable) settings.findViewById(R.id.settingsheadinga).getBackground()).getColor());
		assertFalse(dialog.isShowing());

		browser.pause().resume();
		assertEquals(chosen, ((ColorDrawable) browser.get().findViewById(R.id.HeadLine).getBackground()).getColor());
	}

	@Test
	public void folderChooserListsRootsEntersFoldersMakesOneAndStoresTheChoice() {
		File primary = Environment.getExternalStorageDirectory();
		// A Movies folder is created under primary storage so the entered folder has a child to
		// list.
		new File(primary, "Movies").mkdirs();
		start();
		Dialog chooser = tapRow(VIDEO_FOLDER);
		ListView folders = list(chooser);
		// The chooser first lists storage roots by label. Clicking one enters it, puts its path in
		// the title and lists its subfolders.
		assertEquals("Internal SD card", folders.getAdapter().getItem(0));
		shadowOf(folders).performItemClick(0);
		assertEquals(primary.getPath(), ((TextView) chooser.findViewById(com.solroria.themer_library.R.id.Title_DialogListView)).getText().toString());
		assertEquals("Movies", folders.getAdapter().getItem(0));

		// The title icon prompts for a name in an AlertDialog. The positive button creates that
		// folder, and the idle runs any posted work.
		chooser.findViewById(com.solroria.themer_library.R.id.Icon_DialogListView).performClick();
		AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(name).getView()).setText("Mine");
		name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(new File(primary, "Mine").isDirectory());
		chooser.findViewById(com.solroria.themer_library.R.id.PositiveButton).performClick();
		// The chosen path is stored with a trailing slash and ends in the new folder Mine.
		assertEquals(primary.getPath() + "/Mine/", Utils.get_Settings_String(settings, Utils.VIDEO_PATH, null));
		assertFalse(chooser.isShowing());

		tapRow(VIDEO_RESET);
		// The reset row restores the constant default for the video folder.
		assertEquals(Constants.GLOBAL_DOWNLOAD_FOLDER_VIDEO, Utils.get_Settings_String(settings, Utils.VIDEO_PATH, null));

		chooser = tapRow(AUDIO_FOLDER);
		// Confirming a root without entering a subfolder stores the root path plus "/".
		shadowOf(list(chooser)).performItemClick(0);
		chooser.findViewById(com.solroria.themer_library.R.id.PositiveButton).performClick();
		assertEquals(primary.getPath() + "/", Utils.get_Settings_String(settings, Utils.AUDIO_PATH, null));
		tapRow(AUDIO_RESET);
		assertEquals(Constants.GLOBAL_DOWNLOAD_FOLDER_AUDIO, Utils.get_Settings_String(settings, Utils.AUDIO_PATH, null));
	}

	@Test
	public void aboutShowsTheAboutTextWithOneButtonAndBackReturnsToTheBrowser() {
		start();
		Dialog about = tapRow(ABOUT);
		// The about dialog hides its negative button, leaving one button.
		assertEquals(View.GONE, about.findViewById(com.solroria.themer_library.R.id.NegativeButton).getVisibility());
		assertNotNull(withText(about.getWindow().getDecorView(), "About Video Downlaoder"));
		assertTrue(((TextView) about.findViewById(com.solroria.themer_library.R.id.Description)).getText().toString().startsWith("All Videos Downloader"));
		about.findViewById(com.solroria.themer_library.R.id.PositiveButton).performClick();
		assertFalse(about.isShowing());

		// The heading returns to MainActivity with "FROMPJ" as EXTRA_TEXT and finishes Settings.
		settings.findViewById(R.id.settingsheading).performClick();
		Intent back = shadowOf(settings).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("FROMPJ", back.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(settings.isFinishing());
	}

	@Test
	public void themeColourFallsBackToTheStoredDefaultThenToBlue() {
		// With nothing stored, the colour is #0887f7. A stored default overrides that, and a
		// stored theme colour overrides both.
		assertEquals(Color.parseColor("#0887f7"), ThemerUtils.get_theme_Color(RuntimeEnvironment.getApplication()));
		ThemerUtils.set_Default_theme_Color(RuntimeEnvironment.getApplication(), "#123456");
		assertEquals(Color.parseColor("#123456"), ThemerUtils.get_theme_Color(RuntimeEnvironment.getApplication()));
		ThemerUtils.set_theme_Color(RuntimeEnvironment.getApplication(), "#abcdef");
		assertEquals(Color.parseColor("#abcdef"), ThemerUtils.get_theme_Color(RuntimeEnvironment.getApplication()));
	}
}
