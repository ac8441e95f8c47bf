/*
 * Wizard page fragment whose download icon blinks between gray and a fixed color without end, with
 * a divider line in the theme color. The animator is kept in a field so
 * set_Download_might_available can stop an earlier run before starting a new one. onDestroyView
 * stops it once the view is gone.
 */
package com.solroria.videodownloader.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.solroria.allvideosdownloader.R;
import com.solroria.allvideosdownloader.Wizard_Page;
import com.solroria.videodownloader.Packages.ThemerUtils;

public class Wizard_3 extends Fragment {

    ImageView Download_Button;
    ObjectAnimator Color_Changing_Anim;
    ScrollView scrollView1;
    Context context;

    public Wizard_3() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // container là fragment container viewpager.
        if (container == null) {
            // No container means no view to attach, so inflation and the animation are skipped.
            return null;
        }
        View myFragmentView = inflater.inflate(R.layout.wizard_3, container, false);

        context = Wizard_Page.context;

        Download_Button = (ImageView) myFragmentView.findViewById(R.id.Download_Button1);
        scrollView1 = (ScrollView) myFragmentView.findViewById(com.solroria.themer_library.R.id.scrollView1);
        set_Download_might_available();
        myFragmentView.findViewById(R.id.line).setBackgroundColor(ThemerUtils.get_theme_Color(context));

        return myFragmentView;
    }

    public void set_Download_might_available() {
        int Color_From = Color.GRAY;
        int Color_To = Color.parseColor("#e2bb04");
        int time = 500;
        Download_Button.clearAnimation();
        // Dropping the repeat count to zero before end() lets an earlier infinite run finish
        // instead of repeating, so a second call does not leave two animators tinting the icon.
        if (Color_Changing_Anim != null) {
            Color_Changing_Anim.setRepeatCount(0);
            Color_Changing_Anim.end();
        }
        Download_Button.clearAnimation();
        Download_Button.clearColorFilter();

        //Cho anh mau thay doi
        Color_Changing_Anim = ObjectAnimator.ofObject(Download_Button, "colorFilter",
                new ArgbEvaluator(), Color_From, Color_To);
        Color_Changing_Anim.setDuration(time);
        // Each leg takes 500 ms and REVERSE plays it back, so one gray-to-color-to-gray cycle
        // lasts 1000 ms and INFINITE repeats it.
        Color_Changing_Anim.setRepeatMode(ValueAnimator.REVERSE);
        Color_Changing_Anim.setRepeatCount(ValueAnimator.INFINITE);
        Color_Changing_Anim.start();
        scrollView1.invalidate();
    }

    /**
     * The blinking never ends by itself, so it is ended with the view it tints.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (Color_Changing_Anim != null) {
            Color_Changing_Anim.setRepeatCount(0);
            Color_Changing_Anim.end();
        }
    }
}
