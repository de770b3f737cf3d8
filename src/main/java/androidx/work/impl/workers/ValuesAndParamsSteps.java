package androidx.work.impl.workers;

import android.content.ContentValues;
import android.widget.RelativeLayout;

/**
 * Small builders that app code calls: ContentValues with a first pair, and RelativeLayout
 * params with one rule.
 */
public final class ValuesAndParamsSteps {

    private ValuesAndParamsSteps() {
    }

    /**
     * New ContentValues holding key = value.
     */
    public static ContentValues newContentValues(String key, String value) {
        ContentValues cv = new ContentValues();
        cv.put(key, value);
        return cv;
    }

    /**
     * RelativeLayout params of the given size with one rule that takes no anchor, such as
     * CENTER_IN_PARENT or ALIGN_PARENT_BOTTOM.
     */
    public static RelativeLayout.LayoutParams newRelativeParams(int width, int height, int verb) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb);
        return params;
    }

    /**
     * RelativeLayout params of the given size with one rule relative to the view whose id is
     * anchor, such as BELOW or ABOVE.
     */
    public static RelativeLayout.LayoutParams newAnchoredRelativeParams(int width, int height, int verb, int anchor) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, anchor);
        return params;
    }
}
