/*
 * Recomputes the guide overlay's side padding and applies it only when it differs from the current
 * left padding, so an unchanged value causes no relayout; nothing happens once guideFrame is null.
 */
package com.mycompany.app.web;

class GuideRepaddingTask implements Runnable {
    public final GuideSizeListener listener;

    public GuideRepaddingTask(GuideSizeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        GuideSizeListener listener = this.listener;
        WebViewActivity activity = listener.activity;
        if (activity.guideFrame == null) {
            return;
        }
        int padding = activity.getGuidePadding();
        if (padding == listener.activity.guideFrame.getPaddingLeft()) {
            return;
        }
        listener.activity.guideFrame.setPadding(padding, 0, padding, 0);
        listener.activity.guideFrame.requestLayout();
    }
}
