package com.google.android.gms.internal.mlkit_vision_text_common;

import android.content.Context;

/**
 * Appends a string resource and a separator to a message being built (same step as LayoutSteps.appendString).
 */
public class TextAppender {

    public static void appendString(Context context, int resId, StringBuilder sb, String separator) {
        LayoutSteps.appendString(context, resId, sb, separator);
    }
}
