/*
 * Toggles the whole grid between all checked and none checked on click, but only when the progress
 * bar exists and is not running and the adapter is in select mode.
 */
package com.mycompany.app.web;

import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyProgressBar;

class WebHmgDialog$6 implements View.OnClickListener
{
    public final WebHmgDialog dialog;

    public WebHmgDialog$6(WebHmgDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        MyProgressBar progressBar = dialog.progressBar;
        if (progressBar != null && !progressBar.isRunning)
        {
            WebGridAdapter adapter = dialog.adapter;
            if (adapter.isSelectMode)
			{
				// If every image is already checked this clears all; otherwise it checks all.
				boolean checked = adapter.isAllChecked() ^ true;
				dialog.checkButton.setCheck(checked, true);
				dialog.adapter.setAllSelected(checked, true);
				TextView countText = dialog.countText;
				WebGridAdapter current = dialog.adapter;
				countText.setText(MainUtil.getCountText(current.checkedCount, current.getImageCount()));
				dialog.updateActionButtons();
            }
        }
    }
}
