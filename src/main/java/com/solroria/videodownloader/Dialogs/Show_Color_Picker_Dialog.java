/*
 * Shows a dialog with a HoloColorPicker wheel and four adjustment bars, preset to a given color,
 * and hands its two buttons and the chosen color to the caller. Show_Picker must run before
 * getNegative, getPositive or get_Color, since it creates the views they read. No click listeners
 * are set here, so closing on a button press is up to the caller through dismiss.
 */
package com.solroria.videodownloader.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;
import com.solroria.themer_library.R;

public class Show_Color_Picker_Dialog {

    LayoutInflater inflater;
    Context context;
    Dialog dialog;

    ColorPicker picker;
    SVBar svBar;
    OpacityBar opacityBar;
    SaturationBar saturationBar;
    ValueBar valueBar;
    Button Negative;
    Button Positive;

    public Show_Color_Picker_Dialog(Context ctx) {
        this.context = ctx;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void Show_Picker(int Old_Color) {

        View view = inflater.inflate(R.layout.color_picker_layout, null);

        picker = (ColorPicker) view.findViewById(R.id.picker);
        svBar = (SVBar) view.findViewById(R.id.svbar);
        opacityBar = (OpacityBar) view.findViewById(R.id.opacitybar);
        saturationBar = (SaturationBar) view.findViewById(R.id.saturationbar);
        valueBar = (ValueBar) view.findViewById(R.id.valuebar);
        Negative = (Button) view.findViewById(R.id.NegativeButton);
        Positive = (Button) view.findViewById(R.id.PositiveButton);
        LinearLayout Menu = (LinearLayout) view.findViewById(R.id.ActionbarOuLetter);
        // The header takes the stored theme color, not the color being edited.
        Menu.setBackgroundColor(get_Default_Theme_Color());

        // Linking the bars lets dragging any of them change the wheel's color.
        picker.addSVBar(svBar);
        picker.addOpacityBar(opacityBar);
        picker.addSaturationBar(saturationBar);
        picker.addValueBar(valueBar);

        picker.getColor();
        // The old center color is set to the starting color and then hidden, so the wheel shows
        // only the current choice.
        picker.setColor(Old_Color);
        picker.setOldCenterColor(picker.getColor());
        picker.setShowOldCenterColor(false);

        dialog = new Dialog(context, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(view);
        dialog.show();
    }

    public Button getNegative() {
        return Negative;
    }

    public Button getPositive() {
        return Positive;
    }

    public int get_Color() {
        return picker.getColor();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Reads the int saved under Color_Theme in the private App_Settings preferences, falling back
     * to the literal color when none is stored.
     */
    public int get_Default_Theme_Color() {
        SharedPreferences settings = context.getSharedPreferences("App_Settings", Context.MODE_PRIVATE);
        return settings.getInt("Color_Theme", Color.parseColor("#64b93a"));
    }
}
