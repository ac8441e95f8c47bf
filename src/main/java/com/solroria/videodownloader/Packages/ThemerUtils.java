/*
 * Stores and reads theme colors as ints in a private SharedPreferences file named by the inherited
 * PREFS_NAME. Reading the theme color falls back to the stored default color, which in turn falls
 * back to parsing DEFAULT_COLOR_THEME, so no write is needed before the first read.
 */
package com.solroria.videodownloader.Packages;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.solroria.themer.ThemerConstants;

public class ThemerUtils implements ThemerConstants
{
    public static String DEFAULT_THEME = "Default_Color_Theme";
    public static String COLOR_THEME = "Color_Theme";

    public static int get_theme_Color(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The default lookup runs on every call, even when a theme color is already stored.
        return settings.getInt(COLOR_THEME, get_Default_theme_Color(context));
    }

    public static void set_theme_Color(Context context, String value)
    {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Color.parseColor throws IllegalArgumentException for an unparseable string, so nothing
        // is written then; commit saves synchronously.
        settings.edit().putInt(COLOR_THEME, Color.parseColor(value)).commit();
    }

    public static void set_theme_Color(Context context, int value)
    {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().putInt(COLOR_THEME, value).commit();
    }

    public static void set_Default_theme_Color(Context context, String value)
    {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Uses the same literal key that get_Default_theme_Color reads.
        settings.edit().putInt("#0887f7", Color.parseColor(value)).commit();
    }

    public static void set_Default_theme_Color(Context context, int value)
    {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit().putInt("#0887f7", value).commit();
    }

    public static int get_Default_theme_Color(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt("#0887f7", Color.parseColor(DEFAULT_COLOR_THEME));
    }
}
