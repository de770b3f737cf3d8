package com.mycompany.app.dialog;

import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogRelative;
import com.mycompany.app.view.MyEditPure;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyRoundView;

class DialogSetItem$1 implements Runnable {
    public final DialogSetItem dialog;

    public DialogSetItem$1(DialogSetItem dialogSetItem) {
        this.dialog = dialogSetItem;
    }

    @Override
    public final void run() {
        // A null context means the dialog was dismissed before this post ran.
        DialogSetItem dialogSetItem = this.dialog;
        if (dialogSetItem.mContext != null) {
            MyDialogRelative myDialogRelative = new MyDialogRelative(dialogSetItem.mContext);
            ViewGroup relativeLayout = new RelativeLayout(dialogSetItem.mContext);
            // The top bar is BAR_HEIGHT tall. The list sits below it, and the close text of
            // ICON_SIZE sits at the bottom.
            myDialogRelative.addView(relativeLayout, -1, MainApp.barHeight);
            MyRoundView myRoundView = new MyRoundView(dialogSetItem.mContext);
            relativeLayout.addView(myRoundView, -1, MainApp.barHeight);
            RelativeLayout relativeLayout2 = new RelativeLayout(dialogSetItem.mContext);
            // The search field is placed relative to this id, so the id must stay set before the
            // field is added.
            relativeLayout2.setId(R.id.item_frame_view);
            relativeLayout2.setMinimumWidth(MainApp.iconSize);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, MainApp.barHeight);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.setMarginEnd(MainApp.paddingSize);
            relativeLayout.addView(relativeLayout2, layoutParams);
            MyButtonImage myButtonImage = new MyButtonImage(dialogSetItem.mContext);
            // myButtonImage2 is laid out relative to this id.
            myButtonImage.setId(R.id.item_trans_view);
            myButtonImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            myButtonImage.setVisibility(View.GONE);
            relativeLayout2.addView(myButtonImage, MainApp.iconSize, MainApp.barHeight);

            MyCoverView myCoverView = new MyCoverView(dialogSetItem.mContext,
                    MainApp.isDarkMode ? -328966 : -13022805,
                    (int) MainUtil.dpToPx(dialogSetItem.mContext, 2.0f),
                    MainApp.COVER_SIZE);

            myCoverView.setVisibility(View.GONE);
            relativeLayout2.addView(myCoverView, MainApp.iconSize, MainApp.barHeight);

            // This button and the ones beside it start hidden and are not kept in fields; only
            // myButtonImage3 is stored, as the clear button.
            MyButtonImage myButtonImage2 = new MyButtonImage(dialogSetItem.mContext);
            myButtonImage2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            myButtonImage2.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(MainApp.iconSize, MainApp.barHeight);
            layoutParams2.addRule(RelativeLayout.END_OF, R.id.item_trans_view);
            relativeLayout2.addView(myButtonImage2, layoutParams2);
            MyButtonImage myButtonImage3 = new MyButtonImage(dialogSetItem.mContext);
            myButtonImage3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            myButtonImage3.setVisibility(View.GONE);
            relativeLayout2.addView(myButtonImage3, MainApp.iconSize, MainApp.barHeight);
            MyEditPure myEditPure = new MyEditPure(dialogSetItem.mContext);
            myEditPure.setGravity(Gravity.CENTER_VERTICAL);
            myEditPure.setSingleLine(true);
            myEditPure.setTextDirection(View.TEXT_DIRECTION_LTR);
            myEditPure.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            // setTextCursorDrawable with a resource id exists only from API 29.
            if (Build.VERSION.SDK_INT >= 29) {
                myEditPure.setTextCursorDrawable(R.drawable.edit_cursor);
            }
            myEditPure.setHint(R.string.search_url);
            myEditPure.setHintTextColor(-8289919);
            myEditPure.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            myEditPure.setSelectAllOnFocus(true);
            myEditPure.setBackground(null);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, MainApp.barHeight);
            layoutParams3.addRule(RelativeLayout.START_OF, R.id.item_frame_view);
            // 20 dp start margin, for example 60 px at density 3.
            layoutParams3.setMarginStart((int) MainUtil.dpToPx(dialogSetItem.mContext, 20.0f));
            relativeLayout.addView(myEditPure, layoutParams3);
            MyRecyclerView myRecyclerView = LayoutSteps.newRecyclerView(dialogSetItem.mContext, true, false);
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams4.topMargin = MainApp.barHeight;
            // The bottom margin equals the close text's height so that the list never runs under
            // it.
            layoutParams4.bottomMargin = MainApp.iconSize;
            myDialogRelative.addView(myRecyclerView, layoutParams4);
            View view = new View(dialogSetItem.mContext);
            view.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(
                    (int) MainUtil.dpToPx(dialogSetItem.mContext, 130.0f),
                    (int) MainUtil.dpToPx(dialogSetItem.mContext, 24.0f));
            layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams5.bottomMargin = MainApp.iconSize;
            myDialogRelative.addView(view, layoutParams5);
            MyLineText myLineText = new MyLineText(dialogSetItem.mContext);
            myLineText.setGravity(Gravity.CENTER);
            myLineText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            myLineText.setText(R.string.close);
            myLineText.setLineSize(MainApp.lineSize);
            RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(-1, MainApp.iconSize);
            layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            myDialogRelative.addView(myLineText, layoutParams6);
            dialogSetItem.mContentLayout = myDialogRelative;
            dialogSetItem.mSearchEdit = myEditPure;
            dialogSetItem.mClearButton = myButtonImage3;
            dialogSetItem.mRoundView = myRoundView;
            dialogSetItem.mListView = myRecyclerView;
            dialogSetItem.mCloseText = myLineText;
            // Reread the field before posting the next setup step.
            dialogSetItem = this.dialog;
            if (dialogSetItem.handler != null) {
                dialogSetItem.handler.post(new DialogSetItem$2(dialogSetItem));
            }
        }
    }
}
