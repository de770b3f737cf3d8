/*
 * Shows a bottom-sheet dialog for a stored site login (host, user name and password). With itemId
 * 0 it asks the user to confirm saving a new entry; with any other itemId it shows an existing
 * entry read-only, with copy buttons and an edit button. The constructor stores the values, then
 * builds the view tree in one handler-posted task. A second posted task applies theme colours,
 * fills the fields, picks the mode, wires the listeners and hands the layout to setBotView, which
 * calls show. Saving from the button or from either field's editor action goes through the static
 * submit. submit validates the input, moves the values into the pending fields, writes them to
 * DbBookPass inside runTask, and reports onSaved on the handler. The inProgress flag stops
 * repeated submissions, and dismiss calls onClosed only if no save has taken the listener, then
 * releases the views.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookPass;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineRelative;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyLineView;
import com.mycompany.app.view.MyRoundImage;

public class DialogPassInfo extends MyDialogBottom {
    /**
     * Callback to the code that opened the dialog. onSaved receives the values after the database
     * write. onClosed is called from dismiss only while the listener has not been taken by submit.
     * getIcon is asked for only when a new entry (itemId 0) is being saved.
     */
    public interface PassInfoListener {
        void onSaved(String userName, String password);

        void onClosed(String pageUrl);

        Bitmap getIcon();
    }

    public Context context;
    public PassInfoListener listener;
    /**
     * 0 selects new-entry mode and DbBookPass.insertItem. Any other value selects existing-entry
     * mode, but the row update in submit runs only when the id is greater than 0.
     */
    public final long itemId;
    public String host;
    public String userName;
    public String password;
    public String bookTitle;

    public MyDialogLinear contentLayout;
    public MyLineRelative iconFrame;
    public MyRoundImage iconImage;
    public MainListLoader iconLoader;
    public MyButtonImage editButton;
    public AppCompatTextView titleText;
    public MyLineText confirmText;
    public AppCompatTextView hostLabel;
    public AppCompatTextView hostText;
    public MyButtonImage hostCopyButton;
    public AppCompatTextView userLabel;
    public MyEditText userInput;
    public MyButtonImage userCopyButton;
    public AppCompatTextView passLabel;
    public MyEditText passInput;
    public MyLineView divider;
    public MyButtonCheck passVisibleToggle;
    public MyButtonImage passCopyButton;
    public MyLineText saveButton;
    /**
     * Set to 2dp in pixels. The half width is the divider's normal stroke; the full width is used
     * only when the password field gains focus in light mode.
     */
    public final float strokeWidth;
    public final float halfStrokeWidth;

    /**
     * Snapshot of what submit is saving, kept from the moment listener is cleared until the posted
     * onSaved call consumes it. These fields are then reset to null.
     */
    public Bitmap pendingIcon;
    public String pendingUser;
    public String pendingPass;
    public PassInfoListener pendingListener;
    /**
     * Set by the save button and by both editor-action listeners before submit is posted. It is
     * cleared when validation fails or after onSaved is delivered, so a second tap or key press
     * while a save is pending does nothing.
     */
    public boolean inProgress;

    public DialogPassInfo(Activity activity, long itemId, String host, String userName, String password,
                          String bookTitle, PassInfoListener listener) {
        super(activity);

        final Context context = this.context = getContext();
        this.listener = listener;
        this.itemId = itemId;
        this.host = host;
        this.userName = userName;
        this.password = password;
        this.bookTitle = bookTitle;
        strokeWidth = MainUtil.dpToPx(context, 2.0f);
        halfStrokeWidth = strokeWidth / 2.0f;

        // handler comes from MyDialogBottom. When it is null, no views are built and the dialog is
        // never shown.
        if (handler == null) {
            return;
        }
        // View construction runs later on the handler, so every view field is still null when the
        // constructor returns to its caller.
        handler.post(() -> {
            // dismiss sets context to null. If the dialog was dismissed before this task ran, the
            // build is skipped.
            if (this.context == null) {
                return;
            }

            contentLayout = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);

            // 72dp in pixels. It is used both as the icon row's height and as the title's start
            // margin, so the title text starts past the icon area.
            final int dpSize = (int) MainUtil.dpToPx(context, 72.0f);
            iconFrame = new MyLineRelative(context);
            iconFrame.setLineDn(MainApp.dialogPad);
            // The icon header row stays hidden in new-entry mode and is made visible only for
            // existing entries.
            iconFrame.setVisibility(View.GONE);
            contentLayout.addView(iconFrame, ViewGroup.LayoutParams.MATCH_PARENT, dpSize);

            iconImage = new MyRoundImage(context);
            iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iconImage.setCircleRadius(MainApp.iconSize / 2.0f);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
            imageParams.addRule(RelativeLayout.CENTER_VERTICAL);
            imageParams.setMarginStart(MainApp.dialogPad);
            iconFrame.addView(iconImage, imageParams);

            editButton = new MyButtonImage(context);
            // This id is the anchor for the title's START_OF rule, so a long title stops before
            // the edit button instead of running under it.
            editButton.setId(R.id.pass_icon_edit);
            editButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            editButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
            editParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            editParams.addRule(RelativeLayout.CENTER_VERTICAL);
            editParams.setMarginEnd(MainApp.itemPad);
            iconFrame.addView(editButton, editParams);

            // The title can take at most two lines, and longer hosts are cut with an ellipsis at
            // the end.
            titleText = LayoutSteps.newMaxLinesText(context, null, 2);
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.START_OF, R.id.pass_icon_edit);
            textParams.addRule(RelativeLayout.CENTER_VERTICAL);
            textParams.setMarginStart(dpSize);
            iconFrame.addView(titleText, textParams);

            confirmText = new MyLineText(context);
            confirmText.setPadding(MainApp.dialogPad, MainApp.dialogPad, MainApp.dialogPad, MainApp.dialogPad);
            confirmText.setGravity(Gravity.CENTER);
            confirmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            confirmText.setText(R.string.password_confirm);
            confirmText.setLineDn(MainApp.dialogPad);
            confirmText.setVisibility(View.GONE);
            contentLayout.addView(confirmText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // A height of 0 with weight 1 lets the scroll area take whatever height is left
            // between the header rows and the save button.
            ViewGroup contentScroll = LayoutSteps.newNestedScroll(context, null, View.OVER_SCROLL_NEVER);
            LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            scrollParams.weight = 1.0f;
            contentLayout.addView(contentScroll, scrollParams);

            LinearLayout scrollLayout = new LinearLayout(context);
            scrollLayout.setPaddingRelative(MainApp.dialogPad, MainApp.itemPad, MainApp.itemPad, MainApp.itemPad);
            scrollLayout.setOrientation(LinearLayout.VERTICAL);
            contentScroll.addView(scrollLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            RelativeLayout hostFrame = new RelativeLayout(context);
            hostFrame.setPadding(0, MainApp.itemPad, 0, MainApp.itemPad);
            scrollLayout.addView(hostFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            hostCopyButton = new MyButtonImage(context);
            // The host label and the host text both use START_OF against this id, so their width
            // ends where the copy button begins.
            hostCopyButton.setId(R.id.pass_host_copy);
            hostCopyButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            hostCopyButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams hostCopyParams = new RelativeLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
            hostCopyParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            hostCopyParams.addRule(RelativeLayout.CENTER_VERTICAL);
            hostFrame.addView(hostCopyButton, hostCopyParams);

            hostLabel = LayoutSteps.newIdSizedText(context, null, R.id.pass_host_name, TypedValue.COMPLEX_UNIT_DIP, 14);
            hostLabel.setText(R.string.site);
            RelativeLayout.LayoutParams hostLabelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            hostLabelParams.addRule(RelativeLayout.START_OF, R.id.pass_host_copy);
            hostFrame.addView(hostLabel, hostLabelParams);

            // A plain text view, not an edit field, so the host cannot be changed in either mode.
            hostText = new AppCompatTextView(context, null);
            hostText.setGravity(Gravity.CENTER_VERTICAL);
            hostText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            RelativeLayout.LayoutParams hostTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);
            hostTextParams.addRule(RelativeLayout.BELOW, R.id.pass_host_name);
            hostTextParams.addRule(RelativeLayout.START_OF, R.id.pass_host_copy);
            hostFrame.addView(hostText, hostTextParams);

            RelativeLayout userFrame = new RelativeLayout(context);
            userFrame.setPadding(0, MainApp.itemPad, 0, MainApp.itemPad);
            scrollLayout.addView(userFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            userCopyButton = new MyButtonImage(context);
            userCopyButton.setId(R.id.pass_user_copy);
            userCopyButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            userCopyButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams userCopyParams = new RelativeLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
            userCopyParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            userCopyParams.addRule(RelativeLayout.CENTER_VERTICAL);
            userFrame.addView(userCopyButton, userCopyParams);

            userLabel = LayoutSteps.newIdSizedText(context, null, R.id.pass_user_name, TypedValue.COMPLEX_UNIT_DIP, 14);
            userLabel.setText(R.string.name);
            RelativeLayout.LayoutParams userLabelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            userLabelParams.addRule(RelativeLayout.START_OF, R.id.pass_user_copy);
            userFrame.addView(userLabel, userLabelParams);

            userInput = new MyEditText(context);
            userInput.setGravity(Gravity.CENTER_VERTICAL);
            userInput.setSingleLine(true);
            // Forces left-to-right layout of the typed value even under a right-to-left locale.
            userInput.setTextDirection(View.TEXT_DIRECTION_LTR);
            userInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            // The overload of setTextCursorDrawable that takes a resource id exists only from API
            // 29 (Q) onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                userInput.setTextCursorDrawable(R.drawable.edit_cursor);
            }
            // IME_FLAG_NO_EXTRACT_UI stops the keyboard from replacing the dialog with a
            // full-screen extract editor in landscape.
            userInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            userInput.setBackground(null);
            RelativeLayout.LayoutParams userInputParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);
            userInputParams.addRule(RelativeLayout.BELOW, R.id.pass_user_name);
            userInputParams.addRule(RelativeLayout.START_OF, R.id.pass_user_copy);
            userInputParams.setMarginEnd(MainApp.dialogPad);
            userFrame.addView(userInput, userInputParams);

            RelativeLayout passFrame = new RelativeLayout(context);
            passFrame.setPadding(0, MainApp.itemPad, 0, MainApp.itemPad);
            scrollLayout.addView(passFrame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // This container holds the visibility toggle and the copy button at the end of the
            // row. Its id is the START_OF anchor for the password label and input. The copy
            // button's start margin of buttonSize places it just after the toggle.
            RelativeLayout passContainer = new RelativeLayout(context);
            passContainer.setId(R.id.pass_pass_frame);
            RelativeLayout.LayoutParams passContainerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            passContainerParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            passContainerParams.addRule(RelativeLayout.CENTER_VERTICAL);
            passFrame.addView(passContainer, passContainerParams);

            // Its checked state means the password is shown unmasked. It stays visible in both
            // modes.
            passVisibleToggle = new MyButtonCheck(context);
            passContainer.addView(passVisibleToggle, MainApp.buttonSize, MainApp.buttonSize);

            passCopyButton = new MyButtonImage(context);
            passCopyButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            passCopyButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams passCopyParams = new RelativeLayout.LayoutParams(MainApp.buttonSize, MainApp.buttonSize);
            passCopyParams.setMarginStart(MainApp.buttonSize);
            passContainer.addView(passCopyButton, passCopyParams);

            passLabel = LayoutSteps.newIdSizedText(context, null, R.id.pass_pass_name, TypedValue.COMPLEX_UNIT_DIP, 14);
            passLabel.setText(R.string.password);
            RelativeLayout.LayoutParams passLabelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            passLabelParams.addRule(RelativeLayout.START_OF, R.id.pass_pass_frame);
            passFrame.addView(passLabel, passLabelParams);

            passInput = new MyEditText(context);
            passInput.setGravity(Gravity.CENTER_VERTICAL);
            passInput.setSingleLine(true);
            passInput.setTextDirection(View.TEXT_DIRECTION_LTR);
            passInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                passInput.setTextCursorDrawable(R.drawable.edit_cursor);
            }
            passInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            passInput.setBackground(null);
            RelativeLayout.LayoutParams passInputParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);
            passInputParams.addRule(RelativeLayout.BELOW, R.id.pass_pass_name);
            passInputParams.addRule(RelativeLayout.START_OF, R.id.pass_pass_frame);
            passInputParams.setMarginEnd(MainApp.dialogPad);
            passFrame.addView(passInput, passInputParams);

            // The divider spans the same row as passInput, whose own edit line is switched off
            // below. It is hidden until save or edit mode, and its stroke is set through
            // changeLine.
            divider = new MyLineView(context);
            divider.setVisibility(View.GONE);
            RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);
            dividerParams.addRule(RelativeLayout.BELOW, R.id.pass_pass_name);
            dividerParams.setMarginEnd(MainApp.dialogPad);
            passFrame.addView(divider, dividerParams);

            // Save button is added under the scroll area and is shown only in new-entry mode or
            // after the edit button is pressed.
            saveButton = LayoutSteps.createLineText(context, Gravity.CENTER, TypedValue.COMPLEX_UNIT_DIP, 16);
            saveButton.setText(R.string.save);
            saveButton.setLineUp(MainApp.dialogPad);
            saveButton.setVisibility(View.GONE);
            contentLayout.addView(saveButton, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonSize);

            if (handler == null) {
                return;
            }
            // Styling and data run in a second posted task, so they happen after all views above
            // have been created.
            handler.post(() -> {
                // contentLayout and context are both nulled by dismiss. This check skips the setup
                // if the dialog was closed between the two posts.
                if (contentLayout == null || this.context == null) {
                    return;
                }

                // Colours are chosen once from MainApp.isDarkMode. A theme change while the dialog
                // is open does not restyle it.
                if (MainApp.isDarkMode) {
                    titleText.setTextColor(-328966);
                    confirmText.setTextColor(-328966);
                    hostLabel.setTextColor(-4079167);
                    hostText.setTextColor(-328966);
                    userLabel.setTextColor(-4079167);
                    userInput.setTextColor(-328966);
                    passLabel.setTextColor(-4079167);
                    passInput.setTextColor(-328966);
                    editButton.setImageResource(R.drawable.outline_edit_dark_24);
                    hostCopyButton.setImageResource(R.drawable.outline_content_copy_dark_24);
                    userCopyButton.setImageResource(R.drawable.outline_content_copy_dark_24);
                    passCopyButton.setImageResource(R.drawable.outline_content_copy_dark_24);
                    passVisibleToggle.setImageRes(R.drawable.outline_visibility_off_dark_24, R.drawable.outline_visibility_dark_24);
                    saveButton.setBackgroundResource(R.drawable.selector_normal_dark);
                    saveButton.setTextColor(-328966);
                    editButton.setBgPreColor(-12632257);
                    hostCopyButton.setBgPreColor(-12632257);
                    userCopyButton.setBgPreColor(-12632257);
                    passVisibleToggle.setBgPreColor(-12632257);
                    passCopyButton.setBgPreColor(-12632257);
                } else {
                    titleText.setTextColor(Color.BLACK);
                    confirmText.setTextColor(Color.BLACK);
                    hostLabel.setTextColor(-10395295);
                    hostText.setTextColor(Color.BLACK);
                    userLabel.setTextColor(-10395295);
                    userInput.setTextColor(Color.BLACK);
                    passLabel.setTextColor(-10395295);
                    passInput.setTextColor(Color.BLACK);
                    editButton.setImageResource(R.drawable.outline_edit_black_24);
                    hostCopyButton.setImageResource(R.drawable.outline_content_copy_black_24);
                    userCopyButton.setImageResource(R.drawable.outline_content_copy_black_24);
                    passCopyButton.setImageResource(R.drawable.outline_content_copy_black_24);
                    passVisibleToggle.setImageRes(R.drawable.outline_visibility_off_black_24, R.drawable.outline_visibility_black_24);
                    saveButton.setBackgroundResource(R.drawable.selector_normal);
                    saveButton.setTextColor(-14784824);
                    editButton.setBgPreColor(-2039584);
                    hostCopyButton.setBgPreColor(-2039584);
                    userCopyButton.setBgPreColor(-2039584);
                    passVisibleToggle.setBgPreColor(-2039584);
                    passCopyButton.setBgPreColor(-2039584);
                }

                // The user field starts with its edit line in the focused colour. The password
                // field draws no line of its own and relies on the divider.
                userInput.setElineColor(-14784824);
                passInput.setDrawEline(false);
                hostText.setFocusable(true);
                hostText.setFocusableInTouchMode(true);
                // Inputs are filled from the constructor values. In existing-entry mode these same
                // values also feed the title and the copy buttons.
                hostText.setText(this.host);
                userInput.setText(this.userName);
                passInput.setText(this.password);

                // New entry: show the confirm prompt, divider and save button, with the inputs
                // left editable. Existing entry: show the icon header and the edit and copy
                // buttons, and disable both inputs until edit is pressed.
                if (itemId == 0) {
                    confirmText.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    saveButton.setVisibility(View.VISIBLE);
                    divider.changeLine(halfStrokeWidth, MainApp.isDarkMode ? -12632257 : -2434342);
                } else {
                    iconFrame.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.VISIBLE);
                    hostCopyButton.setVisibility(View.VISIBLE);
                    userCopyButton.setVisibility(View.VISIBLE);
                    passCopyButton.setVisibility(View.VISIBLE);
                    userInput.setDrawEline(false);
                    userInput.setEnabled(false);
                    passInput.setEnabled(false);

                    // Icon source: an empty host gets a default icon resource; a valid cached
                    // bitmap is shown directly; otherwise the host is queued on a MainListLoader,
                    // and a failure falls back to setIconText with the host.
                    if (iconImage != null) {
                        // The same ChildItem is used both for the cache lookup and for the load
                        // request, so its type fields and path (the host) must match what the
                        // loader caches under.
                        MainItem.ChildItem item = new MainItem.ChildItem();
                        item.listType = 34;
                        item.itemType = 11;
                        item.path = this.host;

                        if (TextUtils.isEmpty(item.path)) {
                            iconImage.setIconRes(-460552, R.drawable.outline_public_black_24);
                        } else {
                            Bitmap logo = MainListLoader.getCachedBitmap(item);
                            if (MainUtil.isValidBitmap(logo)) {
                                iconImage.setIconSmall(true);
                                iconImage.setImageBitmap(logo);
                            } else {
                                // Both callbacks check iconImage because dismiss may already have
                                // released and cleared it when a load finishes.
                                iconLoader = new MainListLoader(context, false, new MainListLoader.ListLoadListener() {
                                    @Override
                                    public void onLoadFailed(MainItem.ChildItem item, View view) {
                                        if (iconImage == null) {
                                            return;
                                        }
                                        iconImage.setIconText(-460552, R.drawable.outline_public_black_24, DialogPassInfo.this.host, null);
                                    }

                                    @Override
                                    public void onLoadComplete(MainItem.ChildItem item, View view, Bitmap icon) {
                                        if (iconImage == null) {
                                            return;
                                        }
                                        iconImage.setIconSmall(true);
                                        iconImage.setImageBitmap(icon);
                                    }
                                });
                                iconImage.setTag(0);
                                iconLoader.queueLoad(item, iconImage);
                            }
                        }
                    }

                    titleText.setText(this.host);

                    // Switches the existing entry into edit mode: it hides the edit and copy
                    // buttons, shows the divider and save button, and enables both inputs. Nothing
                    // switches back; the dialog stays in edit mode until it is closed.
                    editButton.setOnClickListener(v -> {
                        if (editButton == null) {
                            return;
                        }
                        editButton.setVisibility(View.GONE);
                        hostCopyButton.setVisibility(View.GONE);
                        userCopyButton.setVisibility(View.GONE);
                        passCopyButton.setVisibility(View.GONE);
                        divider.setVisibility(View.VISIBLE);
                        saveButton.setVisibility(View.VISIBLE);
                        userInput.setDrawEline(true);
                        userInput.setEnabled(true);
                        passInput.setEnabled(true);
                        divider.changeLine(halfStrokeWidth, MainApp.isDarkMode ? -12632257 : -2434342);
                    });

                    // The copy buttons use host, userName and password as passed to the
                    // constructor. Text typed in edit mode is not what gets copied.
                    hostCopyButton.setOnClickListener(v ->
                            MainUtil.copyText(R.string.copied_clipboard, this.context, "Copied host", this.host));
                    userCopyButton.setOnClickListener(v ->
                            MainUtil.copyText(R.string.copied_clipboard, this.context, "Copied username", this.userName));
                    passCopyButton.setOnClickListener(v ->
                            MainUtil.copyText(R.string.copied_clipboard, this.context, "Copied password", this.password));
                }

                // The password starts masked in both modes, matching the toggle's initial
                // unchecked state.
                passInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passVisibleToggle.setOnClickListener(view -> {
                    if (passVisibleToggle == null) {
                        return;
                    }

                    // Each click flips the toggle. Checked switches to the visible-password input
                    // type with no transformation; unchecked restores the masked type and
                    // PasswordTransformationMethod.
                    if (passVisibleToggle.checked) {
                        passVisibleToggle.setCheck(false, true);
                        passInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        passInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passVisibleToggle.setCheck(true, true);
                        // Visible mode uses the visible-password variation, so the text shows
                        // without masking and the keyboard does not learn it.
                        passInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        passInput.setTransformationMethod(null);
                    }

                    // Changing the input type and transformation can move the cursor, so it is put
                    // back at the end of any existing text.
                    String text = MainUtil.getEditText(passInput, false);
                    if (!TextUtils.isEmpty(text)) {
                        passInput.setSelection(text.length());
                    }
                });

                userInput.setSelectAllOnFocus(true);
                // When the user field gains focus, its line takes the accent colour and the
                // divider returns to half width in its neutral colour.
                userInput.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus && userInput != null) {
                        userInput.setElineColor(-14784824);
                        divider.changeLine(halfStrokeWidth, MainApp.isDarkMode ? -12632257 : -2434342);
                    }
                });
                // Any editor action (any actionId) submits, and the handler returns true so the
                // event is consumed.
                userInput.setOnEditorActionListener((v, actionId, event) -> {
                    if (userInput == null) {
                        return true;
                    }

                    if (!inProgress) {
                        inProgress = true;
                        // submit is posted on the view rather than called directly. Because
                        // inProgress is set first, a second action arriving before the post runs
                        // is ignored.
                        userInput.post(() -> submit(this));
                    }
                    return true;
                });

                passInput.setSelectAllOnFocus(true);
                // When the password field gains focus, the user line is dimmed and the divider is
                // highlighted: full stroke width in light mode, half width with a different colour
                // in dark mode.
                passInput.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus && userInput != null) {
                        userInput.setElineColor(-2434342);
                        if (MainApp.isDarkMode) {
                            divider.changeLine(halfStrokeWidth, -328966);
                        } else {
                            divider.changeLine(strokeWidth, -14784824);
                        }
                    }
                });
                passInput.setOnEditorActionListener((v, actionId, event) -> {
                    if (passInput == null) {
                        return true;
                    }

                    if (!inProgress) {
                        inProgress = true;
                        passInput.post(() -> submit(this));
                    }
                    return true;
                });

                saveButton.setOnClickListener(view -> {
                    if (saveButton == null) {
                        return;
                    }

                    if (!inProgress) {
                        inProgress = true;
                        saveButton.post(() -> submit(this));
                    }
                });

                // setBotView receives the finished layout and a callback. show is called only from
                // that callback, and only if the dialog was not dismissed in the meantime.
                setBotView(contentLayout, view -> {
                    if (contentLayout == null) {
                        return;
                    }
                    show();
                });
            });
        });
    }

    /**
     * Static entry point that is posted by the three save triggers. It reads the inputs,
     * normalises them for existing entries, validates them, then hands the write to runTask and
     * reports the result on the handler.
     */
    private static void submit(DialogPassInfo dialog) {
        // listener is null after dismiss, or once an earlier submit has passed validation (it is
        // cleared below). Either way, nothing is saved a second time.
        if (dialog.listener == null) {
            return;
        }

        String userName = MainUtil.getEditText(dialog.userInput, true);
        String password = MainUtil.getEditText(dialog.passInput, true);

        Bitmap icon = null;
        // New entries ask the listener for an icon. Existing entries keep icon null, remove
        // commas, and turn an empty value into null. Example: "a,b" becomes "ab", while ","
        // becomes "" and is then rejected by the checks below.
        if (dialog.itemId == 0) {
            icon = dialog.listener.getIcon();
        } else {
            // Strip commas from edited values
            if (!TextUtils.isEmpty(userName)) {
                userName = userName.replace(",", "");
            } else {
                userName = null;
            }

            if (!TextUtils.isEmpty(password)) {
                password = password.replace(",", "");
            } else {
                password = null;
            }
        }

        // The name is checked before the password. On failure, the field is focused, a toast is
        // shown, and inProgress is cleared so the user can try again.
        if (TextUtils.isEmpty(userName)) {
            MainUtil.focusEdit(dialog.userInput);
            MainUtil.showToast(dialog.context, R.string.input_name);
            dialog.inProgress = false;
            return;
        }

        if (TextUtils.isEmpty(password)) {
            MainUtil.focusEdit(dialog.passInput);
            MainUtil.showToast(dialog.context, R.string.input_password);
            dialog.inProgress = false;
            return;
        }

        // The values move into the pending fields and listener is cleared before the write starts.
        // A dismiss during the write then skips onClosed, and another submit stops at the listener
        // check.
        dialog.pendingListener = dialog.listener;
        dialog.pendingIcon = icon;
        dialog.pendingUser = userName;
        dialog.pendingPass = password;
        dialog.listener = null;
        // Puts the content layout into its progress state while the write is pending.
        dialog.contentLayout.showProgress(0, 0, true, false);
        // runTask carries the database write; the result is then posted back through handler.
        dialog.runTask(() -> {
            // A new entry is inserted with host, icon and book title. An existing entry updates
            // only the user and password columns of its row, and only when context is set, itemId
            // is above 0, and both values are non-empty.
            if (dialog.itemId == 0) {
                DbBookPass.insertItem(dialog.context, dialog.host, dialog.pendingIcon, dialog.pendingUser,
                        dialog.pendingPass, dialog.bookTitle);
            } else {
                Context context = dialog.context;
                String user = dialog.pendingUser;
                String pass = dialog.pendingPass;
                if (context != null && dialog.itemId > 0 && !TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass)) {
                    ContentValues values = LayoutSteps.newContentValues("_user_val", user, "_pass_val", pass);
                    DbUtil.updateById(DbBookPass.getInstance(context).getWritableDatabase(), "DbBookPass_table",
                            values, dialog.itemId);
                }
            }

            // Without a handler, onSaved is not delivered and the pending fields and inProgress
            // keep their values.
            if (dialog.handler == null) {
                return;
            }
            dialog.handler.post(() -> {
                // The listener is called once and then cleared together with the pending values,
                // and inProgress is reset for any later save.
                if (dialog.pendingListener == null) {
                    return;
                }
                dialog.pendingListener.onSaved(dialog.pendingUser, dialog.pendingPass);
                dialog.pendingListener = null;
                dialog.pendingIcon = null;
                dialog.pendingUser = null;
                dialog.pendingPass = null;
                dialog.inProgress = false;
            });
        });
    }

    @Override
    public void dismiss() {
        showing = false;
        if (context == null) {
            return;
        }

        // onClosed runs before any view is released, and only if no submit has taken the listener.
        // The host is passed so the caller knows which entry was closed.
        if (listener != null) {
            listener.onClosed(host);
            listener = null;
        }

        // The icon loader is released before iconImage, the view that its callbacks update.
        if (iconLoader != null) {
            iconLoader.release();
            iconLoader = null;
        }

        // Each view that has a release method is released and then nulled. These null fields are
        // what the posted tasks and listeners check before touching views.
        if (contentLayout != null) {
            contentLayout.release();
            contentLayout = null;
        }
        if (iconFrame != null) {
            iconFrame.release();
            iconFrame = null;
        }
        if (iconImage != null) {
            iconImage.release();
            iconImage = null;
        }
        if (editButton != null) {
            editButton.release();
            editButton = null;
        }
        if (confirmText != null) {
            confirmText.release();
            confirmText = null;
        }
        if (hostCopyButton != null) {
            hostCopyButton.release();
            hostCopyButton = null;
        }
        if (userInput != null) {
            userInput.release();
            userInput = null;
        }
        if (userCopyButton != null) {
            userCopyButton.release();
            userCopyButton = null;
        }
        if (passInput != null) {
            passInput.release();
            passInput = null;
        }
        if (divider != null) {
            divider.release();
            divider = null;
        }
        if (passVisibleToggle != null) {
            passVisibleToggle.release();
            passVisibleToggle = null;
        }
        if (passCopyButton != null) {
            passCopyButton.release();
            passCopyButton = null;
        }
        if (saveButton != null) {
            saveButton.release();
            saveButton = null;
        }

        // Clearing context marks the dialog as dismissed for the posted build steps and for later
        // dismiss calls. The pending fields are left alone, so a save already running still
        // delivers onSaved.
        context = null;
        host = null;
        userName = null;
        password = null;
        bookTitle = null;
        // These text views have no release call and are only dropped before the base class
        // dismisses the dialog.
        titleText = null;
        hostLabel = null;
        hostText = null;
        userLabel = null;
        passLabel = null;
        super.dismiss();
    }
}
