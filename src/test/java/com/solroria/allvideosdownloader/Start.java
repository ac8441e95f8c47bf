package com.solroria.allvideosdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, as the launcher does (or, given -Durl=..., with a VIEW intent for
 * that link), and prints what the screen shows. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		// Without -Durl the app opens as from the launcher; with it, the link arrives as the VIEW
		// intent's data.
		String url = System.getProperty("url");
		Intent intent = url == null
				? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				: new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Runs the tasks setup() posted to the main looper, so the printed views show their state
		// after those tasks.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Heading:     " + ((TextView) activity.findViewById(R.id.heading)).getText());
		System.out.println("Sub-heading: " + ((TextView) activity.findViewById(R.id.subheading)).getText());
		System.out.println("Loaded URL:  " + shadowOf(activity.web).getLastLoadedUrl());
		ListView menu = (ListView) activity.findViewById(R.id.listView1);
		System.out.println("Site menu:");
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			System.out.println("  " + menu.getAdapter().getItem(i));
		}
		// Null when the activity started nothing, which prints "none".
		Intent next = shadowOf(activity).getNextStartedActivity();
		System.out.println("Next activity: " + (next == null ? "none" : next.getComponent().getClassName()));
	}
}
