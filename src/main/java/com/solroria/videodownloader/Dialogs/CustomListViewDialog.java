/*
 * Builds a themed list dialog around an adapter supplied by the caller. The header holds an icon
 * button, a title and a clear-all button, and a lower row holds two checkboxes for choosing
 * between play and download. ShowDialog inflates the layout, looks up every view, wires the
 * listeners and shows the dialog. The other methods read or change those views afterwards, so they
 * need ShowDialog to have run first, because until then the view fields are null. The checkbox
 * listeners set each box to the opposite of the other, and has_to_play_video reports the resulting
 * choice.
 */
package com.solroria.videodownloader.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solroria.themer.ui_elements.TouchCheckBox;
import com.solroria.themer_library.R;
import com.solroria.videodownloader.Packages.ThemerUtils;

public class CustomListViewDialog
{

	Dialog dialog;
	Context context;
	Button Icon_Button;
	TextView Title_Text, Play_Text, Download_Text;
	LayoutInflater inflator;
	ListView list;
	View v;
	TouchCheckBox play_CheckBox, download_CheckBox;
	LinearLayout lower_Layout;
	RelativeLayout Menu, Play_Layout, Download_Layout;
	SharedPreferences settings;
	Button Clear_All;

	public void Dismiss()
	{
		// Does nothing when ShowDialog has not yet created a dialog.
		if (dialog != null) dialog.dismiss();
	}

	public void SetCancellable(boolean status)
	{
		if (dialog != null) dialog.setCancelable(status);
	}

	public void Show()
	{
		// Re-shows the dialog built by the last ShowDialog call; before any ShowDialog call,
		// dialog is null and this throws a NullPointerException.
		dialog.show();
	}

	public void ShowDialog(final Context paramContext, String Title, int Icon, BaseAdapter adapter, boolean show_cross, boolean show_play_download)
	{
		// Each call builds a fresh view tree and Dialog and replaces every field. Icon 0 keeps the
		// layout's own icon, show_cross false hides clear-all, and show_play_download false hides
		// the checkbox row.
		this.inflator = ((LayoutInflater) (paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)));
		context = paramContext;
		this.v = this.inflator.inflate(R.layout.dialog_list_view, null);
		this.list = ((ListView) this.v.findViewById(R.id.OptionListView));
		this.list.setAdapter(adapter);
		lower_Layout = (LinearLayout) v.findViewById(R.id.linear);

		this.Icon_Button = ((Button) this.v.findViewById(R.id.Icon_DialogListView));
		this.Title_Text = ((TextView) this.v.findViewById(R.id.Title_DialogListView));
		this.play_CheckBox = ((TouchCheckBox) this.v.findViewById(R.id.CheckBox1));
		this.download_CheckBox = ((TouchCheckBox) this.v.findViewById(R.id.CheckBox2));
		this.Menu = (RelativeLayout) this.v.findViewById(R.id.ActionbarOuLetter);
		// This relies on context being assigned above, because get_Default_Theme_Color reads the
		// context field through ThemerUtils.
		Menu.setBackgroundColor(get_Default_Theme_Color());

		Play_Layout = (RelativeLayout) this.v.findViewById(R.id.Play_Layout);
		Download_Layout = (RelativeLayout) v.findViewById(R.id.Download_Layout);
		// Both rows use the same rule for a tap: with play checked it checks download, otherwise
		// it checks play.
		Play_Layout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (play_CheckBox.isChecked())
				{
					download_CheckBox.setChecked(true);
				}
				else
				{
					play_CheckBox.setChecked(true);
				}
			}

		});
		Download_Layout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (play_CheckBox.isChecked())
				{
					download_CheckBox.setChecked(true);
				}
				else
				{
					play_CheckBox.setChecked(true);
				}
			}

		});
		settings = paramContext.getSharedPreferences(ThemerUtils.PREFS_NAME, Context.MODE_PRIVATE);
		Clear_All = (Button) v.findViewById(R.id.clear_all);
		lower_Layout = (LinearLayout) v.findViewById(R.id.linear);
		// Play is preselected before the change listeners are attached below, so this initial
		// state triggers neither of them.
		play_CheckBox.setChecked(true);
		if (Icon != 0)
		{
			this.Icon_Button.setBackgroundResource(Icon);
		}
		this.Title_Text.setText(Title);
		dialog = new Dialog(paramContext, R.style.Dialog);
		// Android requires window features to be requested before setContentView, so this call has
		// to stay ahead of the content being set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (!show_cross)
		{
			Clear_All.setVisibility(View.GONE);
		}
		// Keeps download opposite to play: checking play clears download, and unchecking play
		// checks download.
		play_CheckBox.setOnCheckedChangeListener(new TouchCheckBox.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(View buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					download_CheckBox.setChecked(false);
				}
				else
				{
					download_CheckBox.setChecked(true);
				}

			}

		});
		// The mirror rule for download: checking it clears play, and unchecking it checks play.
		download_CheckBox.setOnCheckedChangeListener(new TouchCheckBox.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(View buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					play_CheckBox.setChecked(false);
				}
				else
				{
					play_CheckBox.setChecked(true);
				}

			}

		});
		if (!show_play_download) lower_Layout.setVisibility(View.GONE);
		this.dialog.setContentView(this.v);
		this.dialog.show();
	}

	public void ShowDialog(Context paramContext, String title, BaseAdapter adapter)
	{
		// Convenience form: no icon change, the clear-all button hidden and the play/download row
		// shown.
		ShowDialog(paramContext, title, 0, adapter, false, true);
	}

	public void UpdateIcon(int id)
	{
		if (this.Icon_Button != null)
		{
			this.Icon_Button.setBackgroundResource(id);
		}

	}

	public void UpdateTitle(String title)
	{
		if (this.Title_Text != null)
		{
			this.Title_Text.setText(title);
		}
	}

	public ListView getListView()
	{
		// Before ShowDialog, the fallback is a new, empty ListView that belongs to no dialog, so
		// adapters set on it are never displayed.
		if (this.list != null) return this.list;
		else
			return new ListView(context);
	}

	public Button get_Icon_Button()
	{
		return Icon_Button;
	}

	public void correct_PlayChecked(boolean checked)
	{
		// Applies the same opposite-state rule as the play listener, for callers that change play
		// themselves.
		if (checked) download_CheckBox.setChecked(false);
		else
			download_CheckBox.setChecked(true);
	}

	public void correct_Downloads_Checked(boolean checked)
	{
		// Counterpart for download: download checked clears play, and unchecked checks play.
		if (checked) play_CheckBox.setChecked(false);
		else
			play_CheckBox.setChecked(true);
	}

	public boolean has_to_play_video()
	{
		// True means play was chosen and false means download, given the opposite-state rule the
		// listeners keep.
		return play_CheckBox.isChecked();
	}

	public void toggleplay_download_Visibility()
	{
		// The row starts hidden only when show_play_download was false; each call flips between
		// GONE and VISIBLE.
		if (lower_Layout.getVisibility() == View.GONE)
		{
			lower_Layout.setVisibility(View.VISIBLE);
		}
		else
		{
			lower_Layout.setVisibility(View.GONE);
		}
	}

	public int get_Default_Theme_Color()
	{
		return ThemerUtils.get_theme_Color(context);
	}

	public Button get_clear_all_Button()
	{
		return this.Clear_All;
	}

	public void make_clear_All_invisible()
	{
		// Needs ShowDialog to have run first, since Clear_All is looked up there.
		this.Clear_All.setVisibility(View.GONE);
	}
}
