/*
 * Builds and shows a bottom-sheet confirmation dialog whose content depends on which constructor
 * ran. Constructors only fill fields (text resource ids, strings, the tip-row and check-box flags)
 * and, when the inherited handler exists, post buildContent to it. buildContent creates just the
 * views whose fields are set and stores them back on the dialog. It then posts a second step that
 * colors those views for the current dark-mode flag, wires their clicks, and hands the layout to
 * setBotView, whose callback calls show. OK reports the check state to DialogConfListener or,
 * failing that, DialogConfBtnListener. dismiss releases the custom views and clears the view,
 * listener and string references.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyButtonText;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineText;

public class DialogConfirm extends MyDialogBottom {
    public Context context;
    /**
     * Receives the OK click with the check state. When set, it takes precedence over btnListener,
     * which otherwise receives OK and which alone receives the action and left-button clicks.
     */
    public DialogConfListener listener;
    public DialogConfBtnListener btnListener;
    /**
     * Free text for the first body line, used only when messageId is 0; the constructor taking a
     * non-empty title stores that title here.
     */
    public String message;
    public int messageId;
    public int titleId;
    /**
     * Resource for the first indented guide line; when it is 0, a non-empty guideMessage fills
     * that slot instead.
     */
    public int guideId1;

    public int guideId2;

    /**
     * Shown beneath the main message with a larger top gap; only the title-and-message constructor
     * sets it.
     */
    public String subMessage;

    public String guideMessage;

    public int guideId3;

    /**
     * Adds the top row with the bulb icon and the tip string; the two MainActivity constructors
     * leave it false.
     */
    public boolean showTip;

    /**
     * Adds the check row; while that row exists, OK starts disabled and follows the box's checked
     * state.
     */
    public boolean useCheck;

    public int guideId4;

    /**
     * Centered text placed after the guide lines, with the larger PADDING_LARGE gap above it.
     */
    public int noticeId;

    /**
     * Text of a rounded button in the body whose click goes to btnListener.onAction; only the
     * dark-guide constructor sets it.
     */
    public int actionId;

    /**
     * Non-zero turns the bottom into a row of two equal-width buttons, this one first and OK
     * second; 0 gives a single full-width OK.
     */
    public int leftBtnId;

    /**
     * Every constructor sets this to R.string.ok, so buildContent always takes one of its OK
     * branches.
     */
    public final int okId;

    /**
     * Root layout handed to setBotView. buildContent fills it and the view fields below, and
     * dismiss nulls them, which is also how the deferred steps detect a dismissed dialog.
     */
    public MyDialogLinear contentView;

    public ImageView tipIcon;

    public AppCompatTextView tipText;

    public AppCompatTextView messageText;

    public AppCompatTextView subMessageText;

    public AppCompatTextView titleText;

    public AppCompatTextView guideView1;

    public AppCompatTextView guideView2;

    public AppCompatTextView guideView3;

    public AppCompatTextView guideView4;

    public AppCompatTextView noticeView;

    public MyButtonText actionButton;

    public MyLineFrame checkFrame;

    public MyButtonCheck checkButton;

    public AppCompatTextView checkText;

    public MyLineText okButton;

    public MyLineText leftButton;

    /**
     * Single callback for OK, receiving whether the confirm box was checked, or false when there
     * is no box.
     */
    public interface DialogConfListener {
        void onConfirm(boolean checked);
    }

    /**
     * Callbacks for dialogs with an action or left button: onAction comes from the action button,
     * onCancel from the left button, and onConfirm from OK when no DialogConfListener is set.
     */
    public interface DialogConfBtnListener {
        void onAction();
        
        void onCancel();
        
        void onConfirm(boolean checked);
    }

    /**
     * The listener of the image dialogs' confirm sheet (WebEmgDialog, WebHmgDialog). Each dialog
     * answers the calls it needs: confirmed, asked to start again, closed.
     */
    public interface ConfirmListener {
        /**
         * All three methods are empty by default, so an implementer overrides only the calls it
         * needs.
         */
        default void onConfirm() {
        }

        default void onRestart() {
        }

        default void onClosed() {
        }
    }

    /**
     * Title with one guide line and the confirm box; OK stays disabled until the box is checked.
     */
    public DialogConfirm(Activity activity, int titleId, int guideId, DialogConfListener listener) { 
        super(activity);

        context = getContext();
        this.listener = listener;
        showTip = true;
        this.titleId = titleId;
        guideId1 = guideId;
        useCheck = true;

        okId = R.string.ok;
        // Without the inherited handler nothing is posted, so no content is built and show is
        // never reached.
        if (handler == null) {
            return;
        }
        // The build runs on a later turn of the handler's queue rather than inside the
        // constructor.
        handler.post(new Runnable() {
            @Override
            public void run() {
                buildContent(DialogConfirm.this);
            }
        });
    }

    /**
     * A single message resource and no check box, so OK always reports false.
     */
    public DialogConfirm(Activity activity, int messageId, DialogConfListener listener) { 
        super(activity);

        context = getContext();
        this.listener = listener;
        showTip = true;
        this.messageId = messageId;
        useCheck = false;

        okId = R.string.ok;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                buildContent(DialogConfirm.this);
            }
        });
    }

    /**
     * Free-text message; check decides whether the confirm box, and with it the
     * disabled-until-checked OK, is added.
     */
    public DialogConfirm(Activity activity, String guide, boolean check, DialogConfListener listener) { 
        super(activity);

        context = getContext();
        this.listener = listener;
        showTip = true;
        message = guide;
        useCheck = check;

        okId = R.string.ok;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                buildContent(DialogConfirm.this);
            }
        });
    }

    /**
     * With a non-empty title, the title becomes the main message and message becomes the
     * sub-message beneath it. With a null or empty title, both strings are ignored, and a fixed
     * storage title, four storage guide lines and a setting left button are used instead. All
     * clicks go to btnListener, and the left button calls onCancel rather than dismissing.
     */
    public DialogConfirm(Activity activity, String title, String message, DialogConfBtnListener listener) { 
        super(activity);

        context = getContext();
        btnListener = listener;
        showTip = true;

        okId = R.string.ok;
        if (!TextUtils.isEmpty(title)) {
            this.message = title;
            subMessage = message;
        } else {
            titleId = R.string.storage;
            guideId1 = R.string.storage_guide_1;
            guideId2 = R.string.storage_guide_2;
            guideId3 = R.string.storage_guide_3;
            guideId4 = R.string.storage_guide_4;
            leftBtnId = R.string.setting;
        }
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                buildContent(DialogConfirm.this);
            }
        });
    }

    /**
     * Dark-guide message plus the action button, whose clicks call onAction; check controls the
     * confirm box as in the free-text constructor.
     */
    public DialogConfirm(Activity activity, boolean check, DialogConfBtnListener listener) {
        super(activity);

        context = getContext();
        btnListener = listener;
        showTip = true;
        messageId = R.string.dark_guide_1;
        actionId = R.string.check_ver;
        useCheck = check;

        okId = R.string.ok;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                buildContent(DialogConfirm.this);
            }
        });
    }

    /**
     * Title, a guide string assembled from three resources and the centered notice, with the
     * confirm box and no tip row.
     */
    public DialogConfirm(MainActivity activity,
            DialogConfListener listener) { 
        super(activity);

        context = getContext();
        this.listener = listener;
        titleId = R.string.right_title;
        noticeId = R.string.important_copyright;
        useCheck = true;

        okId = R.string.ok;
        // guideId1 stays 0 here, so buildContent shows guideMessage in the first guide slot.
        StringBuilder builder = new StringBuilder();
        // The first two resources are passed with a single space as the separator argument; the
        // result of appendAndGetString with the third becomes the whole guide text.
        LayoutSteps.appendString(context, R.string.guide_right_1, builder, " ");
        LayoutSteps.appendString(context, R.string.guide_right_2, builder, " ");
        guideMessage = LayoutSteps.appendAndGetString(R.string.guide_right_3, context, builder);
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                buildContent(DialogConfirm.this);
            }
        });
    }

    /**
     * The same guide as the constructor above, for an image dialog's ConfirmListener: OK calls its
     * onConfirm.
     */
    public DialogConfirm(MainActivity activity, ConfirmListener listener) {
        // Adapts ConfirmListener to DialogConfListener. The checked flag is dropped, and with a
        // null listener OK does nothing, because this non-null lambda stops btnListener from being
        // tried.
        this(activity, (DialogConfListener) checked -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    // Builds the dialog views, then applies theme colors and click handlers on the next loop.
    public static void buildContent(final DialogConfirm dialog) {
        // context is null once dismiss has run, so a build still queued after dismissal returns
        // here.
        Context context = dialog.context;
        if (context == null) {
            return;
        }
        // Children are stacked in the order they are added: tip row, scrolling body, check row,
        // then the OK or button row.
        MyDialogLinear linearContent = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
        ImageView imageView = null;
        AppCompatTextView textView = null;
        // The tip row is one rowHeight tall with its line at the bottom (setLineDn). Its text
        // starts 64dp in, to the right of the icon, is built through newMaxLinesText with 2, and
        // is ellipsized at the end.
        if (dialog.showTip) {
            MyLineFrame guideLayout = new MyLineFrame(context);
            guideLayout.setLinePad(MainApp.PADDING_LARGE);
            guideLayout.setLineDn(true);
            linearContent.addView(guideLayout, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.rowHeight);

            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            FrameLayout.LayoutParams imageParams =
                    new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
            imageParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
            imageParams.setMarginStart(MainApp.PADDING_LARGE);
            guideLayout.addView(imageView, imageParams);

            textView = LayoutSteps.newMaxLinesText(context, null, 2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            textView.setText(R.string.tip);
            FrameLayout.LayoutParams textParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
            textParams.setMarginStart((int) MainUtil.dpToPx(context, 64.0f));
            textParams.setMarginEnd(MainApp.PADDING_LARGE);
            guideLayout.addView(textView, textParams);
        }

        // Height 0 with weight 1 gives the scroll view the height left over by the fixed rows, so
        // a long body scrolls inside that space.
        ViewGroup scrollContent = LayoutSteps.newNestedScroll(context, null, View.OVER_SCROLL_NEVER);
        LinearLayout.LayoutParams scrollParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        scrollParams.weight = 1.0f;
        linearContent.addView(scrollContent, scrollParams);

        LinearLayout bodyLayout = new LinearLayout(context);
        bodyLayout.setPadding(MainApp.PADDING_LARGE, MainApp.PADDING_LARGE, MainApp.PADDING_LARGE,
                MainApp.PADDING_LARGE);
        // The 72dp minimum keeps the body area from collapsing when its text is short.
        bodyLayout.setMinimumHeight((int) MainUtil.dpToPx(context, 72.0f));
        bodyLayout.setOrientation(LinearLayout.VERTICAL);
        scrollContent.addView(bodyLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        AppCompatTextView mainText = null;
        AppCompatTextView subText = null;
        // The resource id wins when both the id and the string are set; id 0 with a null or empty
        // string leaves messageText null.
        if (dialog.messageId != 0 || !TextUtils.isEmpty(dialog.message)) {
            mainText = new AppCompatTextView(context, null);
            // Each body text adds padSmall pixels between lines and keeps the 1.0 multiplier.
            mainText.setLineSpacing(MainApp.padSmall, 1.0f);
            mainText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            if (dialog.messageId != 0) {
                mainText.setText(dialog.messageId);
            } else {
                mainText.setText(dialog.message);
            }
            LinearLayout.LayoutParams mainParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bodyLayout.addView(mainText, mainParams);
        }
        if (!TextUtils.isEmpty(dialog.subMessage)) {
            subText = new AppCompatTextView(context, null);
            subText.setLineSpacing(MainApp.padSmall, 1.0f);
            subText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            subText.setText(dialog.subMessage);
            LinearLayout.LayoutParams subParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The sub-message gap is six small paddings; with padSmall at 4 px, for example, the
            // gap is 24 px.
            subParams.topMargin = (MainApp.padSmall) * 6;
            bodyLayout.addView(subText, subParams);
        }

        // The title is added after the message and sub-message, so a title combined with a message
        // would sit beneath it; no constructor shown sets both.
        AppCompatTextView titleText = null;
        if (dialog.titleId != 0) {
            titleText = new AppCompatTextView(context, null);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            titleText.setText(dialog.titleId);
            LinearLayout.LayoutParams titleParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bodyLayout.addView(titleText, titleParams);
        }

        AppCompatTextView guideText1 = null;
        // Each guide line is indented by PADDING_LARGE and separated by PADDING_MEDIUM; only the
        // first slot also accepts guideMessage.
        if (dialog.guideId1 != 0 || !TextUtils.isEmpty(dialog.guideMessage)) {
            guideText1 = new AppCompatTextView(context, null);
            guideText1.setLineSpacing(MainApp.padSmall, 1.0f);
            guideText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            if (dialog.guideId1 != 0) {
                guideText1.setText(dialog.guideId1);
            } else {
                guideText1.setText(dialog.guideMessage);
            }
            LinearLayout.LayoutParams guideParams1 =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guideParams1.topMargin = MainApp.PADDING_MEDIUM;
            guideParams1.setMarginStart(MainApp.PADDING_LARGE);
            bodyLayout.addView(guideText1, guideParams1);
        }

        AppCompatTextView guideText2 = null;
        if (dialog.guideId2 != 0) {
            guideText2 = new AppCompatTextView(context, null);
            guideText2.setLineSpacing(MainApp.padSmall, 1.0f);
            guideText2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            guideText2.setText(dialog.guideId2);
            LinearLayout.LayoutParams guideParams2 =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guideParams2.topMargin = MainApp.PADDING_MEDIUM;
            guideParams2.setMarginStart(MainApp.PADDING_LARGE);
            bodyLayout.addView(guideText2, guideParams2);
        }

        AppCompatTextView guideText3 = null;
        if (dialog.guideId3 != 0) {
            guideText3 = new AppCompatTextView(context, null);
            guideText3.setLineSpacing(MainApp.padSmall, 1.0f);
            guideText3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            guideText3.setText(dialog.guideId3);
            LinearLayout.LayoutParams guideParams3 =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guideParams3.topMargin = MainApp.PADDING_MEDIUM;
            guideParams3.setMarginStart(MainApp.PADDING_LARGE);
            bodyLayout.addView(guideText3, guideParams3);
        }

        AppCompatTextView guideText4 = null;
        if (dialog.guideId4 != 0) {
            guideText4 = new AppCompatTextView(context, null);
            guideText4.setLineSpacing(MainApp.padSmall, 1.0f);
            guideText4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            guideText4.setText(dialog.guideId4);
            LinearLayout.LayoutParams guideParams4 =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guideParams4.topMargin = MainApp.PADDING_MEDIUM;
            guideParams4.setMarginStart(MainApp.PADDING_LARGE);
            bodyLayout.addView(guideText4, guideParams4);
        }

        AppCompatTextView copyrightText = null;
        // The notice is centered and is the last text in the body, coming before the action
        // button.
        if (dialog.noticeId != 0) {
            copyrightText = new AppCompatTextView(context, null);
            copyrightText.setGravity(Gravity.CENTER_HORIZONTAL);
            copyrightText.setLineSpacing(MainApp.padSmall, 1.0f);
            copyrightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            copyrightText.setText(dialog.noticeId);
            LinearLayout.LayoutParams copyrightParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            copyrightParams.topMargin = MainApp.PADDING_LARGE;
            bodyLayout.addView(copyrightText, copyrightParams);
        }

        MyButtonText actionButton = null;
        if (dialog.actionId != 0) {
            // Half the row height serves as the corner radius and as the top and side margins.
            // With rowHeight 96 px, for example, RES is 48; an odd 97 also gives 48 through
            // integer division.
            int RES = MainApp.rowHeight / 2;
            actionButton = new MyButtonText(context);
            actionButton.setPadding(MainApp.PADDING_MEDIUM, MainApp.padSmall,
                    MainApp.PADDING_MEDIUM, MainApp.padSmall);
            actionButton.setGravity(Gravity.CENTER);
            actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            actionButton.setText(dialog.actionId);
            actionButton.setMinHeight(MainApp.rowHeight);
            actionButton.setBgNorFixed(true);
            actionButton.setRoundRect(true);
            actionButton.setRoundRadius(RES);
            LinearLayout.LayoutParams actionParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            actionParams.topMargin = RES;
            actionParams.bottomMargin = MainApp.PADDING_MEDIUM;
            actionParams.setMarginStart(RES);
            actionParams.setMarginEnd(RES);
            bodyLayout.addView(actionButton, actionParams);
        }

        MyLineFrame checkLayout = null;
        MyButtonCheck checkButton = null;
        AppCompatTextView checkText = null;
        // The check row is added to linearContent after the scroll view, so it stays fixed outside
        // the scrolling body, with its line drawn on top (setLineUp).
        if (dialog.useCheck) {
            checkLayout = new MyLineFrame(context);
            checkLayout.setLinePad(MainApp.PADDING_LARGE);
            checkLayout.setLineUp(true);
            linearContent.addView(checkLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            checkButton = new MyButtonCheck(context);
            FrameLayout.LayoutParams checkParams =
                    new FrameLayout.LayoutParams(MainApp.rowHeight, MainApp.rowHeight);
            checkParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
            checkParams.setMarginStart(MainApp.padSmall);
            checkLayout.addView(checkButton, checkParams);

            checkText = LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            checkText.setText(R.string.message_confirm);
            FrameLayout.LayoutParams textParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
            // The label is offset by checkTextStart, so it sits to the right of the check button
            // at the start edge.
            textParams.setMarginStart(MainApp.checkTextStart);
            textParams.setMarginEnd(MainApp.PADDING_LARGE);
            checkLayout.addView(checkText, textParams);
        }

        MyLineText positiveButton = null;
        MyLineText negativeButton = null;
        // A left button switches to a horizontal row where both buttons have zero width and weight
        // 1, so they split the row evenly, with the left one added first.
        if (dialog.leftBtnId != 0) {
            MyLineLinear buttonLayout = new MyLineLinear(context);
            buttonLayout.setBaselineAligned(false);
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            buttonLayout.setLinePad(MainApp.PADDING_LARGE);
            buttonLayout.setLineUp(true);
            linearContent.addView(buttonLayout, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.rowHeight);
            if (dialog.leftBtnId != 0) {
                negativeButton = new MyLineText(context);
                negativeButton.setGravity(Gravity.CENTER);
                negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                negativeButton.setText(dialog.leftBtnId);
                negativeButton.initLine(context);
                LinearLayout.LayoutParams negativeParams =
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                negativeParams.weight = 1.0f;
                buttonLayout.addView(negativeButton, negativeParams);
            }
            if (dialog.okId != 0) {
                positiveButton = new MyLineText(context);
                positiveButton.setGravity(Gravity.CENTER);
                positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                positiveButton.setText(dialog.okId);
                LinearLayout.LayoutParams positiveParams =
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                positiveParams.weight = 1.0f;
                buttonLayout.addView(positiveButton, positiveParams);
            }
        } else if (dialog.okId != 0) {
            // Without a left button, OK spans the full width as its own row and draws the top line
            // itself.
            positiveButton = new MyLineText(context);
            positiveButton.setGravity(Gravity.CENTER);
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            positiveButton.setText(dialog.okId);
            positiveButton.setLinePad(MainApp.PADDING_LARGE);
            positiveButton.setLineUp(true);
            linearContent.addView(positiveButton, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.rowHeight);
        }

        // Every view is stored, or null when it was not built, so the next step and dismiss can
        // handle each one without knowing which constructor ran.
        dialog.contentView = linearContent;
        dialog.tipIcon = imageView;
        dialog.tipText = textView;
        dialog.messageText = mainText;
        dialog.subMessageText = subText;
        dialog.titleText = titleText;
        dialog.guideView1 = guideText1;
        dialog.guideView2 = guideText2;
        dialog.guideView3 = guideText3;
        dialog.guideView4 = guideText4;
        dialog.noticeView = copyrightText;
        dialog.actionButton = actionButton;
        dialog.checkFrame = checkLayout;
        dialog.checkButton = checkButton;
        dialog.checkText = checkText;
        dialog.okButton = positiveButton;
        dialog.leftButton = negativeButton;
        // Without the handler, the views stay built but are never colored, wired or shown.
        if (dialog.handler == null) {
            return;
        }
        dialog.handler.post(new Runnable() {
            @Override
            public void run() {
                // dismiss clears contentView and context, so this step skips a dialog dismissed
                // between the two posts.
                if (dialog.contentView == null || dialog.context == null) {
                    return;
                }
                // MainApp.isDarkMode is read when this runs, not when the dialog was constructed.
                if (MainApp.isDarkMode) {
                    // Dark mode gives every label one text color, OK and the left button included,
                    // and uses the dark variants of the tip icon, the check images and the
                    // selectors.
                    if (dialog.tipIcon != null) {
                        dialog.tipIcon.setImageResource(R.drawable.outline_wb_incandescent_2_dark_24);
                    }
                    if (dialog.tipText != null) {
                        dialog.tipText.setTextColor(-328966);
                    }
                    if (dialog.messageText != null) {
                        dialog.messageText.setTextColor(-328966);
                    }
                    if (dialog.subMessageText != null) {
                        dialog.subMessageText.setTextColor(-328966);
                    }
                    if (dialog.titleText != null) {
                        dialog.titleText.setTextColor(-328966);
                    }
                    if (dialog.guideView1 != null) {
                        dialog.guideView1.setTextColor(-328966);
                    }
                    if (dialog.guideView2 != null) {
                        dialog.guideView2.setTextColor(-328966);
                    }
                    if (dialog.guideView3 != null) {
                        dialog.guideView3.setTextColor(-328966);
                    }
                    if (dialog.guideView4 != null) {
                        dialog.guideView4.setTextColor(-328966);
                    }
                    if (dialog.noticeView != null) {
                        dialog.noticeView.setTextColor(-328966);
                    }
                    if (dialog.checkText != null) {
                        dialog.checkText.setTextColor(-328966);
                    }
                    if (dialog.actionButton != null) {
                        dialog.actionButton.setBgColors(Color.BLACK, -14211289);
                        dialog.actionButton.setTextColor(-328966);
                    }
                    if (dialog.checkFrame != null) {
                        dialog.checkFrame.setBackgroundResource(R.drawable.selector_normal_dark);
                    }
                    if (dialog.checkButton != null) {
                        dialog.checkButton.setImageRes(R.drawable.baseline_check_circle_dark_24, R.drawable.outline_radio_button_unchecked_dark_24);
                        dialog.checkButton.setBgPreColor(-12632257);
                    }
                    if (dialog.okButton != null) {
                        dialog.okButton.setBackgroundResource(R.drawable.selector_normal_dark);
                        dialog.okButton.setTextColor(-328966);
                    }
                    if (dialog.leftButton != null) {
                        dialog.leftButton.setBackgroundResource(R.drawable.selector_normal_dark);
                        dialog.leftButton.setTextColor(-328966);
                    }
                } else {
                    // Light mode uses black text everywhere except OK, which gets the same enabled
                    // color that setOkEnabled(true) applies in light mode.
                    if (dialog.tipIcon != null) {
                        dialog.tipIcon.setImageResource(R.drawable.outline_wb_incandescent_2_black_24);
                    }
                    if (dialog.tipText != null) {
                        dialog.tipText.setTextColor(Color.BLACK);
                    }
                    if (dialog.messageText != null) {
                        dialog.messageText.setTextColor(Color.BLACK);
                    }
                    if (dialog.subMessageText != null) {
                        dialog.subMessageText.setTextColor(Color.BLACK);
                    }
                    if (dialog.titleText != null) {
                        dialog.titleText.setTextColor(Color.BLACK);
                    }
                    if (dialog.guideView1 != null) {
                        dialog.guideView1.setTextColor(Color.BLACK);
                    }
                    if (dialog.guideView2 != null) {
                        dialog.guideView2.setTextColor(Color.BLACK);
                    }
                    if (dialog.guideView3 != null) {
                        dialog.guideView3.setTextColor(Color.BLACK);
                    }
                    if (dialog.guideView4 != null) {
                        dialog.guideView4.setTextColor(Color.BLACK);
                    }
                    if (dialog.noticeView != null) {
                        dialog.noticeView.setTextColor(Color.BLACK);
                    }
                    if (dialog.checkText != null) {
                        dialog.checkText.setTextColor(Color.BLACK);
                    }
                    if (dialog.actionButton != null) {
                        dialog.actionButton.setBgColors(-460552, 553648128);
                        dialog.actionButton.setTextColor(Color.BLACK);
                    }
                    if (dialog.checkFrame != null) {
                        dialog.checkFrame.setBackgroundResource(R.drawable.selector_normal);
                    }
                    if (dialog.checkButton != null) {
                        dialog.checkButton.setImageRes(R.drawable.baseline_check_circle_black_24, R.drawable.outline_radio_button_unchecked_black_24);
                        dialog.checkButton.setBgPreColor(-2039584);
                    }
                    if (dialog.okButton != null) {
                        dialog.okButton.setBackgroundResource(R.drawable.selector_normal);
                        dialog.okButton.setTextColor(-14784824);
                    }
                    if (dialog.leftButton != null) {
                        dialog.leftButton.setBackgroundResource(R.drawable.selector_normal);
                        dialog.leftButton.setTextColor(Color.BLACK);
                    }
                }
                // Each click handler reads the dialog's fields when it fires, so after dismiss has
                // cleared them a late click reaches no listener.
                if (dialog.actionButton != null) {
                    dialog.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog.btnListener != null) {
                                dialog.btnListener.onAction();
                            }
                        }
                    });
                }
                // The row and the check button toggle identically: the button's checked flag flips
                // through setCheck with true as its second argument, and OK is enabled after a
                // check and disabled after an uncheck.
                if (dialog.checkFrame != null) {
                    dialog.checkFrame.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog.checkButton != null) {
                                if (dialog.checkButton.checked) {
                                    dialog.checkButton.setCheck(false, true);
                                    dialog.setOkEnabled(false);
                                } else {
                                    dialog.checkButton.setCheck(true, true);
                                    dialog.setOkEnabled(true);
                                }
                            }
                        }
                    });
                }
                if (dialog.checkButton != null) {
                    dialog.checkButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog.checkButton != null) {
                                if (dialog.checkButton.checked) {
                                    dialog.checkButton.setCheck(false, true);
                                    dialog.setOkEnabled(false);
                                } else {
                                    dialog.checkButton.setCheck(true, true);
                                    dialog.setOkEnabled(true);
                                }
                            }
                        }
                    });
                }
                if (dialog.okButton != null) {
                    // With a confirm check box, OK stays disabled until it is checked.
                    if (dialog.checkFrame != null) {
                        // Because this runs after the coloring above, it replaces OK's enabled
                        // text color with the disabled one.
                        dialog.setOkEnabled(false);
                    }
                    dialog.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog.okButton == null) {
                                return;
                            }
                            // checked stays false when there is no check box; the handler itself
                            // never dismisses the dialog.
                            boolean checked = false;
                            if (dialog.checkButton != null) {
                                checked = dialog.checkButton.checked;
                            }
                            // At most one listener is called, DialogConfListener first; with
                            // neither set, OK does nothing.
                            if (dialog.listener != null) {
                                dialog.listener.onConfirm(checked);
                            } else if (dialog.btnListener != null) {
                                dialog.btnListener.onConfirm(checked);
                            }
                        }
                    });
                }
                if (dialog.leftButton != null) {
                    dialog.leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With btnListener set, the left button only reports onCancel and
                            // leaves the dialog open; otherwise it dismisses.
                            if (dialog.btnListener != null) {
                                dialog.btnListener.onCancel();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                }
                // show is called from the view-created callback, so the dialog appears only once
                // setBotView has the content; a dismiss before then nulls contentView and
                // suppresses it.
                dialog.setBotView(dialog.contentView, new MyDialogBottom.BotViewListener() {
                    @Override
                    public void onViewCreated(View view) {
                        if (dialog.contentView == null) {
                            return;
                        }
                        dialog.show();
                    }
                });
            }
        });
    }

    /**
     * Enables or disables OK and sets its text color for the current mode. The enabled colors
     * match the ones buildContent gives OK, and each mode has its own disabled color. Does nothing
     * before OK is built or after dismiss.
     */
    public final void setOkEnabled(boolean enabled) {
        if (okButton == null) {
            return;
        }
        okButton.setEnabled(enabled);
        if (enabled) {
            if (MainApp.isDarkMode) {
                okButton.setTextColor(-328966);
            } else {
                okButton.setTextColor(-14784824);
            }
        } else {
            if (MainApp.isDarkMode) {
                okButton.setTextColor(-8355712);
            } else {
                okButton.setTextColor(-2434342);
            }
        }
    }

    /**
     * Marks the dialog as not showing, releases the custom views that offer a release call, drops
     * every view, listener and string reference, and then lets the base class dismiss.
     */
    @Override
    public final void dismiss() {
        showing = false;
        // On a repeat call context is already null, so only showing is reset and the base dismiss
        // is not reached again.
        if (context == null) {
            return;
        }
        // Nulling contentView also stops any queued styling step and the show callback from acting
        // on this dialog.
        if (contentView != null) {
            contentView.release();
            contentView = null;
        }
        if (actionButton != null) {
            actionButton.releaseText();
            actionButton = null;
        }
        if (checkFrame != null) {
            checkFrame.release();
            checkFrame = null;
        }
        if (checkButton != null) {
            checkButton.release();
            checkButton = null;
        }
        if (okButton != null) {
            okButton.release();
            okButton = null;
        }
        if (leftButton != null) {
            leftButton.release();
            leftButton = null;
        }
        // With context null, a build that is still queued returns at its first check.
        context = null;
        listener = null;
        btnListener = null;
        message = null;
        subMessage = null;
        guideMessage = null;
        tipIcon = null;
        tipText = null;
        messageText = null;
        subMessageText = null;
        titleText = null;
        guideView1 = null;
        guideView2 = null;
        guideView3 = null;
        guideView4 = null;
        noticeView = null;
        checkText = null;
        // The base dismiss runs last, after all local references have been dropped.
        super.dismiss();
    }
}
