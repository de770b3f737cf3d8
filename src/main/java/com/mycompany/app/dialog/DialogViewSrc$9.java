package com.mycompany.app.dialog;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefMain;

class DialogViewSrc$9 extends GestureDetector.SimpleOnGestureListener
{
	public final DialogViewSrc dialogView;

	public DialogViewSrc$9(DialogViewSrc src) {
		dialogView = src;
	}

	// A tap below the top bars inside the main layout toggles the fade frame
	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		// Taps are ignored while the cover view is showing.
		if (dialogView.coverView == null || dialogView.coverView.getVisibility() != View.VISIBLE) {
			if (dialogView.mainLayout != null) {
				int i = (int)e.getY();
				// Touches within the status bar plus title height are left unhandled.
				if (i >= MainApp.statusBarHeight + PrefMain.titleHeight) {
					if (MainUtil.isTouchInView((int)e.getX(), i, 0, dialogView.mainLayout)) {
						if (dialogView.fadeFrame != null) {
							dialogView.fadeFrame.setFrameVisible(dialogView.fadeFrame.isFrameVisible() ^ true);
						}
						// The tap counts as handled even when there is no fade frame to toggle.
						return true;
					}
					return false;
				}
				return false;
			}
			return false;
		}
		return false;
	}
	
}
