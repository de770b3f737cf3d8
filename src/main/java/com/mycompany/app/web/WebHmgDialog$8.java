/*
 * Receives grid events from the adapter and applies them to the dialog. Page changes go to the
 * main loader. Taps and long presses toggle selection or enter select mode, and a long press
 * outside select mode posts the viewer launch. Scroll-to-top moves the grid, then the scroll bar.
 */
package com.mycompany.app.web;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyButtonCheck;

class WebHmgDialog$8 implements WebGridAdapter.WebGridListener
{
    public final WebHmgDialog dialog;

    public WebHmgDialog$8(WebHmgDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onPageChanged(int position)
    {
        WebHmgLoad loader = dialog.mainLoader;
        if (loader != null)
		{
			loader.showPage(position);
        }
    }

    @Override
    public final void onItemClick(int position)
    {
		View emptyText = dialog.emptyText;
		// Taps are ignored while the empty-state text is visible (0 is View.VISIBLE) or the
		// recycler is null.
		if ((emptyText == null || emptyText.getVisibility() != 0) && dialog.recycler != null)
		{
			WebGridAdapter adapter = dialog.adapter;
			if (adapter != null)
			{
				if (position >= 0 && position < adapter.getImageCount())
				{
					adapter = dialog.adapter;
					boolean selectMode = adapter.isSelectMode;
					if (!selectMode)
					{
						// A tap outside select mode enters select mode with this position instead
						// of toggling it.
						dialog.setSelectMode(position, true);
						return;
					}
					adapter.toggleSelect(position);
					dialog.updateActionButtons();
					TextView countText = dialog.countText;
					MyButtonCheck checkButton = dialog.checkButton;
					if (countText != null)
					{
						countText.setText(MainUtil.getCountText(dialog.adapter.checkedCount, dialog.adapter.getImageCount()));
					}
					if (checkButton != null)
					{
						checkButton.setCheck(dialog.adapter.isAllChecked(), true);
					}
				}
			}
		}
    }

    @Override
    public final void onItemLongClick(int position)
    {
        WebGridAdapter adapter;
		if ((adapter = dialog.adapter) != null)
		{
			if (adapter.isSelectMode)
			{
				adapter.toggleSelect(position);
				dialog.updateActionButtons();
				TextView countText = dialog.countText;
				MyButtonCheck checkButton = dialog.checkButton;
				if (countText != null)
				{
					countText.setText(MainUtil.getCountText(dialog.adapter.checkedCount, dialog.adapter.getImageCount()));
				}
				if (checkButton != null)
				{
					checkButton.setCheck(dialog.adapter.isAllChecked(), true);
				}
			}
			else if (!dialog.isLoadingDone)
			{
				// isLoadingDone blocks further launches until the posted runnable clears it, so
				// repeated long presses before it runs post it only once.
				dialog.isLoadingDone = true;
				dialog.pendingState = position;
				Handler handler = dialog.handler;
				if (handler != null)
				{
					handler.post(new WebHmgDialog$8$1(this));
				}
			}
		}
    }

    @Override
    public final void onScrollToTop()
    {
		WebHmgDialog dialog = this.dialog;
		if (dialog.recycler != null && dialog.adapter != null)
		{
			dialog.layoutManager.scrollToPosition(0);
			// Posted to the recycler so the scroll bar update is queued after the scroll request.
			dialog.recycler.post(new WebHmgDialog$8$2(this));
		}
    }
}
