/*
 * Runnable that sends a pending download once: unless waitMime is set it does nothing, and
 * otherwise it passes the image URL, page URL, private flag and MIME type to the listener.
 */
package com.mycompany.app.dialog;

class DialogUrlLink$29$1
implements Runnable
{
	public final DialogUrlLink$29 owner;
	
	public DialogUrlLink$29$1(DialogUrlLink$29 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		if (!owner.dialog.waitMime)
		{
			return;
		}
		// The flag is cleared before the view check, so a second run does nothing and a closed
		// dialog drops the request.
		owner.dialog.waitMime = false;
		
		if (owner.dialog.dialogView == null)
		{
			return;
		}
		
		if (owner.dialog.listener != null)
		{
			owner.dialog.listener.onDownload(owner.dialog.imageUrl, 4,
			0, owner.dialog.pageUrl, owner.dialog.isPrivate, owner.dialog.mimeType);
		}
	}
}
