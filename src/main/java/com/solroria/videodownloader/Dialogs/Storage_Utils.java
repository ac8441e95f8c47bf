package com.solroria.videodownloader.Dialogs;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage roots the directory chooser starts from: the primary external storage as "Internal
 * SD card", then each further storage mounted under /storage as "SD card 1", "SD card 2", ...
 */
public class Storage_Utils {

	public static class StorageInfo {
		public final String path;
		final String displayName;

		StorageInfo(String path, String displayName) {
			this.path = path;
			this.displayName = displayName;
		}

		public String getDisplayName() {
			return displayName;
		}
	}

	public static List<StorageInfo> getStorageList() {
		List<StorageInfo> list = new ArrayList<StorageInfo>();
		File primary = Environment.getExternalStorageDirectory();
		// The primary storage is always entry 0.
		list.add(new StorageInfo(primary.getPath(), "Internal SD card"));
		// listFiles returns null when /storage can't be listed, and then only the primary storage
		// is returned.
		File[] mounted = new File("/storage").listFiles();
		if (mounted != null) {
			for (File root : mounted) {
				// "emulated" and "self" only lead back to the primary storage.
				if (root.isDirectory() && root.canRead() && !root.getName().equals("emulated")
						&& !root.getName().equals("self") && !primary.getPath().startsWith(root.getPath())) {
					// Taken before the add, so with the primary at index 0 the first extra root is
					// named "SD card 1". Numbers follow listFiles order, which is not sorted.
					list.add(new StorageInfo(root.getPath(), "SD card " + list.size()));
				}
			}
		}
		return list;
	}
}
