/*
 * A Runnable posted after the popup menu's block choice (index 4); when run, it calls
 * dismissPopupDialog on the parent listener's activity.
 */
package com.mycompany.app.web;

class PopupBackRunnable implements Runnable
{
    public final PopupMenuItemListener parent;

    /**
     * 생성자
     */
    public PopupBackRunnable(PopupMenuItemListener wParent)
    {
        // 기본 설정
        parent = wParent;
    }

    @Override
    public final void run()
    {
        parent.activity.dismissPopupDialog();
    }
}
