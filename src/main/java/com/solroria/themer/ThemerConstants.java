/*
 * Settings file name, default theme color and the stored color's key.
 */
package com.solroria.themer;

public interface ThemerConstants {

	public static final String PREFS_NAME = "App_Settings";
	public static final String DEFAULT_COLOR_THEME = "#0887f7";
	public static final String COLOR_THEME = "Color_Theme";


}
