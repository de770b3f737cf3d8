/*
 * Shows a bottom-sheet dialog of gesture settings for the current page. It has a switch for
 * gestures overall, switches that turn gestures off for the page's domain and for the page itself,
 * and an entry that opens the list of blocked entries. Once the layout is inflated, the
 * constructor builds the list from PrefAlbum and DataBookGesture state. Site and page toggles are
 * written off the UI thread by DialogTask, which holds the dialog weakly and locks touch until it
 * ends; mTask tracks one task at a time. On dismiss, the listener hears only if the combined
 * blocked state differs from the state at opening.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.internal.play_billing.b;
import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookGesture;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookGesture;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.setting.SettingGesture;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DialogSetGesture extends MyDialogBottom
{
	public static final int placeholder = 0;
	
	public Context mContext;
	public MainActivity mActivity;
	public DialogSetDesk.SetDeskListener mListener;
	
	public MyDialogLinear mMainLayout;
	public MyButtonImage mSettingButton;
	public MyRecyclerView mListView;
	public SettingListAdapter mListAdapter;
	public DialogTask mTask;
	
	/**
	 * Page key from MainUtil.getPageKey; mDomain is derived from it, and dismiss() sets both to
	 * null.
	 */
	public String mPath;
	public String mDomain;
	public DialogListBook mListDialog;
	
	public boolean mBlockGesture;
	public boolean mBlockSite;
	public boolean mBlockPage;
	/**
	 * Holds the combined blocked state seen when the view was created, not a dirty flag; dismiss()
	 * compares it with the final state.
	 */
	public boolean mChanged;
	/**
	 * Kept so refreshSettings can rebuild item 0 with the same info text.
	 */
	public String mInfoText;
	
	/**
	 * Performs one add or remove of a single key: mPath is mDomain for the site switch and the
	 * page key for the page switch.
	 */
	public static class DialogTask extends MyAsyncTask
	{
		public final WeakReference<DialogSetGesture> mWeakDialog;
		public String mPath;
		public boolean mBlockFlag;
		
		/**
		 * Touch is locked from construction until onPostExecute() or onCancelled() unlocks it, so the dialog cannot be
		 * closed by an outside tap while a write is pending.
		 */
		public DialogTask(DialogSetGesture dialog, String path, boolean blockFlag)
		{
			mWeakDialog = new WeakReference<>(dialog);
			// If the referent is already gone, the fields stay at their defaults and touch is
			// never locked.
			DialogSetGesture setGestureDialog = mWeakDialog.get();
			if (setGestureDialog == null)
				return;
			mPath = path;
			mBlockFlag = blockFlag;
			if (setGestureDialog.mMainLayout != null)
			{
				setGestureDialog.setCanceledOnTouchOutside(false);
				setGestureDialog.mMainLayout.setBlockTouch(true);
			}
		}
		
		@Override
		public void doInBackground()
		{
			if (mWeakDialog == null)
				return;
			DialogSetGesture setGestureDialog = mWeakDialog.get();
			// The dialog sets cancelled when a newer toggle replaces this task or when it closes. A task
			// that has not started its work yet then skips it.
			if (setGestureDialog == null || cancelled)
				return;
			// In both branches DataBookGesture is updated before the database, so isSiteOff and
			// isPageOff in refreshSettings see the new state.
			if (mBlockFlag)
			{
				DataBookGesture.getInstance(setGestureDialog.mContext).addKey(mPath);
				DbBookGesture.addPath(setGestureDialog.mContext, mPath);
			}
			else
			{
				DataBookGesture.getInstance(setGestureDialog.mContext).removeKey(mPath);
				Context context = setGestureDialog.mContext;
				// remove the entry from the block table
				if (context != null && !TextUtils.isEmpty(mPath))
				{
					String[] selectionArgs = {mPath};
					DbUtil.delete(DbBookGesture.getInstance(context).getWritableDatabase(), "DbBookGesture_table", "_path=?", selectionArgs);
				}
			}
		}
		
		@Override
		public void onCancelled()
		{
			if (mWeakDialog == null)
				return;
			DialogSetGesture setGestureDialog = mWeakDialog.get();
			if (setGestureDialog == null)
				return;
			// Clearing mTask means a later toggle has no finished task to mark; touch is restored
			// here and in onPostExecute, so either ending unlocks the dialog.
			setGestureDialog.mTask = null;
			if (setGestureDialog.mMainLayout != null)
			{
				setGestureDialog.setCanceledOnTouchOutside(true);
				setGestureDialog.mMainLayout.setBlockTouch(false);
			}
		}
		
		@Override
		public void onPostExecute()
		{
			if (mWeakDialog == null)
				return;
			DialogSetGesture setGestureDialog = mWeakDialog.get();
			if (setGestureDialog == null)
				return;
			setGestureDialog.mTask = null;
			if (setGestureDialog.mMainLayout != null)
			{
				setGestureDialog.setCanceledOnTouchOutside(true);
				setGestureDialog.mMainLayout.setBlockTouch(false);
			}
		}
	}
	
	public DialogSetGesture(MainActivity activity, String path, DialogSetDesk.SetDeskListener listener)
	{
		super(activity);
		mActivity = activity;
		mContext = getContext();
		mListener = listener;
		
		mPath = MainUtil.getPageKey(path);
		mDomain = MainUtil.getDomain(mPath, true);
		
		setBotView(R.layout.dialog_set_option, new MyDialogBottom.BotViewListener()
		{
			@Override
			public void onViewCreated(View view)
			{
				if (view == null)
					return;
				if (mContext == null)
					return;
				
				mMainLayout = view.findViewById(R.id.main_layout);
				mSettingButton = view.findViewById(R.id.icon_setting);
				mListView = view.findViewById(R.id.list_view);
				
				if (MainApp.isDarkMode)
				{
					mListView.setBackgroundColor(-16777216);
					mSettingButton.setImageResource(R.drawable.outline_settings_dark_20);
					mSettingButton.setBgPreColor(-12632257);
				}
				else
				{
					mListView.setBackgroundColor(-460552);
					mSettingButton.setImageResource(R.drawable.outline_settings_black_20);
					mSettingButton.setBgPreColor(553648128);
				}
				// Initial switch state is read once here; refreshSettings rereads it later.
				mBlockGesture = PrefAlbum.mBlockGes;
				mBlockSite = DataBookGesture.getInstance(mContext).isSiteOff(mDomain);
				mBlockPage = DataBookGesture.getInstance(mContext).isPageOff(mPath);
				
				// 하나라도 차단 설정이면
				mChanged = PrefAlbum.mBlockGes || mBlockSite || mBlockPage;
				
				StringBuilder infoBuilder = new StringBuilder();
				infoBuilder.append(mContext.getString(R.string.gesture_block_info_2)).append("\n");
				infoBuilder.append(mContext.getString(R.string.gesture_block_info_3));
				mInfoText = infoBuilder.toString();
				
				ArrayList<SettingListAdapter.SettingItem> itemList = new ArrayList<>();
				// Item 0 shows the inverse of mBlockGesture, so "on" means gestures are in use.
				// Ids 0, 2, 3 and 4 are the type values handled in onSettingChanged.
				itemList.add(new SettingListAdapter.SettingItem(0, R.string.use_gesture, 2, 0, mInfoText, !mBlockGesture));
				itemList.add(new SettingListAdapter.SettingItem(1, true));
				itemList.add(new SettingListAdapter.SettingItem(2, R.string.gesture_block_site, 0, 1, mBlockSite, true));
				itemList.add(new SettingListAdapter.SettingItem(3, R.string.gesture_block_page, 0, 0, mBlockPage, true));
				MyManagerLinear managerLinear = b.j(itemList,
						new SettingListAdapter.SettingItem(4, R.string.gesture_block_list, 0, 0, 0), 1);
				
				mListAdapter = new SettingListAdapter(itemList, true, managerLinear, new SettingListAdapter.SettingListener()
				{
					@Override
					public void onSettingChanged(SettingListAdapter.ViewHolder holder, int type, boolean value1, int value2)
					{
						// type is the id of the item that changed. For example, turning item 2 on
						// sets mBlockSite to true and starts a task that adds mDomain; turning it
						// off starts one that removes mDomain.
						switch (type)
						{
							case 0:
								// Inverted because the switch is worded as "use gesture". It
								// updates the in-memory PrefAlbum value and persists it through
								// PrefSet, both on the UI thread.
								mBlockGesture = !value1;
								PrefAlbum.mBlockGes = mBlockGesture;
								PrefSet.setBoolean(0, mContext, "mBlockGes", mBlockGesture);
								break;
							case 2:
								mBlockSite = value1;
								
								String domain = mDomain;
								// Setting cancelled only stops a task that has not yet passed its
								// check in doInBackground; a task already writing still finishes.
								if (mTask != null)
								{
									mTask.cancelled = true;
								}
								mTask = null;
								mTask = new DialogTask(DialogSetGesture.this, domain, value1);
								mTask.execute(mContext);
								break;
							case 3:
								mBlockPage = value1;
								
								String path = mPath;
								if (mTask != null)
								{
									mTask.cancelled = true;
								}
								mTask = null;
								mTask = new DialogTask(DialogSetGesture.this, path, value1);
								mTask.execute(mContext);
								break;
							case 4:
								// 차단 사이트 목록
								if (mActivity == null)
									break;
								
								// A new list dialog is built only when none is held, so repeated
								// taps do not stack dialogs.
								if (mListDialog == null)
								{
									if (mListDialog != null)
									{
										mListDialog.dismiss();
										mListDialog = null;
									}
									
									MainListView.ListViewConfig listViewConfig = new MainListView.ListViewConfig();
									listViewConfig.a = 27;
									listViewConfig.i = true;
									listViewConfig.f = R.string.gesture_block_list;
									
									mListDialog = new DialogListBook(mActivity, listViewConfig, mPath, null);
									mListDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
									{
										@Override
										public void onDismiss(DialogInterface dialogInterface)
										{
											// Clearing the reference allows the next tap on item 4
											// to build a fresh list dialog, and
											// refreshSettings(false) updates the switches after
											// entries may have changed in the list.
											if (mListDialog != null)
											{
												mListDialog.dismiss();
												mListDialog = null;
											}
											refreshSettings(false);
										}
									});
								}
								break;
						}
					}
				});
				mListView.initScroll(true, false);
				mListView.setLayoutManager(managerLinear);
				mListView.setAdapter(mListAdapter);
				
				mSettingButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						if (mActivity == null)
							return;
						// Opens the full gesture settings screen, passing the page key as
						// EXTRA_PATH.
						Intent gesIntent = new Intent(mContext, SettingGesture.class);
						gesIntent.putExtra("EXTRA_PATH", mPath);
						mActivity.startActivity(gesIntent);
					}
				});
				show();
			}
		});
	}
	
	@Override
	public void dismiss()
	{
		// Once mContext is null, a second call returns here without calling super.dismiss().
		showing = false;
		if (mContext == null)
			return;
		
		// Marks any pending write as cancelled; its completion callback then finds the fields it
		// touches already cleared.
		if (mTask != null)
		{
			mTask.cancelled = true;
		}
		mTask = null;
		
		if (mListDialog != null)
		{
			mListDialog.dismiss();
			mListDialog = null;
		}
		
		if (mListener != null)
		{
			// For example, the dialog opens with nothing blocked (mChanged false) and the user
			// blocks the page, so changed is true and a(true) is called. Blocking and then
			// unblocking leaves changed false, so there is no call.
			boolean changed = PrefAlbum.mBlockGes || mBlockSite || mBlockPage;
			if (mChanged != changed)
			{
				mListener.a(changed);
			}
			// Set to null so the listener is notified at most once.
			mListener = null;
		}
		
		if (mMainLayout != null)
		{
			mMainLayout.release();
			mMainLayout = null;
		}
		
		if (mSettingButton != null)
		{
			mSettingButton.release();
			mSettingButton = null;
		}
		
		if (mListView != null)
		{
			mListView.release();
			mListView = null;
		}
		
		if (mListAdapter != null)
		{
			mListAdapter.z();
			mListAdapter = null;
		}
		
		mActivity = null;
		mContext = null;
		mPath = null;
		mDomain = null;
		mInfoText = null;
		super.dismiss();
	}
	
	/**
	 * Rereads the stored state and replaces only the items whose value differs, keeping redraws to
	 * what changed. After dismiss, mListAdapter is null, so it returns early. The dialog flag is
	 * passed on to an open list dialog.
	 */
	public void refreshSettings(boolean dialog)
	{
		if (mListAdapter == null)
			return;
		boolean blockSite = DataBookGesture.getInstance(mContext).isSiteOff(mDomain);
		boolean blockPage = DataBookGesture.getInstance(mContext).isPageOff(mPath);
		if (mBlockGesture != PrefAlbum.mBlockGes)
		{
			mBlockGesture = PrefAlbum.mBlockGes;
			// Built with the same arguments as in the constructor, so only the switch value
			// differs.
			mListAdapter.D(new SettingListAdapter.SettingItem(0, R.string.use_gesture, 2, 0, mInfoText, !mBlockGesture));
		}
		if (mBlockSite != blockSite)
		{
			mBlockSite = blockSite;
			mListAdapter.D(new SettingListAdapter.SettingItem(2, R.string.gesture_block_site, 0, 1, mBlockSite, true));
		}
		if (mBlockPage != blockPage)
		{
			mBlockPage = blockPage;
			mListAdapter.D(new SettingListAdapter.SettingItem(3, R.string.gesture_block_page, 0, 0, mBlockPage, true));
		}
		if (mListDialog != null)
		{
			mListDialog.p(dialog);
		}
	}
}
