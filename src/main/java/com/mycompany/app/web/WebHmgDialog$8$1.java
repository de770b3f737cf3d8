/*
 * Runs after a long press and opens the image viewer at the pressed index with the album name and
 * page URL, or shows an invalid-path toast when there are no image URLs.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefImage;
import com.mycompany.app.soulbrowser.R;

import java.util.List;

class WebHmgDialog$8$1 implements Runnable
{
    public final WebHmgDialog$8 listener;

    public WebHmgDialog$8$1(WebHmgDialog$8 listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
		WebHmgDialog dialog = this.listener.dialog;
        // pendingState holds the position that the long-press handler stored just before posting
        // this runnable.
        int index = dialog.pendingState;
        List urls = dialog.imageUrls;
        if (dialog.activity != null)
		{
			if (urls != null && !urls.isEmpty())
			{
				Intent intent = MainUtil.getViewerIntent(dialog.context);
				intent.putExtra("EXTRA_TYPE", 12);
				intent.putExtra("EXTRA_NAME", dialog.albumName);
				intent.putExtra("EXTRA_INDEX", index);
				int page;
				// On tablets the viewer page depends on the item's type
				if (MainUtil.isWideScreen(dialog.activity))
				{
					WebGridAdapter adapter = dialog.adapter;
					if (adapter != null)
					{
						int type = 0;
						int[] types = adapter.types;
						if (types != null && index >= 0 && index < types.length)
						{
							type = types[index];
						}
						// Example: type 2 yields page 3, or 4 when PrefImage.mAltPage is set; a
						// missing types array or an out-of-range index leaves type 0, giving page
						// 1.
						if (type == 2)
						{
							page = PrefImage.mAltPage ? 4 : 3;
						}
						else if (type == 1)
						{
							page = 2;
						}
						else
						{
							page = 1;
						}
					}
					else
					{
						page = 1;
					}
				}
				else
				{
					page = 1;
				}
				intent.putExtra("EXTRA_PAGE", page);
				intent.putExtra("EXTRA_REFERER", dialog.pageUrl);
				intent.putExtra("EXTRA_PRELOAD", true);
				intent.putExtra("EXTRA_LOAD_TYPE", 2);
				dialog.activity.startActivity(intent);
			}
			else
			{
				MainUtil.showToast(dialog.context, R.string.invalid_path);
			}
		}
        // Cleared even when the activity is gone, so the next long press can post the viewer
        // again.
        dialog.isLoadingDone = false;
    }
}
