/*
 * Imports website logins from a CSV document into the DbBookPass password table through a bottom
 * dialog, and asks the user whenever an imported password differs from the stored one for the same
 * site and user. The constructor builds the views in one handler post. A second post applies theme
 * colors, wires the buttons and starts the first DialogTask. Each DialogTask parses the file once
 * into fileItems, then walks the items, writing each new or overwritten entry and marking it
 * finished with state 1; on a conflict it stops and records dbItem and fileItem for onPostExecute
 * to show. The skip and overwrite buttons mark the shown item and start a new task, which resumes
 * with the remaining items because fileItems and their states survive between tasks.
 */
package com.mycompany.app.dialog;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookPass;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.setting.SettingPassList;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineRelative;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyRoundImage;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class DialogPassLoad extends MyDialogBottom
{
    /**
     * Cleared by dismiss; most callbacks test it for null to notice that the dialog has already
     * been closed.
     */
    public Context context;
    /**
     * Content URI string of the CSV document, turned into a Uri in doInBackground; it is only read
     * while fileItems is null.
     */
    public String filePath;

    /**
     * Set by a skip or cancel click and cleared inside the posted runnable, so a second tap before
     * that runnable runs is ignored.
     */
    public boolean isClicking;
    /**
     * Set by cancelOrDismiss and dismiss. isCanceling reads it because the task reference is
     * dropped at the same time.
     */
    public boolean isCanceled;

    /**
     * The running import, or null once onPostExecute or onCancelled has run or cancelOrDismiss has
     * dropped it; startTask flags any previous task as cancelled before replacing it.
     */
    public DialogTask task;
    public MyDialogLinear rootLayout;
    public AppCompatTextView loadingText;
    public LinearLayout infoLayout;
    public MyRoundImage iconImage;
    public AppCompatTextView urlText;
    public AppCompatTextView userText;

    public AppCompatTextView existLabel;
    public AppCompatTextView beforeLabel;
    public AppCompatTextView beforePassText;
    public MyButtonCheck beforeCheck;
    public AppCompatTextView afterLabel;
    public AppCompatTextView afterPassText;
    public MyButtonCheck afterCheck;

    public FrameLayout equalLayout;
    public MyButtonCheck equalCheck;
    public AppCompatTextView equalText;

    public MyCoverView coverView;
    public MyLineText skipButton;
    public AppCompatTextView cancelButton;

    /**
     * True after a run that found no usable rows; the cancel button then reads retry, and a click
     * starts a fresh task that reads the file again instead of closing the dialog.
     */
    public boolean noPassword;

    /**
     * Parsed rows of the file, kept across tasks so a resumed task continues from the item states
     * already set; null until the first parse, and reset to null when nothing was loaded so that a
     * retry parses again.
     */
    public ArrayList <MainItem.ChildItem> fileItems;
    /**
     * Stored entry that conflicts with fileItem; both are cleared by every DialogTask constructor
     * and set together only when the write loop stops on a differing password.
     */
    public MainItem.ChildItem dbItem;
    public MainItem.ChildItem fileItem;
    /**
     * How later conflicts are settled: 0 asks the user, 1 keeps the stored entry, 2 overwrites it.
     * It changes only when the apply-to-all check is on, survives across tasks and goes back to 0
     * only when a run loads nothing.
     */
    public int resolveMode;

    /**
     * Returns without building anything when the inherited handler is null. The view tree is built
     * inside a posted runnable, and the colors, listeners and first task inside a second post, so
     * that work runs only after every view field below has been assigned.
     */
    public DialogPassLoad(SettingPassList dialogActivity, String path)
    {
        super(dialogActivity);
        context = getContext();
        filePath = path;

        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // dismiss may have cleared context before this runnable gets to run.
                if (context == null) {
                    return;
                }
                // 영역 구분
                final int AREA_VIEW_1 = R.id.area_view_1;
                final int AREA_VIEW_2 = R.id.area_view_2;
                final int AREA_VIEW_3 = R.id.area_view_3;
                final int AREA_VIEW_4 = R.id.area_view_4;

                // 부모 뷰
                MyDialogLinear dialogLinear = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
                // The loading text, the info layout and the progress cover share this frame and
                // are swapped by visibility alone.
                ViewGroup plusFrame = new FrameLayout(context);
                dialogLinear.addView(plusFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // 내용
                int minSize = (int)MainUtil.dpToPx(context, 72.0f);
                AppCompatTextView loadingView = new AppCompatTextView(context, null);
                int padding = MainApp.padDefault;
                loadingView.setPadding(padding, padding, padding, padding);
                loadingView.setGravity(Gravity.CENTER);
                loadingView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                loadingView.setText(R.string.loading);
                loadingView.setMinHeight(minSize);
                plusFrame.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // 내용 정보 부모
                LinearLayout infoLinear = new LinearLayout(context);
                infoLinear.setOrientation(LinearLayout.VERTICAL);
                // Stays hidden until onPostExecute has a conflict to display.
                infoLinear.setVisibility(View.GONE);
                plusFrame.addView(infoLinear, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // 기본 내용
                int infoHeight = (int)MainUtil.dpToPx(context, 80.0f);
                ViewGroup infoView = new FrameLayout(context);
                infoLinear.addView(infoView, ViewGroup.LayoutParams.MATCH_PARENT, infoHeight);

                // 사이트 아이콘
                int goSize = (int)MainUtil.dpToPx(context, 20.0f);
                MyRoundImage iconView = new MyRoundImage(context);
                iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iconView.setCircleRadius(goSize);
                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                        MainApp.iconSize, MainApp.iconSize);
                iconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                iconParams.setMarginStart(MainApp.padDefault);
                infoView.addView(iconView, iconParams);

                // 사이트 주소
                AppCompatTextView urlView = new AppCompatTextView(context, null);
                urlView.setGravity(Gravity.CENTER_VERTICAL);
                urlView.setSingleLine(true);
                urlView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                // The URL and user lines are goSize tall; the user line sits 44 dp from the top so
                // the two lines stack, and both start at minSize (72 dp) to leave room for the
                // icon on the left.
                FrameLayout.LayoutParams urlParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, goSize);
                urlParams.topMargin = MainApp.padDefault;
                urlParams.setMarginStart(minSize);
                urlParams.setMarginEnd(MainApp.padDefault);
                infoView.addView(urlView, urlParams);

                // 사이트 계정
                AppCompatTextView userView = new AppCompatTextView(context, null);
                userView.setGravity(Gravity.CENTER_VERTICAL);
                userView.setSingleLine(true);
                userView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                FrameLayout.LayoutParams userParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, goSize);
                userParams.topMargin = (int)MainUtil.dpToPx(context, 44.0f);
                userParams.setMarginStart(minSize);
                userParams.setMarginEnd(MainApp.padDefault);
                infoView.addView(userView, userParams);

                // 기존 비밀번호
                int labelHeight = (int)MainUtil.dpToPx(context, 32.0f);
                AppCompatTextView existView = new AppCompatTextView(context, null);
                existView.setPadding(MainApp.padDefault, 0, MainApp.padDefault, 0);
                existView.setGravity(Gravity.CENTER_VERTICAL);
                existView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                existView.setText(R.string.exist_pass);
                infoLinear.addView(existView, ViewGroup.LayoutParams.MATCH_PARENT, labelHeight);

                MyLineRelative beforeRow = new MyLineRelative(context);
                int pad = MainApp.padVertical;
                beforeRow.setPadding(0, pad, 0, pad);
                beforeRow.setLinePad(MainApp.padDefault);
                infoLinear.addView(beforeRow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                AppCompatTextView beforeTitle = new AppCompatTextView(context, null);
                beforeTitle.setId(AREA_VIEW_1);
                beforeTitle.setGravity(Gravity.CENTER_VERTICAL);
                beforeTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                beforeTitle.setText(R.string.change_before);
                RelativeLayout.LayoutParams beforeLabelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                beforeLabelParams.setMarginStart(MainApp.padDefault);
                beforeRow.addView(beforeTitle, beforeLabelParams);

                AppCompatTextView beforePassValue = new AppCompatTextView(context, null);
                beforePassValue.setId(AREA_VIEW_2);
                beforePassValue.setGravity(Gravity.CENTER_VERTICAL);
                beforePassValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                // The minimum height keeps the row tall enough for the visibility button, whose
                // width is kept free by the buttonSize end margin.
                beforePassValue.setMinHeight(MainApp.iconSize);
                RelativeLayout.LayoutParams beforePassParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                beforePassParams.addRule(RelativeLayout.BELOW, AREA_VIEW_1);
                beforePassParams.setMarginStart(MainApp.padDefault);
                beforePassParams.setMarginEnd(MainApp.buttonSize);
                beforeRow.addView(beforePassValue, beforePassParams);

                // Toggles whether the stored password is shown; its listener, set in the second
                // post, switches the masking of beforePassText.
                MyButtonCheck beforeButton = new MyButtonCheck(context);
                RelativeLayout.LayoutParams beforeButtonParams = new RelativeLayout.LayoutParams(
                        MainApp.buttonSize, MainApp.buttonSize);
                beforeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                beforeButtonParams.topMargin = MainApp.padVertical;
                beforeRow.addView(beforeButton, beforeButtonParams);

                MyLineRelative afterRow = new MyLineRelative(context);
                pad = MainApp.padVertical;
                afterRow.setPadding(0, pad, 0, pad);
                afterRow.setLinePad(MainApp.padDefault);
                infoLinear.addView(afterRow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                AppCompatTextView afterTitle = new AppCompatTextView(context, null);
                afterTitle.setId(AREA_VIEW_3);
                afterTitle.setGravity(Gravity.CENTER_VERTICAL);
                afterTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                afterTitle.setText(R.string.change_after);
                RelativeLayout.LayoutParams afterLabelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                afterLabelParams.setMarginStart(MainApp.padDefault);
                afterRow.addView(afterTitle, afterLabelParams);

                AppCompatTextView afterPassValue = new AppCompatTextView(context, null);
                afterPassValue.setId(AREA_VIEW_4);
                afterPassValue.setGravity(Gravity.CENTER_VERTICAL);
                afterPassValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                afterPassValue.setMinHeight(MainApp.iconSize);
                RelativeLayout.LayoutParams afterPassParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                afterPassParams.addRule(RelativeLayout.BELOW, AREA_VIEW_3);
                afterPassParams.setMarginStart(MainApp.padDefault);
                afterPassParams.setMarginEnd(MainApp.buttonSize);
                afterRow.addView(afterPassValue, afterPassParams);

                MyButtonCheck afterButton = new MyButtonCheck(context);
                RelativeLayout.LayoutParams afterButtonParams = new RelativeLayout.LayoutParams(
                        MainApp.buttonSize, MainApp.buttonSize);
                afterButtonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                afterButtonParams.topMargin = MainApp.padVertical;
                afterRow.addView(afterButton, afterButtonParams);

                // A click anywhere in this frame or on its check toggles the same apply-to-all
                // state that the skip and overwrite handlers read.
                FrameLayout equalFrame = new FrameLayout(context);
                infoLinear.addView(equalFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                MyButtonCheck equalButton = new MyButtonCheck(context);
                FrameLayout.LayoutParams equalIconParams = new FrameLayout.LayoutParams(
                        MainApp.buttonSize, MainApp.buttonSize);
                equalIconParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                equalIconParams.setMarginStart(MainApp.checkPad);
                equalFrame.addView(equalButton, equalIconParams);

                AppCompatTextView equalView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(context, null, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                FrameLayout.LayoutParams equalTextParams = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setTextFrameParams(equalView, R.string.apply_pass_equal, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                equalTextParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                equalTextParams.setMarginStart(MainApp.checkTextStart);
                equalTextParams.setMarginEnd(MainApp.padDefault);
                equalFrame.addView(equalView, equalTextParams);

                // Progress cover centered over the frame; each DialogTask constructor shows it and
                // onPostExecute hides it.
                MyCoverView loadingCover = new MyCoverView(context);
                FrameLayout.LayoutParams coverViewParams = new FrameLayout.LayoutParams(
                        MainApp.buttonSize, MainApp.buttonSize);
                coverViewParams.gravity = Gravity.CENTER;
                plusFrame.addView(loadingCover, coverViewParams);

                // 하단 버튼
                MyLineLinear lineButton = new MyLineLinear(context);
                lineButton.setBaselineAligned(false);
                lineButton.setOrientation(LinearLayout.HORIZONTAL);
                lineButton.setLinePad(MainApp.padDefault);
                lineButton.setLineUp(true);

                // The skip text starts GONE, so the cancel text, also given weight 1, takes the
                // full row until a conflict is shown.
                MyLineText skipView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewLineText(dialogLinear, lineButton, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize, context);
                skipView.setGravity(Gravity.CENTER);
                skipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                skipView.setText(R.string.skip);
                skipView.initLine(context);
                skipView.setVisibility(View.GONE);
                LinearLayout.LayoutParams skipButtonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                skipButtonParams.weight = 1.0f;

                // Both texts have zero width and weight 1, so they split the row evenly once skip
                // becomes visible.
                AppCompatTextView cancelView = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewText(lineButton, skipView, skipButtonParams, context, null);
                cancelView.setGravity(Gravity.CENTER);
                cancelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                LinearLayout.LayoutParams cancelButtonParams = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setTextLinearParams(cancelView, R.string.cancel, 0, ViewGroup.LayoutParams.MATCH_PARENT);
                cancelButtonParams.weight = 1.0f;
                lineButton.addView(cancelView, cancelButtonParams);

                // Fields are assigned only after the whole tree exists, so the nested post below
                // finds every one of them set.
                rootLayout = dialogLinear;
                loadingText = loadingView;
                infoLayout = infoLinear;
                iconImage = iconView;
                urlText = urlView;
                userText = userView;
                existLabel = existView;
                beforeLabel = beforeTitle;
                beforePassText = beforePassValue;
                beforeCheck = beforeButton;
                afterLabel = afterTitle;
                afterPassText = afterPassValue;
                afterCheck = afterButton;
                equalLayout = equalFrame;
                equalCheck = equalButton;
                equalText = equalView;
                coverView = loadingCover;
                skipButton = skipView;
                cancelButton = cancelView;

                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stops if dismiss ran between the two posts and released the views.
                        if (rootLayout == null || context == null) {
                            return;
                        }
                        if (MainApp.isDarkMode) {
                            loadingText.setTextColor(-328966);
                            urlText.setTextColor(-328966);
                            userText.setTextColor(-328966);
                            existLabel.setBackgroundColor(-12632257);
                            existLabel.setTextColor(-2434342);
                            beforeLabel.setTextColor(-4079167);
                            beforePassText.setTextColor(-328966);
                            afterLabel.setTextColor(-4079167);
                            afterPassText.setTextColor(-328966);
                            beforeCheck.setImageRes(R.drawable.outline_visibility_off_dark_24, R.drawable.outline_visibility_dark_24);
                            afterCheck.setImageRes(R.drawable.outline_visibility_off_dark_24, R.drawable.outline_visibility_dark_24);
                            equalLayout.setBackgroundResource(R.drawable.selector_normal_dark);
                            equalText.setTextColor(-328966);
                            skipButton.setBackgroundResource(R.drawable.selector_normal_dark);
                            skipButton.setTextColor(-328966);
                            cancelButton.setBackgroundResource(R.drawable.selector_normal_dark);
                            cancelButton.setTextColor(-328966);
                            beforeCheck.setBgPreColor(-12632257);
                            afterCheck.setBgPreColor(-12632257);
                            equalCheck.setImageRes(R.drawable.baseline_check_circle_dark_24, R.drawable.outline_radio_button_unchecked_dark_24);
                            equalCheck.setBgPreColor(-12632257);
                        } else {
                            loadingText.setTextColor(Color.BLACK);
                            urlText.setTextColor(Color.BLACK);
                            userText.setTextColor(Color.BLACK);
                            existLabel.setBackgroundColor(-460552);
                            existLabel.setTextColor(Color.DKGRAY);
                            beforeLabel.setTextColor(-10395295);
                            beforePassText.setTextColor(Color.BLACK);
                            afterLabel.setTextColor(-10395295);
                            afterPassText.setTextColor(Color.BLACK);
                            beforeCheck.setImageRes(R.drawable.outline_visibility_off_black_24, R.drawable.outline_visibility_black_24);
                            afterCheck.setImageRes(R.drawable.outline_visibility_off_black_24, R.drawable.outline_visibility_black_24);
                            equalLayout.setBackgroundResource(R.drawable.selector_normal);
                            equalText.setTextColor(Color.BLACK);
                            skipButton.setBackgroundResource(R.drawable.selector_normal);
                            skipButton.setTextColor(-14784824);
                            cancelButton.setBackgroundResource(R.drawable.selector_normal);
                            cancelButton.setTextColor(-14784824);
                            beforeCheck.setBgPreColor(-2039584);
                            afterCheck.setBgPreColor(-2039584);
                            equalCheck.setImageRes(R.drawable.baseline_check_circle_black_24, R.drawable.outline_radio_button_unchecked_black_24);
                            equalCheck.setBgPreColor(-2039584);
                        }

                        // Checked means the stored password is shown: the masked input type and
                        // PasswordTransformationMethod are replaced by a plain one, and unchecking
                        // restores them. onPostExecute resets both toggles to masked for every new
                        // conflict.
                        beforeCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (beforeCheck == null) {
                                    return;
                                }
                                if (beforeCheck.checked) {
                                    beforeCheck.setCheck(false, true);
                                    beforePassText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                    beforePassText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                } else {
                                    beforeCheck.setCheck(true, true);
                                    beforePassText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
                                    beforePassText.setTransformationMethod(null);
                                }
                            }
                        });
                        // Same show or hide toggle for the password read from the file.
                        afterCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (afterCheck == null) {
                                    return;
                                }
                                if (afterCheck.checked) {
                                    afterCheck.setCheck(false, true);
                                    afterPassText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                    afterPassText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                } else {
                                    afterCheck.setCheck(true, true);
                                    afterPassText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
                                    afterPassText.setTransformationMethod(null);
                                }
                            }
                        });
                        equalLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (equalCheck == null) {
                                    return;
                                }
                                equalCheck.setCheck(!equalCheck.checked, true);
                            }
                        });
                        equalCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (equalCheck == null) {
                                    return;
                                }
                                equalCheck.setCheck(!equalCheck.checked, true);
                            }
                        });
                        // Skip keeps the stored entry: the shown item is marked finished and a new
                        // task resumes the loop after it; with the check on, resolveMode 1 also
                        // skips every later conflict without asking.
                        skipButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (skipButton == null || isClicking) {
                                    return;
                                }
                                isClicking = true;
                                skipButton.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (fileItem == null) {
                                            return;
                                        }
                                        if (equalCheck.checked) {
                                            resolveMode = 1;
                                        }
                                        fileItem.state = 1;
                                        startTask(filePath);
                                        isClicking = false;
                                    }
                                });
                            }
                        });
                        // The cancel button has three roles by label: overwrite while a conflict
                        // is shown (fileItem set), retry after an empty run (noPassword set), and
                        // plain cancel otherwise.
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (cancelButton == null || isClicking) {
                                    return;
                                }
                                isClicking = true;
                                cancelButton.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (cancelButton == null) {
                                            return;
                                        }
                                        if (fileItem != null) {
                                            // State 2 makes the resumed task update the stored row
                                            // without looking it up again; with the check on,
                                            // resolveMode 2 overwrites every later conflict as
                                            // well.
                                            if (equalCheck.checked) {
                                                resolveMode = 2;
                                            }
                                            fileItem.state = 2;
                                            startTask(filePath);
                                            isClicking = false;
                                        } else {
                                            if (noPassword) {
                                                noPassword = false;
                                                // fileItems was cleared when nothing loaded, so this
                                                // new task parses the file again.
                                                startTask(filePath);
                                            } else {
                                                cancelOrDismiss();
                                            }
                                            isClicking = false;
                                        }
                                    }
                                });
                            }
                        });

                        // The first task starts before the dialog appears; show runs from the
                        // onViewCreated callback passed to setBotView.
                        startTask(filePath);
                        setBotView(rootLayout, new BotViewListener() {
                            @Override
                            public void onViewCreated(View view) {
                                if (rootLayout == null) {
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

    /**
     * Flags any running task as cancelled so its loops stop at their next check, then starts a new
     * DialogTask for path with the dialog's context. The new task's constructor resets isCanceled,
     * dbItem, fileItem and noPassword and puts the views back into the loading state.
     */
    public final void startTask(String path) {
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
        task = new DialogTask(this, path);
        task.execute(context);
    }

    /**
     * True after cancelOrDismiss or dismiss, or when the current task was flagged; the parse and
     * write loops poll it for every line and item.
     */
    public final boolean isCanceling() {
        return isCanceled || (task != null && task.cancelled);
    }

    /**
     * With no task or no cancel button there is nothing to wait for, so the dialog closes at once.
     * Otherwise the button is disabled and shows canceling, and the task is flagged and dropped;
     * its loop stops at the next check, and its onPostExecute then sees isCanceling, shows the
     * cancelled toast and dismisses.
     */
    public final void cancelOrDismiss() {
        if (cancelButton == null || task == null) {
            dismiss();
            return;
        }

        cancelButton.setEnabled(false);
        cancelButton.setText(R.string.canceling);
        cancelButton.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);

        isCanceled = true;
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
    }

    /**
     * Routes back presses and outside touches through cancelOrDismiss, so a running import is
     * stopped before the dialog closes.
     */
    @Override
    public final void cancel() {
        cancelOrDismiss();
    }

    /**
     * A second call finds context already null and returns before reaching super.dismiss.
     */
    @Override
    public final void dismiss() {
        showing = false;
        if (context == null) {
            return;
        }

        // The task is flagged and isCanceled set, so a task still running stops; when its
        // onPostExecute later calls dismiss, that call returns early.
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
        isCanceled = true;

        // Views that have release methods are released before all the references below are
        // dropped.
        if (rootLayout != null) {
            rootLayout.release();
            rootLayout = null;
        }
        if (iconImage != null) {
            iconImage.release();
            iconImage = null;
        }
        if (beforeCheck != null) {
            beforeCheck.release();
            beforeCheck = null;
        }
        if (afterCheck != null) {
            afterCheck.release();
            afterCheck = null;
        }
        if (equalCheck != null) {
            equalCheck.release();
            equalCheck = null;
        }
        if (coverView != null) {
            coverView.release();
            coverView = null;
        }
        if (skipButton != null) {
            skipButton.release();
            skipButton = null;
        }

        context = null;
        filePath = null;
        loadingText = null;
        infoLayout = null;
        urlText = null;
        userText = null;
        existLabel = null;
        beforeLabel = null;
        beforePassText = null;
        afterLabel = null;
        afterPassText = null;
        equalLayout = null;
        equalText = null;
        cancelButton = null;

        fileItems = null;
        dbItem = null;
        fileItem = null;
        super.dismiss();
    }

    /**
     * Holds the dialog only through a weak reference; every callback returns quietly once the
     * dialog has been collected.
     */
    public static class DialogTask extends MyAsyncTask {
        public final WeakReference<DialogPassLoad> dialogRef;
        public String path;

        public boolean loaded;

        /**
         * Runs when the task is created and resets the dialog to its loading state; it touches the
         * views directly, so they must already have been built. Outside touches are ignored while
         * loading, and onPostExecute turns them back on.
         */
        public DialogTask(DialogPassLoad dialog, String filePath) {
            dialogRef = new WeakReference<>(dialog);
            DialogPassLoad thiz = dialogRef.get();
            if (thiz == null) {
                return;
            }

            path = filePath;

            thiz.dbItem = null;
            thiz.fileItem = null;
            thiz.isCanceled = false;
            thiz.noPassword = false;

            thiz.coverView.show(true);
            thiz.loadingText.setText(R.string.loading);
            thiz.loadingText.setVisibility(View.VISIBLE);
            thiz.infoLayout.setVisibility(View.GONE);
            thiz.skipButton.setVisibility(View.GONE);

            thiz.cancelButton.setEnabled(true);
            thiz.cancelButton.setText(R.string.cancel);
            thiz.setCanceledOnTouchOutside(false);
        }

        /**
         * Parses the file when no earlier run left rows behind, then writes each unfinished item
         * to the table, stopping at the first conflict that resolveMode 0 leaves to the user.
         */
        @Override
        public final void doInBackground() {
            if (dialogRef == null) {
                return;
            }
            DialogPassLoad thiz = dialogRef.get();
            if (thiz == null) {
                return;
            }
            if (cancelled) {
                return;
            }

            // Resumed runs skip parsing and go straight to the write loop with the item states
            // left by the previous run.
            if (thiz.fileItems == null) {
                if (!TextUtils.isEmpty(path)) {
                    ArrayList<MainItem.ChildItem> pathList = null;
                    BufferedReader reader = null;
                    InputStream inputStream = null;
                    try {
                        ContentResolver resolver = thiz.context.getContentResolver();
                        inputStream = resolver.openInputStream(Uri.parse(path));
                        reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        String line;
                        int rowSize = 0;
                        // Each position stays -1 until a header row names that column; positions
                        // index rowList, which holds every field except the first.
                        int urlPos = -1;
                        int userPos = -1;
                        int passPos = -1;
                        while ((line = reader.readLine()) != null) {
                            if (thiz.isCanceling()) {
                                break;
                            }
                            if (TextUtils.isEmpty(line)) {
                                continue;
                            }

                            // the first column is skipped
                            int lineLen = line.length();
                            ArrayList<String> rowList = null;
                            if (lineLen != 0) {
                                // End of the first field; a line with no comma gives no row and is
                                // skipped.
                                int pos = findFieldEnd(line, 0);
                                if (pos != -1) {
                                    int start = pos + 1;
                                    // After the last field end is -1, so start becomes 0 and the
                                    // loop stops; a trailing comma leaves start at lineLen, so no
                                    // empty last field is added. Example: ",a,,b" gives a, then an
                                    // empty field (end equals start) stored as a space, then b.
                                    while (start > 0 && start < lineLen) {
                                        int end = findFieldEnd(line, start);
                                        String tempStr = null;
                                        if (end == -1) {
                                            tempStr = line.substring(start);
                                        } else if (end > start) {
                                            tempStr = line.substring(start, end);
                                        }
                                        if (tempStr != null) {
                                            tempStr = unquoteField(tempStr);
                                        }
                                        if (TextUtils.isEmpty(tempStr)) {
                                            // Empty fields are kept as a space so later columns
                                            // keep their positions; getCsvValue trims it back to
                                            // an empty string, so such a value is rejected below.
                                            tempStr = " ";
                                        }
                                        if (rowList == null) {
                                            rowList = new ArrayList<>();
                                        }
                                        rowList.add(tempStr);
                                        start = end + 1;
                                    }
                                }
                            }

                            if (rowList == null) {
                                continue;
                            }
                            int rowLen = rowList.size();
                            // Fewer than three fields after the first one cannot hold a url, a
                            // user and a password.
                            if (rowLen < 3) {
                                continue;
                            }

                            // header row gives the column positions
                            if (rowSize == 0) {
                                for (int i = 0; i < rowLen; ++i) {
                                    String title = getCsvValue(i, rowList);
                                    if (TextUtils.isEmpty(title)) {
                                        continue;
                                    }
                                    title = title.toLowerCase(Locale.US);
                                    if (TextUtils.isEmpty(title)) {
                                        continue;
                                    }
                                    if ("url".equals(title)) {
                                        urlPos = i;
                                    } else if ("username".equals(title)) {
                                        userPos = i;
                                    } else if ("password".equals(title)) {
                                        passPos = i;
                                    }
                                }
                                if (urlPos != -1 && userPos != -1 && passPos != -1) {
                                    rowSize = Math.max(urlPos, userPos);
                                    rowSize = Math.max(rowSize, passPos) + 1;
                                }
                                continue;
                            }

                            // Rows too short to reach the farthest of the three columns are
                            // dropped.
                            if (rowLen < rowSize) {
                                continue;
                            }

                            // A row missing any of the three values, including one that is only
                            // spaces, is skipped.
                            String url = getCsvValue(urlPos, rowList);
                            if (TextUtils.isEmpty(url)) {
                                continue;
                            }
                            String user = getCsvValue(userPos, rowList);
                            if (TextUtils.isEmpty(user)) {
                                continue;
                            }
                            String pass = getCsvValue(passPos, rowList);
                            if (TextUtils.isEmpty(pass)) {
                                continue;
                            }

                            MainItem.ChildItem addItem = new MainItem.ChildItem();
                            addItem.url = url;
                            addItem.userVal = user;
                            addItem.password = pass;
                            // path is derived from the URL and, together with userVal, is the key
                            // used to look up a stored entry.
                            addItem.path = MainUtil.getUrlPath(addItem.url, true);
                            if (pathList == null) {
                                pathList = new ArrayList<>();
                            }
                            pathList.add(addItem);
                        }
                    } catch (Exception e) {
                        // the rows read so far are kept
                    }
                    // Closing after the catch covers both a normal end and an exception part way
                    // through the file.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                    // Null when no data row survived, or when the header was never found; the
                    // check below then ends the run with loaded still false.
                    thiz.fileItems = pathList;
                }

                // Returning here leaves loaded false, which onPostExecute reports as no password
                // found.
                if (thiz.fileItems == null || thiz.fileItems.isEmpty()) {
                    return;
                }
            }

            Context context = thiz.context;
            ArrayList<MainItem.ChildItem> dbItems = thiz.fileItems;
            if (context != null && dbItems != null && !dbItems.isEmpty()) {
                for (MainItem.ChildItem item : dbItems) {
                    if (thiz.isCanceling()) {
                        break;
                    }
                    if (item == null) {
                        continue;
                    }
                    // State 1 means finished (written, identical or skipped), 0 means not yet
                    // checked, and 2 means chosen for overwrite.
                    if (item.state == 1) {
                        continue;
                    }
                    if (item.state == 0) {
                        // look up a stored entry for the same site and user
                        MainItem.ChildItem dbItem = null;
                        if (!TextUtils.isEmpty(item.path) && !TextUtils.isEmpty(item.userVal)) {
                            // Matches the current secret-mode flag, site path and user; only the
                            // first matching row is read.
                            String[] selectionArgs = {PrefSync.secretMode ? "1" : "0", item.path, item.userVal};
                            Cursor cursor = null;
                            try {
                                cursor = DbUtil.query(DbBookPass.getInstance(context).getWritableDatabase(),
                                        "DbBookPass_table", null,
                                        "_secret=? AND _path=? AND _user_val=?", selectionArgs, null);
                                if (cursor != null && cursor.moveToFirst()) {
                                    int pathIndex = cursor.getColumnIndex("_path");
                                    int userIndex = cursor.getColumnIndex("_user_val");
                                    int passIndex = cursor.getColumnIndex("_pass_val");
                                    // The stored URL is kept in the _rsv1 column.
                                    int urlIndex = cursor.getColumnIndex("_rsv1");
                                    dbItem = new MainItem.ChildItem();
                                    dbItem.path = cursor.getString(pathIndex);
                                    dbItem.userVal = cursor.getString(userIndex);
                                    dbItem.password = cursor.getString(passIndex);
                                    dbItem.url = cursor.getString(urlIndex);
                                    if (TextUtils.isEmpty(dbItem.url)) {
                                        dbItem.url = "https://" + dbItem.userVal;
                                    }
                                }
                            } catch (Exception e) {
                                // a partly read entry is still used
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        if (dbItem != null) {
                            // In mode 0 an identical password needs no write, while a different
                            // one stops the loop with both entries saved for the prompt; loaded is
                            // still set after the break.
                            if (thiz.resolveMode == 0) {
                                if (MainUtil.isSameText(dbItem.password, item.password)) {
                                    item.state = 1;
                                    continue;
                                }
                                thiz.dbItem = dbItem;
                                thiz.fileItem = item;
                                break;
                            }
                            // Mode 1 keeps the stored entry; any other mode falls through and
                            // marks the item for an update.
                            if (thiz.resolveMode == 1) {
                                item.state = 1;
                                continue;
                            }
                            item.state = 2;
                        }
                    }

                    // Items with no stored entry keep state 0 and reach here to be inserted. The
                    // icon comes from the memory cache, or else from DbBookPass, and a valid
                    // bitmap is then added to the cache.
                    String favicon = MainUtil.getIconKey(item.path);
                    Bitmap logo = MainUtil.getCachedIcon(favicon);
                    if (!MainUtil.isValidBitmap(logo)) {
                        logo = DbBookPass.getIcon(context, item.path);
                        if (MainUtil.isValidBitmap(logo)) {
                            MainUtil.putCachedIcon(favicon, logo);
                        }
                    }

                    // State 2 updates the stored row and any other state inserts a new one; either
                    // way the item is then marked finished so a resumed run passes over it.
                    if (item.state == 2) {
                        DbBookPass.updateItem(context, item.path, logo, item.userVal, item.password, item.url);
                    } else {
                        DbBookPass.insertItem(context, item.path, logo, item.userVal, item.password, item.url);
                    }
                    item.state = 1;
                }
            }
            // Also reached after a break for a conflict or for cancellation; onPostExecute tells
            // these apart through isCanceling and through dbItem and fileItem.
            loaded = true;
        }

        /**
         * Picks one of four outcomes in order: cancelled, nothing loaded, every item done, or a
         * conflict to show.
         */
        @Override
        public final void onPostExecute() {
            if (dialogRef == null) {
                return;
            }
            DialogPassLoad thiz = dialogRef.get();
            if (thiz == null) {
                return;
            }
            // Cleared first, so isCanceling below depends on isCanceled alone.
            thiz.task = null;

            if (thiz.isCanceling()) {
                MainUtil.showToast(thiz.context, R.string.cancelled);
                thiz.dismiss();
                return;
            }
            // Nothing was parsed, so the state is reset and a retry parses the file again with
            // resolveMode 0.
            if (!loaded) {
                thiz.noPassword = true;
                thiz.resolveMode = 0;
                thiz.fileItems = null;
                thiz.dbItem = null;
                thiz.fileItem = null;
                thiz.coverView.hide(false);
                thiz.loadingText.setText(R.string.no_password);
                thiz.cancelButton.setEnabled(true);
                thiz.cancelButton.setText(R.string.retry);
                thiz.setCanceledOnTouchOutside(true);
                return;
            }

            // No recorded conflict means the loop went through every item.
            if (thiz.dbItem == null || thiz.fileItem == null) {
                MainUtil.showToast(thiz.context, R.string.success);
                thiz.dismiss();
                return;
            }

            if (thiz.loadingText == null) {
                return;
            }
            thiz.coverView.hide(false);
            thiz.loadingText.setVisibility(View.GONE);
            thiz.infoLayout.setVisibility(View.VISIBLE);

            // Every conflict starts with both passwords masked and both toggles unchecked.
            thiz.beforeCheck.setCheck(false, false);
            thiz.beforePassText.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            thiz.beforePassText.setTransformationMethod(
                    PasswordTransformationMethod.getInstance());
            thiz.afterCheck.setCheck(false, false);
            thiz.afterPassText.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            thiz.afterPassText.setTransformationMethod(
                    PasswordTransformationMethod.getInstance());

            // The stored site path and user head the view, with the stored password before and the
            // file password after.
            thiz.urlText.setText(thiz.dbItem.path);
            thiz.userText.setText(thiz.dbItem.userVal);
            thiz.beforePassText.setText(thiz.dbItem.password);
            thiz.afterPassText.setText(thiz.fileItem.password);

            if (thiz.iconImage != null) {
                if (thiz.dbItem == null) {
                    thiz.iconImage.setIconRes(-460552,
                            R.drawable.outline_public_black_24);
                } else {
                    // A placeholder drawn from the path shows first; runTask then looks up the
                    // real icon in the cache or DbBookPass, and the placeholder stays when no
                    // valid bitmap is found.
                    thiz.iconImage.setIconText(-460552,
                            R.drawable.outline_public_black_24, thiz.dbItem.path, null);
                    thiz.runTask(new Runnable() {
                        @Override
                        public void run() {
                            if (thiz.dbItem == null) {
                                return;
                            }
                            String webUrl = thiz.dbItem.path;
                            if (TextUtils.isEmpty(webUrl)) {
                                return;
                            }

                            String favicon = MainUtil.getIconKey(webUrl);
                            Bitmap logo = MainUtil.getCachedIcon(favicon);
                            if (!MainUtil.isValidBitmap(logo)) {
                                logo = DbBookPass.getIcon(thiz.context, webUrl);
                                if (MainUtil.isValidBitmap(logo)) {
                                    MainUtil.putCachedIcon(favicon, logo);
                                } else {
                                    return;
                                }
                            }

                            Bitmap iconBitmap = logo;
                            if (thiz.iconImage != null) {
                                // View.post puts the bitmap change on the UI thread; iconImage is
                                // checked again because dismiss may have cleared it meanwhile.
                                thiz.iconImage.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (thiz.iconImage == null) {
                                            return;
                                        }
                                        thiz.iconImage.setIconSmall(true);
                                        thiz.iconImage.setImageBitmap(iconBitmap);
                                    }
                                });
                            }
                        }
                    });
                }
            }

            // Skip and overwrite now decide this item, and an outside touch closes the dialog
            // again.
            thiz.skipButton.setVisibility(View.VISIBLE);
            thiz.cancelButton.setEnabled(true);
            thiz.cancelButton.setText(R.string.overwrite);
            thiz.setCanceledOnTouchOutside(true);
        }

        /**
         * Clears any pending conflict, shows the cancelled toast and closes the dialog.
         */
        @Override
        public final void onCancelled() {
            if (dialogRef == null) {
                return;
            }
            DialogPassLoad thiz = dialogRef.get();
            if (thiz == null) {
                return;
            }
            thiz.task = null;
            thiz.dbItem = null;
            thiz.fileItem = null;

            MainUtil.showToast(thiz.context, R.string.cancelled);
            thiz.dismiss();
        }
    }

    /**
     * Returns the trimmed field at pos, or null when pos is past the end or the field is empty; a
     * field of spaces comes back as an empty string. pos must not be negative.
     */
    public static String getCsvValue(int pos, ArrayList<String> rowList) {
        if (pos < rowList.size()) {
            String value = rowList.get(pos);
            if (!TextUtils.isEmpty(value)) {
                return value.trim();
            }
        }
        return null;
    }

    /**
     * Returns the index of the comma that ends the field starting at start, or -1 at the end of
     * the line. In a field that opens with a double quote, commas inside the quotes belong to the
     * field; in any other field a quote is a plain character.
     */
    private static int findFieldEnd(String line, int start) {
        // A field that does not open with a quote ends at the next comma, so quotes inside it are
        // plain characters. Example: for "a,b",c from index 0, quoted turns on at the first quote
        // and off at the second, and the comma at index 5 is returned.
        if (start >= line.length() || line.charAt(start) != '"') {
            return line.indexOf(',', start);
        }
        boolean quoted = false;
        for (int i = start; i < line.length(); i++) {
            char ch = line.charAt(i);
            if (ch == '"') {
                quoted = !quoted;
            } else if (ch == ',' && !quoted) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes the enclosing double quotes of a field and turns doubled quotes into one.
     */
    private static String unquoteField(String field) {
        // Example: "say ""hi""" becomes say "hi". A field without a quote at both ends is returned
        // unchanged.
        if (field.length() >= 2 && field.startsWith("\"") && field.endsWith("\"")) {
            return field.substring(1, field.length() - 1).replace("\"\"", "\"");
        }
        return field;
    }
}
