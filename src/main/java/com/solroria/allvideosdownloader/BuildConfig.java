package com.solroria.allvideosdownloader;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
