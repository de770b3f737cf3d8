/*
 * Builds the bottom action bar for the list. It creates four labels and assigns them to the list's
 * numbered label slots according to listType and showHeader. It then posts MainListView$24, which
 * attaches the bar and wires the labels. The bar and all labels are created hidden, and nothing in
 * this method makes them visible.
 */
package com.mycompany.app.main;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyLineText;

class MainListView$23 implements Runnable {
    public final MainListView listView;
    public MainListView$23(MainListView listView) { this.listView = listView; }
    @Override
    public final void run() {
        if (listView.contentLayout == null) {
            return;
        }

        final MainActivity activity = listView.activity;
        if (activity == null) {
            return;
        }

        FrameLayout bottomBar = new FrameLayout(activity);
        bottomBar.setVisibility(View.GONE);

        // Two corner views, unitSize square, sit at the start and END edges. The label row starts
        // unitSize below the top, so the bar is unitSize + barHeight tall, which matches the
        // height used when it is attached.
        View bottomLeftCorner = new View(activity);
        bottomBar.addView(bottomLeftCorner, MainApp.unitSize, MainApp.unitSize);

        View bottomRightCorner = new View(activity);
        FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(
                MainApp.unitSize, MainApp.unitSize);
        lineParams.gravity = Gravity.END;
        bottomBar.addView(bottomRightCorner, lineParams);

        LinearLayout bottomContainer = new LinearLayout(activity);
        bottomContainer.setBaselineAligned(false);
        bottomContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams bottomBarParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, MainApp.barHeight);
        bottomBarParams.topMargin = MainApp.unitSize;
        bottomBar.addView(bottomContainer, bottomBarParams);

        // Each label has width 0 and weight 1, so the visible labels share the row equally.
        // labelDelete is the only label built without initLine.
        MyLineText labelDelete = new MyLineText(activity);
        labelDelete.setGravity(Gravity.CENTER);
        labelDelete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        labelDelete.setVisibility(View.GONE);
        LinearLayout.LayoutParams paramsLabel = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT);
        paramsLabel.weight = 1f;
        bottomContainer.addView(labelDelete, paramsLabel);

        MyLineText labelPopup = new MyLineText(activity);
        labelPopup.setGravity(Gravity.CENTER);
        labelPopup.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        labelPopup.initLine(activity);
        labelPopup.setVisibility(View.GONE);
        paramsLabel = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        paramsLabel.weight = 1f;
        bottomContainer.addView(labelPopup, paramsLabel);

        MyLineText labelNew = new MyLineText(activity);
        labelNew.setGravity(Gravity.CENTER);
        labelNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        labelNew.initLine(activity);
        labelNew.setVisibility(View.GONE);
        paramsLabel = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        paramsLabel.weight = 1f;
        bottomContainer.addView(labelNew, paramsLabel);

        MyLineText labelEdit = new MyLineText(activity);
        labelEdit.setGravity(Gravity.CENTER);
        labelEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        labelEdit.initLine(activity);
        labelEdit.setVisibility(View.GONE);
        paramsLabel = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        paramsLabel.weight = 1f;
        bottomContainer.addView(labelEdit, paramsLabel);

        listView.bottomBar = bottomBar;
        listView.bottomLeftCorner = bottomLeftCorner;
        listView.bottomRightCorner = bottomRightCorner;
        listView.bottomContainer = bottomContainer;
        // Slot mapping: listType 32 fills the second, third, fifth and sixth slots. With a header,
        // labelDelete always becomes the second slot, and labelPopup goes to the fourth, first or
        // sixth slot depending on the type. Types 35 and 36 also put labelNew in the sixth slot.
        // Without a header, the slots are delete, rename and share, plus extract in the seventh
        // slot for types 1 to 3. A label left out of every slot stays GONE.
        if (listView.listType == 32) {
            listView.secondLabel = labelDelete;
            listView.thirdLabel = labelPopup;
            listView.fifthLabel = labelNew;
            listView.sixthLabel = labelEdit;
            labelDelete.setText(R.string.delete_file);
            listView.thirdLabel.setText(R.string.delete_record);
            listView.fifthLabel.setText(R.string.rename);
            listView.sixthLabel.setText(R.string.share);
        } else if (listView.showHeader) {
            listView.secondLabel = labelDelete;
            labelDelete.setText(R.string.delete);
            switch (listView.listType) {
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 28:
                case 29:
                case 30:
                    listView.fourthLabel = labelPopup;
                    labelPopup.setText(R.string.edit);
                    break;

                case 25:
                case 27:
                    listView.firstLabel = labelPopup;
                    labelPopup.setText(R.string.update);
                    break;

                case 18:
                    listView.sixthLabel = labelPopup;
                    labelPopup.setText(R.string.share);
                    break;

                case 35:
                case 36:
                    listView.fourthLabel = labelPopup;
                    listView.sixthLabel = labelNew;
                    labelPopup.setText(R.string.edit);
                    listView.sixthLabel.setText(R.string.share);
                    break;

                default:
                    break;
            }
        } else {
            listView.secondLabel = labelDelete;
            listView.fifthLabel = labelPopup;
            listView.sixthLabel = labelNew;
            labelDelete.setText(R.string.delete);
            listView.fifthLabel.setText(R.string.rename);
            listView.sixthLabel.setText(R.string.share);
            switch (listView.listType) {
                case 1:
                case 2:
                case 3:
                    listView.seventhLabel = labelEdit;
                    labelEdit.setText(R.string.extract);
                    break;

                default:
                    break;
            }
        }

        // Attaching is posted rather than run inline, so it happens on a later pass of the UI
        // queue, after the slots are filled.
        if (listView.rootLayout != null) {
            listView.rootLayout.post(new MainListView$24(listView));
        }
    }
}
