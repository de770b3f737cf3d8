/*
 * Shows a bottom-sheet list with two choices, exit with saving and exit without saving, and
 * reports the picked one through a DialogSeekAudio.DialogSeekListener. The constructor posts view
 * building to the inherited handler. It then posts a second step that fills the adapter and shows
 * the dialog once setBotView reports the view as created. dismiss releases the views and adapter
 * built along the way.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

public class DialogSaveConfirm extends MyDialogBottom
{
	public Context mContext;
	public DialogSeekAudio.DialogSeekListener mListener;

	public MyDialogLinear mDialogLayout;
	public MyRecyclerView mRecyclerView;
	public MainSelectAdapter mAdapter;

	public DialogSaveConfirm(Activity activity, final DialogSeekAudio.DialogSeekListener listener)
	{
		super(activity);

		mContext = getContext();
		mListener = listener;

		// Without the inherited handler nothing is built, so the dialog is never shown.
		if (handler == null)
		{
			return;
		}
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (mContext == null)
				{
					return;
				}

				MyDialogLinear dialogView = LayoutSteps.newDialogLinear(mContext, LinearLayout.VERTICAL);

				// 리스트뷰
				MyRecyclerView listView = LayoutSteps.newRecyclerView(mContext, true,
						false);
				// Height 0 with weight 1 lets the list take the remaining vertical space of the
				// dialog layout.
				LinearLayout.LayoutParams listParams =
						new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
				listParams.weight = 1.0f;
				dialogView.addView(listView, listParams);

				mDialogLayout = dialogView;
				mRecyclerView = listView;
				if (handler == null)
				{
					return;
				}
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						// Guards against dismiss having run before this posted step, since dismiss
						// nulls these fields.
						if (mDialogLayout == null || mContext == null)
						{
							return;
						}

						ArrayList<MainSelectAdapter.MainSelectItem> itemList = new ArrayList<>();
						itemList.add(new MainSelectAdapter.MainSelectItem(0,
								R.string.exit_with_save));
						itemList.add(new MainSelectAdapter.MainSelectItem(1, R.string.exit_without_save));

						// The listener gets the item type, 0 for saving and 1 for not saving,
						// through onVolumeChanged, and the dialog closes after either choice.
						mAdapter = new MainSelectAdapter(itemList, new MainSelectAdapter.MainSelectListener() {
							@Override
							public void onItemSelected(int type) {
								// 저장 확인
								if (mListener != null) {
									mListener.onVolumeChanged(type);
								}
								dismiss();
							}
						});
						LayoutSteps.setRecyclerLayout(
								LinearLayoutManager.VERTICAL, mRecyclerView);
						mRecyclerView.setAdapter(mAdapter);
						setBotView(mDialogLayout, new BotViewListener()
						{

							@Override
							public void onViewCreated(View v)
							{
								if (mDialogLayout == null)
								{
									return;
								}
								show();
							}
						});
					}
				});
			}
		});
	}

	/**
	 * Clears showing first. After an earlier call has nulled the context, a second call returns
	 * early and skips both the release steps and super.dismiss.
	 */
	@Override
	public final void dismiss()
	{
		showing = false;
		if (mContext == null)
		{
			return;
		}

		// 뷰 해제
		if (mDialogLayout != null)
		{
			mDialogLayout.release();
			mDialogLayout = null;
		}
		if (mRecyclerView != null)
		{
			mRecyclerView.release();
			mRecyclerView = null;
		}
		if (mAdapter != null)
		{
			mAdapter.release();
			mAdapter = null;
		}

		mContext = null;
		mListener = null;
		super.dismiss();
	}
}
