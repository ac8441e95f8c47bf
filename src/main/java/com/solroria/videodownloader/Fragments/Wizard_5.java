/*
 * Wizard page fragment that shows the wizard_5 layout with a download icon tinted a fixed color
 * and pulsing with the themer library's scale animation, plus a divider line in the theme color.
 */
package com.solroria.videodownloader.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.solroria.allvideosdownloader.R;
import com.solroria.allvideosdownloader.Wizard_Page;
import com.solroria.videodownloader.Packages.ThemerUtils;

public class Wizard_5 extends Fragment {

    ImageView Download_Button;
    Context context;
    ScrollView scrollView1;

    public Wizard_5() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // container là fragment container viewpager.
        if (container == null) {
            // With a null container the fragment has no place for its view, so it returns none and
            // skips the setup below.
            return null;
        }
        View myFragmentView = inflater.inflate(R.layout.wizard_5, container, false);
        // Set from Wizard_Page's static field before set_Download_available runs, since loading
        // the animation needs it.
        context = Wizard_Page.context;

        Download_Button = (ImageView) myFragmentView.findViewById(R.id.Download_Button1);
        scrollView1 = (ScrollView) myFragmentView.findViewById(com.solroria.themer_library.R.id.scrollView1);
        set_Download_available();
        myFragmentView.findViewById(R.id.line).setBackgroundColor(ThemerUtils.get_theme_Color(context));

        return myFragmentView;
    }

    public void set_Download_available() {
        Animation Scalor = AnimationUtils.loadAnimation(context, com.solroria.themer_library.R.anim.scale);

        // Any earlier animation and tint are removed first so only the new ones apply.
        Download_Button.clearAnimation();
        Download_Button.clearColorFilter();
        // The animation starts on the icon's next draw, and SRC_IN recolors every opaque pixel of
        // the icon while keeping its outline.
        Download_Button.setAnimation(Scalor);
        Scalor.start();
        Download_Button.setColorFilter(Color.parseColor("#0887f7"), PorterDuff.Mode.SRC_IN);

        scrollView1.invalidate();
    }
}
