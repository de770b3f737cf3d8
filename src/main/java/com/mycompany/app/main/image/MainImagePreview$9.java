/*
 * Click handler that hides the control frame and opens the image cropper activity, passing the
 * image path, image type and referer as extras.
 */
package com.mycompany.app.main.image;

import android.content.Intent;
import android.view.View;

class MainImagePreview$9 implements View.OnClickListener {
    public final MainImagePreview owner;

    public MainImagePreview$9(MainImagePreview owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Does nothing when the control frame is null, so the cropper is never opened without it.
        if (owner.controlFrame == null) {
            return;
        }
        owner.controlFrame.hide(true);
        String path = MainImagePreview.getImagePath(owner);
        Intent intent = new Intent(owner.context, MainImageCropper.class);
        intent.putExtra("EXTRA_PATH", path);
        intent.putExtra("EXTRA_TYPE", owner.imageType);
        intent.putExtra("EXTRA_REFERER", owner.referer);
        owner.startActivity(intent);
    }
}
