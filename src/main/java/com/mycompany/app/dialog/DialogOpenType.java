/*
 * Bottom-sheet dialog for choosing how to open a file path: as image, video, audio, document or
 * other. The constructor builds it in nested handler posts: first the layout and list, then the
 * items and adapter, then, once setBotView reports the view created, a close row pinned to the
 * bottom before show is posted. Each step rechecks context or dialogLayout, because dismiss can
 * null them between posts. Picking an item maps its type to a MIME wildcard, passes it with
 * newTask to MainUtil.openFile and dismisses; dismiss releases the views and adapter and drops
 * every reference.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogRelative;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

public class DialogOpenType extends MyDialogBottom {
    /**
     * Only this type leaves customTheme unset; any other type passed to the constructor turns it
     * on.
     */
    public static final int DEFAULT_TYPE = 0;
    public Activity activity;
    public Context context;
    /**
     * When this is empty, picking an item shows invalid_path instead of opening anything; dismiss
     * clears it.
     */
    public String path;
    /**
     * Passed unchanged to MainUtil.openFile on every selection.
     */
    public final boolean newTask;
    /**
     * Created in the first post and released in dismiss; later posts stop when it is null.
     */
    public MyDialogRelative dialogLayout;
    /**
     * Created only in onViewCreated, so it stays null if the dialog is dismissed before its view
     * exists.
     */
    public MyLineText closeText;
    public MyRecyclerView recyclerView;
    public MainSelectAdapter selectAdapter;

    /**
     * Returns before any view is built, because all building runs on later handler posts; if
     * handler is null, nothing is built and the dialog never shows.
     */
    public DialogOpenType(Activity activity, int type, String path, boolean newTask) {
        super(activity, type);
        // Equal to the height given to the close row that is added later at the bottom of
        // rootLayout.
        bottomPad = MainApp.bottomHeight;
        if (type != DEFAULT_TYPE) customTheme = true;
        this.activity = activity;
        context = getContext();
        this.path = path;
        this.newTask = newTask;

        if (handler == null) return;
        handler.post(new Runnable() {
            public final void run() {
                if (context == null) return;
                MyDialogRelative layout = new MyDialogRelative(context, 0);
                MyRecyclerView listView = new MyRecyclerView(context);
                listView.setVerticalScrollBarEnabled(true);
                RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The list wraps its content between the shared top and bottom list margins.
                rp.topMargin = MainApp.listMarginTop;
                rp.bottomMargin = MainApp.listMarginBottom;
                layout.addView(listView, rp);
                DialogOpenType.this.dialogLayout = layout;
                DialogOpenType.this.recyclerView = listView;
                if (handler == null) return;
                handler.post(new Runnable() {
                    public final void run() {
                        if (dialogLayout == null) return;
                        if (context == null) return;
                        // Both branches add the same five types in the same order and differ only
                        // in dark or light drawables; type 0 is the others row.
                        ArrayList<MainSelectAdapter.MainSelectItem> itemList = new ArrayList<>();
                        if (MainApp.isDarkMode) {
                            itemList.add(new MainSelectAdapter.MainSelectItem(4,
                                    R.drawable.outline_image_dark_24, R.string.image));
                            itemList.add(new MainSelectAdapter.MainSelectItem(5,
                                    R.drawable.baseline_play_arrow_dark_24, R.string.video));
                            itemList.add(new MainSelectAdapter.MainSelectItem(6,
                                    R.drawable.baseline_music_note_dark_24, R.string.audio));
                            itemList.add(new MainSelectAdapter.MainSelectItem(7,
                                    R.drawable.outline_description_dark_24, R.string.doc));
                            itemList.add(new MainSelectAdapter.MainSelectItem(0,
                                    R.drawable.outline_draft_dark_24, R.string.others));
                        } else {
                            itemList.add(new MainSelectAdapter.MainSelectItem(4,
                                    R.drawable.outline_image_black_24, R.string.image));
                            itemList.add(new MainSelectAdapter.MainSelectItem(5,
                                    R.drawable.baseline_play_arrow_black_24, R.string.video));
                            itemList.add(new MainSelectAdapter.MainSelectItem(6,
                                    R.drawable.baseline_music_note_black_24, R.string.audio));
                            itemList.add(new MainSelectAdapter.MainSelectItem(7,
                                    R.drawable.outline_description_black_24, R.string.doc));
                            itemList.add(new MainSelectAdapter.MainSelectItem(0,
                                    R.drawable.outline_draft_black_24, R.string.others));
                        }
                        selectAdapter = new MainSelectAdapter(itemList, -1,
                                5, false, new MainSelectAdapter.MainSelectListener() {
                            @Override
                            public void onItemSelected(int type) {
                                // If activity is already null, the selection only dismisses.
                                if (DialogOpenType.this.activity != null) {
                                    if (TextUtils.isEmpty(DialogOpenType.this.path)) {
                                        MainUtil.showToast(context, R.string.invalid_path);
                                    } else {
                                        String mimeType = null;
                                        if (type == 4) mimeType = "image/*";
                                        else if (type == 5) mimeType = "video/*";
                                        else if (type == 6) mimeType = "audio/*";
                                        else if (type == 7) mimeType = "text/*";
                                        MainUtil.openFile(DialogOpenType.this.activity, DialogOpenType.this.path,
                                                mimeType, true, newTask);
                                    }
                                }
                                // Runs on every selection, including when activity is null or the
                                // path is empty.
                                dismiss();
                            }
                        });
                        LayoutSteps.setRecyclerLayout(LinearLayoutManager.VERTICAL, recyclerView);
                        recyclerView.setAdapter(selectAdapter);
                        // The close row and show are deferred to this callback, because rootLayout
                        // is only checked here after the bottom view is set.
                        setBotView(dialogLayout, new BotViewListener() {
                            @Override
                            public void onViewCreated(View view) {
                                if (rootLayout == null || dialogLayout == null) return;
                                if (context == null) return;
                                MyLineText closeText = LayoutSteps.createLineText(context, Gravity.CENTER, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                                closeText.setLinePad(MainApp.linePad);
                                closeText.setLineUp(true);
                                DialogOpenType.this.closeText = closeText;
                                // Dark and light modes choose different background selectors and
                                // text colors for the close row.
                                if (MainApp.isDarkMode) {
                                    closeText.setBackgroundResource(R.drawable.selector_list_back_dark);
                                    closeText.setTextColor(-328966);
                                } else {
                                    closeText.setBackgroundResource(R.drawable.selector_list_back);
                                    closeText.setTextColor(-14784824);
                                }
                                closeText.setFilterColor(MainUtil.getFilterColor());
                                closeText.setText(R.string.close);
                                closeText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        dismiss();
                                    }
                                });
                                // The row is added as a CoordinatorLayout child, bottom-aligned
                                // with bottomHeight; if that throws, the dialog toasts init_fail
                                // and dismisses on a later post instead of showing.
                                try {
                                    CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT, MainApp.bottomHeight);
                                    lp.gravity = Gravity.BOTTOM;
                                    rootLayout.addView(closeText, lp);
                                } catch (Exception e) {
                                    if (handler == null) return;
                                    handler.post(new Runnable() {
                                        public final void run() {
                                            MainUtil.showToast(context, R.string.init_fail);
                                            dismiss();
                                        }
                                    });
                                    return;
                                }
                                if (handler == null) return;
                                // show is posted so it runs after the close row is attached, and
                                // it is skipped if dismiss has already cleared dialogLayout.
                                handler.post(new Runnable() {
                                    public final void run() {
                                        if (dialogLayout == null) return;
                                        show();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public final void dismiss() {
        // showing is cleared even when the early return below skips the cleanup.
        showing = false;
        // A null context means dismiss has already run, so a repeated call returns here and does
        // not reach super.dismiss again.
        if (context == null) return;
        if (dialogLayout != null) {
            dialogLayout.release();
            dialogLayout = null;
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
        // Clearing activity and context makes any still-pending post stop at its context check
        // instead of building views.
        activity = null;
        context = null;
        path = null;
        dialogLayout = null;
        super.dismiss();
    }
}
