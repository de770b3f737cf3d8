package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.mycompany.app.pref.PrefAlbum;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyManagerLinear;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

/**
 * The settings of an image's translation, opened from the image viewers' translation bar: whether
 * the page shows its translation button (PrefZone.mShowTrans), whether translating a page again
 * asks first (PrefAlbum.mOcrReload) and whether a page with no text found shows the OCR guide
 * (PrefAlbum.ocrGuide). Each switch is stored at once and the listener is told, so the viewer
 * follows it while the dialog stays open. Built like DialogSetJava.
 */
public class DialogSetImgTrans extends MyDialogBottom {

    // Item ids: each is also the row's position in the list.
    public static final int ITEM_SHOW = 0;
    public static final int ITEM_RELOAD = 1;
    public static final int ITEM_GUIDE = 2;

    public Context context;
    public DialogSetImage.ChangedListener listener;

    public MyDialogLinear dialogLayout;
    public MyRecyclerView recyclerView;
    public SettingListAdapter adapter;

    public DialogSetImgTrans(Activity activity, DialogSetImage.ChangedListener listener) {
        super(activity);
        context = getContext();
        this.listener = listener;

        if (handler == null) {
            return;
        }
        handler.post(() -> {
            if (context == null) {
                return;
            }
            MyDialogLinear layout = new MyDialogLinear(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            MyRecyclerView listView = new MyRecyclerView(context);
            listView.initScroll(true, false);
            layout.addView(listView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            dialogLayout = layout;
            recyclerView = listView;

            ArrayList<SettingListAdapter.SettingItem> viewList = new ArrayList<>();
            viewList.add(new SettingListAdapter.SettingItem(ITEM_SHOW, R.string.show_translate, 0, 0,
                    PrefZone.mShowTrans, true));
            viewList.add(new SettingListAdapter.SettingItem(ITEM_RELOAD, R.string.ocr_reload, 0, 0,
                    PrefAlbum.mOcrReload, true));
            viewList.add(new SettingListAdapter.SettingItem(ITEM_GUIDE, R.string.ocr_guide, 0, 0,
                    PrefAlbum.ocrGuide, true));
            MyManagerLinear layoutManager = new MyManagerLinear(1);
            adapter = new SettingListAdapter(viewList, true, layoutManager,
                    (holder, position, isButtonClick, value) -> {
                        // The switch toggles its row before this runs; a tap on the row's text
                        // leaves it as stored, so it is toggled here.
                        if (context == null || position < 0 || position >= viewList.size()) {
                            return;
                        }
                        if (viewList.get(position).checked == new boolean[]{PrefZone.mShowTrans,
                                PrefAlbum.mOcrReload, PrefAlbum.ocrGuide}[position]) {
                            adapter.setChecked(position, !viewList.get(position).checked);
                        }
                        setItem(position, viewList.get(position).checked);
                    });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            setBotView(dialogLayout, view -> {
                if (dialogLayout == null) {
                    return;
                }
                show();
            });
        });
    }

    /** Stores a switch and tells the listener. */
    public final void setItem(int item, boolean checked) {
        if (item == ITEM_SHOW) {
            PrefZone.mShowTrans = checked;
            PrefSet.setBoolean(15, context, "mShowTrans", checked);
        } else if (item == ITEM_RELOAD) {
            PrefAlbum.mOcrReload = checked;
            PrefSet.setBoolean(0, context, "mOcrReload", checked);
        } else if (item == ITEM_GUIDE) {
            PrefAlbum.ocrGuide = checked;
            PrefSet.setBoolean(0, context, "ocrGuide", checked);
        } else {
            return;
        }
        if (listener != null) {
            listener.onChanged();
        }
    }

    @Override
    public final void dismiss() {
        showing = false;
        if (context == null) {
            return;
        }
        if (dialogLayout != null) {
            dialogLayout.release();
            dialogLayout = null;
        }
        if (recyclerView != null) {
            recyclerView.release();
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        context = null;
        listener = null;
        super.dismiss();
    }
}
