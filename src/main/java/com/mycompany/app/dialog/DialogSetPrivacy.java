/*
 * Shows a bottom dialog with six privacy-data rows whose switches map to bits of one mask,
 * `flags`. In apply mode the mask is only saved as a preference; otherwise the action button
 * deletes the checked data. The constructor posts two runnables: the first builds the views and
 * the second wires the adapter and listeners, then shows the dialog. A delete runs history
 * removal, then an optional cookie and web-data chain, then ClearTask, which clears tables, caches
 * and tabs. ClearTask ends by calling dismiss, and dismiss nulls `context` and the views, so every
 * posted step checks them first and stops once the dialog is gone.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewDatabase;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.db.book.DbBookIcon;
import com.mycompany.app.db.book.DbBookRecent;
import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.setting.SettingPrivacy;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class DialogSetPrivacy extends MyDialogBottom
{
	/**
	 * When true, the button saves the mask to PrefWeb.clearFlags under "mExitDelete2" and closes;
	 * when false, it saves to PrefWeb.mDataDelete2 and deletes at once.
	 */
	public final boolean applyMode;
	/**
	 * Adds a top row holding a button that opens SettingPrivacy; when false, settingButton stays
	 * null and the action text gets the plain selector.
	 */
	public final boolean showSettings;

	public MainActivity activity;
	public Context context;
	public MyDialogLinear mainLayout;
	public MyButtonImage settingButton;
	public MyRecyclerView listView;
	public MyLineText actionText;
	public SettingListAdapter listAdapter;
	public TabDeletedListener deletedListener;
	/**
	 * Read only by dismiss, which fires deletedListener once if this is still true and then clears
	 * it.
	 */
	public boolean tabDeletePending;
	/**
	 * Bit mask with one bit per row: row n uses 2 << n, so rows 0 to 5 map to 2, 4, 8, 16, 32 and
	 * 64; zero means nothing is checked.
	 */
	public int flags;
	/**
	 * Set by ClearTask when the tabs of the current mode (secret or normal) were deleted, so the
	 * listener must refresh tabs.
	 */
	public boolean deleteTabs;
	/**
	 * Blocks a second run of the action; this class only ever sets it to true, so one dialog runs
	 * its action at most once.
	 */
	public boolean actionClicked;

	public interface TabDeletedListener
	{void onTabDeleted();}

	public DialogSetPrivacy(MainActivity activity, boolean applyMode, boolean showSettings, TabDeletedListener tabListener)
	{
		super(activity);
		this.activity = activity;
		context = getContext();
		deletedListener = tabListener;
		this.applyMode = applyMode;
		this.showSettings = showSettings;
		// Without a handler, nothing is built or shown and the dialog stays empty.
		if (handler == null)
		{
			return;
		}
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (context == null)
				{
					return;
				}

				MyDialogLinear mainView = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);

				MyLineFrame tabFrame = null;
				MyButtonImage setButton = null;
				if (showSettings)
				{
					tabFrame = new MyLineFrame(context);
					tabFrame.setLinePad(MainApp.linePad);
					tabFrame.setLineDn(true);
					mainView.addView(tabFrame, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.rowHeight);

					setButton = new MyButtonImage(context);
					setButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(MainApp.rowHeight, MainApp.rowHeight);
					imageParams.gravity = Gravity.END;
					imageParams.setMarginEnd(MainApp.iconMargin);
					tabFrame.addView(setButton, imageParams);
				}

				// The zero height plus weight 1 lets the list take all space left between the top
				// row and the bottom action text.
				MyRecyclerView listRecycler = LayoutSteps.newRecyclerView(context, true, false);
				LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
				recyclerParams.weight = 1;
				mainView.addView(listRecycler, recyclerParams);

				MyLineText bottomText = new MyLineText(context);
				bottomText.setGravity(Gravity.CENTER);
				bottomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				bottomText.setLinePad(MainApp.linePad);
				bottomText.setLineUp(true);
				mainView.addView(bottomText, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.rowHeight);

				mainLayout = mainView;
				settingButton = setButton;
				DialogSetPrivacy.this.listView = listRecycler;
				DialogSetPrivacy.this.actionText = bottomText;

				if (handler == null)
				{
					return;
				}
				// The second post runs only after all view fields are assigned; buildSettingList
				// returns null while actionText is null.
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (mainLayout == null || context == null)
						{
							return;
						}

						// 설정 버튼
						if (settingButton != null)
						{
							if (MainApp.isDarkMode)
							{
								settingButton.setImageResource(R.drawable.outline_settings_dark_20);
								settingButton.setBgPreColor(-12632257);
								DialogSetPrivacy.this.actionText.setBackgroundResource(R.drawable.selector_list_back_dark);
								DialogSetPrivacy.this.actionText.setTextColor(-328966);
							}
							else
							{
								settingButton.setImageResource(R.drawable.outline_settings_black_20);
								settingButton.setBgPreColor(553648128);
								DialogSetPrivacy.this.actionText.setBackgroundResource(R.drawable.selector_list_back);
								DialogSetPrivacy.this.actionText.setTextColor(-14784824);
							}
						}
						else
						{
							if (MainApp.isDarkMode)
							{
								DialogSetPrivacy.this.actionText.setBackgroundResource(R.drawable.selector_normal_dark);
								DialogSetPrivacy.this.actionText.setTextColor(-328966);
							}
							else
							{
								DialogSetPrivacy.this.actionText.setBackgroundResource(R.drawable.selector_normal);
								DialogSetPrivacy.this.actionText.setTextColor(-14784824);
							}
						}

						// 리스트뷰
						MyManagerLinear layoutManager = new MyManagerLinear(1);
						// buildSettingList also loads `flags` from the preference for the current
						// mode, so it must run before any row callback reads `flags`.
						listAdapter = new SettingListAdapter(buildSettingList(), true, layoutManager, new SettingListAdapter.SettingListener()
						{
							@Override
							public void onSettingChanged(SettingListAdapter.ViewHolder holder, int viewId, boolean newValue, int value)
							{
								// 삭제 모드에서만 버튼 상태 갱신
								boolean close = applyMode;
								// A tap on a row's text leaves its switch or check, so it is toggled here.
								if (viewId >= 0 && viewId < 6 && listAdapter.getItem(viewId).checked == ((flags & (2 << viewId)) != 0))
								{
									listAdapter.getItem(viewId).checked = newValue = !listAdapter.getItem(viewId).checked;
									listAdapter.notifyItemChanged(viewId);
								}
								// Each case sets or clears the bit 2 << viewId; ids outside 0 to 5
								// change nothing.
								switch (viewId)
								{
									case 0:
										if (newValue)
										{
											flags |= 2;
										}
										else
										{
											flags &= ~2;
										}
										if (!close)
										{
											updateActionButton();
										}
										break;
									case 1:
										if (newValue)
										{
											flags |= 4;
										}
										else
										{
											flags &= ~4;
										}
										if (!close)
										{
											updateActionButton();
										}
										break;
									case 2:
										if (newValue)
										{
											flags |= 8;
										}
										else
										{
											flags &= ~8;
										}
										if (!close)
										{
											updateActionButton();
										}
										break;
									case 3:
										if (newValue)
										{
											flags |= 16;
										}
										else
										{
											flags &= ~16;
										}
										if (!close)
										{
											updateActionButton();
										}
										break;
									case 4:
										if (newValue)
										{
											flags |= 32;
										}
										else
										{
											flags &= ~32;
										}
										if (!close)
										{
											updateActionButton();
										}
										break;
									case 5:
										if (newValue)
										{
											flags |= 64;
										}
										else
										{
											flags &= ~64;
										}
										if (!close)
										{
											updateActionButton();
										}
										break;
								}
							}
						});
						listView.setLayoutManager(layoutManager);
						listView.setAdapter(listAdapter);
						listView.addOnScrollListener(new RecyclerView.OnScrollListener()
						{
							@Override
							public void onScrolled(RecyclerView recyclerView, int dx, int dy)
							{
								if (listView == null)
								{
									return;
								}
								// The divider appears only once the list has scrolled away from
								// its top.
								if (listView.computeVerticalScrollOffset() > 0)
								{
									listView.showDivider();
								}
								else
								{
									listView.hideDivider();
								}
							}
						});

						if (settingButton != null)
						{
							settingButton.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View view)
								{
									if (activity == null)
									{
										return;
									}
									Intent intent = new Intent(context, SettingPrivacy.class);
									intent.putExtra("EXTRA_POPUP", true);
									// Opens SettingPrivacy as a popup with request code 35; the
									// result is handled by the activity, not by this dialog.
									activity.startForResult(intent, 35);
								}
							});
						}

						actionText.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View view)
							{
								// Ignores a tap after the first one, or after dismiss has released
								// actionText.
								if (actionText == null || actionClicked)
								{
									return;
								}
								actionClicked = true;
								if (handler == null)
								{
									return;
								}
								handler.post(new Runnable()
								{
									@Override
									public void run()
									{
										if (context == null)
										{
											return;
										}
										if (applyMode)
										{
											// The preference is written only when the mask differs
											// from the stored value; the dialog closes either way.
											if (PrefWeb.clearFlags != flags)
											{
												PrefWeb.clearFlags = flags;
												PrefSet.setInt(context, 14, PrefWeb.clearFlags, "mExitDelete2");
											}
											dismiss();
											return;
										}
										if (actionText == null)
										{
											return;
										}
										// Greys out and disables the button and shows progress
										// while the deletion chain runs.
										actionText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
										actionText.setEnabled(false);
										mainLayout.showProgress(0, 0, true, false);

										if (PrefWeb.mDataDelete2 != flags)
										{
											PrefWeb.mDataDelete2 = flags;
											PrefSet.setInt(context, 14, PrefWeb.mDataDelete2, "mDataDelete2");
										}
										if (context == null)
										{
											return;
										}

										// 방문 기록
										if ((flags & 4) == 4)
										{
											// History goes first through MainUtil; when bit 4 is
											// set, ClearTask also clears the DbBookHistory table.
											MainUtil.deleteHistory(context);
										}

										// 쿠키
										if ((flags & 8) != 8)
										{
											// Without the cookie bit, the chain skips the cookie
											// and web-data steps and goes straight to ClearTask.
											runTask(new ClearTask());
											return;
										}

										// Once cookies are removed, the callback posts two more
										// steps: clearing saved HTTP auth, then web data and
										// ClearTask.
										MainUtil.removeAllCookies(handler, new Runnable()
										{
											@Override
											public void run()
											{
												if (handler == null)
												{
													return;
												}
												handler.post(new Runnable()
												{
													@Override
													public void run()
													{
														if (context != null)
														{
															try
															{
																// NoSuchMethodError and other failures are
																// swallowed, so a failure here does not stop the
																// chain.
																WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword();
															}
															catch (NoSuchMethodError e)
															{
																// no op
															}
															catch (Exception e)
															{
																// no op
															}

															if (handler != null)
															{
																handler.post(new Runnable()
																{
																	@Override
																	public void run()
																	{
																		if (context == null)
																		{
																			return;
																		}
																		// ClearTask is reached on this path only while the
																		// handler exists and the dialog has not been
																		// dismissed.
																		MainUtil.clearWebData(context);
																		runTask(new ClearTask());
																	}
																});
																return;
															}
														}
													}
												});
											}
										});
									}
								});
							}
						});

						// 다이얼로그 표시
						setBotView(mainLayout, new BotViewListener()
						{
							@Override
							public void onViewCreated(View view)
							{
								if (mainLayout == null)
								{
									return;
								}
								// The dialog is shown only after its bottom view has been created
								// and only if dismiss has not yet run.
								show();
							}
						});
					}
				});
			}
		});
	}

	/**
	 * Returns the six rows in row-id order, with each row's checked state read from its bit of
	 * `flags`; returns null if the views are gone.
	 */
	public final ArrayList<SettingListAdapter.SettingItem> buildSettingList()
	{
		if (actionText == null)
		{
			return null;
		}

		if (applyMode)
		{
			flags = PrefWeb.clearFlags;
			actionText.setText(R.string.apply);
		}
		else
		{
			flags = PrefWeb.mDataDelete2;
			actionText.setText(R.string.delete);
			// In delete mode the button is enabled only when at least one bit is set; in apply
			// mode it stays enabled even with an empty mask.
			updateActionButton();
		}

		// Example: flags = 10 (8 | 2) checks only the recent-search and cookie rows.
		boolean keepRencentSearch = (flags & 2) == 2;
		boolean keepRencentUrl = (flags & 4) == 4;
		boolean keepCookie = (flags & 8) == 8;
		boolean keepCache = (flags & 16) == 16;
		boolean keepNormal = (flags & 32) == 32;
		boolean keepSecret = (flags & 64) == 64;

		ArrayList<SettingListAdapter.SettingItem> settingList = new ArrayList<>();
		settingList.add(new SettingListAdapter.SettingItem(0, R.string.recent_search, 0, 0, keepRencentSearch, applyMode));
		settingList.add(new SettingListAdapter.SettingItem(1, R.string.history, 0, 0, keepRencentUrl, applyMode));
		settingList.add(new SettingListAdapter.SettingItem(2, R.string.cookie, R.string.cookie_info, 0, keepCookie, applyMode));
		settingList.add(new SettingListAdapter.SettingItem(3, R.string.cache, R.string.cache_info, 0, keepCache, applyMode));
		settingList.add(new SettingListAdapter.SettingItem(4, R.string.normal_tab, 0, 0, keepNormal, applyMode));
		settingList.add(new SettingListAdapter.SettingItem(5, R.string.secret_tab, 0, 0, keepSecret, applyMode));
		return settingList;
	}

	/**
	 * Greys out and disables the action when flags is 0; otherwise it restores the normal color
	 * and enables it.
	 */
	public final void updateActionButton()
	{
		if (actionText == null)
		{
			return;
		}

		if (flags == 0)
		{
			actionText.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
			actionText.setEnabled(false);
		}
		else
		{
			actionText.setTextColor(MainApp.isDarkMode ? -328966 : -14784824);
			actionText.setEnabled(true);
		}
	}

	@Override
	public final void dismiss()
	{
		// Cleared before the context check, so the dialog counts as hidden even when the rest of
		// the cleanup is skipped.
		showing = false;

		if (context == null)
		{
			return;
		}

		// 내부 정리
		if (tabDeletePending)
		{
			// Cleared before the callback so the listener fires only once.
			tabDeletePending = false;
			if (deletedListener != null)
			{
				deletedListener.onTabDeleted();
			}
		}

		// Each view is released and nulled; the null checks in the posted runnables rely on this
		// to stop pending work.
		if (mainLayout != null)
		{
			mainLayout.release();
			mainLayout = null;
		}
		if (settingButton != null)
		{
			settingButton.release();
			settingButton = null;
		}
		if (listView != null)
		{
			listView.release();
			listView = null;
		}
		if (actionText != null)
		{
			actionText.release();
			actionText = null;
		}
		if (listAdapter != null)
		{
			listAdapter.release();
			listAdapter = null;
		}
		// Nulling context makes every later posted step return early.
		activity = null;
		context = null;
		deletedListener = null;
		super.dismiss();
	}


	/**
	 * Does the table, file and cache deletions for the set bits, then posts a step that notifies
	 * the listener, shows a toast and dismisses.
	 */
	class ClearTask implements Runnable
	{
		@Override
		public void run()
		{
			// A dismiss that runs before this task starts cancels all deletions.
			if (context == null)
			{
				return;
			}

			// 최근 검색
			if ((flags & 2) == 2)
			{
				DbBookRecent.deleteAll(context);
			}

			// 방문기록
			boolean historyRes = false;
			if ((flags & 4) == 4)
			{
				DbBookHistory.deleteAll(context);
				historyRes = true;
			}

			// 쿠키
			if ((flags & 8) == 8)
			{
				// These are cookie files on disk; the live cookie store was already cleared before
				// this task was queued.
				MainUtil.deleteCookieFiles(context);
			}

			// 캐시
			if ((flags & 16) == 16)
			{
				// Both image-loader disk caches are cleared, each inside its own try, so a failure
				// in one still lets the other and the file cleanup run.
				ImageLoader loader = ImageLoader.getInstance();
				try
				{
					loader.clearDiskCache();
				}
				catch (Exception e)
				{
					// no op
				}
				try
				{
					Glide glide = Glide.get(context);
					if (glide != null)
					{
						glide.clearDiskCache();
					}
				}
				catch (Exception e)
				{
					// no op
				}
				MainUtil.deleteCacheFiles(context);
				DbBookDown.clearCache(context);
			}

			// 일반 탭 : 현재 모드의 탭이 삭제되면 탭 갱신 필요
			boolean normalRes = false;
			boolean tabsChanged = false;
			if ((flags & 32) == 32)
			{
				normalRes = true;
				// Deleting normal tabs changes the visible tabs only when the browser is not in
				// secret mode.
				tabsChanged = !PrefSync.secretMode;
			}

			// 비밀 탭
			boolean secretRes = false;
			if ((flags & 64) == 64)
			{
				secretRes = true;
				// Deleting secret tabs changes the visible tabs only while secret mode is on.
				if (PrefSync.secretMode)
				{
					tabsChanged = true;
				}
			}

			// Example: flags = 96 (32 | 64) removes every tab; flags = 32 removes only the normal
			// tabs.
			if (normalRes && secretRes)
			{
				DbBookTab.deleteAll(context);
			}
			else if (normalRes)
			{
				DbBookTab.deleteTabs(context, false);
			}
			else if (secretRes)
			{
				DbBookTab.deleteTabs(context, true);
			}

			// The icon table is emptied only when history, normal tabs and secret tabs are all
			// deleted, e.g. flags containing 4 | 32 | 64 = 100.
			if (historyRes && normalRes && secretRes)
			{
				if (context != null)
				{
					DbUtil.delete(DbBookIcon.getInstance(context).getWritableDatabase(), "DbBookIcon_table", null, null);
				}
			}

			// Stored in a field because the posted runnable below reads it.
			deleteTabs = tabsChanged;

			// 데이터 삭제 완료
			if (handler != null)
			{
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (context == null)
						{
							return;
						}
						if (deleteTabs)
						{
							// The listener runs here, so the pending flag is cleared to stop
							// dismiss from firing it a second time.
							tabDeletePending = false;
							if (deletedListener != null)
							{
								deletedListener.onTabDeleted();
							}
						}
						// The toast appears only if something was selected; apply mode never
						// reaches this task.
						if (flags != 0)
						{
							MainUtil.showToast(context, R.string.deleted);
						}
						dismiss();
					}
				});
			}
		}
	}
}
