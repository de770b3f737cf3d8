/*
 * Runnable that starts a DialogUrlLink$21 task on the dialog's background runner, but only while
 * the dialog keeps an image view and a non-empty image URL.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

class DialogUrlLink$22$1
implements Runnable
{
	public final DialogUrlLink$22 owner;
	
	public DialogUrlLink$22$1(DialogUrlLink$22 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		if (owner.dialog.imageView == null || TextUtils.isEmpty(owner.dialog.imageUrl))
		{
			return;
		}
		
		owner.dialog.runBackground(new DialogUrlLink$21(owner.dialog));
	}
}
