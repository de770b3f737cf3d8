/*
 * Toggles select-all in edit mode for the tab list that isSecretTab chooses. onClick inverts
 * isAllChecked and applies the result to both the check button and the adapter. It then shows the
 * checked-over-total count in the title and updates the buttons.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMainToggleClickListener implements View.OnClickListener
{
	final DialogTabMain owner;

	DialogTabMainToggleClickListener(DialogTabMain dialog)
	{
		owner = dialog;
	}

	@Override
	public void onClick(View view)
	{
		WebTabAdapter adapter = owner.getAdapter(owner.isSecretTab);
		if (adapter == null) {
			return;
		}
		if (!adapter.isEditMode) {
			return;
		}

		// Inverting makes a partly checked list fully checked, because isAllChecked is false until
		// every tab is checked.
		boolean isAll = !adapter.isAllChecked();
		owner.checkBtn.setCheck(isAll, true);
		adapter.setAllChecked(isAll, true);
		owner.titleText.setText(MainUtil.getCountText(adapter.getCheckedCount(), adapter.getTabCount()));
		owner.updateButtons();
	}
}
