/*
 * Base activity that gives subclasses one alert dialog, one working dialog, the app's settings
 * file and access to the theme color. init must run first, since it creates the working dialog and
 * sets context, which the dialog and theme methods use.
 */
package com.solroria.themer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Button;

import com.solroria.videodownloader.Dialogs.ShowAlertDialog;
import com.solroria.videodownloader.Dialogs.ShowWorkingDialog;
import com.solroria.videodownloader.Packages.ThemerUtils;

public class Themed_activity extends Activity implements ThemerConstants{
	ShowWorkingDialog Working_Dialog;
	ShowAlertDialog alert;
	SharedPreferences settings;
	Context context;

	public void init(){
		Working_Dialog = new ShowWorkingDialog(Themed_activity.this);
		alert = new ShowAlertDialog(Themed_activity.this);
		settings=this.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        context=Themed_activity.this;
	}

	public void show_alert(String Text, String neg_btn_text, String pos_btn_text, String Header, int icon) {
		// Each call builds a new alert, so the button getters and dismiss_alert act on the most
		// recently shown one.
		alert=null;
		alert = new ShowAlertDialog(Themed_activity.this);
		alert.ShowDialog(Text, neg_btn_text, pos_btn_text, Header, icon);
	}

	public void dismiss_alert() {
		alert.Dismiss();
	}

	public Button get_positive_alert() {
		return alert.getPositiveButton();
	}

	public Button get_negative_alert() {
		return alert.getNegativeButton();
	}
	public ShowAlertDialog get_alert(){
		return alert;
	}

	public void show_working_dialog(String Title) {
		// This form tints the dialog with the stored theme color; the other form passes the
		// progress bar flag instead.
		Working_Dialog.ShowDialog(Title,ThemerUtils.get_theme_Color(context));
	}
	public void show_working_dialog(String Title,boolean have_horizontal_progress_bar) {
		Working_Dialog.ShowDialog(Title,have_horizontal_progress_bar);
	}
	public ShowWorkingDialog get_working_dialog(){
		return Working_Dialog;
	}

	public void update_working_dialog(String Text) {
		Working_Dialog.UpdateAlertText(Text);
	}

	public void set_working_dialog_dismissable(boolean dismissable_on_touch) {
		Working_Dialog.Dismissable_on_Touch(dismissable_on_touch);
	}

	public void settheme(String HexaColorCode){
		// Color.parseColor accepts forms like "#0887f7" and throws on text it cannot read.
		settheme(Color.parseColor(HexaColorCode));
	}
	public void set_Default_theme(String HexaColorCode){
		ThemerUtils.set_Default_theme_Color(context,HexaColorCode);
	}
	public void settheme(int IntColorCode){
		ThemerUtils.set_theme_Color(context,IntColorCode);
	}
	public int get_theme_Color(){
		return ThemerUtils.get_theme_Color(context);
	}

	/**
	 * Closes only the working dialog, not the alert.
	 */
	public void dismiss() {
		Working_Dialog.Dismiss();
	}
}
