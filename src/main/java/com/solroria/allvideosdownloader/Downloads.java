/*
 * Lists the downloaded video or audio files from the stored download folders and lets the user
 * play, rename, share or delete each one. Populate_List and Populate_Downloaded_Audio_list each
 * clear the shared lists, refill them on a background thread with the newest file first, then set
 * a new adapter and item listeners on the UI thread. The video load also starts a thread that
 * swaps real thumbnails into the rows. The flag is_updating_list lets one load run at a time.
 * Files stays index-aligned with the adapter rows, so every listener finds its file by the clicked
 * position.
 */
package com.solroria.allvideosdownloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solroria.allvideosdownloader.adapters.Downlaods_Audio_Items_Adapter;
import com.solroria.allvideosdownloader.adapters.Downlaods_Items_Adapter;
import com.solroria.allvideosdownloader.adapters.Download_Items_Option_Adapter;
import com.solroria.allvideosdownloader.others.Constants;
import com.solroria.allvideosdownloader.others.Downloads_Utils;
import com.solroria.allvideosdownloader.others.Utils;
import com.solroria.videodownloader.Dialogs.CustomListViewDialog;
import com.solroria.videodownloader.Dialogs.ShowAlertDialog;
import com.solroria.videodownloader.Dialogs.ShowSearchAlertDialog;
import com.solroria.videodownloader.Dialogs.ShowWorkingDialog;
import com.solroria.videodownloader.Packages.ThemerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implementing Constants lets PREFS_NAME and the GLOBAL_DOWNLOAD_FOLDER values be used without a
 * prefix.
 */
public class Downloads extends Activity implements Constants {

	Context									context;
	SharedPreferences						settings;
	/**
	 * Files of the list on screen: index x is row x of the current adapter and entry x of
	 * File_Names, File_Infos and, for videos, File_Icons. Each load replaces this object, and the
	 * loader threads, the thumbnail thread and the click handlers all read the field, not a copy.
	 */
	List<File>								Files					= new ArrayList<File>();
	ArrayList<String>						File_Names				= new ArrayList<String>();
	ArrayList<String>						File_Infos				= new ArrayList<String>();
	/**
	 * Starts as blank thumbnails, one per video, so every row has an icon at once; real ones reach
	 * the rows through Video_Adapter.Change_Icon.
	 */
	ArrayList<Bitmap>						File_Icons				= new ArrayList<Bitmap>();
	Downlaods_Items_Adapter	Video_Adapter;
	Downlaods_Audio_Items_Adapter			Audio_Adapter;
	ListView								Videos_List;
	/**
	 * Progress dialog shown while a list loads, dismissed on the UI thread once the adapter is
	 * set.
	 */
	ShowWorkingDialog						Dialog;
	/**
	 * True while the video adapter is on the ListView; the thumbnail thread checks it before each
	 * redraw.
	 */
	boolean									is_Video_List_Showing	= true;
	/**
	 * True when the last load found no files in its folder.
	 */
	boolean									is_List_Null			= false;
	/**
	 * Set by a long press and cleared by the next item click, so the click that can follow a long
	 * press does not also open the file.
	 */
	boolean									isLongClick				= false;
	Thread									Video_List_Loader;
	Thread									Audio_List_Loader;
	Thread									Thumbnail_Loader;
	/**
	 * Guard for one load at a time; it is both set and cleared on the UI thread.
	 */
	boolean									is_updating_list		= false;

	/**
	 * Creates this Activity
	 * @param savedInstanceState
	 * Creates A List Of Videos
	 * Creates Folders If Not Exist 
	 * Sets The Theme Color Of Action Bar And Background of List.
	 * 
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_downloads);
		context = this;
		settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// The audio list reuses this dialog, while Populate_List makes its own on every call.
		Dialog = new ShowWorkingDialog(context);
		// onCreate runs on the UI thread, so runOnUiThread in create_Dir_IfNot runs its body at
		// once and both folders exist before Populate_List lists them.
		create_Dir_IfNot(get_Default_Downlaod_Audio_Path());
		create_Dir_IfNot(get_Default_Downlaod_Video_Path());
		Populate_List();
		Set_Theme(get_Default_Theme_Color());
		// Video is the section shown first, matching the list Populate_List loads.
		set_Video_Section_ON();
	}

	/**
	 * @return Current Video Download Folder If Stored.
	 * Current Audio Download Folder.
	 */

	public String get_Default_Downlaod_Video_Path() {
		// Reads the stored path under Utils.VIDEO_PATH, passing GLOBAL_DOWNLOAD_FOLDER_VIDEO as
		// the fallback; the audio getter does the same with its own key and folder.
		return Utils.get_Settings_String(context, Utils.VIDEO_PATH,GLOBAL_DOWNLOAD_FOLDER_VIDEO);
	}

	public String get_Default_Downlaod_Audio_Path() {
		return Utils.get_Settings_String(context, Utils.AUDIO_PATH,GLOBAL_DOWNLOAD_FOLDER_AUDIO);
	}

	/**
	 * 
	 * @return This Current Theme Color
	 */

	public int get_Default_Theme_Color() {
		return ThemerUtils.get_theme_Color(context);
	}

	/**
	 * 
	 * Populate the Video List View
	 */

	public void Populate_List() {
		// A second call while a load is running only shows a toast and loads nothing.
		if (!is_updating_list) {
			// Set here on the UI thread, before the loader starts, so a second tap close to the
			// first already finds the list busy.
			is_updating_list = true;
			Dialog = new ShowWorkingDialog(context);
			Dialog.ShowDialog("Loading\nPlease Wait...");
			// Hidden first on the UI thread; the loader shows the button again if the folder turns
			// out empty.
			hide_No_Downloads();
			Video_List_Loader = new Thread(new Runnable() {

				@Override
				public void run() {
					// The last thumbnail loader reads Files and the icons, so it is stopped before
					// they are cleared.
					stop_Thumbnail_Loader();
					if (File_Names != null) {
						File_Names.clear();
					}
					if (Files != null) {
						Files.clear();
					}
					if (File_Icons != null) {
						File_Icons.clear();
					}
					if (File_Infos != null) {
						File_Infos.clear();
					}
					// The field now points to a new list for the video folder, so the lists
					// cleared above are dropped.
					Files = Downloads_Utils.getListFiles(new File(get_Default_Downlaod_Video_Path()));
					File [] Data = Downloads_Utils.convert_to_file_array(Files);
					// Sorts by last-modified time ascending, then the reverse below puts the
					// newest first. Example: times 100, 300, 200 sort to 100, 200, 300 and reverse
					// to 300, 200, 100.
					Arrays.sort(Data,new Comparator<File>() {
						@Override
						public int compare(File f1, File f2) {
							return Long.valueOf(f1.lastModified()).compareTo(f2.lastModified());
						}
					});
					
					Files =  Downloads_Utils.convert_to_file_array_list(Data);
					Collections.reverse(Files);
					// An empty or null result leaves the name, info and icon lists empty, and the
					// adapter below is built on them.
					if (Files != null) {
						if (Files.size() > 0) {
							File_Names = Downloads_Utils.get_Files_Names(Files);
							File_Infos = Downloads_Utils.get_Files_Info(Files);
							File_Icons = Downloads_Utils.get_Files_Blank_Thumnails(Files);
							is_List_Null = false;
						} else {
							// Called from this background thread, so show_No_Downloads posts its
							// view change to the UI thread.
							show_No_Downloads();
							is_List_Null = true;
						}
					} else {
						show_No_Downloads();
						is_List_Null = true;
					}
					// The ListView, adapter and listeners may only be touched on the UI thread, so
					// all of that happens in this block.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							is_Video_List_Showing = true;
							// Looked up again each load, since Set_Theme also assigns this field.
							Videos_List = (ListView) findViewById(R.id.download_listView);
							// The adapter is replaced even for an empty folder, so the ListView
							// never keeps rows of a list that was already cleared.
							Video_Adapter = new Downlaods_Items_Adapter(
									context, File_Names, File_Infos,
									File_Icons);

							Videos_List.setAdapter(Video_Adapter);

							Dialog.Dismiss();
							// Loads the real thumbnails in the background, refreshing the list every few items
							Thumbnail_Loader = new Thread(new Runnable() {
								@Override
								public void run() {
									// y counts icons since the last redraw; the list redraws when
									// y reaches 8 or when y + 8 >= Files.size().
									int y = 0;
									// Reads Files.size() on every pass, so a delete during the loop
									// changes the bound and the indexes this loop uses. A new list
									// load interrupts the loop and waits for it to end.
									for (int x = 0; x < Files.size() && !Thread.currentThread().isInterrupted(); x++) {
										Video_Adapter.Change_Icon(x, Downloads_Utils.get_Thumbnail(Files.get(x).getPath()));

										// Example: with 5 files, y + 8 >= 5 holds on every pass,
										// so each icon triggers a redraw; with 20 files the
										// redraws come at x = 8 and x = 16, after which y starts
										// again from 1.
										if (y == 8 || y + 8 >= Files.size()) {
											runOnUiThread(new Runnable() {

												@Override
												public void run() {
													// Skipped once the audio list has taken over the
													// ListView, so the audio rows are not redrawn from
													// here.
													if (is_Video_List_Showing) {
														Videos_List.invalidateViews();
													}
												}
											});
											y = 0;
										}
										y++;
									}
									Thumbnail_Loader.interrupt();
								}
							});
							Thumbnail_Loader.start();
							Videos_List
									.setOnItemClickListener(new OnItemClickListener() {
										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, final int pos,
												long id) {
											// A click that follows a long press only clears the
											// flag.
											if (!isLongClick) {
												Intent localIntent = new Intent();
												localIntent
														.setAction("android.intent.action.VIEW");
												// Opens the file at the clicked row through a file:
												// URI with a video type, leaving the choice of
												// player to the system.
												localIntent
														.setDataAndType(
																Uri.fromFile(Files
																		.get(pos)),
																"video/*");
												startActivity(localIntent);
											}
											isLongClick = false;
										}
									});

							Videos_List
									.setOnItemLongClickListener(new OnItemLongClickListener() {

										@Override
										public boolean onItemLongClick(
												AdapterView<?> parent,
												View view, final int pos,
												long id) {
											// Marks the press so the item click that may follow
											// skips playback.
											isLongClick = true;
											final CustomListViewDialog Options_Dialog = new CustomListViewDialog();
											ArrayList<String> Options = new ArrayList<String>();
											Options.add("Play");
											Options.add("Rename");
											Options.add("Share");
											Options.add("Delete");
											Download_Items_Option_Adapter Adapter = new Download_Items_Option_Adapter(
													context, Options);
											Options_Dialog.ShowDialog(context,
													"Select Option",
													R.drawable.about_icon,
													Adapter, false, true);
											Options_Dialog.toggleplay_download_Visibility();
											Options_Dialog.getListView()
													.setOnItemClickListener(
															new OnItemClickListener() {
																@Override
																public void onItemClick(
																		AdapterView<?> parent,
																		View view,
																		final int option_Pos,
																		long id) {
																	// option_Pos follows the order of Options: 0 play, 1
																	// rename, 2 share, 3 delete.
																	if (option_Pos == 0) {
																		Intent localIntent = new Intent();
																		localIntent
																				.setAction("android.intent.action.VIEW");
																		localIntent
																				.setDataAndType(
																						Uri.fromFile(Files
																								.get(pos)),
																						"video/*");
																		startActivity(localIntent);
																	} else if (option_Pos == 1) {
																		// The rename closes over pos, so it targets whatever
																		// file sits at that index when Yes is pressed.
																		final ShowSearchAlertDialog Alert = new ShowSearchAlertDialog(
																				context);
																		Alert.ShowDialog(
																				"Cancel",
																				"Yes",
																				"Rename A File",
																				"Enter a New FileName",
																				R.drawable.about_icon);
																		// Shows the name without its extension, the part from
																		// the last dot on, as the default text. Example:
																		// "clip.webm" shows "clip".
																		Alert.set_Input_text(Files
																				.get(pos)
																				.getName()
																				.substring(
																						0,
																						Files.get(
																								pos)
																								.getName()
																								.lastIndexOf(".")));
																		Alert.getNegativeButton()
																				.setOnClickListener(
																						new View.OnClickListener() {
																							@Override
																							public void onClick(
																									View v) {
																								Alert.Dismiss();
																							}
																						});
																		Alert.getPositiveButton()
																				.setOnClickListener(
																						new View.OnClickListener() {

																							@Override
																							public void onClick(
																									View v) {
																								// The prompt closes before the rename; the options
																								// dialog closes only on success, so a failed rename
																								// leaves it open for another try.
																								Alert.Dismiss();
																								if (rename_File(
																										Alert.getInputText(),
																										Files.get(pos))) {
																									Toast.makeText(
																											context,
																											"File Renamed Succesfully",
																											Toast.LENGTH_SHORT)
																											.show();
																									// The new label keeps the old extension from its dot,
																									// which matches the name that rename_File built, so
																									// the list and the disk stay in step.
																									Downloads.this.Video_Adapter.Change_Item_Name(
																											pos,
																											Alert.getInputText()
																													+ Files.get(
																															pos)
																															.getName()
																															.substring(
																																	Files.get(
																																			pos)
																																			.getName()
																																			.lastIndexOf(".")));
																									// Stores the path change_File builds, the same one
																									// rename_File moved the file to, so later taps on
																									// this row open the renamed file.
																									Files.set(
																											pos,
																											change_File(
																													Alert.getInputText(),
																													Files.get(pos)));
																									Videos_List
																											.invalidateViews();
																									Options_Dialog.Dismiss();
																								} else {
																									Toast.makeText(
																											context,
																											"Unable To Rename File",
																											Toast.LENGTH_SHORT)
																											.show();
																								}
																							}
																						});
																	} else if (option_Pos == 2) {
																		// Sends the file as EXTRA_STREAM through a chooser,
																		// so the user picks the target app.
																		Intent sharingIntent = new Intent(
																				Intent.ACTION_SEND);
																		sharingIntent
																				.setType("video/*");
																		sharingIntent
																				.putExtra(
																						Intent.EXTRA_STREAM,
																						Uri.fromFile(Files
																								.get(pos)));
																		startActivity(Intent
																				.createChooser(
																						sharingIntent,
																						"Share this Video Using"));

																	} else if (option_Pos == 3) {
																		final ShowAlertDialog Alert = new ShowAlertDialog(
																				context);
																		// The confirmation names the file so the user sees
																		// which one goes.
																		Alert.ShowDialog(
																				"Sure To Delete "
																						+ Files.get(
																								pos)
																								.getName()
																						+ " ?",
																				"Cancel",
																				"Yes",
																				"Delete File?",
																				R.drawable.about_icon);
																		Alert.getNegativeButton()
																				.setOnClickListener(
																						new View.OnClickListener() {
																							@Override
																							public void onClick(
																									View v) {
																								Alert.Dismiss();
																							}
																						});
																		Alert.getPositiveButton()
																				.setOnClickListener(
																						new View.OnClickListener() {
																							@Override
																							public void onClick(
																									View v) {
																								Alert.Dismiss();
																								// File.delete returns false on failure, and then
																								// neither the adapter nor Files changes.
																								if (Files
																										.get(pos)
																										.delete()) {
																									Toast.makeText(
																											context,
																											"File Deleted Succesfully",
																											Toast.LENGTH_SHORT)
																											.show();
																									// The row leaves the adapter and its file leaves
																									// Files, so later positions still match.
																									Downloads.this.Video_Adapter.Delete_Item(pos);
																									Files.remove(pos);
																									Videos_List
																											.invalidateViews();
																									Options_Dialog.Dismiss();
																								} else {
																									Toast.makeText(
																											context,
																											"Unable To Delete File",
																											Toast.LENGTH_SHORT)
																											.show();
																								}
																							}
																						});
																	}
																}
															});
											// Returning false leaves the long press unconsumed, so
											// the list may still deliver a click for it;
											// isLongClick makes that click do nothing.
											return false;
										}
									});
							// Cleared only once the adapter and listeners above are set, so a new
							// load cannot start before them.
							is_updating_list = false;
						}
					});
					Video_List_Loader.interrupt();
				}
			});
			// The UI thread returns at once; the list appears when the posted block runs.
			Video_List_Loader.start();
		} else {
			// Shown for any tap on the video button during a load, video or audio.
			Toast.makeText(context, "Updating List Please Wait!!",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Stops the thumbnail loader of the last video list and waits for it to end, so that it never
	 * reads lists that a new load clears or replaces.
	 */
	void stop_Thumbnail_Loader() {
		// Null before the first video list has been shown, and then nothing is stopped.
		if (Thumbnail_Loader != null) {
			Thumbnail_Loader.interrupt();
			try {
				// Runs on a loader thread, so the wait blocks that thread and not the UI. The
				// thumbnail loop checks its interrupt flag on each pass, so it ends after the icon
				// it is loading.
				Thumbnail_Loader.join();
			} catch (InterruptedException e) {
				// Reached only if the waiting thread is itself interrupted; the load then goes on
				// without waiting.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Rename A File With Specified String, keeping its extension
	 */

	private boolean rename_File(String newFileName, File oldFile) {
		// The target is the path change_File builds. Example: "/d/clip.webm" renamed to " song "
		// becomes "/d/song.webm".
		File newFile = change_File(newFileName, oldFile);
		// renameTo reports failure by returning false rather than by throwing, and callers change
		// their lists only on true.
		return oldFile.renameTo(newFile);
	}

	/**
	 * Returns The File the old file would become when renamed to the specified String
	 */

	private File change_File(String newFileName, File oldFile) {
		// Splits at the last "/" and keeps the name's part from its last dot on as the extension; the
		// new name is trimmed but not otherwise checked. The disk is not touched.
		int index = oldFile.getPath().lastIndexOf("/");
		// Everything before the last "/" is the folder, so the new file stays beside the old one.
		String dirPath = oldFile.getPath().substring(0, index);
		String Type = oldFile.getName().substring(oldFile.getName().lastIndexOf("."));
		// The trimmed input plus the old extension forms the new name; nothing checks whether that
		// name is already taken.
		File newFile = new File(dirPath, newFileName.trim() + Type);
		return newFile;
	}

	/**
	 * @param Color
	 * Sets the Theme Color Action Bar With Specified Color
	 */
	public void Set_Theme(int Color) {
		// The ListView, header and section bar all get the same theme color, with the list
		// dividers drawn 4 pixels high.
		Videos_List = (ListView) findViewById(R.id.download_listView);
		RelativeLayout HeadLine = (RelativeLayout) findViewById(R.id.HeadLine);
		LinearLayout Radio_list_Items = (LinearLayout) findViewById(R.id.Radio_list_Items);
		HeadLine.setBackgroundColor(Color);
		Radio_list_Items.setBackgroundColor(Color);
		Videos_List.setDivider(new ColorDrawable(Color));
		Videos_List.setDividerHeight(4);
	}

	/**
	 * Sets the section Buttons Enabled On Video Section
	 */
	public void set_Video_Section_ON() {
		// The video section paints STORIES_GURUDWARA_SECTION with the theme color and gives
		// LIVE_GURUDWARA_SECTION a fixed translucent color; set_Audio_Section_ON swaps the two.
		Button LIVE_GURUDWARA_SECTION = (Button) findViewById(R.id.LIVE_GURUDWARA_SECTION);
		Button STORIES_GURUDWARA_SECTION = (Button) findViewById(R.id.STORIES_GURUDWARA_SECTION);
		STORIES_GURUDWARA_SECTION.setBackgroundColor(get_Default_Theme_Color());
		LIVE_GURUDWARA_SECTION.setBackgroundColor(Color.parseColor("#80ffffff"));
	}

	/**
	 * Sets the section Buttons Enabled On Audio Section
	 */
	public void set_Audio_Section_ON() {
		Button LIVE_GURUDWARA_SECTION = (Button) findViewById(R.id.LIVE_GURUDWARA_SECTION);
		Button STORIES_GURUDWARA_SECTION = (Button) findViewById(R.id.STORIES_GURUDWARA_SECTION);
		LIVE_GURUDWARA_SECTION.setBackgroundColor(get_Default_Theme_Color());
		STORIES_GURUDWARA_SECTION.setBackgroundColor(Color.parseColor("#80ffffff"));
	}

	/**
	 * @param v
	 * Show Videos List
	 */

	public void SHOW_VIDEOS(View v) {
		// Set_Theme and the button colors run even when Populate_List refuses a busy request.
		Populate_List();
		Set_Theme(get_Default_Theme_Color());
		set_Video_Section_ON();
	}

	/**
	 * @param v
	 * Shows Audio List
	 */
	public void SHOW_AUDIOS(View v) {
		// No Set_Theme call here; the colors stay as the last video load or onCreate left them.
		Populate_Downloaded_Audio_list();
		set_Audio_Section_ON();
	}

	/**
	 * Populates The List With Audio Files
	 */

	public void Populate_Downloaded_Audio_list() {
		// Shares is_updating_list with the video load, so neither list can start while the other
		// is loading.
		if (!is_updating_list) {
			// Set on the UI thread before the loader starts, as for the video list.
			is_updating_list = true;
			hide_No_Downloads();
			// Reuses the dialog made in onCreate instead of making a new one.
			Dialog.ShowDialog("Please Wait Working!!");
			// An older audio loader still alive gets an interrupt before the field points to the
			// new thread.
			if (Audio_List_Loader != null && Audio_List_Loader.isAlive()) {
				Audio_List_Loader.interrupt();
			}
			Audio_List_Loader = new Thread(new Runnable() {

				@Override
				public void run() {
					// The audio list clears File_Icons nowhere, and Audio_Adapter takes no icons. The video
					// thumbnail loader still reads Files, so it is stopped first.
					stop_Thumbnail_Loader();
					if (File_Names != null) {
						File_Names.clear();
					}
					if (Files != null) {
						Files.clear();
					}
					if (File_Infos != null) {
						File_Infos.clear();
					}
					// The new list comes from the audio folder and replaces the field, as in the
					// video load.
					Files = Downloads_Utils.getListFiles(new File(get_Default_Downlaod_Audio_Path()));
					File [] Data = Downloads_Utils.convert_to_file_array(Files);
					Arrays.sort(Data,new Comparator<File>() {
						@Override
						public int compare(File f1, File f2) {
							return Long.valueOf(f1.lastModified()).compareTo(f2.lastModified());
						}
					});
					Files =  Downloads_Utils.convert_to_file_array_list(Data);
					Collections.reverse(Files);
					
					if (Files != null) {
						if (Files.size() > 0) {
							// No icons are made here, since the audio adapter shows names and
							// infos only.
							File_Names = Downloads_Utils.get_Files_Names(Files);
							File_Infos = Downloads_Utils.get_Files_Info(Files);
							is_List_Null = false;
						} else {
							show_No_Downloads();
							is_List_Null = true;
						}
					} else {
						show_No_Downloads();
						is_List_Null = true;
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Turns off the video redraws for any thumbnail work still queued on
							// the UI thread.
							is_Video_List_Showing = false;
							Videos_List = (ListView) findViewById(R.id.download_listView);
							// Replaced for an empty folder too, as in the video list.
							Audio_Adapter = new Downlaods_Audio_Items_Adapter(
									context, File_Names, File_Infos);
							Videos_List.setAdapter(Audio_Adapter);
							Dialog.Dismiss();
							Videos_List
									.setOnItemClickListener(new OnItemClickListener() {
										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, final int pos,
												long id) {
											// Same click guard as the video list, opening the file
											// with an audio type instead.
											if (!isLongClick) {
												Intent localIntent = new Intent();
												localIntent
														.setAction("android.intent.action.VIEW");
												localIntent
														.setDataAndType(
																Uri.fromFile(Files
																		.get(pos)),
																"audio/*");
												startActivity(localIntent);
											}
											isLongClick = false;
										}
									});

							Videos_List
									.setOnItemLongClickListener(new OnItemLongClickListener() {

										@Override
										public boolean onItemLongClick(
												AdapterView<?> parent,
												View view, final int pos,
												long id) {
											// Same long-press menu as the video list, with audio
											// types in the intents below.
											isLongClick = true;
											final CustomListViewDialog Options_Dialog = new CustomListViewDialog();
											ArrayList<String> Options = new ArrayList<String>();
											Options.add("Play");
											Options.add("Rename");
											Options.add("Share");
											Options.add("Delete");
											Download_Items_Option_Adapter Adapter = new Download_Items_Option_Adapter(
													context, Options);
											Options_Dialog.ShowDialog(context,
													"Select Option",
													R.drawable.about_icon,
													Adapter, false, false);
											Options_Dialog.toggleplay_download_Visibility();
											Options_Dialog.getListView()
													.setOnItemClickListener(
															new OnItemClickListener() {

																@Override
																public void onItemClick(
																		AdapterView<?> parent,
																		View view,
																		final int option_Pos,
																		long id) {
																	if (option_Pos == 0) {
																		Intent localIntent = new Intent();
																		localIntent
																				.setAction("android.intent.action.VIEW");
																		localIntent
																				.setDataAndType(
																						Uri.fromFile(Files
																								.get(pos)),
																						"audio/*");
																		startActivity(localIntent);
																	} else if (option_Pos == 1) {
																		final ShowSearchAlertDialog Alert = new ShowSearchAlertDialog(
																				context);
																		Alert.ShowDialog(
																				"Cancel",
																				"Yes",
																				"Rename A File",
																				"Enter a New FileName",
																				R.drawable.about_icon);
																		Alert.getNegativeButton()
																				.setOnClickListener(
																						new View.OnClickListener() {
																							@Override
																							public void onClick(
																									View v) {
																								Alert.Dismiss();
																							}
																						});
																		Alert.getPositiveButton()
																				.setOnClickListener(
																						new View.OnClickListener() {

																							@Override
																							public void onClick(
																									View v) {
																								// The options dialog closes only on a successful
																								// rename, as in the video list.
																								Alert.Dismiss();
																								if (rename_File(
																										Alert.getInputText(),
																										Files.get(pos))) {
																									Toast.makeText(
																											context,
																											"File Renamed Succesfully",
																											Toast.LENGTH_SHORT)
																											.show();
																									// The shown name is the one on disk, extension
																									// included, as in the video list.
																									File renamed = change_File(
																											Alert.getInputText(),
																											Files.get(pos));
																									Audio_Adapter.Change_Item_Name(
																											pos,
																											renamed.getName());
																									// Later taps on the row then use the renamed path.
																									Files.set(
																											pos,
																											renamed);
																									Videos_List
																											.invalidateViews();
																									Options_Dialog.Dismiss();
																								} else {
																									Toast.makeText(
																											context,
																											"Unable To Rename File",
																											Toast.LENGTH_SHORT)
																											.show();
																								}
																							}
																						});
																	} else if (option_Pos == 2) {
																		Intent sharingIntent = new Intent(
																				Intent.ACTION_SEND);
																		sharingIntent
																				.setType("audio/*");
																		sharingIntent
																				.putExtra(
																						Intent.EXTRA_STREAM,
																						Uri.fromFile(Files
																								.get(pos)));
																		// The chooser title names audio; the intent is
																		// otherwise the same as the video share.
																		startActivity(Intent
																				.createChooser(
																						sharingIntent,
																						"Share this Audio Using"));

																	} else if (option_Pos == 3) {
																		final ShowAlertDialog Alert = new ShowAlertDialog(
																				context);
																		Alert.ShowDialog(
																				"Sure To Delete "
																						+ Files.get(
																								pos)
																								.getName()
																						+ " ?",
																				"Cancel",
																				"Yes",
																				"Delete File?",
																				R.drawable.about_icon);
																		Alert.getNegativeButton()
																				.setOnClickListener(
																						new View.OnClickListener() {
																							@Override
																							public void onClick(
																									View v) {
																								Alert.Dismiss();
																							}
																						});
																		Alert.getPositiveButton()
																				.setOnClickListener(
																						new View.OnClickListener() {
																							@Override
																							public void onClick(
																									View v) {
																								Alert.Dismiss();
																								// Same deletion flow as the video list: the lists
																								// change only when File.delete returns true.
																								if (Files
																										.get(pos)
																										.delete()) {
																									Toast.makeText(
																											context,
																											"File Deleted Succesfully",
																											Toast.LENGTH_SHORT)
																											.show();
																									// As in the video list, the row and its file go
																									// together.
																									Audio_Adapter.Delete_Item(pos);
																									Files.remove(pos);
																									Videos_List
																											.invalidateViews();
																									Options_Dialog.Dismiss();
																								} else {
																									Toast.makeText(
																											context,
																											"Unable To Delete File",
																											Toast.LENGTH_SHORT)
																											.show();
																								}
																							}
																						});
																	}
																}
															});
											// Not consumed, so the following click is guarded by
											// isLongClick as in the video list.
											return false;
										}
									});
							// Cleared once the listeners are set, as in the video list.
							is_updating_list = false;

						}
					});

					Audio_List_Loader.interrupt();
				}
			});
			Audio_List_Loader.start();
		} else {
			// Shown for any tap on the audio button while any list is loading.
			Toast.makeText(context, "Updating List Pleae Wait!!",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * @param v
	 * Close This Activity And Return To Main Activity
	 */

	public void go_back(View v) {
		// Starts MainActivity with "FROMPJ" as its EXTRA_TEXT, then finish removes this activity
		// from the back stack.
		Intent inte = new Intent(this, MainActivity.class);
		inte.putExtra(Intent.EXTRA_TEXT, "FROMPJ");
		startActivity(inte);
		finish();
	}

	/**
	 * Return To Main Activity If BackPressed
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back always goes through go_back; any other key returns false and is left unhandled
		// here.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			go_back(null);
			handled = true;
		}
		return handled;
	}

	/**
	 * Show No_Downloads Button
	 */

	public void show_No_Downloads() {
		// Can be called from a loader thread, so the view change is posted to the UI thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Button No_Downloads = (Button) findViewById(R.id.No_Downloads);
				No_Downloads.setVisibility(View.VISIBLE);
				// The button takes the theme color each time it is shown.
				No_Downloads.setBackgroundColor(get_Default_Theme_Color());
			}
		});

	}

	/**
	 * Hide No_Downloads Button
	 */

	public void hide_No_Downloads() {
		// Called from the UI thread in both loads, so the button is hidden at once.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Button No_Downloads = (Button) findViewById(R.id.No_Downloads);
				No_Downloads.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * @param path
	 * Creates a Directory If not Exsist
	 */

	public void create_Dir_IfNot(final String path) {
		// From the UI thread this body runs at once; from another thread it is posted and runs
		// later.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				File mFile = new File(path);
				if (!mFile.exists()) {
					// mkdirs also creates missing parent folders; its result is not checked.
					mFile.mkdirs();

				}
			}
		});
	}
}
