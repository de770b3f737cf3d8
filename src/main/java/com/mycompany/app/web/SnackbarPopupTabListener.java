/*
 * Clears the activity's newTabTitle once a tab opened from the popup snackbar is added, whether or
 * not adding succeeded.
 */
package com.mycompany.app.web;

class SnackbarPopupTabListener implements WebViewActivity.TabAddListener
{
    public final SnackbarPopupListener parent;

    /**
     * 생성자
     */
    public SnackbarPopupTabListener(SnackbarPopupListener wParent)
    {
        // 기본 설정
        parent = wParent;
    }

    @Override
    public final void onAdded(boolean success)
    {
        parent.activity.newTabTitle = null;
    }
}
