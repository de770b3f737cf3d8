/*
 * Builds a bottom dialog with a titled auto-complete search field and a button, and hands the
 * typed or picked text to the caller's listener as a URL-encoded query. The constructor only
 * stores its arguments. The views are built, styled and wired in a chain of handler posts, and the
 * suggestion adapter is created only after setBotView's callback has called show(). The keyboard
 * action, the button and a suggestion click all go through submitSearch, and the shared mPassState
 * flag lets only one of them run until its posted call finishes. dismiss releases the views and
 * adapter and clears every reference, so each posted step checks its fields for null before use.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.web.WebSearchAdapter;
import com.mycompany.app.web.WebSearchAdapter2;

import java.net.URLEncoder;

public class DialogNewsSearch extends MyDialogBottom
{
    /**
     * Set to null by dismiss; the posted steps and callbacks test it to stop work once the dialog
     * is closed.
     */
    private Context mContext;
    /**
     * Receives the encoded query through onConfirm; after dismiss clears it, submitSearch does
     * nothing.
     */
    private DialogEditText.EditTextListener mListener;
    /**
     * Used only in getListOffset, where its height is subtracted from the dialog height.
     */
    private View mAnchorView;

    private MyDialogLinear mDialogView;
    private AppCompatTextView mTitleView;
    private AppCompatAutoCompleteTextView mSearchView;
    private View mDivider;
    private MyLineText mNewsView;
    private WebSearchAdapter2 mSearchAdapter;

    /**
     * True from the moment a submit is scheduled until the posted submitSearch returns; keyboard
     * actions, button clicks and suggestion clicks arriving in between are ignored.
     */
    private boolean mPassState;

    /**
     * 생성자
     */
    public DialogNewsSearch(Activity activity, View anchorView, DialogEditText.EditTextListener listener)
    {
        super(activity);

        mContext = getContext();
        mListener = listener;
        mAnchorView = anchorView;

        // If the inherited handler is null, no view is ever built, and the later steps, including
        // show(), never run.
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            if (mContext == null) {
                return;
            }

            // 내용 뷰
            MyDialogLinear dialogView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(mContext, LinearLayout.VERTICAL);

            // The search frame is taller than a normal row because it holds the title at the top
            // and the input at the bottom; the 12dp vertical padding keeps both inside it.
            int itemHeight = (int) MainUtil.dpToPx(mContext, 88.0f);
            int overScroll = (int) MainUtil.dpToPx(mContext, 12.0f);
            int padding = (int) MainUtil.dpToPx(mContext, 10.0f);

            // 검색 영역
            FrameLayout frameView = new FrameLayout(mContext);
            // The id is required because the suggestion drop-down is anchored to this frame by id
            // in the next step.
            frameView.setId(R.id.item_frame_view);
            frameView.setPaddingRelative(MainApp.itemPad, overScroll, padding, overScroll);
            dialogView.addView(frameView, ViewGroup.LayoutParams.MATCH_PARENT,
                    itemHeight);

            // 제목
            AppCompatTextView titleView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(mContext, null, TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            titleView.setText(R.string.news_title);
            frameView.addView(titleView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // 검색 입력
            AppCompatAutoCompleteTextView searchView = new AppCompatAutoCompleteTextView(mContext, null);
            searchView.setGravity(Gravity.CENTER_VERTICAL);
            searchView.setSingleLine(true);
            searchView.setTextDirection(View.TEXT_DIRECTION_LTR);
            searchView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            // setTextCursorDrawable(int) exists only from API 29, so older devices keep the
            // default cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                searchView.setTextCursorDrawable(R.drawable.edit_cursor);
            }
            // Keeps the keyboard from switching to a full-screen extracted editor in landscape.
            searchView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            searchView.setBackground(null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
            // The input sits at the bottom start of the frame, below the title, which uses the
            // frame's default top-start position.
            params.gravity = Gravity.START | Gravity.BOTTOM;
            params.setMarginEnd((int) MainUtil.dpToPx(mContext, 6.0f));
            frameView.addView(searchView, params);

            // 라인
            int lineGap = (int) MainUtil.dpToPx(mContext, 2.0f);
            // In dark mode the underline uses the app line size, otherwise it is 2dp thick; in
            // both cases bottomMargin raises it 2dp above the frame's bottom padding.
            int lineWidth = MainApp.isDarkMode ? MainApp.lineSize : lineGap;
            View divider = new View(mContext);
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, lineWidth);
            params.gravity = Gravity.START | Gravity.BOTTOM;
            params.bottomMargin = lineGap;
            frameView.addView(divider, params);

            // 뉴스
            MyLineText newsView = new MyLineText(mContext);
            newsView.setGravity(Gravity.CENTER);
            newsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            newsView.setText(R.string.search_url);
            newsView.setLinePad(MainApp.itemPad);
            dialogView.addView(newsView, ViewGroup.LayoutParams.MATCH_PARENT,
                    MainApp.itemHeight);

            // The fields are assigned only after the whole tree exists, so the next posted step
            // can test mDialogView to know the views are ready.
            mDialogView = dialogView;
            mTitleView = titleView;
            mSearchView = searchView;
            mDivider = divider;
            mNewsView = newsView;

            if (handler == null) {
                return;
            }
            // Colors, input behaviour and listeners are applied in a later message, after the
            // views have been created.
            handler.post(() -> {
                if (mDialogView == null || mContext == null) {
                    return;
                }

                // 뷰 설정
                if (MainApp.isDarkMode) {
                    mTitleView.setTextColor(-4079167);
                    mSearchView.setTextColor(-328966);
                    mDivider.setBackgroundColor(-328966);
                    mNewsView.setBackgroundResource(R.drawable.selector_normal_dark);
                    mNewsView.setTextColor(-328966);
                } else {
                    mTitleView.setTextColor(-10395295);
                    mSearchView.setTextColor(Color.BLACK);
                    mDivider.setBackgroundColor(-14784824);
                    mNewsView.setBackgroundResource(R.drawable.selector_normal);
                    mNewsView.setTextColor(-14784824);
                }

                // 검색 설정
                mSearchView.setThreshold(1);
                // The drop-down is anchored to the frame, not the input, and MATCH_PARENT makes it
                // as wide as that frame.
                mSearchView.setDropDownAnchor(R.id.item_frame_view);
                mSearchView.setDropDownWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mSearchView.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mSearchView.setDropDownBackgroundDrawable(new ColorDrawable(16777216));
                mSearchView.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
                MainUtil.prepareEditText(mSearchView);
                mSearchView.setSelectAllOnFocus(true);
                // Focus is requested after the field is attached, and the keyboard is shown 200 ms
                // later; each step re-checks mSearchView because dismiss may have cleared it in
                // between.
                mSearchView.post(() -> {
                    if (mSearchView == null) {
                        return;
                    }
                    mSearchView.requestFocus();
                    mSearchView.postDelayed(() -> {
                        if (mContext != null && mSearchView != null) {
                            MainUtil.showKeyboard(mContext, mSearchView);
                        }
                    }, 200);
                });
                // Every action returns true, so the IME action is consumed even while a submit is
                // pending; the flag is reset only after the posted submitSearch returns.
                mSearchView.setOnEditorActionListener((view, action, event) -> {
                    if (mSearchView == null || mPassState) {
                        return true;
                    }
                    mPassState = true;
                    mSearchView.post(() -> {
                        submitSearch(false, null);
                        mPassState = false;
                    });
                    return true;
                });

                // The button submits the same typed text as the keyboard action.
                mNewsView.setOnClickListener(v -> {
                    if (mNewsView == null || mPassState) {
                        return;
                    }
                    mPassState = true;
                    mNewsView.post(() -> {
                        submitSearch(false, null);
                        mPassState = false;
                    });
                });

                // 팝업창 설정
                setBotView(mDialogView, view -> {
                    if (mDialogView == null) {
                        return;
                    }
                    show();

                    if (handler == null) {
                        return;
                    }
                    handler.post(() -> {
                        if (mSearchView == null) {
                            return;
                        }
                        // 검색창 어댑터 설정
                        mSearchAdapter = new WebSearchAdapter2(mContext, null,
                                null, null, true, 2,
                                new WebSearchAdapter2.WebSearchListener() {
                                    @Override
                                    public void onItemClick(WebSearchAdapter.SearchItem searchItem) {
                                        if (mSearchView == null || mPassState) {
                                            return;
                                        }
                                        mPassState = true;
                                        mSearchView.post(() -> {
                                            submitSearch(true, searchItem);
                                            mPassState = false;
                                        });
                                    }

                                    @Override
                                    public boolean isEditMode() {
                                        return false;
                                    }

                                    @Override
                                    public int getListOffset() {
                                        if (mDialogView == null) {
                                            return 0;
                                        }
                                        // The offset is the dialog height minus the anchor height;
                                        // for a 400px dialog and a 150px anchor it returns 250. It
                                        // returns 0 once the dialog has been dismissed.
                                        int viewHeight = MainUtil.getViewHeight(mAnchorView);
                                        return MainUtil.getViewHeight(mDialogView) - viewHeight;
                                    }

                                    @Override
                                    public void onInsertText(int pos, String query) {
                                        if (mSearchView != null) {
                                            mSearchView.setText(query);
                                            // setSelection throws when pos is past the end of the
                                            // new text; the exception is dropped and the cursor
                                            // stays where setText left it.
                                            try {
                                                mSearchView.setSelection(pos);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }

                                    @Override
                                    public void onCopyText(String query) {
                                        // 미사용
                                    }

                                    @Override
                                    public void onShowList(int pos, boolean isDown) {
                                        // Negative positions are ignored; the selection is posted
                                        // so it is applied after pending messages, such as list
                                        // updates.
                                        if (pos >= 0 && mSearchView != null) {
                                            mSearchView.post(() -> {
                                                if (mSearchView != null) {
                                                    mSearchView.setListSelection(pos);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onListChanged() {
                                        // 미사용
                                    }
                                });
                        mSearchView.setAdapter(mSearchAdapter);
                    });
                });
            });
        });
    }

    /**
     * 뉴스 검색에 접근한다.
     */
    private void submitSearch(boolean isAuto, WebSearchAdapter.SearchItem searchItem)
    {
        // Returns at once after dismiss, since dismiss clears both fields.
        if (mSearchView == null || mListener == null) {
            return;
        }
        String query;

        // For a suggestion, only viewType 0 yields a query, its text; viewType 3 closes the
        // dialog, and 1, 2 or any other type does nothing.
        if (isAuto) {
            if (searchItem == null) {
                return;
            }

            switch (searchItem.viewType) {
                case 0:
                    query = searchItem.text;
                    break;
                case 3:
                    dismiss();
                    return;
                case 1:
                case 2:
                default:
                    return;
            }
        } else {
            // Without a suggestion, the query is taken from the field's current text.
            query = MainUtil.getEditText(mSearchView, true);
        }

        // An empty query, typed or from a suggestion, shows a toast and never reaches the
        // listener.
        if (TextUtils.isEmpty(query)) {
            MainUtil.showToast(mContext, R.string.empty);
            return;
        }

        try {
            // Form-encodes the query, so "a b" becomes "a+b"; if encoding throws, the unencoded
            // text is passed on.
            query = URLEncoder.encode(query, "UTF-8");
        } catch (Exception e) {
            // 아무것도 안함
        }

        // 검색창 접근
        mListener.onConfirm(query);
    }

    /**
     * 다이얼로그를 종료한다.
     */
    @Override
    public void dismiss()
    {
        // showing is cleared before anything else, so it ends up false even on a repeat call; a
        // repeat call then finds mContext null and returns before releasing anything or calling
        // super.dismiss.
        showing = false;
        if (mContext == null) {
            return;
        }

        // release is called on the dialog view, the button and the adapter before their references
        // are dropped; the title, input and divider are only set to null.
        if (mDialogView != null) {
            mDialogView.release();
            mDialogView = null;
        }
        if (mNewsView != null) {
            mNewsView.release();
            mNewsView = null;
        }
        if (mSearchAdapter != null) {
            mSearchAdapter.release();
            mSearchAdapter = null;
        }

        // With these cleared, every pending posted step and listener callback returns early.
        mContext = null;
        mListener = null;
        mAnchorView = null;
        mTitleView = null;
        mSearchView = null;
        mDivider = null;
        super.dismiss();
    }
}
