/*
 * Builds a bottom-sheet dialog where the user picks the accept-cookie type and the
 * third-party-cookie type from popup lists, then applies both at once. The constructor copies the
 * stored PrefWeb values into working fields and builds the views in two posted handler steps. It
 * shows the dialog once the bottom view reports creation. Row clicks open a popup that changes
 * only the working fields and the row summary. The apply button saves changed values to PrefWeb
 * and preferences, then dismisses, which releases every view and clears the references.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.pref.PrefCore;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

public class DialogSetCookie extends MyDialogBottom
{
	public static final int TYPE_ACCEPT = 0;
	public MainActivity activity;
    public Context context;
    public DialogSetFull.DialogApplyListener applyListener;

	/**
	 * Working copies of the two settings, used as indexes into siteBlockTitles; popup choices edit
	 * them, and they reach PrefWeb only on apply, so closing the dialog any other way leaves the
	 * stored values as they were.
	 */
	public int cookieType;
	public int thirdType;

	public MyDialogLinear contentLayout;
	public MyRecyclerView recyclerView;
	public MyLineText applyText;
	public SettingListAdapter adapter;
	/**
	 * The open popup or null; showTypeMenu opens nothing while this is set, and onDismiss and
	 * dismiss reset it to null.
	 */
	public MyPopupMenu popupMenu;

	public DialogSetCookie(MainActivity activity, DialogSetFull.DialogApplyListener listener)
	{
		super(activity);
		this.activity = activity;
		context = getContext();
        applyListener = listener;

		// The snapshot is taken before any view exists, so the initial row summaries and the later
		// apply comparison both start from the stored values.
		cookieType = PrefWeb.mCookieType;
		thirdType = PrefWeb.mThirdType;

        // Without the handler nothing is built and the dialog is never shown.
        if (handler == null) {
            return;
        }
		// The layout is created in one posted step and filled and styled in a second; each step
		// first checks the fields that dismiss clears, so a dialog closed before a message runs
		// builds nothing further.
		handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                MyDialogLinear layout = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
                MyRecyclerView listView = LayoutSteps.newRecyclerView(context, true, false);
                // Height 0 with weight 1 makes the list take all space left above the fixed-height
                // apply button.
                layout.addView(listView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                MyLineText lineText = new MyLineText(context);
                lineText.setGravity(Gravity.CENTER);
                lineText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                lineText.setLinePad(MainApp.linePad);
                lineText.setLineUp(true);
                layout.addView(lineText, LinearLayout.LayoutParams.MATCH_PARENT,
                        MainApp.buttonHeight);
                contentLayout = layout;
                recyclerView = listView;
                applyText = lineText;

                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null contentLayout here means dismiss ran between the two posted
                        // steps.
                        if (contentLayout == null || context == null) {
                            return;
                        }

                        // 하단 버튼
                        if (MainApp.isDarkMode) {
                            applyText.setBackgroundResource(R.drawable.selector_normal_dark);
                            applyText.setTextColor(-328966);
                        } else {
                            applyText.setBackgroundResource(R.drawable.selector_normal);
                            applyText.setTextColor(-14784824);
                        }
                        applyText.setText(R.string.apply);

                        // 설정 목록
                        ArrayList<SettingListAdapter.SettingItem> viewList = new ArrayList<>();
                        // Row ids 0 and 1 come back as the type in onSettingChanged and as
                        // menuType in showTypeMenu; id 1 selects the third-party setting, and any
                        // other id selects the accept setting.
                        viewList.add(new SettingListAdapter.SettingItem(0, R.string.accept_cookie,
                                MainConst.siteBlockTitles[cookieType], 0, 0));
                        SettingListAdapter.SettingItem updateItem =
                                new SettingListAdapter.SettingItem(1, R.string.third_cookie,
                                MainConst.siteBlockTitles[thirdType], 0, 0);
                        MyManagerLinear layoutManager = LayoutSteps.addAndNewManager(
                                viewList, updateItem, LinearLayoutManager.VERTICAL);
                        adapter = new SettingListAdapter(viewList, true, layoutManager,
                                new SettingListAdapter.SettingListener() {
                                    @Override
                                    public void onSettingChanged(final SettingListAdapter.ViewHolder holder,
                                                                 int type, boolean checked, int value) {
                                        // Both rows open the same popup; only the type decides
                                        // which working field the choice edits.
                                        switch (type) {
                                            case 0:
                                                showTypeMenu(holder, type);
                                                break;
                                            case 1:
                                                showTypeMenu(holder, type);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);

                        // 버튼 설정
                        applyText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An unchanged dialog saves nothing, skips updateCookieSetting and
                                // does not call the listener, but dismiss still runs in both
                                // cases.
                                if (PrefWeb.mCookieType != cookieType || PrefWeb.mThirdType != thirdType) {
                                    // The static fields are assigned before putInt because the
                                    // values written to the preferences are read back from them.
                                    PrefWeb.mCookieType = cookieType;
                                    PrefWeb.mThirdType = thirdType;
                                    PrefCore pref = PrefWeb.getPrefCore(context, false);
                                    pref.putInt(PrefWeb.mCookieType, "mCookieType");
                                    pref.putInt(PrefWeb.mThirdType, "mThirdType");
                                    pref.apply();
                                    MainApp.updateCookieSetting(context);
                                    if (applyListener != null) {
                                        applyListener.onApply();
                                    }
                                }
                                dismiss();
                            }
                        });

                        // 다이얼로그 생성
                        setBotView(contentLayout, new BotViewListener() {
                            @Override
                            public void onViewCreated(View view) {
                                if (contentLayout == null) {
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
     * Opens a popup anchored at the row's spacer that lists every entry of siteBlockValues and
     * checks the one equal to the current working value. It returns without effect when the
     * activity is gone, a popup is already open, or the holder has no spacer.
     */
    public final void showTypeMenu(final SettingListAdapter.ViewHolder holder, final int menuType) {
        if (activity == null) {
            return;
        }
        if (popupMenu != null) {
            return;
        }
        if (popupMenu != null) {
            currentPopup = null;
            popupMenu.dismiss();
            popupMenu = null;
        }
        if (holder == null || holder.spacer == null) {
            return;
        }
        // For example, menuType 1 marks the entry equal to thirdType, and menuType 0 marks the
        // entry equal to cookieType.
        int checkValue = menuType == 1 ? thirdType : cookieType;
        ArrayList<MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
        // Each entry in siteBlockValues is used as an index into siteBlockTitles, so every value
        // must lie within that array. A menu item's id is its position i.
        final int itemCount = MainConst.siteBlockValues.length;
        for (int i = 0; i < itemCount; i++) {
            int value = MainConst.siteBlockValues[i];
            int resId = MainConst.siteBlockTitles[value];
            menuList.add(new MyPopupAdapter.PopMenuItem(i, resId, checkValue == value));
        }
        // currentPopup and popupMenu are assigned together here and set to null together wherever
        // the popup goes away.
        currentPopup = popupMenu = new MyPopupMenu(activity, contentLayout, holder.spacer,
                menuList, MainApp.isDarkMode, new MyPopupMenu.MyPopupListener() {
            @Override
            public void onDismiss() {
                if (popupMenu != null) {
                    currentPopup = null;
                    popupMenu.dismiss();
                    popupMenu = null;
                }
            }

            @Override
            public boolean onItemClick(View view, final int position) {
                // The modulo keeps the index inside siteBlockValues for any position. For example,
                // position 5 with 3 items gives 2.
                int value = MainConst.siteBlockValues[position% itemCount];
                if (menuType == 1) {
                    // Picking the value that is already selected returns at once and leaves the
                    // row summary untouched.
                    if (thirdType == value) {
                        return true;
                    }
                    thirdType = value;
                } else {
                    if (cookieType == value) {
                        return true;
                    }
                    cookieType = value;
                }
                if (adapter != null) {
                    // Only the row whose id equals menuType gets a new summary; nothing is stored
                    // until the apply button is pressed.
                    adapter.setSummaryRes(menuType, MainConst.siteBlockTitles[value]);
                }
                return true;
            }
        });
    }

	@Override
	public final void dismiss()
	{
		// showing is cleared before the context check, so it is reset even when the rest is
		// skipped. Once context is null, a later call returns before super.dismiss.
		showing = false;
		if (context == null) {
			return;
		}
        // The popup is closed before the views are released, because it is anchored to
        // contentLayout.
        if (popupMenu != null) {
            currentPopup = null;
            popupMenu.dismiss();
            popupMenu = null;
        }

		if (contentLayout != null) {
			contentLayout.release();
			contentLayout = null;
		}

		if (recyclerView != null) {
			recyclerView.release();
            recyclerView = null;
		}

		if (applyText != null) {
			applyText.release();
			applyText = null;
		}

		if (adapter != null) {
			adapter.release();
			adapter = null;
		}

		// Dropping context also makes any still-pending posted build step return early.
		activity = null;
		context = null;
		applyListener = null;
		super.dismiss();
	}
}
