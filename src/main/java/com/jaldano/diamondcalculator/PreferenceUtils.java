package com.jaldano.diamondcalculator;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("romconfig",
                Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("romconfig",
                Context.MODE_PRIVATE);
        return pref.getString(key, null);
    }

    public static void putLong(Context context, String key, long value) {
        if (value == PreferenceUtils.getLong(context, key))
            return;
        SharedPreferences.Editor editor = context.getSharedPreferences("romconfig",
                Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getLong(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("romconfig",
                Context.MODE_PRIVATE);
        return pref.getLong(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        if (value == PreferenceUtils.getInt(context, key))
            return;
        SharedPreferences.Editor editor = context.getSharedPreferences("romconfig",
                Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("romconfig",
                Context.MODE_PRIVATE);
        return pref.getInt(key, 0);
    }

    public static void putBoolean(Context context, String key,
                                  Boolean value) {
        if (value == PreferenceUtils.getBoolean(context, key))
            return;
        SharedPreferences.Editor editor = context.getSharedPreferences("romconfig",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static Boolean getBoolean(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("romconfig",
                Context.MODE_PRIVATE);
        return pref.getBoolean(key, false);
    }


}
