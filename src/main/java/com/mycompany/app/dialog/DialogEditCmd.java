/*
 * Shows a bottom-sheet dialog for editing a command string, with buttons that insert ^, $ or * at
 * the cursor and an apply button that passes the result on. The constructor stores its arguments,
 * then makes two nested posts to the inherited handler. The first post builds the views into
 * fields; the second colors them, wires their listeners and shows the dialog once the base class
 * has created the bottom view. On apply, the text either goes straight to the listener when
 * returnResult is set, or is saved as a user book item inside runTask before the listener gets the
 * item id. dismiss releases the views and nulls the shared fields, so every callback checks them
 * for null before use.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mycompany.app.data.book.DataBookFilter;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookUser;
import com.mycompany.app.db.book.DbBookFilter;
import com.mycompany.app.db.book.DbBookUser;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefRead;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyButtonText;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditPure;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRoundFrame;

/**
 * Its fields are public and shared with the anonymous runnables and listeners below. They stay
 * null until the first posted runnable has built the views, and dismiss sets them back to null.
 */
public class DialogEditCmd extends MyDialogBottom {

    public MainActivity activity;
    public Context context;

    /**
     * Receives onResult. In returnResult mode it gets the stored itemId and the edited text;
     * otherwise it gets the saved item id with a null command.
     */
    public DialogEditUrl.EditUrlListener listener;
    /**
     * Passed to DbBookUser.saveItem. After a save it is replaced by the saved item's id, or by 0
     * when saveItem returns null.
     */
    public long itemId;
    /**
     * Initial editor text. After a saving apply it holds the non-empty text that was submitted.
     */
    public String command;
    /**
     * When true, apply skips both the empty check and the save. Even empty text goes to the
     * listener, and the dialog closes.
     */
    public final boolean returnResult;

    public MyDialogLinear bodyLayout;
    public MyButtonImage helpButton;
    public MyButtonText caretButton;
    public MyButtonText dollarButton;
    public MyButtonText starButton;
    public MyRoundFrame editFrame;
    public MyEditPure editText;
    public MyLineText applyButton;
    /**
     * Created on the first help tap. It is cleared on its own dismiss or on this dialog's dismiss,
     * so a later tap can create a new one.
     */
    public DialogGuideArea guideDialog;
    /**
     * Set by an apply tap and cleared at the end of the runnable that tap posts, so a second tap
     * in between is ignored.
     */
    public boolean isProcessing;

    /**
     * The arguments are stored before anything is posted, because the posted runnables read
     * command, itemId, returnResult and listener from the fields, not from parameters.
     */
    public DialogEditCmd(MainActivity activity, long id, String command, boolean returnResult, DialogEditUrl.EditUrlListener listener) {
        super(activity);
        this.activity = activity;

        context = getContext();

        this.listener = listener;
        itemId = id;
        this.command = command;
        this.returnResult = returnResult;

        // Without the inherited handler, no views are built and the dialog is never shown.
        if (handler == null) {
            return;
        }
        // View building is deferred to a post so the constructor returns first. context is checked
        // again because dismiss may have cleared it in between.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }

                // build the views; locals are scoped so later callbacks read the fields
                {
                    // title bar with help and symbol buttons
                    MyDialogLinear linearView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
                    // These locals shadow the fields of the same names. The fields are assigned
                    // together at the end of the block, so no callback sees some views set and
                    // others still null.
                    MyButtonImage helpButton;
                    MyButtonText caretButton;
                    MyButtonText dollarButton;
                    MyButtonText starButton;
                    MyLineFrame titleView = new MyLineFrame(context);
                    titleView.setLinePad(MainApp.PADDING_LARGE);
                    titleView.setLineDn(true);
                    // The title row is one item height tall and draws a line below it, separating
                    // the symbol buttons from the editor.
                    linearView.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
                    {
                        helpButton = new MyButtonImage(context);
                        helpButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(MainApp.itemHeight, MainApp.itemHeight);
                        params.setMarginStart(MainApp.padSmall);
                        titleView.addView(helpButton, params);

                        // All three symbol buttons share this corner radius: 24 dp converted to
                        // pixels for the current display density.
                        int btnRound = (int) MainUtil.dpToPx(context, 24.0f);
                        caretButton = new MyButtonText(context);
                        caretButton.setGravity(Gravity.CENTER);
                        caretButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                        caretButton.setRoundRect(true);
                        caretButton.setRoundRadius(btnRound);
                        FrameLayout.LayoutParams caretParams = new FrameLayout.LayoutParams(MainApp.itemHeight, MainApp.itemHeight);
                        caretParams.gravity = Gravity.END;
                        // The three buttons have end gravity, and each is placed by its own end
                        // margin. The caret uses a fixed 104 dp, the dollar ITEM_MARGIN_END and
                        // the star padSmall.
                        caretParams.setMarginEnd((int) MainUtil.dpToPx(context, 104.0f));
                        titleView.addView(caretButton, caretParams);

                        dollarButton = new MyButtonText(context);
                        dollarButton.setGravity(Gravity.CENTER);
                        dollarButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                        dollarButton.setRoundRect(true);
                        dollarButton.setRoundRadius(btnRound);
                        FrameLayout.LayoutParams dollarParams = new FrameLayout.LayoutParams(MainApp.itemHeight, MainApp.itemHeight);
                        dollarParams.gravity = Gravity.END;
                        dollarParams.setMarginEnd(MainApp.ITEM_MARGIN_END);
                        titleView.addView(dollarButton, dollarParams);

                        starButton = new MyButtonText(context);
                        starButton.setGravity(Gravity.CENTER);
                        starButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                        starButton.setRoundRect(true);
                        starButton.setRoundRadius(btnRound);
                        FrameLayout.LayoutParams starParams = new FrameLayout.LayoutParams(MainApp.itemHeight, MainApp.itemHeight);
                        starParams.gravity = Gravity.END;
                        starParams.setMarginEnd(MainApp.padSmall);
                        titleView.addView(starButton, starParams);
                    }

                    // command input
                    MyRoundFrame editFrame = null;
                    MyEditPure editText = null;
                    {
                        // 12 dp in pixels, used as the gap above and below the editor frame.
                        int padding = (int) MainUtil.dpToPx(context, 12.0f);
                        editFrame = new MyRoundFrame(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.topMargin = padding;
                        params.bottomMargin = padding;
                        params.setMarginStart(MainApp.PADDING_LARGE);
                        params.setMarginEnd(MainApp.PADDING_LARGE);
                        linearView.addView(editFrame, params);

                        editText = new MyEditPure(context);
                        editText.setPadding(MainApp.PADDING_LARGE, MainApp.padSmall, MainApp.PADDING_LARGE, MainApp.padSmall);
                        editText.setGravity(Gravity.START | Gravity.TOP);
                        // The editor is at least five lines tall so longer commands stay visible.
                        // Text is forced left to right and starts at the top-left corner.
                        editText.setMinLines(5);
                        editText.setTextDirection(View.TEXT_DIRECTION_LTR);
                        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                        // setTextCursorDrawable with a resource id exists only from API 29 (Q), so
                        // older devices keep the default cursor.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            editText.setTextCursorDrawable(R.drawable.edit_cursor);
                        }
                        // Stops the keyboard from switching to its full-screen extract editor,
                        // keeping the dialog visible while typing.
                        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                        // The background is removed so the rounded frame behind the editor
                        // supplies the visible box and its color.
                        editText.setBackground(null);
                        editFrame.addView(editText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }

                    // apply button
                    MyLineText applyButton = new MyLineText(context);
                    applyButton.setGravity(Gravity.CENTER);
                    applyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                    applyButton.setText(R.string.apply);
                    applyButton.setLinePad(MainApp.PADDING_LARGE);
                    // Draws a line above the apply button, separating it from the editor.
                    applyButton.setLineUp(true);
                    linearView.addView(applyButton, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);

                    // Publishing the views to the fields here is what the second runnable, the
                    // listeners and dismiss rely on.
                    bodyLayout = linearView;
                    DialogEditCmd.this.helpButton = helpButton;
                    DialogEditCmd.this.caretButton = caretButton;
                    DialogEditCmd.this.dollarButton = dollarButton;
                    DialogEditCmd.this.starButton = starButton;
                    DialogEditCmd.this.editFrame = editFrame;
                    DialogEditCmd.this.editText = editText;
                    DialogEditCmd.this.applyButton = applyButton;
                }

                // Styling and wiring happen in a second post. By then bodyLayout may be null again
                // if dismiss ran after building.
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bodyLayout == null || context == null) {
                            return;
                        }

                        // colors for the current theme
                        if (MainApp.isDarkMode) {
                            // Both branches set the same views, so no view keeps the other theme's
                            // look. The integers are packed ARGB colors passed as given.
                            helpButton.setImageResource(R.drawable.outline_help_dark_24);
                            caretButton.setTextColor(-328966);
                            dollarButton.setTextColor(-328966);
                            starButton.setTextColor(-328966);
                            helpButton.setBgPreColor(-12632257);
                            caretButton.setBgPreColor(-12632257);
                            dollarButton.setBgPreColor(-12632257);
                            starButton.setBgPreColor(-12632257);
                            editFrame.setBgColor(-13816531);
                            editText.setTextColor(-328966);
                            applyButton.setBackgroundResource(R.drawable.selector_normal_dark);
                            applyButton.setTextColor(-328966);
                        } else {
                            helpButton.setImageResource(R.drawable.outline_help_black_24);
                            caretButton.setTextColor(Color.BLACK);
                            dollarButton.setTextColor(Color.BLACK);
                            starButton.setTextColor(Color.BLACK);
                            helpButton.setBgPreColor(553648128);
                            caretButton.setBgPreColor(553648128);
                            dollarButton.setBgPreColor(553648128);
                            starButton.setBgPreColor(553648128);
                            editFrame.setBgColor(-460552);
                            editText.setTextColor(Color.BLACK);
                            applyButton.setBackgroundResource(R.drawable.selector_normal);
                            applyButton.setTextColor(-14784824);
                        }
                        // The symbol labels are set after theming because they are the same in
                        // both themes.
                        caretButton.setText("^");
                        dollarButton.setText("$");
                        starButton.setText("*");

                        // A preloaded command goes in with the cursor at its end. For example,
                        // "abc" gives selection 3.
                        if (!TextUtils.isEmpty(command)) {
                            editText.setText(command);
                            editText.setSelection(command.length());
                        }

                        // Shows a notification badge on the help button while the mNotiArea
                        // preference is still set.
                        if (PrefRead.mNotiArea) {
                            helpButton.setNoti(true);
                        }
                        helpButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // clear the help notification badge
                                if (PrefRead.mNotiArea) {
                                    // Cleared in memory and persisted through PrefSet so the badge
                                    // stays off on later openings. The 8 is passed as given.
                                    PrefRead.mNotiArea = false;
                                    PrefSet.setBoolean(8, context, "mNotiArea", false);
                                    if (helpButton != null) {
                                        helpButton.setNoti(false);
                                    }
                                }

                                // activity is nulled by dismiss, so a tap that arrives after
                                // closing stops after clearing the badge.
                                if (activity == null) {
                                    return;
                                }
                                // A guide that is already open is left alone, so repeated taps
                                // don't stack several guides.
                                if (guideDialog == null) {
                                    if (guideDialog != null) {
                                        guideDialog.dismiss();
                                        guideDialog = null;
                                    }
                                    guideDialog = new DialogGuideArea(activity, 2,
                                            null);
                                    // On the guide's own dismiss the field is cleared, which lets
                                    // the next help tap create a fresh guide.
                                    guideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {
                                            if (guideDialog != null) {
                                                guideDialog.dismiss();
                                                guideDialog = null;
                                            }
                                        }
                                    });
                                }
                            }
                        });

                        // insert ^, $ or * at the cursor
                        caretButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // All three symbol buttons go through insertText, which replaces
                                // the selection or inserts at the cursor.
                                insertText("^");
                            }
                        });

                        dollarButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                insertText("$");
                            }
                        });

                        starButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                insertText("*");
                            }
                        });

                        // Tapping the frame around the editor, such as its padding, focuses the
                        // editor and then opens the keyboard.
                        editFrame.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (editFrame == null) {
                                    return;
                                }
                                editFrame.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (editText == null) {
                                            return;
                                        }
                                        editText.requestFocus();
                                        // The keyboard is requested 200 ms after focus. Both
                                        // context and editText are rechecked because dismiss may
                                        // run during the delay.
                                        editFrame.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (context == null || editText == null) {
                                                    return;
                                                }
                                                MainUtil.showKeyboard(context, editText);
                                            }
                                        }, 200);
                                    }
                                });
                            }
                        });

                        applyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Ignored after dismiss, when applyButton is null, or while the
                                // runnable from an earlier tap is still pending.
                                if (applyButton == null || isProcessing) {
                                    return;
                                }
                                isProcessing = true;
                                applyButton.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (editText != null && listener != null) {
                                            String command = MainUtil.getEditText(editText, true);
                                            // returnResult mode: hand the text and the stored
                                            // itemId to the listener and close without saving
                                            // anything.
                                            if (returnResult) {
                                                listener.onResult(itemId, command, null);
                                                dismiss();
                                            } else {
                                                // Empty text is refused. Focus returns to the editor
                                                // and a toast shows, leaving the dialog open for
                                                // another try.
                                                if (TextUtils.isEmpty(command)) {
                                                    MainUtil.focusEdit(editText);
                                                    MainUtil.showToast(context, R.string.empty);
                                                } else {
                                                    // The field keeps the submitted text. The task below
                                                    // captures the local of the same name, not this
                                                    // field.
                                                    DialogEditCmd.this.command = command;

                                                    // block input while saving
                                                    setCanceledOnTouchOutside(false);
                                                    bodyLayout.showProgress(0, 0, true, false);
                                                    editText.setEnabled(false);
                                                    applyButton.setEnabled(false);
                                                    applyButton.setTextColor(
                                                            MainApp.isDarkMode ? -8355712 : -2434342);

                                                    // The save runs inside runTask, inherited from the
                                                    // dialog base. The listener call is then posted back
                                                    // through handler.
                                                    runTask(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // context is null if dismiss ran first. In that case
                                                            // nothing is saved and the listener is not called.
                                                            if (context == null) {
                                                                return;
                                                            }
                                                            // save to the database
                                                            String path = DbBookUser.getGroupName(command);
                                                            String title = MainUtil.getFileName(path);
                                                            MainItem.ChildItem item = DbBookUser.saveItem(context, itemId,
                                                                    title, command);
                                                            // If saveItem returns null, itemId becomes 0 and the
                                                            // cached lists are not touched. The listener is
                                                            // still called, with 0.
                                                            if (item == null) {
                                                                itemId = 0;
                                                            } else {
                                                                itemId = item.id;
                                                                // update the cached list
                                                                DataBookList list = DataBookUser.getInstance(context);
                                                                // If the cached user list already holds this id, its
                                                                // entry is updated in place with the command and
                                                                // path. putItem then stores the saved item in the
                                                                // same cache.
                                                                MainItem.ChildItem listItem = list.getItem(itemId);
                                                                if (listItem != null) {
                                                                    listItem.title = command;
                                                                    listItem.url = command;
                                                                    listItem.path = path;
                                                                }
                                                                DataBookUser.getInstance(context).putItem(item);
                                                                // update the filtered list
                                                                MainItem.ChildItem filterItem = DbBookFilter.insertItem(context,
                                                                        "sb_user_filter_path",
                                                                        "sb_user_filter_path");
                                                                DataBookFilter.getInstance(context).putItem(filterItem);
                                                            }
                                                            if (handler == null) {
                                                                return;
                                                            }
                                                            handler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // The listener is read into a local and null-checked
                                                                    // because dismiss may have cleared the field while
                                                                    // the task ran.
                                                                    DialogEditUrl.EditUrlListener listener = DialogEditCmd.this.listener;
                                                                    if (listener == null) {
                                                                        return;
                                                                    }
                                                                    // Only the id is reported in this mode; the command
                                                                    // argument is null.
                                                                    listener.onResult(itemId, null, null);
                                                                    dismiss();
                                                                }
                                                            });
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                        // Reached at the end of every branch of this runnable,
                                        // including right after runTask is queued. In the save
                                        // branch, the disabled apply button is what blocks further
                                        // taps.
                                        isProcessing = false;
                                    }
                                });
                            }
                        });

                        // The dialog is shown only after the base class reports the bottom view as
                        // created, and not if dismiss has already cleared bodyLayout.
                        setBotView(bodyLayout, new BotViewListener() {
                            @Override
                            public void onViewCreated(View v) {
                                if (bodyLayout == null) {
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

    @Override
    public final void dismiss() {
        showing = false;
        // A second call finds context null and returns before super.dismiss, so the teardown and
        // the base dismiss run only once.
        if (context == null) {
            return;
        }

        if (guideDialog != null) {
            guideDialog.dismiss();
            guideDialog = null;
        }
        if (bodyLayout != null) {
            bodyLayout.release();
            bodyLayout = null;
        }
        if (helpButton != null) {
            helpButton.release();
            helpButton = null;
        }
        if (caretButton != null) {
            // Text buttons are torn down with releaseText; the image button, frames and line views
            // use release.
            caretButton.releaseText();
            caretButton = null;
        }
        if (dollarButton != null) {
            dollarButton.releaseText();
            dollarButton = null;
        }
        if (starButton != null) {
            starButton.releaseText();
            starButton = null;
        }
        if (editFrame != null) {
            editFrame.release();
            editFrame = null;
        }
        if (applyButton != null) {
            applyButton.release();
            applyButton = null;
        }

        listener = null;
        activity = null;
        context = null;
        // editText is only nulled here; the frame that holds it is released above.
        editText = null;
        command = null;

        super.dismiss();
    }

    /**
     * Puts text at the cursor, or in place of the selection.
     */
    private void insertText(String text) {
        // Does nothing after dismiss or when text is empty.
        if (editText == null || TextUtils.isEmpty(text)) {
            return;
        }
        try {
            // Reads the current text with false as the second argument, where apply passes true.
            String currText = MainUtil.getEditText(editText, false);
            // An empty editor just receives text, with the cursor after it.
            if (TextUtils.isEmpty(currText)) {
                editText.setText(text);
                editText.setSelection(text.length());
                return;
            }

            // Both selection bounds are clamped into 0..length, so a -1 from a missing selection
            // becomes 0. For example, text "ab" with the cursor at 1 and "^" gives "a^b".
            int currTextLen = currText.length();
            int start = editText.getSelectionStart();
            if (start < 0) {
                start = 0;
            } else if (start > currTextLen) {
                start = currTextLen;
            }
            int end = editText.getSelectionEnd();
            if (end < 0) {
                end = 0;
            } else if (end > currTextLen) {
                end = currTextLen;
            }

            // replace the selection, or insert at the cursor
            if (end > start) {
                // For example, a selection of 1..3 in "abcd" with "$" gives "a$d". If end is not
                // greater than start, the text is inserted at start instead.
                editText.getText().replace(start, end, text);
            } else {
                editText.getText().insert(start, text);
            }
        } catch (Exception ignore) {
        }
    }
}
