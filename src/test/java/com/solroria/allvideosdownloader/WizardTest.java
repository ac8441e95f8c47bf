/*
 * Drives the first-run wizard under Robolectric with native graphics. MainActivity is started with
 * a MAIN intent, and the activity it asks to start next is built as the wizard. The test then
 * clicks Next and Previous across five pages, checking the heading text, the previous button's
 * visibility, the Next/Done label and which indicator line is drawn lit. litLine finds that line
 * by rendering the indicator to a bitmap and comparing sampled pixels with the theme colour.
 */
package com.solroria.allvideosdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.nineoldandroids.animation.ValueAnimator;
import com.solroria.videodownloader.Packages.ThemerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The first-run wizard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WizardTest {

	/** The page whose line the indicator draws in the selected (theme) colour. */
	static int litLine(Wizard_Page wizard) {
		View indicator = wizard.findViewById(R.id.linePageIndicator1);
		// The indicator must already be laid out, since a bitmap cannot be created with zero width
		// or height.
		Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
		indicator.draw(new Canvas(bitmap));
		int lit = -1;
		for (int page = 0; page < 5; page++) {
			// Samples the centre of each fifth of the width at half height; for example, a width
			// of 500 gives x values of 50, 150, 250, 350 and 450.
			int x = (int) ((page + 0.5f) * indicator.getWidth() / 5);
			if (bitmap.getPixel(x, indicator.getHeight() / 2) == ThemerUtils.get_theme_Color(wizard)) {
				// Fails if a second line also matches, so at most one page is lit; -1 comes back
				// when none is.
				assertEquals(-1, lit);
				lit = page;
			}
		}
		return lit;
	}

	@Test
	public void nextWalksFivePagesWithHeadingsAndDoneCloses() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		Intent first = shadowOf(main).getNextStartedActivity();
		ActivityController<Wizard_Page> controller = Robolectric.buildActivity(Wizard_Page.class, first).setup();
		Wizard_Page wizard = controller.get();
		// Runs work posted to the main looper so the views are settled before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) wizard.findViewById(R.id.content_View_Pager);
		Button heading = (Button) wizard.findViewById(R.id.view1);
		Button next = (Button) wizard.findViewById(R.id.Next_Button);
		View previous = wizard.findViewById(R.id.previous_button);
		String[] headings = { "(1/5) Opening Website.", "(2/5) Playing Video to Capture.", "(3/5) Yellow Blinking Icon.",
				"(4/5) Blue-Beating Button.", "(5/5) Select Video to Download." };

		assertEquals(headings[0], heading.getText().toString());
		assertEquals(View.GONE, previous.getVisibility());
		assertEquals(0, litLine(wizard));
		// After k clicks on Next, the pager should be on page k.
		for (int page = 1; page < 5; page++) {
			next.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(page, pager.getCurrentItem());
			assertEquals(page, litLine(wizard));
			assertEquals(headings[page], heading.getText().toString());
			assertEquals(View.VISIBLE, previous.getVisibility());
			assertEquals(page == 4 ? "Done" : "Next", next.getText().toString());
		}

		// The first Previous from the last page goes back to the fourth heading, and three more
		// clicks return to the first page.
		previous.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(headings[3], heading.getText().toString());
		for (int page = 3; page > 0; page--) {
			previous.performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(headings[0], heading.getText().toString());
		assertEquals(View.GONE, previous.getVisibility());

		// Child 0 is the first page's view, which holds a demo download button.
		pager.getChildAt(0).findViewById(R.id.Download_Button1).performClick();
		assertEquals("This is only a Demo.", ShadowToast.getTextOfLatestToast());

		for (int page = 0; page < 4; page++) {
			next.performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Clears the earlier toast so the next assertion can only pass on the demo button's own
		// toast.
		ShadowToast.reset();
		wizard.findViewById(R.id.demo_button).performClick();
		assertEquals("This is only a Demo.", ShadowToast.getTextOfLatestToast());
		// On the last page the button reads Done, and clicking it finishes the activity.
		next.performClick();
		assertTrue(wizard.isFinishing());
		// the third page's blinking ends with the screen
		assertTrue(ValueAnimator.getCurrentAnimationsCount() > 0);
		controller.destroy();
		assertEquals(0, ValueAnimator.getCurrentAnimationsCount());
	}
}
