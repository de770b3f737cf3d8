/*
 * Supplies per-position column spans for the grid; while the adapter or layout manager is still
 * null, every position, headers included, falls back to a single span.
 */
package com.mycompany.app.web;

import androidx.recyclerview.widget.GridLayoutManager;

class WebHmgDialog$7 extends GridLayoutManager.SpanSizeLookup
{
    public final WebHmgDialog dialog;

    public WebHmgDialog$7(WebHmgDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final int getSpanSize(int position)
    {
        WebGridAdapter adapter;
        if ((adapter = dialog.adapter) != null && dialog.layoutManager != null)
		{
			// Items take a single span, headers span the whole row
			if (!adapter.isHeader(position))
			{
                return 1;
			}
			return dialog.layoutManager.spanCount;
        }
        return 1;
    }
}
