/*
 * Shows a modal progress dialog with a message and either a spinning indeterminate bar or a themed
 * horizontal bar with a "done/max" counter. ShowDialog must run first, because it inflates the
 * layout and sets the dialog and every view field. UpdateAlertText, setProgress and the two
 * visibility toggles then read those fields. The shorter ShowDialog overloads fill in false for
 * the horizontal bar and the color from ThemerUtils. Each ShowDialog call builds a new Dialog and
 * overwrites the fields, so Dismiss closes only the most recent one.
 */
package com.solroria.videodownloader.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solroria.themer_library.R;
import com.solroria.videodownloader.Packages.ThemerUtils;

public class ShowWorkingDialog {

    Context context;
    String Text;
    float scale = 0;
    Dialog dialog;
    TextView WorkingText;
    LayoutInflater inflater;
    ProgressBar horizontal_progress;
    ProgressBar Intedeterminate_progressbar;
    TextView Done_Value;

    public ShowWorkingDialog(Context ctx) {
        this.context = ctx;
        scale = context.getResources().getDisplayMetrics().density;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Hides the horizontal bar before closing; a null dialog means ShowDialog never ran, so
     * nothing is touched.
     */
    public void Dismiss() {
        if (dialog != null) {
            horizontal_progress.setVisibility(View.GONE);
            dialog.dismiss();
        }
    }

    public void ShowDialog(String text, int Color) {
        ShowDialog(text, false, Color);
    }

    public void ShowDialog(String text, boolean have_horizontal_progressbar) {
        ShowDialog(text, have_horizontal_progressbar, ThemerUtils.get_theme_Color(context));
    }

    public void ShowDialog(String text) {
        ShowDialog(text, false, ThemerUtils.get_theme_Color(context));
    }

    public void ShowDialog(String text, boolean have_horizontal_progressbar, int Color) {
        View view = inflater.inflate(R.layout.working_dialog, null);
        WorkingText = (TextView) view.findViewById(R.id.loadingText);
        Done_Value = (TextView) view.findViewById(R.id.progress_value);
        Intedeterminate_progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        WorkingText.setText(text);

        dialog = new Dialog(context, R.style.Dialog);
        horizontal_progress = (ProgressBar) view.findViewById(R.id.horizontal_progress);
        // The two modes exclude each other: with the bar, the counter shows and the spinner turns
        // INVISIBLE, which keeps its space; without it, the bar is GONE and the counter is hidden.
        if (have_horizontal_progressbar) {
            horizontal_progress.setVisibility(View.VISIBLE);
            Done_Value.setVisibility(View.VISIBLE);
            // Starts indeterminate so the bar keeps animating until setProgress reports at least
            // one unit.
            horizontal_progress.setIndeterminate(true);
            Intedeterminate_progressbar.setVisibility(View.INVISIBLE);
        } else {
            horizontal_progress.setVisibility(View.GONE);
            Done_Value.setVisibility(View.INVISIBLE);
            Intedeterminate_progressbar.setVisibility(View.VISIBLE);
        }

        String colorString = String.format("#%06X", (0xFFFFFF & Color));

        // Eight radii, an x and y pair for each corner, all 5 pixels.
        float[] roundedCorners = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
        ShapeDrawable pgDrawable = new ShapeDrawable(new RoundRectShape(roundedCorners, null, null));
        pgDrawable.getPaint().setColor(Color);
        // Clipping from the left makes the filled width follow the bar's level, so progress 3 of
        // 10 draws the left 30% of the rounded shape.
        ClipDrawable progress = new ClipDrawable(pgDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        horizontal_progress.setProgressDrawable(progress);
        horizontal_progress.setBackgroundDrawable(context.getResources().getDrawable(android.R.drawable.progress_horizontal));

        Drawable drawable = horizontal_progress.getProgressDrawable();
        // Multiplying by black zeroes the drawable's own RGB, and adding Color leaves every pixel
        // at exactly that color while alpha is kept.
        drawable.setColorFilter(new LightingColorFilter(android.graphics.Color.BLACK, Color));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
    }

    public void UpdateAlertText(String text) {
        WorkingText.setText(text);
    }

    public void Dismissable_on_Touch(boolean value) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(value);
        }
    }

    /**
     * Switches to the horizontal mode even if the dialog was shown without it. Progress 0 keeps
     * the bar indeterminate, and from 1 up it shows real fill. With a max of 10, progress 3 makes
     * the counter read "3/10".
     */
    public void setProgress(int Progress) {
        horizontal_progress.setVisibility(View.VISIBLE);
        horizontal_progress.setProgress(Progress);
        Done_Value.setVisibility(View.VISIBLE);

        if (Progress >= 1) {
            horizontal_progress.setIndeterminate(false);
        }
        Intedeterminate_progressbar.setVisibility(View.INVISIBLE);

        Done_Value.setText(Progress + "/" + horizontal_progress.getMax());
    }

    public void set_horizontal_progress_visible() {
        horizontal_progress.setVisibility(View.VISIBLE);
        Done_Value.setVisibility(View.VISIBLE);
        horizontal_progress.setIndeterminate(true);
        Intedeterminate_progressbar.setVisibility(View.INVISIBLE);
    }

    public void set_horizontalprogress_invisible() {
        horizontal_progress.setVisibility(View.GONE);
        Done_Value.setVisibility(View.INVISIBLE);
        Intedeterminate_progressbar.setVisibility(View.VISIBLE);
    }
}
