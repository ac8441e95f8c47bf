package com.solroria.allvideosdownloader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.shadows.ShadowDialog;

/** Helpers the app's tests share: waiting on the main looper, finding views, a local HTTP server. */
class TestSupport {

	/** Lets the main looper run until the condition holds (worker threads post to it). */
	static void waitUntil(Callable<Boolean> condition) throws Exception {
		// At most 500 rounds with a 20 ms sleep each, about 10 s, before the final check fails the
		// test.
		for (int i = 0; i < 500; i++) {
			// Posted work runs before each check, so results that worker threads post back are
			// visible.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		assertTrue("timed out waiting", condition.call());
	}

	/** Runs the drawer's slide the way frames would, until it has settled. */
	static void settle(DrawerLayout drawer) {
		for (int i = 0; i < 60; i++) {
			// 60 steps of 16 ms, about one second of frames; computeScroll moves the drawer on
			// after each clock step.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			drawer.computeScroll();
		}
	}

	/** A file of the given length, last modified on that day of March 2026. */
	static File file(File dir, String name, long bytes, int day) throws Exception {
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		try (RandomAccessFile data = new RandomAccessFile(file, "rw")) {
			// Sets the size without writing any content, so a large length costs no write time.
			data.setLength(bytes);
		}
		Calendar date = Calendar.getInstance();
		// Local time zone; set() leaves seconds and milliseconds at their current values.
		date.set(2026, Calendar.MARCH, day, 12, 0);
		file.setLastModified(date.getTimeInMillis());
		return file;
	}

	static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The first view under root whose text is exactly the given text. */
	static View withText(View root, String text) {
		// contentEquals compares characters, so styled text matches too; a match at the root wins
		// over its children.
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Requests the latest server has answered. */
	static final AtomicInteger hits = new AtomicInteger();

	/**
	 * A server on 127.0.0.1 that answers each path with the given content type and body; "BASE" in
	 * a body stands for the server's own address.
	 */
	static HttpServer server(String... pathTypeBody) throws Exception {
		// Port 0 lets the system choose a free port, which base() reads back.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		hits.set(0);
		// Arguments come in threes: path, content type, body; one or two left over throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < pathTypeBody.length; i += 3) {
			final String type = pathTypeBody[i + 1];
			// The length is counted in UTF-8 bytes, the figure the response header has to carry.
			final byte[] body = pathTypeBody[i + 2].replace("BASE", base(server)).getBytes("UTF-8");
			// Contexts match by path prefix, so "/" also answers any path that has no longer
			// match.
			server.createContext(pathTypeBody[i], exchange -> {
				hits.incrementAndGet();
				exchange.getResponseHeaders().add("Content-Type", type);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			});
		}
		server.start();
		return server;
	}

	static String base(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}
}
