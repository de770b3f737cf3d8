/*
 * Tab configuration callback for a TabLayoutMediator whose onConfigureTab leaves each tab
 * unchanged, ignoring both tab and position.
 */
package com.mycompany.app.dialog;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

class DialogTabMini$13 implements TabLayoutMediator.TabConfigurationStrategy {
	public DialogTabMini$13() {
	}

	@Override
	public final void onConfigureTab(TabLayout.Tab tab, int position) {
	}
}
