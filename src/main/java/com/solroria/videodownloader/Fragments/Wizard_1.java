/*
 * Wizard page fragment that shows the wizard_1 layout with its download icon tinted gray and a
 * divider line in the theme color.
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
import android.widget.ImageView;
import android.widget.ScrollView;

import com.solroria.allvideosdownloader.R;
import com.solroria.allvideosdownloader.Wizard_Page;
import com.solroria.videodownloader.Packages.ThemerUtils;

public class Wizard_1 extends Fragment {

    ImageView Download_Button;
    ScrollView scrollView1;
    Context context;

    public Wizard_1() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // container là fragment container viewpager.
        if (container == null) {
            // A null container means the view would not be attached, so nothing is inflated.
            return null;
        }
        View myFragmentView = inflater.inflate(R.layout.wizard_1, container, false);
        // The context comes from Wizard_Page's static field and is what ThemerUtils reads the
        // theme color from below.
        context = Wizard_Page.context;

        Download_Button = (ImageView) myFragmentView.findViewById(R.id.Download_Button1);
        scrollView1 = (ScrollView) myFragmentView.findViewById(com.solroria.themer_library.R.id.scrollView1);
        set_Download_unavailable();
        myFragmentView.findViewById(R.id.line).setBackgroundColor(ThemerUtils.get_theme_Color(context));

        return myFragmentView;
    }

    /**
     * SRC_IN keeps the icon's shape but paints every visible pixel gray. Clearing the animation
     * and filter first drops any earlier state, and invalidating the scroll view makes it redraw.
     */
    public void set_Download_unavailable() {
        Download_Button.clearAnimation();
        Download_Button.clearColorFilter();
        Download_Button.setColorFilter(Color.GRAY,
                PorterDuff.Mode.SRC_IN);
        scrollView1.invalidate();
    }


}
