/*
 * Bottom dialog menu of tab actions. The constructor starts a chain of handler posts:
 * DialogTabMenu$1 builds the views, $2 fills the list, $4 adds the close button and $7 shows the
 * dialog. dismiss releases and clears everything those steps created.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogRelative;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRecyclerView;

public class DialogTabMenu extends MyDialogBottom
{
	public static final int noneMode = 0;

	/**
	 * Cleared by dismiss; the posted steps read it to tell that the dialog is gone.
	 */
	public Context context;
	/**
	 * When false, the delete-all and delete-other rows are left out of the list.
	 */
	public final boolean deleteEnabled;
	public MyDialogRelative dialogRelative;
	public MyRecyclerView recyclerView;
	public MyLineText closeText;
	public MainSelectAdapter selectAdapter;
	public DialogSeekAudio.DialogSeekListener seekListener;

	public DialogTabMenu(Activity activity, int dragMode, boolean delete, DialogSeekAudio.DialogSeekListener seekEvent)
	{
		super(activity, dragMode);

		bottomPad = MainApp.buttonHeight;
		// Any nonzero dragMode turns on customTheme, while noneMode (0) keeps the default.
		if (dragMode != noneMode) {
			customTheme = true;
		}
		context = getContext();
		seekListener = seekEvent;
		deleteEnabled = delete;

		// With no handler the build chain never starts, so the menu is never filled or shown.
		Handler handler = this.handler;
		if (handler == null) {
			return;
		}
		handler.post(new DialogTabMenu$1(this));
	}

	/**
	 * 다이얼로그 종료
	 */
	@Override
	public final void dismiss()
	{
		super.showing = false;

		if (context == null) {
			return;
		}

		if (dialogRelative != null) {
			dialogRelative.release();
			dialogRelative = null;
		}

		if (recyclerView != null) {
			recyclerView.release();
			recyclerView = null;
		}

		if (closeText != null) {
			closeText.release();
			closeText = null;
		}

		if (selectAdapter != null) {
			selectAdapter.release();
			selectAdapter = null;
		}

		context = null;
		seekListener = null;
		dialogRelative = null;
		super.dismiss();
	}
}
