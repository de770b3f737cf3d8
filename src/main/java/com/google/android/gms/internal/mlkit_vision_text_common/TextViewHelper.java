package com.google.android.gms.internal.mlkit_vision_text_common;

import android.widget.TextView;

/**
 * Shows a built message with the given line spacing (same step as LayoutSteps.setSpacedText).
 */
public class TextViewHelper {

    public static void setSpacedText(TextView view, float add, float mult, StringBuilder sb) {
        LayoutSteps.setSpacedText(view, add, mult, sb);
    }
}
