/*
 * Shows a themed input dialog with a single text field that has a hint, plus a title, an icon and
 * two buttons that get no handlers here. Callers attach click behaviour through the button getters
 * and read the entry with getInputText. Each ShowDialog call inflates a new view and replaces the
 * fields, so the getters return null before the first call.
 */
package com.solroria.videodownloader.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solroria.themer_library.R;

public class ShowSearchAlertDialog {
	Context context;
	LayoutInflater inflater;
	Bitmap iconBitmapImage;
	String Text;
	
	
	/** Ui components **/
	LinearLayout Menu;
	EditText WorkingText;
	TextView Title;
	Button PositiveButton, NegativeButton, IconImage;
	Dialog dialog;
	
	public ShowSearchAlertDialog(Context paramContext){
		this.context             = paramContext;
		this.inflater            = (LayoutInflater) paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void Dismiss(){
		if(this.dialog != null){
			// Does nothing when ShowDialog has not run.
			this.dialog.dismiss();
		}
	}
	
	/** Shows the input dialog with two button texts, a title, an input hint and an icon,
	 *  using the theme color for the header.
	**/
	public void ShowDialog(String NegativeText, String PositiveText, String TitleText, String Hint, int TitleIcon){
		
		// Each call builds a new dialog; one shown earlier stays open unless Dismiss is called
		// first.
		View localView = inflater.inflate(R.layout.search_dialog_view, null);
		this.WorkingText     = ((EditText) localView.findViewById(R.id.Description));
		this.PositiveButton  = ((Button) localView.findViewById(R.id.PositiveButton));
		this.NegativeButton  = ((Button) localView.findViewById(R.id.NegativeButton));
		this.IconImage      = ((Button) localView.findViewById(R.id.Icon_AlertDialog));
		this.Title           = ((TextView) localView.findViewById(R.id.Title_AlertDialog));
		
		this.Menu  = (LinearLayout) localView.findViewById(R.id.ActionbarOuLetter);
		// The header is tinted with the color stored in preferences.
		Menu.setBackgroundColor(get_Default_Theme_Color());
		
		PositiveButton.setText(PositiveText);
		NegativeButton.setText(NegativeText);
		IconImage.setBackgroundResource(TitleIcon);
		// The hint shows only while the field is empty and is never returned by getInputText.
		WorkingText.setHint(Hint);
		Title.setText(TitleText);
		this.dialog      = new Dialog(context, R.style.Dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(localView);
		dialog.show();
	}
	
	public Dialog getDialog(){
		return this.dialog;
	}
	
	// Helper functions
	public Button getNegativeButton(){
		return NegativeButton;
	}
	
	public Button getPositiveButton(){
		return PositiveButton;
	}
	
	
	
	public EditText get_EditText(){
		return this.WorkingText;
	}
	
	// Helper functions
	public String getInputText(){
		// Returns the field's current text, passed through resolvetext, which returns it
		// unchanged; an empty field gives "".
		return resolvetext(WorkingText.getText().toString());
	}
	
	
	private String resolvetext(String string){
		// Identity: the input comes back as it is.
		return string;
		
	}
	
	public int get_Default_Theme_Color(){
		SharedPreferences settings;
		// Reads "Color_Theme" from "App_Settings" and falls back to a fixed green when it is
		// absent.
		settings = context.getSharedPreferences("App_Settings", Context.MODE_PRIVATE);
		return settings.getInt("Color_Theme", Color.parseColor("#64b93a"));
	}
	
	public void set_Input_text(String string){
		// Needs ShowDialog to have run, since WorkingText is null until then.
		this.WorkingText.setText(string);
	}
	
}
