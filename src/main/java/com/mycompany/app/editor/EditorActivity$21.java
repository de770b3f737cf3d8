package com.mycompany.app.editor;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class EditorActivity$21 implements View.OnClickListener {
    public final EditorActivity activity;

    public EditorActivity$21(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditorActivity activity = this.activity;
        View controlView = activity.controlView;
        // Runs only while the controls are hidden. It restores them, hides the close button and
        // slides the effect list out.
        if (controlView != null && controlView.getVisibility() != View.VISIBLE) {
            activity.controlView.showFrame(true);
            activity.effectCloseView.hideView(false);
            MainUtil.startIconAnim(activity.appContext, activity.effectList, R.anim.ic_slide_out, true);
        }
    }
}
