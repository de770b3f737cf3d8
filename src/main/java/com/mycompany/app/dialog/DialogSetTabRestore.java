/*
 * Builds a bottom-sheet dialog with two switch rows, one for web pages and one for the tab list,
 * whose staged values reach PrefWeb and PrefZone only when the apply button is pressed. The
 * constructor posts two nested steps to the handler: the first builds the layout and keeps its
 * views in fields, the second styles them, seeds the staged flags, wires the adapter and button,
 * then shows the dialog. dismiss releases the views and the adapter and clears the context, so a
 * step still queued finds null fields and stops.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

public class DialogSetTabRestore extends MyDialogBottom
{
    public static final int NO_ITEM = 0;

    public Context mContext;
    /**
     * Staged copies edited by the switches; the stored preferences change only on apply.
     */
    public boolean mTabRestore;
    public boolean mTabUndelete;
    public DialogSetFull.DialogApplyListener mApplyListener;

    public MyDialogLinear mDialogLinear;
    public MyRecyclerView mRecyclerView;
    public MyLineText mLineText;
    public SettingListAdapter mSettingAdapter;

    /**
     * Stops a second click from queuing another apply while one is pending; it is reset after
     * dismiss.
     */
    public boolean mApplying;

    public DialogSetTabRestore(Activity activity,
                               DialogSetFull.DialogApplyListener listener)
    {
        super(activity);

        mContext = getContext();
        mApplyListener = listener;
        // The inherited handler runs all setup; if it is null, no layout is built and the dialog
        // is never shown.
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            if (mContext == null) {
                return;
            }

            // 메인 레이아웃
            MyDialogLinear dialogLinear = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(mContext, LinearLayout.VERTICAL);
            MyRecyclerView recyclerView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newRecyclerView(mContext, true, false);
            // Height 0 with weight 1 gives the list whatever height the button row leaves.
            LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0);
            scrollParams.weight = 1.0f;
            dialogLinear.addView(recyclerView, scrollParams);

            // 적용 버튼
            MyLineText lineText = new MyLineText(mContext);
            lineText.setGravity(Gravity.CENTER);
            lineText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            lineText.setLinePad(MainApp.linePad);
            lineText.setLineUp(true);
            dialogLinear.addView(lineText, ViewGroup.LayoutParams.MATCH_PARENT,
                    MainApp.buttonHeight);

            mDialogLinear = dialogLinear;
            mRecyclerView = recyclerView;
            mLineText = lineText;
            if (handler == null) {
                return;
            }
            // The inner step checks mDialogLinear and mContext, which dismiss clears, so
            // dismissing between the two posts stops the setup here.
            handler.post(() -> {
                if (mDialogLinear == null || mContext == null) {
                    return;
                }
                if (MainApp.isDarkMode) {
                    mLineText.setBackgroundResource(R.drawable.selector_normal_dark);
                    mLineText.setTextColor(-328966);
                } else {
                    mLineText.setBackgroundResource(R.drawable.selector_normal);
                    mLineText.setTextColor(-14784824);
                }
                // Seeding from the live preferences makes the rows start at the stored state, so
                // the comparison on apply detects only real changes.
                mTabRestore = PrefWeb.mTabRestore;
                mTabUndelete = PrefZone.mTabUndelete;
                mLineText.setText(R.string.apply);

                // 설정 목록
                ArrayList<SettingListAdapter.SettingItem> optionList = new ArrayList<>();
                optionList.add(new SettingListAdapter.SettingItem(0,
                        R.string.web_page, NO_ITEM, NO_ITEM, mTabRestore, true));

                MyManagerLinear managerLinear = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewManager(optionList,
                        new SettingListAdapter.SettingItem(1,
                                R.string.tab_list, NO_ITEM, NO_ITEM, mTabUndelete, true), LinearLayoutManager.VERTICAL);

                mSettingAdapter = new SettingListAdapter(optionList, true, managerLinear, (holder, itemId, isChecked, value) -> {
                    // Item ids 0 and 1 match the ids given to the two SettingItems; other ids are
                    // ignored. A tap on a row's text leaves its switch, so it is toggled here.
                    if (itemId >= 0 && itemId < 2 && mSettingAdapter.getItem(itemId).checked == (itemId == 0 ? mTabRestore : mTabUndelete)) {
                        // The row is flipped only while its checked state still equals the staged
                        // flag, and the flipped value then replaces isChecked. Example:
                        // mTabRestore true and row 0 checked true gives setChecked(0, false), so
                        // mTabRestore becomes false.
                        mSettingAdapter.setChecked(itemId, isChecked = !mSettingAdapter.getItem(itemId).checked);
                    }
                    switch (itemId) {
                        case 0:
                            mTabRestore = isChecked;
                            break;
                        case 1:
                            mTabUndelete = isChecked;
                            break;
                        default:
                            break;
                    }
                });
                mRecyclerView.setLayoutManager(managerLinear);
                mRecyclerView.setAdapter(mSettingAdapter);

                //적용 버튼 설정
                mLineText.setOnClickListener(v -> {
                    if (mLineText == null || mApplying) {
                        return;
                    }
                    mApplying = true;
                    // The write is posted to the button's queue rather than run inside the click
                    // callback.
                    mLineText.post(() -> {
                        // 설정값 변경 여부 확인
                        boolean isChange = false;
                        // Each preference is written only when its staged value differs, updating
                        // both the static field and the stored value.
                        if (PrefWeb.mTabRestore != mTabRestore) {
                            isChange = true;
                            PrefWeb.mTabRestore = mTabRestore;
                            PrefSet.setBoolean(14, mContext, "mTabRestore", mTabRestore);
                        }

                        if (PrefZone.mTabUndelete != mTabUndelete) {
                            isChange = true;
                            PrefZone.mTabUndelete = mTabUndelete;
                            PrefSet.setBoolean(15, mContext, "mTabUndelete", mTabUndelete);
                        }
                        // The listener is called only when at least one value changed, so pressing
                        // apply with no edits just closes the dialog.
                        if (isChange && mApplyListener != null) {
                            mApplyListener.onApply();
                        }
                        // dismiss nulls mLineText, so any later click returns at the null check
                        // above.
                        dismiss();
                        mApplying = false;
                    });
                });

                // The dialog is shown from the setBotView callback, and only if it was not
                // dismissed before then.
                setBotView(mDialogLinear, view -> {
                    if (mDialogLinear == null) {
                        return;
                    }
                    show();
                });
            });
        });
    }

    @Override
    public final void dismiss()
    {
        // showing is cleared first; a repeat call then stops at the null context without releasing
        // twice or calling super.dismiss again.
        showing = false;
        if (mContext == null) {
            return;
        }
        if (mDialogLinear != null) {
            mDialogLinear.release();
            mDialogLinear = null;
        }
        if (mRecyclerView != null) {
            mRecyclerView.release();
            mRecyclerView = null;
        }
        if (mLineText != null) {
            mLineText.release();
            mLineText = null;
        }
        if (mSettingAdapter != null) {
            mSettingAdapter.release();
            mSettingAdapter = null;
        }

        // Clearing the context makes any setup step still queued in the constructor return early.
        mContext = null;
        mApplyListener = null;
        super.dismiss();
    }
}
