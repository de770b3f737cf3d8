/*
 * Answers the area guide dialog in two ways. One callback opens at most one guide dialog while the
 * activity is not paused. The other hides the guide and opens the clean settings screen for the
 * current page, waiting for a result.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.dialog.DialogGuideArea;
import com.mycompany.app.setting.SettingClean;

class GuideAreaListener implements DialogGuideArea.DialogAreaListener {

    private final WebViewActivity activity;

    public GuideAreaListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showGuideDialog() {
        // Nothing is shown while paused, and an existing guide dialog is kept rather than stacked.
        if (activity.isPaused) return;
        if (activity.guideAreaDialog != null) {
            return;
        }

        if (activity.guideAreaDialog != null) {
            activity.guideAreaDialog.dismiss();
            activity.guideAreaDialog = null;
        }
        // The dismiss listener sets the field back to null, so a later call can show a new dialog.
        activity.guideAreaDialog = new DialogGuideArea(activity, 1, null);
        activity.guideAreaDialog.setOnDismissListener(new GuideDialogDismissListener(
                activity));
    }

    @Override
    public void openCleanSettings() {
        activity.hideAreaGuide();
        // The page URL goes through getSafeUrl before it is put in the intent as the path extra.
        String safeUrl = WebViewActivity.getSafeUrl(activity.getPageUrl(false));

        Intent intent = new Intent(activity.context, SettingClean.class);
        intent.putExtra("EXTRA_NOTI", true);
        intent.putExtra("EXTRA_INDEX", 3);
        intent.putExtra("EXTRA_PATH", safeUrl);
        activity.startForResult(intent, 33);
    }
}
