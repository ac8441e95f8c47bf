/*
 * Shows a themed alert dialog with an HTML description, a title, an icon and two buttons, none of
 * which get click handlers here. Callers attach behaviour through getPositiveButton and
 * getNegativeButton after showing the dialog. Each show call inflates a new view and replaces the
 * view fields, so the getters return the views of the most recent dialog and null before the first
 * one. The two show methods differ only in whether the header is tinted with the theme color.
 */
package com.solroria.videodownloader.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solroria.themer_library.R;

@SuppressWarnings("deprecation")
public class ShowAlertDialog {
	Context context;
	LayoutInflater inflater;
	Bitmap iconBitmapImage;
	String Text;
	
	/** Ui components **/
	RelativeLayout Menu_Color;
	TextView WorkingText, Title;
	Button PositiveButton, NegativeButton, IconImage;
	Dialog dialog;
	
	public ShowAlertDialog(Context paramContext){
		this.context             = paramContext;
		// The inflater is created once and reused by every show call.
		this.inflater            = (LayoutInflater) paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void Dismiss(){
		// Does nothing when no dialog has been shown yet.
		if(this.dialog != null){
			this.dialog.dismiss();
		}
	}
	
	/** Shows the dialog with an HTML description, two button texts, a title and an icon,
	 *  using the theme color for the header.
	**/
	public void ShowDialog(String Description, String Negative_Text, String Positive_Text, String Title, int Icon){
		
		// Each call builds a separate dialog; a dialog shown earlier stays open unless Dismiss is
		// called first.
		View localView = inflater.inflate(R.layout.alert_dialog_view, null);
		this.WorkingText     = ((TextView) localView.findViewById(R.id.Description));
		this.PositiveButton  = ((Button) localView.findViewById(R.id.PositiveButton));
		this.NegativeButton  = ((Button) localView.findViewById(R.id.NegativeButton));
		this.IconImage      = ((Button) localView.findViewById(R.id.Icon_AlertDialog));
		this.Title           = ((TextView) localView.findViewById(R.id.Title_AlertDialog));
		
		Menu_Color           = (RelativeLayout) localView.findViewById(R.id.ActionbarOuLetter);
		
		// The description is parsed as HTML, so markup such as <b> or <br> is rendered rather than
		// shown literally.
		WorkingText.setText(Html.fromHtml(Description));
		PositiveButton.setText(Positive_Text);
		NegativeButton.setText(Negative_Text);
		// Icon has to be a drawable resource id; 0 removes the button's background.
		IconImage.setBackgroundResource(Icon);
		this.Title.setText(Title);
		
		// The header takes the color stored in preferences; ShowDialog_with_Button skips this
		// step.
		Menu_Color.setBackgroundColor(get_Default_Theme_Color());
		
		this.dialog      = new Dialog(context, R.style.Dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(localView);
		dialog.show();
	}
	
	/**
	 * Same steps as ShowDialog, except that the header keeps the layout's default color.
	 */
	public void ShowDialog_with_Button(String Description, String Negative_Text, String Positive_Text, String Title, int Icon){
		
		View localView = inflater.inflate(R.layout.alert_dialog_view, null);
		this.WorkingText     = ((TextView) localView.findViewById(R.id.Description));
		this.PositiveButton  = ((Button) localView.findViewById(R.id.PositiveButton));
		this.NegativeButton  = ((Button) localView.findViewById(R.id.NegativeButton));
		this.IconImage      = ((Button) localView.findViewById(R.id.Icon_AlertDialog));
		this.Title           = ((TextView) localView.findViewById(R.id.Title_AlertDialog));
		
		
		WorkingText.setText(Html.fromHtml(Description));
		PositiveButton.setText(Positive_Text);
		NegativeButton.setText(Negative_Text);
		IconImage.setBackgroundResource(Icon);
		this.Title.setText(Title);
		
		this.dialog      = new Dialog(context, R.style.Dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(localView);
		dialog.show();
	}
	
	public void UpdateAlertText(String text){
		// Sets plain text without HTML parsing. It needs a show call first, since WorkingText is
		// null before that.
		WorkingText.setText(text);
	}
	
	public Dialog getDialog(){
		// Null until one of the show methods has run.
		return this.dialog;
	}
	
	// Helper functions
	public Button getNegativeButton(){
		return NegativeButton;
	}
	
	public Button getPositiveButton(){
		return PositiveButton;
	}
	
	public int get_Default_Theme_Color(){
		SharedPreferences settings;
		// The same preference lookup as the other dialogs: "Color_Theme" in "App_Settings", with a
		// fixed green when the key is absent.
		settings = context.getSharedPreferences("App_Settings", Context.MODE_PRIVATE);
		return settings.getInt("Color_Theme", Color.parseColor("#64b93a"));
	}
}
