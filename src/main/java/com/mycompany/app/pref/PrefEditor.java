package com.mycompany.app.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Colours and alpha levels. An alpha is a transparency in percent: 0 is opaque, 100 clear.
 */
public class PrefEditor {
    public static int mColor = Color.BLACK;
    public static int mAlpha;
    public static int mIconAlpha;
    public static int mBotAlpha;

    public static void load(Context context) {
        SharedPreferences pref = PrefSet.getPref(context, 1);
        if (pref == null) {
            return;
        }
        mColor = pref.getInt("mColor", Color.BLACK);
        mAlpha = pref.getInt("mAlpha", 0);
        mIconAlpha = pref.getInt("mIconAlpha", 0);
        mBotAlpha = pref.getInt("mBotAlpha", 0);
    }

    /**
     * The colour with its alpha channel replaced by the given transparency.
     */
    public static int getAlphaColor(int color, int alpha) {
        int value = Math.round(255 * (100 - alpha) / 100f);
        return (value << 24) | (color & 0xFFFFFF);
    }
}
