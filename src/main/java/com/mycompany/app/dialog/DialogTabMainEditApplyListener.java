/*
 * Handles apply from the tab edit dialog: it closes the edit dialog and redraws the row at the
 * owner's editIndex. It notifies the tab listener only when isSecretTab matches the current
 * PrefSync.secretMode.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMainEditApplyListener implements DialogSetFull.DialogApplyListener
{
	private final DialogTabMain owner;

	DialogTabMainEditApplyListener(DialogTabMain dialog)
	{
		owner = dialog;
	}

	@Override
	public void onApply() {
		int position = owner.editIndex;
		if (owner.tabListener == null) {
			return;
		}
		owner.dismissEditDialog();
		WebTabAdapter adapter = owner.getAdapter(owner.isSecretTab);
		if (adapter != null) {
			adapter.notifyItemChanged(position);
		}

		if (PrefSync.secretMode == owner.isSecretTab) {
			owner.tabListener.onTabChanged();
		}
	}
}
