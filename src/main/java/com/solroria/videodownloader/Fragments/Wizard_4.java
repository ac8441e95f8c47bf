/*
 * Wizard page fragment that shows the wizard_4 layout with its download icon tinted a fixed color
 * and running the themer library's scale animation, plus a divider in the theme color.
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

public class Wizard_4 extends Fragment {

    ImageView Download_Button;
    ScrollView scrollView1;
    Context context;

    public Wizard_4() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // container là fragment container viewpager.
        if (container == null) {
            // A null container means the view will not be attached, so nothing is built.
            return null;
        }
        View myFragmentView = inflater.inflate(R.layout.wizard_4, container, false);
        // Read before set_Download_available, which needs it to load the animation.
        context = Wizard_Page.context;

        Download_Button = (ImageView) myFragmentView.findViewById(R.id.Download_Button1);
        scrollView1 = (ScrollView) myFragmentView.findViewById(com.solroria.themer_library.R.id.scrollView1);
        set_Download_available();
        myFragmentView.findViewById(R.id.line).setBackgroundColor(ThemerUtils.get_theme_Color(context));

        return myFragmentView;
    }

    /**
     * Clearing the old animation and filter first keeps earlier effects from mixing in.
     */
    public void set_Download_available() {
        Animation Scalor = AnimationUtils.loadAnimation(context, com.solroria.themer_library.R.anim.scale);
        Download_Button.clearAnimation();
        Download_Button.clearColorFilter();
        // Attaching and then starting the animation schedules it for the view's next draw, and
        // invalidating the scroll view below asks for that draw.
        Download_Button.setAnimation(Scalor);
        Scalor.start();
        Download_Button.setColorFilter(Color.parseColor("#0887f7"),
                PorterDuff.Mode.SRC_IN);
        scrollView1.invalidate();
    }


}
