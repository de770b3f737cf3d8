/*
 * Builds and shows a bottom sheet listing media-source choices, filtered by a selection mask,
 * followed by a close bar, and reports the user's choice through WebSelectListener. The
 * constructor does no layout itself. It chains runnables on the inherited handler: the first
 * builds the container and list view, the second fills the adapter and calls setBotView, and that
 * callback adds the close bar and posts show(). Every later step first checks fields that
 * dismiss() clears, so a dialog dismissed partway through its build stops quietly. Picking an item
 * or tapping close ends in dismiss(), which releases every view and the adapter.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainSelectAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogRelative;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;

/**
 * A bottom dialog whose list and close bar are built asynchronously after construction, so fields
 * such as mListView and mCloseView stay null until the posted steps run.
 */
public class DialogWebSelect extends MyDialogBottom {

    /**
     * A zero mask means every item is shown; any other value is read as a bitmask in the build
     * step.
     */
    public static final int TYPE_ALL = 0;

    /**
     * Set to null by dismiss(); the posted steps test it to learn whether the dialog is still
     * alive.
     */
    public Context mContext;
    public WebSelectListener mListener;
    /**
     * Either TYPE_ALL or an OR of bits 2 (image and camera), 4 (video and camcorder) and 8
     * (audio).
     */
    public final int mSelectType;

    public MyDialogRelative mDialogView;
    public MyRecyclerView mListView;
    public MainSelectAdapter mListAdapter;
    public MyLineText mCloseView;

    /**
     * 기본 생성자
     */
    public DialogWebSelect(Activity activity, int viewType, int selectType, WebSelectListener selectListener) {
        super(activity, viewType);
        // The bottom padding uses the same MainApp.bottomHeight as the close bar's height set in
        // onViewCreated, so the list is not hidden under the bar.
        bottomPad = MainApp.bottomHeight;
        if (viewType != 0) {
            customTheme = true;
        }
        mContext = getContext();
        mListener = selectListener;
        mSelectType = selectType;

        // Without the inherited handler nothing is built or shown, and the dialog stays an empty
        // shell.
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                // Runs later on the handler, so the constructor returns before any view exists;
                // callers must not expect the list fields to be set yet.
                MyDialogRelative dialogView = new MyDialogRelative(mContext, 0);
                final MyRecyclerView listView = new MyRecyclerView(mContext);
                listView.setVerticalScrollBarEnabled(true);
                RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Margins from MainApp frame the list inside the dialog container; the list's
                // height wraps its content.
                listParams.topMargin = MainApp.listMarginTop;
                listParams.bottomMargin = MainApp.listMarginBottom;
                dialogView.addView(listView, listParams);
                // Storing both views lets the next posted step and dismiss() reach them.
                mDialogView = dialogView;
                mListView = listView;

                if (handler != null) {
                    // Fills the list in a separate post, after the container has been stored, and
                    // skips the work if dismiss() has already cleared mDialogView or mContext.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mDialogView == null || mContext == null) {
                                return;
                            }
                            final ArrayList<MainSelectAdapter.MainSelectItem> selectList = new ArrayList<>();
                            if (MainApp.isDarkMode) {
                                // Dark and light branches add the same items in the same order and
                                // differ only in icon variants; the file entry is added in every
                                // case.
                                if (mSelectType == TYPE_ALL) {
                                    // 이미지, 사진촬영, 비디오, 동영상촬영, 음악, 파일
                                    selectList.add(new MainSelectAdapter.MainSelectItem(4,
                                            R.drawable.outline_image_dark_24, R.string.image));
                                    selectList.add(new MainSelectAdapter.MainSelectItem(10,
                                            R.drawable.outline_photo_camera_dark_24, R.string.camera));
                                    selectList.add(new MainSelectAdapter.MainSelectItem(5,
                                            R.drawable.baseline_play_arrow_dark_24, R.string.video));
                                    selectList.add(new MainSelectAdapter.MainSelectItem(11,
                                            R.drawable.outline_videocam_dark_24, R.string.camcorder));
                                    selectList.add(new MainSelectAdapter.MainSelectItem(6,
                                            R.drawable.baseline_music_note_dark_24, R.string.audio));
                                    selectList.add(new MainSelectAdapter.MainSelectItem(
                                            0, R.drawable.outline_draft_dark_24, R.string.file));
                                } else {
                                    // 0x02 이미지 사진촬영, 0x04 비디오 동영상촬영, 0x08 음악, 파일은 항상 추가
                                    if ((mSelectType & 2) == 2) {
                                        selectList.add(new MainSelectAdapter.MainSelectItem(4,
                                                R.drawable.outline_image_dark_24, R.string.image));
                                        selectList.add(new MainSelectAdapter.MainSelectItem(10,
                                                R.drawable.outline_photo_camera_dark_24, R.string.camera));
                                    }
                                    if ((mSelectType & 4) == 4) {
                                        selectList.add(new MainSelectAdapter.MainSelectItem(5,
                                                R.drawable.baseline_play_arrow_dark_24, R.string.video));
                                        selectList.add(new MainSelectAdapter.MainSelectItem(11,
                                                R.drawable.outline_videocam_dark_24, R.string.camcorder));
                                    }
                                    if ((mSelectType & 8) == 8) {
                                        selectList.add(new MainSelectAdapter.MainSelectItem(6,
                                                R.drawable.baseline_music_note_dark_24, R.string.audio));
                                    }
                                    selectList.add(new MainSelectAdapter.MainSelectItem(
                                            0, R.drawable.outline_draft_dark_24, R.string.file));
                                }
                            } else {
                                // The light-theme branch must stay in step with the dark one above
                                // so that both themes offer the same choices.
                                if (mSelectType == TYPE_ALL) {
                                    selectList.add(new MainSelectAdapter.MainSelectItem(4,
                                            R.drawable.outline_image_black_24, R.string.image));
                                    selectList.add(new MainSelectAdapter.MainSelectItem(10,
                                            R.drawable.outline_photo_camera_black_24, R.string.camera));
                                    selectList.add(new MainSelectAdapter.MainSelectItem(5,
                                            R.drawable.baseline_play_arrow_black_24, R.string.video));
                                    selectList.add(new MainSelectAdapter.MainSelectItem(11,
                                            R.drawable.outline_videocam_black_24, R.string.camcorder));
                                    selectList.add(new MainSelectAdapter.MainSelectItem(6,
                                            R.drawable.baseline_music_note_black_24, R.string.audio));
                                    selectList.add(new MainSelectAdapter.MainSelectItem(
                                            0, R.drawable.outline_draft_black_24, R.string.file));
                                } else {
                                    // For example, mSelectType 6 (2|4) yields image, camera,
                                    // video, camcorder, file; 8 yields audio, file; a value such
                                    // as 1 with none of these bits yields only the file entry.
                                    if ((mSelectType & 2) == 2) {
                                        selectList.add(new MainSelectAdapter.MainSelectItem(4,
                                                R.drawable.outline_image_black_24, R.string.image));
                                        selectList.add(new MainSelectAdapter.MainSelectItem(10,
                                                R.drawable.outline_photo_camera_black_24, R.string.camera));
                                    }
                                    if ((mSelectType & 4) == 4) {
                                        selectList.add(new MainSelectAdapter.MainSelectItem(5,
                                                R.drawable.baseline_play_arrow_black_24, R.string.video));
                                        selectList.add(new MainSelectAdapter.MainSelectItem(11,
                                                R.drawable.outline_videocam_black_24, R.string.camcorder));
                                    }
                                    if ((mSelectType & 8) == 8) {
                                        selectList.add(new MainSelectAdapter.MainSelectItem(6,
                                                R.drawable.baseline_music_note_black_24, R.string.audio));
                                    }
                                    selectList.add(new MainSelectAdapter.MainSelectItem(
                                            0, R.drawable.outline_draft_black_24, R.string.file));
                                }
                            }
                            // The adapter reports a viewId through onItemSelected, which this
                            // listener forwards before closing the dialog.
                            mListAdapter = new MainSelectAdapter(selectList, -1, 5, false, new MainSelectAdapter.MainSelectListener() {
                                @Override
                                public void onItemSelected(int viewId) {
                                    if (mListener != null) {
                                        mListener.onItemSelected(viewId);
                                    }
                                    // Closing after the listener call means every selection ends
                                    // the dialog; onCancel is not called on this path.
                                    dismiss();
                                }
                            });
                            // The vertical layout manager must be set up before the adapter is
                            // attached so the items are laid out as a column.
                            com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setRecyclerLayout(LinearLayoutManager.VERTICAL, mListView);
                            mListView.setAdapter(mListAdapter);
                            // setBotView calls back with the created view; only then does
                            // rootLayout exist for the close bar to be added.
                            setBotView(mDialogView, new BotViewListener() {
                                @Override
                                public void onViewCreated(final View view) {
                                    // rootLayout is inherited and may already be null if an
                                    // earlier failure path cleared it.
                                    if (rootLayout == null || mDialogView == null) {
                                        return;
                                    }
                                    if (mContext == null) {
                                        return;
                                    }
                                    // The close bar is centred text at 16dp, drawn with a line on
                                    // its upper edge, using dark or light colours and background
                                    // that match the list icons.
                                    mCloseView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.createLineText(mContext, Gravity.CENTER, TypedValue.COMPLEX_UNIT_DIP, 16);
                                    mCloseView.setLinePad(MainApp.linePad);
                                    mCloseView.setLineUp(true);
                                    if (MainApp.isDarkMode) {
                                        mCloseView.setBackgroundResource(R.drawable.selector_list_back_dark);
                                        mCloseView.setTextColor(-328966);
                                    } else {
                                        mCloseView.setBackgroundResource(R.drawable.selector_list_back);
                                        mCloseView.setTextColor(-14784824);
                                    }
                                    mCloseView.setFilterColor(MainUtil.getFilterColor());
                                    mCloseView.setText(R.string.close);
                                    // Tapping close goes through cancel(), so the listener gets
                                    // onCancel before the dialog is released.
                                    mCloseView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view2) {
                                            cancel();
                                        }
                                    });
                                    // The bar is pinned to the bottom of the coordinator root at
                                    // MainApp.bottomHeight, matching bottomPad.
                                    try {
                                        CoordinatorLayout.LayoutParams bodyParams = new CoordinatorLayout.LayoutParams(
                                                CoordinatorLayout.LayoutParams.MATCH_PARENT, MainApp.bottomHeight);
                                        bodyParams.gravity = Gravity.BOTTOM;
                                        rootLayout.addView(mCloseView, bodyParams);
                                    } catch (Exception e) {
                                        // If the bar cannot be added, the dialog is never shown. A
                                        // posted step hides the created view, rootLayout and
                                        // contentView, clears the last two, and sends the activity
                                        // a back press.
                                        if (handler == null) {
                                            return;
                                        }
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (view != null) {
                                                    view.setVisibility(View.GONE);
                                                }
                                                if (rootLayout != null) {
                                                    rootLayout.setVisibility(View.GONE);
                                                    // Clearing rootLayout makes a later onViewCreated
                                                    // guard return early instead of touching the hidden
                                                    // layout.
                                                    rootLayout = null;
                                                }
                                                if (contentView != null) {
                                                    contentView.setVisibility(View.GONE);
                                                    contentView = null;
                                                }
                                                if (mActivity != null) {
                                                    mActivity.onBackPressed();
                                                }
                                            }
                                        });
                                        return;
                                    }
                                    // show() is posted rather than called directly, so it runs
                                    // after the close bar has been attached.
                                    if (handler == null) {
                                        return;
                                    }
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A dismiss() that ran before this post clears
                                            // mDialogView, so a dialog closed during setup is
                                            // never shown.
                                            if (mDialogView == null) {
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
            }
        });
    }

    /**
     * cancel
     */
    @Override
    public final void cancel() {
        // Notifies before dismiss() because dismiss() sets mListener to null.
        if (mListener != null) {
            mListener.onCancel();
        }
        dismiss();
    }

    /**
     * dismiss
     */
    @Override
    public final void dismiss() {
        // showing is cleared even when the early return below skips the rest.
        showing = false;
        // mContext is cleared at the end of this method, so a second dismiss() (for example,
        // cancel() after an item pick) returns here without releasing views again or calling
        // super.dismiss() twice.
        if (mContext == null) {
            return;
        }
        // Each view and the adapter is released and set to null, so pending posted steps see null
        // and stop.
        if (mDialogView != null) {
            mDialogView.release();
            mDialogView = null;
        }
        if (mListView != null) {
            mListView.release();
            mListView = null;
        }
        if (mCloseView != null) {
            mCloseView.release();
            mCloseView = null;
        }
        if (mListAdapter != null) {
            mListAdapter.release();
            mListAdapter = null;
        }
        // Clearing the context and listener marks the dialog as finished for the guards in the
        // posted build steps.
        mContext = null;
        mListener = null;
        super.dismiss();
    }

    /**
     * Callback for the dialog's two outcomes: the close bar leads to onCancel, and a list pick
     * leads to onItemSelected with the adapter's viewId.
     */
    public interface WebSelectListener {
        void onCancel();
        void onItemSelected(int viewId);
    }
}
