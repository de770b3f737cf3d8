/*
 * Builds a bottom-sheet dialog where the user picks, as switch rows, which items the lock setting
 * covers, and saves the choice as a bitmask preference. The constructor posts one runnable that
 * creates the list and apply button, which then posts a second runnable that colours them, loads
 * the current mask and wires the adapter and click listeners. Row toggles only edit the in-memory
 * mLockFlags. Pressing apply writes the mask to PrefSecret and preferences, then dismiss releases
 * every view and clears mContext.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DialogSetLock extends MyDialogBottom {
	public Context mContext;
	public MyRecyclerView mListView;
	public MyLineText mApplyView;
	public MyDialogLinear mContentLinear;
	public SettingListAdapter mListAdapter;
	
	/**
	 * Working copy of the lock mask; row id n maps to bit 2 << n, so row 0 is ITEM_QUICK (0x2) and
	 * row 5 is ITEM_TAB (0x40).
	 */
	public int mLockFlags;
	public static final int ITEM_NONE = 0x0;
	/**
	 * The row masks must keep the 2 << rowId layout, because the toggle check in onSettingChanged
	 * computes the bit from the row id instead of using these constants.
	 */
	private static final int ITEM_QUICK = 0x2;
	private static final int ITEM_BOOK = 0x4;
	private static final int ITEM_DOWN = 0x8;
	private static final int ITEM_SEARCH = 0x10;
	private static final int ITEM_HISTORY = 0x20;
	private static final int ITEM_TAB = 0x40;
	
	public DialogSetLock(Activity activity) {
		super(activity);

		mContext = getContext();

		// Without a handler nothing is built or shown, and dismiss still works because every
		// released field is null-checked.
		if (handler == null) {
			return;
		}

		handler.post(new Runnable() {
			@Override
			public void run() {if (mContext == null) {return;}
				//LinearLayout
				MyDialogLinear contentLinear = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(mContext, LinearLayout.VERTICAL);

				
				//MyRecyclerView
				MyRecyclerView listView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newRecyclerView(mContext, true, false);
				// Height 0 with weight 1 lets the list take whatever height is left above the
				// fixed buttonSize apply row.
				LinearLayout.LayoutParams listParams =
						new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
				listParams.weight = 1.0f;
				contentLinear.addView(listView, listParams);
				
				//적용 버튼
				MyLineText applyText = new MyLineText(mContext);
				applyText.setGravity(Gravity.CENTER);
				applyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
				applyText.setLinePad(MainApp.paddingSize);
				applyText.setLineUp(true);
				contentLinear.addView(applyText, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);

				/*
				데이터 세팅
				 */
				mContentLinear = contentLinear;
				mListView = listView;
				mApplyView = applyText;

				// The data and colour step runs in a later post, after the view fields are
				// assigned; its guard stops it if dismiss already cleared mContentLinear or
				// mContext.
				if (handler == null) {
					return;
				}

				handler.post(new Runnable() {
					@Override
					public void run() {
						if (mContentLinear == null || mContext == null) {
							return;
						}

						//적용 버튼
						if (MainApp.isDarkMode) {
							mApplyView.setBackgroundResource(R.drawable.selector_normal_dark);
							mApplyView.setTextColor(-328966);
						} else {
							mApplyView.setBackgroundResource(R.drawable.selector_normal);
							mApplyView.setTextColor(-14784824);
						}
						// Snapshot of the saved mask; PrefSecret.mLockReset itself changes only
						// when apply is pressed.
						mLockFlags = PrefSecret.mLockReset;
						mApplyView.setText(R.string.apply);

						List<SettingListAdapter.SettingItem> dataList;
						boolean isQuick = false;
						// Example: a saved mask of 0x12 sets isQuick (0x2) and isSearch (0x10), so
						// rows 0 and 3 start checked.
						if ((mLockFlags & ITEM_QUICK) == ITEM_QUICK) {
							isQuick = true;
						}
						boolean isBook = false;
						if ((mLockFlags & ITEM_BOOK) == ITEM_BOOK) {
							isBook = true;
						}
						boolean isDown = false;
						if ((mLockFlags & ITEM_DOWN) == ITEM_DOWN) {
							isDown = true;
						}
						boolean isSearch = false;
						if ((mLockFlags & ITEM_SEARCH) == ITEM_SEARCH) {
							isSearch = true;
						}
						boolean isHistory = false;
						if ((mLockFlags & ITEM_HISTORY) == ITEM_HISTORY) {
							isHistory = true;
						}
						boolean isTab = false;
						if ((mLockFlags & ITEM_TAB) == ITEM_TAB) {
							isTab = true;
						}
						dataList = new ArrayList<>();
						SettingListAdapter.SettingItem settingItem0 =
								new SettingListAdapter.SettingItem(0, R.string.quick_access, 0, 0,
										isQuick, true);
						dataList.add(settingItem0);
						SettingListAdapter.SettingItem settingItem1 =
								new SettingListAdapter.SettingItem(1, R.string.bookmark, 0, 0,
										isBook, true);
						dataList.add(settingItem1);
						SettingListAdapter.SettingItem settingItem2 =
								new SettingListAdapter.SettingItem(2, R.string.down_list, 0, 0,
										isDown, true);
						dataList.add(settingItem2);
						SettingListAdapter.SettingItem settingItem3 =
								new SettingListAdapter.SettingItem(3, R.string.recent_search, 0, 0,
										isSearch, true);
						dataList.add(settingItem3);
						SettingListAdapter.SettingItem settingItem4 =
								new SettingListAdapter.SettingItem(4, R.string.history, 0, 0,
										isHistory, true);
						dataList.add(settingItem4);

						// The sixth row goes to addAndNewManager with the list rather than through
						// dataList.add here.
						SettingListAdapter.SettingItem settingItem5 =
								new SettingListAdapter.SettingItem(5, R.string.tab_item, 0, 0,
										isTab, true);
						MyManagerLinear manager =
								com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewManager(dataList, settingItem5, LinearLayoutManager.VERTICAL);

						// The cast holds because dataList was created as an ArrayList above.
						mListAdapter = new SettingListAdapter((ArrayList<SettingListAdapter.SettingItem>) dataList, true, manager,
								new SettingListAdapter.SettingListener() {
									@Override
									public void onSettingChanged(SettingListAdapter.ViewHolder viewHolder,
																 int type, boolean value, int item) {
										// type is the row id given to SettingItem, so any new row
										// needs a matching case here. Unknown types are ignored.
										// A tap on a row's text leaves its switch, so it is toggled here.
										if (type >= 0 && type < 6 && mListAdapter.getItem(type).checked == ((mLockFlags & (2 << type)) != 0)) {
											mListAdapter.setChecked(type, value = !mListAdapter.getItem(type).checked);
										}
										// Uses value as possibly flipped above, so the mask
										// follows the row's final checked state.
										switch (type) {
											case 0:
												if (value) {
													mLockFlags |= ITEM_QUICK;
												} else {
													mLockFlags &= ~ITEM_QUICK;
												}
												return;
											case 1:
												if (value) {
													mLockFlags |= ITEM_BOOK;
												} else {
													mLockFlags &= ~ITEM_BOOK;
												}
												return;
											case 2:
												if (value) {
													mLockFlags |= ITEM_DOWN;
												} else {
													mLockFlags &= ~ITEM_DOWN;
												}
												return;
											case 3:
												if (value) {
													mLockFlags |= ITEM_SEARCH;
												} else {
													mLockFlags &= ~ITEM_SEARCH;
												}
												return;
											case 4:
												if (value) {
													mLockFlags |= ITEM_HISTORY;
												} else {
													mLockFlags &= ~ITEM_HISTORY;
												}
												return;
											case 5:
												if (value) {
													mLockFlags |= ITEM_TAB;
												} else {
													mLockFlags &= ~ITEM_TAB;
												}
												return;
											default:
												return;
										}
									}
								});
						mListView.setLayoutManager(manager);
						mListView.setAdapter(mListAdapter);

						mApplyView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Preferences are written only when the mask changed, and the
								// dialog closes either way; closing without apply drops every
								// toggle.
								if (PrefSecret.mLockReset != mLockFlags) {
									PrefSecret.mLockReset = mLockFlags;
									PrefSet.setInt(mContext, 9,
											mLockFlags, "mLockReset3");
								}
								dismiss();
							}
						});

						/*
						다이얼로그
						 */
						setBotView(mContentLinear, new MyDialogBottom.BotViewListener() {
                            @Override
                            public void onViewCreated(View view) {
								if (mContentLinear == null) {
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
	
	@Override
	public void dismiss() {
		// Cleared before the guard, so a dialog whose context is already gone is still marked as
		// not showing.
		showing = false;
		if (mContext == null) {
			return;
		}

		if (mContentLinear != null) {
			mContentLinear.release();
			mContentLinear = null;
		}

		//MyRecyclerView
		if (mListView != null) {
			mListView.release();
			mListView = null;
		}

		//적용 버튼
		if (mApplyView != null) {
			mApplyView.release();
			mApplyView = null;
		}

		//SettingListAdapter
		if (mListAdapter != null) {
			mListAdapter.release();
			mListAdapter = null;
		}

		// Nulling the context last makes any later dismiss return at the guard above without
		// releasing again or calling super.dismiss.
		mContext = null;
		super.dismiss();
	}
}
