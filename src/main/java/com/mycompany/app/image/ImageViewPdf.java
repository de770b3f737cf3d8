/*
 * Sets isPdf before super.onCreate so the parent's setup runs in PDF mode.
 */
package com.mycompany.app.image;

import android.os.Bundle;

public class ImageViewPdf extends ImageViewActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        isPdf = true;
        super.onCreate(bundle);
    }
}
