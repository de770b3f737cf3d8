/*
 * Final step of the quick image chain: starts the MainImageQuick activity for a result with
 * request code 12, unless the app context is null.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.main.image.MainImageQuick;

class QuickImageLauncher implements Runnable {

    public final QuickImagePoster owner;

    public QuickImageLauncher(QuickImagePoster owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.owner.activity.appContext == null) {
            return;
        }
        Intent intent = new Intent(owner.owner.activity.appContext,
                MainImageQuick.class);
        // Whatever handles the result has to match request code 12.
        owner.owner.activity.startForResult(intent, 12);
    }
}
