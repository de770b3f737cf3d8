/*
 * Second build step, posted by DialogPassSave$1$1. It appends a clickable save-location row to
 * fieldLayout and a one-button bar to container, stores both in the dialog, and posts
 * DialogPassSave$3 to style and wire everything. It proceeds only when context, container,
 * contentLayout and fieldLayout are all set, which holds once DialogPassSave$1$1 has run.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineRelative;

class DialogPassSave$2 implements Runnable {
    public final DialogPassSave dialog;

    public DialogPassSave$2(DialogPassSave dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DialogPassSave dialog = this.dialog;
        Context context = dialog.context;
        if (context != null) {
            ViewGroup container = dialog.container;
            if (container != null && dialog.contentLayout != null) {
                ViewGroup fieldLayout = dialog.fieldLayout;
                if (fieldLayout != null) {
                    // pathTitleId gives the label an id, so the path text can be anchored to it.
                    // iconFrameId is used only as the anchor that the text column ends before.
                    int iconFrameId = R.id.down_icon_frame;
                    int pathTitleId = R.id.down_path_title;
                    MyLineRelative dirRow = new MyLineRelative(context);
                    int pad = (int) MainUtil.dpToPx(context, 6.0F);
                    dirRow.setPaddingRelative(MainApp.PADDING_LARGE, 0, pad, 0);
                    dirRow.setMinimumHeight(MainApp.rowHeight);
                    dirRow.setLinePad(MainApp.PADDING_LARGE);
                    fieldLayout.addView(dirRow, -1, -2);
                    RelativeLayout nestLayout = new RelativeLayout(context);
                    int padLarge = MainApp.PADDING_LARGE;
                    nestLayout.setPadding(0, padLarge, 0, padLarge);
                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(-1, -2);
                    // Rule 16 is RelativeLayout.START_OF and rule 15 is CENTER_VERTICAL. The text
                    // column therefore ends at the start of the view with id down_icon_frame and
                    // is centred vertically in the row.
                    relativeParams.addRule(16, iconFrameId);
                    relativeParams.addRule(15);
                    relativeParams.setMarginEnd((int) MainUtil.dpToPx(context, 10.0F));
                    dirRow.addView(nestLayout, relativeParams);
                    AppCompatTextView titleView = new AppCompatTextView(context, null);
                    titleView.setId(pathTitleId);
                    titleView.setTextSize(1, 14.0F);
                    titleView.setText(R.string.down_location);
                    nestLayout.addView(titleView, -2, -2);
                    AppCompatTextView pathTextView = LayoutSteps.newMaxLinesText(context, null, 2);
                    pathTextView.setEllipsize(TextUtils.TruncateAt.END);
                    pathTextView.setTextSize(1, 16.0F);
                    RelativeLayout.LayoutParams pathParams = androidx.work.impl.workers.ValuesAndParamsSteps.newAnchoredRelativeParams(-2, -2, 3, pathTitleId);
                    pathParams.topMargin = MainApp.padSmall;
                    nestLayout.addView(pathTextView, pathParams);
                    MyLineLinear barFrame = new MyLineLinear(context);
                    barFrame.setBaselineAligned(false);
                    barFrame.setOrientation(0);
                    barFrame.setLinePad(MainApp.PADDING_LARGE);
                    barFrame.setLineUp(true);
                    // The bar is added to container after the nested scroll, so it stays below the
                    // scrolling fields at a fixed bar height.
                    container.addView(barFrame, -1, MainApp.barHeight);
                    AppCompatTextView saveText = new AppCompatTextView(context, null);
                    saveText.setGravity(17);
                    saveText.setTextSize(1, 16.0F);
                    LinearLayout.LayoutParams linearParams = LayoutSteps.setTextLinearParams(saveText, R.string.download, 0, -1);
                    // Weight 1 lets the single button span the free width of the bar.
                    linearParams.weight = 1.0F;
                    barFrame.addView(saveText, linearParams);
                    // DialogPassSave$3 dereferences these fields without null checks. It also sets
                    // pathLabel's text to save_location and the button's text to save.
                    dialog.pathRow = dirRow;
                    dialog.pathLabel = titleView;
                    dialog.pathView = pathTextView;
                    dialog.saveButton = saveText;
                    Handler handler = dialog.handler;
                    if (handler != null) {
                        handler.post(new DialogPassSave$3(dialog));
                    }
                }
            }
        }
    }
}
