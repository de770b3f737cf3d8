/*
 * Shows the memo list, list type 37, with adding, sorting, editing and deleting enabled, plus a
 * one-time sort guide overlay. onCreate builds a MainListView2 whose listener opens DialogEditMemo
 * for new memos and, at each list task start, shows or removes the guide through updateGuide. Two
 * posted runnables then run initList and loadList, in that order. editDialog and guideFrame each
 * hold at most one instance and are nulled when it goes away. PrefRead.mGuideMemo gates the guide
 * and is turned off once the guide is dismissed.
 */
package com.mycompany.app.main.list;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mycompany.app.dialog.DialogEditMemo;
import com.mycompany.app.dialog.DialogEditUrl;
import com.mycompany.app.list.ListTask;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainInflater;
import com.mycompany.app.main.MainListListener;
import com.mycompany.app.main.MainListView;
import com.mycompany.app.main.MainListView2;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.setting.CastActivity;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyFadeListener;
import com.mycompany.app.view.MyStatusRelative;

import java.util.ArrayList;

//메모 리스트(MainListView2)
public class MainListMemo extends CastActivity {

    //일반
    public static final int EMPTY_VALUE = 0;
    public MyStatusRelative statusLayout;

    //일반
    public boolean firstResume;

    /**
     * Created in onCreate and nulled in onDestroy; every callback and posted runnable checks it
     * for null first.
     */
    public MainListView2 listView;
    /**
     * The open add-memo dialog, or null; while it is non-null, no second dialog can be opened.
     */
    public DialogEditMemo editDialog;

    //알림 가이드
    public MyFadeFrame guideFrame;

    @Override
    public final void onBackKey() {
        //리스트뷰에서 처리
        if (listView != null) {
            // A true result means the list view used the back press itself.
            if (listView.handleBack()) {
                return;
            }
        }
        finish();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (listView == null) {
            return false;
        }
        // While the list view is dragging or animating, a new touch down is reported as handled
        // and dropped, so no new gesture starts mid-move.
        if ((listView.isDragging || listView.isAnimating) && event != null
                && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event != null && listView.dragHelper != null) {
            // On finger up or cancel, the touch helper is told the gesture ended before the event
            // is dispatched normally; other actions go straight to super.
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                listView.dragHelper.onTouchEnd();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onBackPressed() {
        onBackKey();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listView == null) {
            return;
        }

        //리스트뷰 설정
        if (listView.updateConfig(newConfig)) {
            // The status color is reset only when updateConfig reports a change, black at night
            // and near white otherwise.
            if (statusLayout != null) {
                statusLayout.setStatusColor(getWindow(), MainApp.isDarkMode ? Color.BLACK : 0xFFF8F8F8);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBackCallback(null);

        //초기 변수
        firstResume = true;
        MainUtil.prepareActivity(this);

        setContentView(R.layout.main_list_memo);
        statusLayout = findViewById(R.id.main_layout);
        statusLayout.setWindow(getWindow());
        initMainScreenOn(statusLayout);

        //리스트뷰 설정
        MainListView.ListViewConfig config = new MainListView.ListViewConfig();
        // The same value 37 is passed to DialogEditMemo below.
        config.listType = 37;
        config.showExtraButton = true;
        config.holder = new MainListView.ListViewHolder();
        config.holder.rootLayout = statusLayout;
        config.titleResId = R.string.memo_title;
        config.listOption = MainApp.listOption;
        config.showHeader = true;
        config.allowSort = true;
        config.allowEdit = true;
        config.allowDelete = true;
        listView = new MainListView2(this, context, config, new MainListListener() {
            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onAddClick(View view) {
                // Returns while a dialog is open, so repeated taps on add never stack dialogs.
                if (editDialog != null) {
                    return;
                }
                if (editDialog != null) {
                    editDialog.dismiss();
                    editDialog = null;
                }
                editDialog = new DialogEditMemo(MainListMemo.this, 37, 0L,
                        null, null, new DialogEditUrl.EditUrlListener() {
                    @Override
                    public void onResult(long id, String url, String title) {
                        if (listView == null) {
                            return;
                        }
                        // After a save, the new row id is wrapped in a one-item list for addItems,
                        // so only that row is added to the list.
                        ArrayList<Long> addList = new ArrayList<>();
                        addList.add(id);
                        listView.addItems(null, null, addList);
                    }
                });
                // However the dialog is dismissed, editDialog is cleared, which reopens the add
                // path guarded above.
                editDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (editDialog != null) {
                            editDialog.dismiss();
                            editDialog = null;
                        }
                    }
                });
            }

            @Override
            public void onListTaskStart(ListTask.ListTaskConfig config2) {
                // A null list view or a non-empty list requests the guide; only an empty list
                // removes it, which also turns the preference off if an overlay was showing.
                if (listView != null && listView.isEmpty()) {
                    updateGuide(MainListMemo.this, false);
                } else {
                    updateGuide(MainListMemo.this, true);
                }
            }
        });
        if (mainHandler == null) {
            return;
        }
        //리스트뷰 초기화
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listView == null) {
                    return;
                }
                listView.initList();
                if (mainHandler == null) {
                    return;
                }
                //리스트뷰 리로드
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listView == null) {
                            return;
                        }
                        // Loading runs as a second message, after initList has returned.
                        listView.loadList(null, null);
                    }
                });
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        //리스트뷰
        if (listView != null) {
            listView.release();
            listView = null;
        }
        //알림 가이드
        if (guideFrame != null) {
            // The overlay is released so its fade can no longer call back into this activity.
            guideFrame.release();
            guideFrame = null;
        }

        //레이아웃
        statusLayout = null;
    }

    @Override
    public final void onPause() {
        // isFinishing is read before super.onPause, and the same value is used for the list view
        // and for the dialog.
        final boolean isFinishing = isFinishing();
        super.onPause();

        //리스트뷰
        if (listView != null) {
            listView.onPause(isFinishing);
        }
        if (isFinishing) {
            // The dialog is dismissed only when the activity is finishing, so a plain pause keeps
            // it open.
            if (editDialog != null) {
                editDialog.dismiss();
                editDialog = null;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        //리스트뷰 새로고침
        boolean newList = !firstResume;
        firstResume = false;
        if (listView != null) {
            // The first resume passes false twice; later resumes pass true twice to refresh the
            // list.
            listView.onResume(newList, newList);
        }
    }

    /**
     * Static helper that works on the given activity's fields. With visible false, it removes an
     * existing overlay at once and turns the guide preference off; it does nothing if no overlay
     * exists. With visible true, it builds the overlay later, through a posted runnable and an
     * asynchronous inflate, and only while mGuideMemo is still on.
     */
    public static void updateGuide(MainListMemo activity, boolean visible) {
        if (!visible) {
            if (activity.guideFrame == null || activity.statusLayout == null) {
                return;
            }
            activity.guideFrame.release();
            activity.statusLayout.removeView(activity.guideFrame);
            activity.guideFrame = null;
            // The preference is cleared in memory and in storage; the check avoids repeated
            // writes.
            if (PrefRead.mGuideMemo) {
                PrefRead.mGuideMemo = false;
                PrefSet.setBoolean(8, activity.context, "mGuideMemo", false);
            }
            return;
        }
        // Once the preference is off, the guide never appears again.
        if (!PrefRead.mGuideMemo) {
            return;
        }
        if (activity.mainHandler == null) {
            return;
        }
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // State is checked again at each deferred step, because several list task starts
                // may post several runnables and the guide may be dismissed or the layout nulled
                // in between; the guideFrame check keeps a single overlay.
                if (!PrefRead.mGuideMemo) {
                    return;
                }
                if (activity.guideFrame != null || activity.statusLayout == null) {
                    return;
                }
                MainInflater inflater = new MainInflater(activity, activity.context, activity.mainHandler);
                inflater.inflate(R.layout.guide_noti_layout, new MainInflater.InflateListener() {
                    @Override
                    public void onInflated(View view) {
                        if (!PrefRead.mGuideMemo) {
                            return;
                        }
                        // The same checks run after inflation, which finishes later still; a null
                        // view adds nothing.
                        if (activity.guideFrame != null || activity.statusLayout == null || view == null) {
                            return;
                        }
                        activity.guideFrame = (MyFadeFrame) view;
                        View guideContainer = activity.guideFrame.findViewById(R.id.guide_frame);
                        TextView guide1View = activity.guideFrame.findViewById(R.id.guide_1_text);
                        TextView guide2View = activity.guideFrame.findViewById(R.id.guide_2_text);
                        // Only the first guide line is used, showing the sort guide text; the
                        // second line is hidden.
                        guideContainer.setVisibility(View.VISIBLE);
                        guide1View.setText(R.string.sort_guide_1);
                        guide2View.setVisibility(View.GONE);
                        activity.guideFrame.setListener(new MyFadeListener() {
                            @Override
                            public void onFadeChanged(boolean isVisibility, boolean isFading) {
                            }

                            @Override
                            public void onFadeEnd(boolean isVisibility) {
                                // When the fade out completes, the overlay releases itself, leaves
                                // the layout and clears guideFrame; the preference was already
                                // turned off by the touch or click that started the hide.
                                if (!isVisibility) {
                                    if (activity.guideFrame == null || activity.statusLayout == null) {
                                        return;
                                    }
                                    activity.guideFrame.release();
                                    activity.statusLayout.removeView(activity.guideFrame);
                                    activity.guideFrame = null;
                                }
                            }
                        });
                        activity.guideFrame.setOnTouchListener(new View.OnTouchListener() {
                            @SuppressLint("ClickableViewAccessibility")
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Any touch on the overlay turns the guide off for good and starts
                                // a fading hide; returning false leaves the event unconsumed by
                                // this listener.
                                if (PrefRead.mGuideMemo) {
                                    PrefRead.mGuideMemo = false;
                                    PrefSet.setBoolean(8, activity.context, "mGuideMemo", false);
                                }
                                if (activity.guideFrame != null) {
                                    activity.guideFrame.hide(true);
                                }
                                return false;
                            }
                        });
                        guideContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A click on the container does the same; the preference check
                                // makes the later of the two handlers skip the write.
                                if (PrefRead.mGuideMemo) {
                                    PrefRead.mGuideMemo = false;
                                    PrefSet.setBoolean(8, activity.context, "mGuideMemo", false);
                                }
                                if (activity.guideFrame != null) {
                                    activity.guideFrame.hide(true);
                                }
                            }
                        });
                        // The overlay covers the whole status layout.
                        activity.statusLayout.addView(activity.guideFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                });
            }
        });
    }
}
