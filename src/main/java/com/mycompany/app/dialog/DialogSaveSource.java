/*
 * Builds a bottom dialog that saves a piece of text, either one content string or a list of lines,
 * as a file in the chosen download folder. The constructor builds the views in four chained
 * stages: a runTask step reads the folder settings, then three handler posts add the views, colors
 * and listeners before show() is called. The user edits the file name and picks a folder from a
 * popup list or the folder picker, whose result comes back through handleActivityResult. startSave
 * checks the input and starts a DialogTask, which writes UTF-8 text through the content resolver,
 * records the file in DbBookDown and hands the saved path to the listener. The save button,
 * cancel() and the task coordinate through saveTask, canceled and busy. dismiss releases the views
 * and clears context, and every pending stage checks context before it runs.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps;
import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.subtitle.Subtitle;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineRelative;
import com.mycompany.app.view.MyRoundImage;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class DialogSaveSource extends MyDialogBottom {
    private MainActivity activity;
    private Context context;
    /**
     * Gets onDownDone with the saved path once a save succeeds; dismiss clears it.
     */
    private DialogDownPage.DownPageListener listener;

    /**
     * Root view of the dialog and the progress display during a save. dismiss sets it to null, so
     * a null value tells later stages and the task that the dialog is gone.
     */
    private MyDialogLinear contentLayout;
    private RelativeLayout pathLayout;
    private MyRoundImage iconImage;
    private AppCompatTextView sourceView;
    private MyLineLinear fieldLayout;
    private AppCompatTextView existWarning;
    private AppCompatTextView nameLabel;
    private MyEditText nameEdit;
    private MyLineRelative pathButton;
    private AppCompatTextView locationLabel;
    private AppCompatTextView pathText;
    private AppCompatTextView saveButton;
    /**
     * Holds the folder popup while it is open. While it is non-null, a further click on the path
     * row does nothing; its dismiss listener sets it back to null.
     */
    private PopupMenu pathMenu;

    /**
     * The running save, or null when idle. The save button checks it to choose between starting a
     * save and calling cancel(), and onPostExecute, onCancelled, cancel() and dismiss all set it
     * to null.
     */
    private DialogTask saveTask;
    /**
     * Set by cancel() so that isCanceled still reports true after saveTask has been cleared; a new
     * DialogTask resets it to false.
     */
    private boolean canceled;
    /**
     * True between a save request and its posted startSave call, so a second tap or editor action
     * in that window is ignored.
     */
    private boolean busy;
    /**
     * Last name given to refreshName, used as the file name until the user edits the field.
     */
    private String inputName;
    /**
     * Text refreshName last put into the edit box; the text watcher compares against it to tell
     * the user's typing apart from refreshName's own setText.
     */
    private String lastName;
    /**
     * Turns true on the first edit that differs from lastName, and nothing shown resets it. From
     * then on refreshName keeps the typed text instead of inputName.
     */
    private boolean nameChanged;
    /**
     * Folder choices for the popup. When it is null or empty, the path row opens the folder picker
     * directly.
     */
    private ArrayList<String> pathList;
    /**
     * Display name of the current download folder shown in pathText; worked out off the handler
     * together with the stored path.
     */
    private String pathName;

    private String title;
    private String defaultName;
    /**
     * Text to save when lines is null or empty; DialogTask splits it with a Scanner.
     */
    private String content;
    /**
     * Lines to save. When it has entries it takes priority over content, and empty entries at its
     * two ends are dropped.
     */
    private List<String> lines;

    public DialogSaveSource(MainActivity activity, String title, String content, List<String> lines,
                            DialogDownPage.DownPageListener listener) {
        super(activity);
        this.activity = activity;
        context = getContext();
        this.listener = listener;
        this.title = title;
        this.content = content;
        this.lines = lines;

        // The views are built in stages, each posted to the handler after the previous one
        runTask(new Runnable() {
            @Override
            public void run() {
                // dismiss clears context, so a stage that runs after the dialog was closed stops
                // here. Each later stage repeats this check.
                if (context == null) {
                    return;
                }
                // The title is passed through MainUtil.getSafeName to give the name first shown in
                // the edit box.
                defaultName = MainUtil.getSafeName(186, title, "Source");
                pathList = MainUri.getPathList(context);
                // The stored download path is checked against the current folder list before
                // pathName is derived from it, so the dialog never shows a stale folder.
                PrefPath.downPath = MainUri.checkPath(context, PrefPath.downPath, pathList);
                pathName = MainUri.getPathName(context, MainUri.getDownPath());
                // Each stage rereads the handler field and stops the chain when it is null.
                Handler handler = DialogSaveSource.this.handler;
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null) {
                            return;
                        }
                        // Second stage: builds the scroll body with the title row and the name
                        // field.
                        MyDialogLinear contentLayout = LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
                        ViewGroup scrollView = LayoutSteps.newNestedScroll(context, null, View.OVER_SCROLL_NEVER);
                        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 0);
                        // Height 0 with weight 1 makes the scroll area take the height left over,
                        // which keeps the save row added in the next stage at the bottom.
                        linearParams.weight = 1;
                        contentLayout.addView(scrollView, linearParams);

                        LinearLayout bodyLayout = new LinearLayout(context);
                        bodyLayout.setOrientation(LinearLayout.VERTICAL);
                        scrollView.addView(bodyLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                        FrameLayout sourceLayout = new FrameLayout(context);
                        bodyLayout.addView(sourceLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        MyLineFrame sourceLine = new MyLineFrame(context);
                        sourceLine.setLinePad(MainApp.padDefault);
                        FrameLayout.LayoutParams sourceParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        sourceParams.gravity = Gravity.BOTTOM;
                        sourceLayout.addView(sourceLine, sourceParams);
                        MyRoundImage iconImage = new MyRoundImage(context);
                        iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Half the icon size as the radius makes the icon a full circle.
                        iconImage.setCircleRadius(MainApp.iconSize / 2f);
                        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                                MainApp.iconSize, MainApp.iconSize);
                        iconParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                        iconParams.setMarginStart(MainApp.padDefault);
                        sourceLine.addView(iconImage, iconParams);
                        AppCompatTextView sourceView = new AppCompatTextView(context, null);
                        sourceView.setGravity(Gravity.CENTER_VERTICAL);
                        sourceView.setMaxLines(2);
                        sourceView.setEllipsize(TextUtils.TruncateAt.END);
                        sourceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        // The title text is 72dp high and starts 72dp in, which leaves room for
                        // the icon at its start.
                        int pad_72 = (int) MainUtil.dpToPx(context, 72.0f);
                        FrameLayout.LayoutParams sourceTextParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, pad_72);
                        sourceTextParams.setMarginStart(pad_72);
                        sourceTextParams.setMarginEnd(MainApp.padDefault);
                        sourceLine.addView(sourceView, sourceTextParams);

                        RelativeLayout pathLayout = new RelativeLayout(context);
                        bodyLayout.addView(pathLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        MyLineLinear fieldLayout = new MyLineLinear(context);
                        fieldLayout.setOrientation(LinearLayout.VERTICAL);
                        fieldLayout.setLinePad(MainApp.padDefault);
                        fieldLayout.setLineUp(true);
                        pathLayout.addView(fieldLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        AppCompatTextView existWarning = new AppCompatTextView(context, null);
                        existWarning.setPadding(MainApp.padDefault, 0, MainApp.padDefault, 0);
                        existWarning.setGravity(Gravity.CENTER_VERTICAL);
                        existWarning.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        existWarning.setText(R.string.exist_file);
                        existWarning.setVisibility(View.GONE);
                        // The warning line is 32dp high and starts hidden.
                        fieldLayout.addView(existWarning, ViewGroup.LayoutParams.MATCH_PARENT,
                                (int) MainUtil.dpToPx(context, 32.0f));
                        FrameLayout nameLayout = new FrameLayout(context);
                        int pad_12 = (int) MainUtil.dpToPx(context, 12.0f);
                        int pad_10 = (int) MainUtil.dpToPx(context, 10.0f);
                        nameLayout.setPaddingRelative(MainApp.padDefault, pad_12, pad_10, pad_12);
                        fieldLayout.addView(nameLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                                (int) MainUtil.dpToPx(context, 88.0f));
                        AppCompatTextView nameLabel = new AppCompatTextView(context, null);
                        nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        nameLabel.setText(R.string.name);
                        nameLayout.addView(nameLabel, ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        MyEditText nameEdit = new MyEditText(context);
                        // File names are laid out left to right whatever the locale.
                        LayoutSteps.setGravityLineDirection(nameEdit, Gravity.CENTER_VERTICAL, true, View.TEXT_DIRECTION_LTR);
                        nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            nameEdit.setTextCursorDrawable(R.drawable.edit_cursor);
                        }
                        // Keeps the soft keyboard from replacing the dialog with a full-screen
                        // extracted editor.
                        nameEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                        nameEdit.setBackground(null);
                        FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
                        nameParams.gravity = Gravity.BOTTOM | Gravity.START;
                        nameParams.setMarginEnd((int) MainUtil.dpToPx(context, 6.0f));
                        nameLayout.addView(nameEdit, nameParams);

                        // The views are stored in the fields only after all of them are built, so
                        // the next stage's null checks pass only for a complete set.
                        DialogSaveSource.this.contentLayout = contentLayout;
                        DialogSaveSource.this.pathLayout = pathLayout;
                        DialogSaveSource.this.iconImage = iconImage;
                        DialogSaveSource.this.sourceView = sourceView;
                        DialogSaveSource.this.fieldLayout = fieldLayout;
                        DialogSaveSource.this.existWarning = existWarning;
                        DialogSaveSource.this.nameLabel = nameLabel;
                        DialogSaveSource.this.nameEdit = nameEdit;
                        Handler handler = DialogSaveSource.this.handler;
                        if (handler == null) {
                            return;
                        }
                        final int down_icon_frame = R.id.down_icon_frame;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (context == null) {
                                    return;
                                }
                                // dismiss sets contentLayout and fieldLayout to null, so a
                                // dismissed dialog stops here instead of adding views to released
                                // layouts.
                                if (DialogSaveSource.this.contentLayout == null
                                        || DialogSaveSource.this.pathLayout == null
                                        || DialogSaveSource.this.fieldLayout == null) {
                                    return;
                                }
                                // Third stage: adds the folder row under the name field and the
                                // save button row at the bottom of the dialog.
                                MyLineRelative pathButton = new MyLineRelative(context);
                                int pad = (int) MainUtil.dpToPx(context, 6.0f);
                                pathButton.setPaddingRelative(MainApp.padDefault, 0, pad, 0);
                                pathButton.setMinimumHeight(MainApp.rowHeight);
                                pathButton.setLinePad(MainApp.padDefault);
                                fieldLayout.addView(pathButton, ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                RelativeLayout pathNameLayout = new RelativeLayout(context);
                                pathNameLayout.setPadding(0, MainApp.padDefault, 0, MainApp.padDefault);
                                RelativeLayout.LayoutParams pathNameParams = new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // The folder text block ends before the view with id
                                // down_icon_frame and is centered vertically in the row.
                                pathNameParams.addRule(RelativeLayout.START_OF, down_icon_frame);
                                pathNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
                                pathNameParams.setMarginEnd((int) MainUtil.dpToPx(context, 10.0f));
                                pathButton.addView(pathNameLayout, pathNameParams);

                                int path_title_id = R.id.down_path_title;
                                AppCompatTextView locationLabel = new AppCompatTextView(context, null);
                                // The label gets an id so that pathText can be anchored below it.
                                locationLabel.setId(path_title_id);
                                locationLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                locationLabel.setText(R.string.down_location);
                                pathNameLayout.addView(locationLabel, ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                AppCompatTextView pathText = LayoutSteps.newMaxLinesText(context, null, 2);
                                pathText.setEllipsize(TextUtils.TruncateAt.END);
                                pathText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                                // Anchored BELOW the label's id, so the folder name sits under the
                                // location label inside pathNameLayout.
                                RelativeLayout.LayoutParams pathTextParams = androidx.work.impl.workers.ValuesAndParamsSteps.newAnchoredRelativeParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.BELOW, path_title_id);
                                pathTextParams.topMargin = MainApp.paddingSub;
                                pathNameLayout.addView(pathText, pathTextParams);

                                MyLineLinear saveLayout = new MyLineLinear(context);
                                // Turning off baseline alignment keeps the button's height from
                                // being shifted by text baselines.
                                saveLayout.setBaselineAligned(false);
                                saveLayout.setOrientation(LinearLayout.HORIZONTAL);
                                saveLayout.setLinePad(MainApp.padDefault);
                                saveLayout.setLineUp(true);
                                // Added to contentLayout after the weighted scroll view, so this
                                // row sits at the bottom at item height.
                                contentLayout.addView(saveLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                                        MainApp.itemHeight);
                                AppCompatTextView saveButton = new AppCompatTextView(context, null);
                                saveButton.setGravity(Gravity.CENTER);
                                saveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                                LinearLayout.LayoutParams saveParams = LayoutSteps.setTextLinearParams(
                                        saveButton, R.string.download, 0,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                // Weight 1 makes the single save button span the whole row.
                                saveParams.weight = 1;
                                saveLayout.addView(saveButton, saveParams);

                                DialogSaveSource.this.pathButton = pathButton;
                                DialogSaveSource.this.locationLabel = locationLabel;
                                DialogSaveSource.this.pathText = pathText;
                                DialogSaveSource.this.saveButton = saveButton;
                                Handler handler = DialogSaveSource.this.handler;
                                if (handler == null) {
                                    return;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Fourth stage: sets the colors, the texts and the
                                        // listeners, then shows the dialog. The views it styles
                                        // are the locals built in the earlier stages, so only
                                        // contentLayout and context are checked here.
                                        if (DialogSaveSource.this.contentLayout == null || context == null) {
                                            return;
                                        }
                                        // MainApp.isDarkMode selects the dark palette. The same flag picks
                                        // the popup menu theme and the path text color in
                                        // refreshName().
                                        if (MainApp.isDarkMode) {
                                            nameLabel.setTextColor(-4079167);
                                            locationLabel.setTextColor(-4079167);
                                            iconImage.setIconRes(-460552, R.drawable.outline_note_txt_dark_24);
                                            existWarning.setBackgroundColor(-12632257);
                                            existWarning.setTextColor(-2434342);
                                            sourceView.setTextColor(-328966);
                                            nameEdit.setTextColor(-328966);
                                            pathText.setTextColor(-328966);
                                            pathButton.setBackgroundResource(R.drawable.selector_normal_dark);
                                            saveButton.setBackgroundResource(R.drawable.selector_normal_dark);
                                            saveButton.setTextColor(-328966);
                                        } else {
                                            nameLabel.setTextColor(-10395295);
                                            locationLabel.setTextColor(-10395295);
                                            iconImage.setIconRes(-460552, R.drawable.outline_note_txt_black_24);
                                            existWarning.setBackgroundColor(-460552);
                                            existWarning.setTextColor(ContextCompat.getColor(
                                                    context, R.color.text_sub));
                                            sourceView.setTextColor(Color.BLACK);
                                            nameEdit.setTextColor(Color.BLACK);
                                            pathText.setTextColor(Color.BLACK);
                                            pathButton.setBackgroundResource(R.drawable.selector_normal);
                                            saveButton.setBackgroundResource(R.drawable.selector_normal);
                                            saveButton.setTextColor(-14784824);
                                        }
                                        // These replace the download texts set while building, so
                                        // the labels read as save actions.
                                        locationLabel.setText(R.string.save_location);
                                        saveButton.setText(R.string.save);
                                        sourceView.setText(title);
                                        // Fills the name box from defaultName and the folder text
                                        // from pathName. It runs before the text watcher is added,
                                        // so this first setText cannot mark the name as changed.
                                        refreshName(defaultName);
                                        MainUtil.setEditFocus(nameEdit, false);
                                        nameEdit.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int aft) {
                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            }

                                            @Override
                                            public void afterTextChanged(Editable editable) {
                                                // Only user edits count: refreshName sets lastName
                                                // before setText, so its own update matches lastName
                                                // and leaves nameChanged false.
                                                if (!nameChanged && editable != null &&
                                                        !MainUtil.isSameText(lastName, editable.toString())) {
                                                    nameChanged = true;
                                                }
                                            }
                                        });
                                        nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                            @Override
                                            public boolean onEditorAction(TextView view, int action, KeyEvent event) {
                                                // Reads the field rather than the parameter, since
                                                // dismiss clears it while the keyboard may still
                                                // send actions.
                                                MyEditText nameEdit = DialogSaveSource.this.nameEdit;
                                                if (nameEdit == null) {
                                                    return true;
                                                }
                                                // Any editor action, such as the keyboard's done
                                                // key, starts a save, and busy blocks a repeat until
                                                // the posted startSave has run.
                                                if (busy) {
                                                    return true;
                                                }
                                                busy = true;
                                                nameEdit.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Posted so that startSave runs after the current
                                                        // key event is finished; busy is cleared only after
                                                        // it returns.
                                                        startSave(DialogSaveSource.this);
                                                        busy = false;
                                                    }
                                                });
                                                return true;
                                            }
                                        });
                                        pathButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // With no folder list to offer, the system folder
                                                // picker opens; its result comes back through
                                                // handleActivityResult.
                                                if (pathList == null || pathList.isEmpty()) {
                                                    MainUtil.selectFolder(DialogSaveSource.this.activity, MainUri.getDownPath());
                                                    return;
                                                }
                                                // A popup is already open, so a second one is not
                                                // created.
                                                if (pathMenu != null) {
                                                    return;
                                                }
                                                if (DialogSaveSource.this.activity == null || view == null
                                                        || pathList == null) {
                                                    return;
                                                }
                                                if (MainApp.isDarkMode) {
                                                    pathMenu = new PopupMenu(new ContextThemeWrapper(
                                                            DialogSaveSource.this.activity, R.style.MenuThemeDark), view);
                                                } else {
                                                    pathMenu = new PopupMenu(DialogSaveSource.this.activity, view);
                                                }
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                                                        MainUtil.useMenuStyle(context)) {
                                                    com.google.android.material.internal.PopupMenuSteps.alignToEnd(pathMenu);
                                                }
                                                Menu menu = pathMenu.getMenu();
                                                // Item ids are the list positions, and one extra
                                                // item follows them. With two folders, for example,
                                                // the ids are 0 and 1 and the extra choice gets id
                                                // 2.
                                                int index = 0;
                                                for (String path : pathList) {
                                                    menu.add(Menu.NONE, index, Menu.NONE,
                                                            MainUri.getPathName(context, path));
                                                    index++;
                                                }
                                                // The last item, whose id equals pathList.size(),
                                                // opens the folder picker.
                                                menu.add(Menu.NONE, index, Menu.NONE, R.string.direct_select);
                                                pathMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                    @Override
                                                    public boolean onMenuItemClick(MenuItem item) {
                                                        int which = item.getItemId();
                                                        // Any id at or past the list size, including the
                                                        // extra item, opens the picker instead of reading
                                                        // the list.
                                                        if (pathList == null || which >= pathList.size()) {
                                                            MainUtil.selectFolder(DialogSaveSource.this.activity, MainUri.getDownPath());
                                                            return true;
                                                        }
                                                        String value = pathList.get(which);
                                                        // Picking the folder that is already current does
                                                        // nothing. Otherwise PrefSet.setDownPath and MainUri.getPathName run
                                                        // through q, and the name row is refreshed on the
                                                        // handler.
                                                        if (!TextUtils.isEmpty(value) && !value.equals(PrefPath.downPath)) {
                                                            // The new path takes effect at once for the next
                                                            // save, before the stored setting is written.
                                                            PrefPath.downPath = value;
                                                            runTask(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if (context == null) {
                                                                        return;
                                                                    }
                                                                    String path = MainUri.getDownPath();
                                                                    PrefSet.setDownPath(context, path);
                                                                    pathName = MainUri.getPathName(context, path);
                                                                    Handler handler = DialogSaveSource.this.handler;
                                                                    if (handler == null) {
                                                                        return;
                                                                    }
                                                                    handler.post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // Passing null keeps inputName, so the name box
                                                                            // keeps its current name while the folder text
                                                                            // updates.
                                                                            refreshName(null);
                                                                        }
                                                                    });
                                                                }
                                                            });
                                                        }
                                                        return true;
                                                    }
                                                });
                                                pathMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(PopupMenu popupMenu) {
                                                        // Clearing the field after dismissal lets the next
                                                        // click build a fresh popup.
                                                        if (pathMenu != null) {
                                                            pathMenu.dismiss();
                                                            pathMenu = null;
                                                        }
                                                    }
                                                });
                                                Handler handler = DialogSaveSource.this.handler;
                                                if (handler == null) {
                                                    return;
                                                }
                                                // Showing is posted to the handler, so the popup
                                                // opens after the click has been handled.
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (pathMenu != null) {
                                                            pathMenu.show();
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                        saveButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Reads the field, which dismiss clears, so a click
                                                // after dismissal does nothing.
                                                AppCompatTextView saveButton = DialogSaveSource.this.saveButton;
                                                if (saveButton == null) {
                                                    return;
                                                }
                                                // While a save runs, the button reads cancel and
                                                // stops that save.
                                                if (saveTask != null) {
                                                    cancel();
                                                    return;
                                                }
                                                // Same guard as the editor action: one posted
                                                // startSave at a time.
                                                if (busy) {
                                                    return;
                                                }
                                                busy = true;
                                                saveButton.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        startSave(DialogSaveSource.this);
                                                        busy = false;
                                                    }
                                                });
                                            }
                                        });
                                        // The dialog is shown only after its bottom view is
                                        // created, and only if it was not dismissed in the
                                        // meantime.
                                        setBotView(contentLayout, new BotViewListener() {
                                            @Override
                                            public void onViewCreated(View view) {
                                                if (DialogSaveSource.this.contentLayout == null || context == null) {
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
                });
            }
        });
    }

    /**
     * Checks the folder and the name, then replaces any running save with a new DialogTask. Each
     * failed check shows a toast and starts nothing.
     */
    private static void startSave(DialogSaveSource dialog) {
        if (dialog.context == null || dialog.nameEdit == null) {
            return;
        }
        String dirPath = MainUri.getDownPath();
        // An empty download path means no folder was chosen yet.
        if (TextUtils.isEmpty(dirPath)) {
            MainUtil.showToast(dialog.context, R.string.select_dir);
            return;
        }
        String inputName = MainUtil.getEditText(dialog.nameEdit, true);
        if (TextUtils.isEmpty(inputName)) {
            MainUtil.showToast(dialog.context, R.string.input_name);
            return;
        }
        // getBytes uses the platform default charset. A name longer than 200 bytes is refused even
        // when it has fewer characters, as with multibyte text.
        byte[] nameBytes = inputName.getBytes();
        if (nameBytes != null && nameBytes.length > 200) {
            MainUtil.showToast(dialog.context, R.string.long_name);
            return;
        }
        // The name is sanitized only after the length check, so the limit applies to what the user
        // typed.
        inputName = MainUtil.getSafeName(inputName);
        // The folder is read again right before the task starts.
        dirPath = MainUri.getDownPath();
        MainUtil.hideKeyboard(dialog.context, dialog.nameEdit);
        // A save still marked as running is flagged cancelled before the field is overwritten.
        if (dialog.saveTask != null) {
            dialog.saveTask.cancelled = true;
        }
        dialog.saveTask = null;
        // Constructing the task switches the dialog into its saving state, so this must follow all
        // of the input checks.
        dialog.saveTask = new DialogTask(dialog, inputName);
        dialog.saveTask.execute(dialog.context);
    }

    /**
     * Writes the dialog's text to a new file off the UI flow and reports the result on completion.
     * The dialog's settings are read when the task starts and on completion.
     */
    private static class DialogTask extends MyAsyncTask {
        /**
         * A weak reference lets the dialog be collected while the write runs; every step checks it
         * first.
         */
        private final WeakReference<DialogSaveSource> sourceRef;
        /**
         * Sanitized file name from startSave.
         */
        private String fileName;
        /**
         * Path of the written file, set only after a successful write; onPostExecute passes it to
         * the listener.
         */
        private String savedPath;
        /**
         * Stays false unless every line was written, nothing was cancelled and both closes
         * succeeded.
         */
        private boolean success;

        DialogTask(DialogSaveSource dialog, String file) {
            sourceRef = new WeakReference<DialogSaveSource>(dialog);
            DialogSaveSource source = sourceRef.get();
            if (source == null) {
                return;
            }
            fileName = file;
            // Clears a cancel left over from an earlier save, since cancel() sets this flag and a
            // retry reuses the dialog.
            source.canceled = false;
            source.contentLayout.showProgress(0, 0, true, false);
            source.nameEdit.setEnabled(false);
            source.pathButton.setEnabled(false);
            // The save button stays enabled and now reads cancel, so a tap while saving goes to
            // cancel().
            source.saveButton.setEnabled(true);
            source.saveButton.setText(R.string.cancel);
            source.setCanceledOnTouchOutside(false);
        }

        @Override
        public final void doInBackground() {
            if (sourceRef == null) {
                return;
            }
            DialogSaveSource source = sourceRef.get();
            if (source == null || cancelled) {
                return;
            }
            // Creates or looks up the target in the current download folder by file name. A null
            // item ends the task with success false, which shows the failure state.
            MainUri.UriItem uriItem = MainUri.getUriItem(source.context, MainUri.getDownPath(),
                    null, fileName);
            if (uriItem == null) {
                return;
            }
            OutputStream outputStream = null;
            BufferedWriter writer = null;
            try {
                // Any exception while opening or writing is caught below and leaves success false.
                outputStream = source.context.getContentResolver()
                        .openOutputStream(uriItem.uri);
                writer = new BufferedWriter(new OutputStreamWriter(
                        outputStream, StandardCharsets.UTF_8));
                boolean canceled = false;
                List<String> lines = source.lines;
                // The content string is used only when lines is null or empty.
                if (lines == null || lines.size() == 0) {
                    String content = source.content;
                    Scanner scanner = new Scanner(content);
                    while (scanner.hasNextLine()) {
                        if (isCanceled(source)) {
                            canceled = true;
                            break;
                        }
                        String line = scanner.nextLine();
                        if (!TextUtils.isEmpty(line)) {
                            writer.write(line);
                        }
                        // Each line gets a newline, empty ones included. For example, "a\n\nb" is
                        // written as "a\n\nb\n".
                        writer.write("\n");
                    }
                    scanner.close();
                } else {
                    // Trace for ["", "a", "", "b", ""]: position 0 is skipped, "a" gives "a\n",
                    // position 2 gives "\n", "b" gives "b\n", and the last position is skipped, so
                    // the file holds "a\n\nb\n".
                    int index = 0;
                    // With a single entry, index 0 is also the last, so one empty line writes
                    // nothing.
                    int last = lines.size() - 1;
                    for (String line : lines) {
                        if (isCanceled(source)) {
                            canceled = true;
                            break;
                        }
                        if (!TextUtils.isEmpty(line)) {
                            writer.write(line);
                            writer.write("\n");
                        } else {
                            // Empty lines are kept except at the first and last position
                            if (index != 0 && index != last) {
                                writer.write("\n");
                            }
                        }
                        index++;
                    }
                }
                // A cancel seen between lines stops the loop and marks the save as not successful,
                // though the lines already written stay in the file.
                success = !canceled;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The writer is closed before the stream. Closing the BufferedWriter flushes the
            // buffered text, so a failure here means the file may be incomplete and counts as a
            // failed save.
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }
            }
            // Only a successful write sets savedPath, which f() passes to the listener. It is
            // registered through DbBookDown.h only when MainUri.getUriItem returns an item.
            if (success) {
                savedPath = uriItem.path;
                // A second lookup from the saved path and the folder supplies the item that
                // DbBookDown stores with the path.
                MainUri.UriItem sourceUri = MainUri.getUriItem(source.context, savedPath, MainUri.getDownPath());
                if (sourceUri != null) {
                    DbBookDown.insertItem(source.context, savedPath, null, sourceUri);
                }
            }
        }

        @Override
        public final void onCancelled() {
            if (sourceRef == null) {
                return;
            }
            DialogSaveSource source = sourceRef.get();
            if (source == null) {
                return;
            }
            // Clearing saveTask returns the save button to starting a save should the dialog stay
            // in use.
            source.saveTask = null;
            MainUtil.showToast(source.context, R.string.cancelled);
            source.dismiss();
        }

        @Override
        public final void onPostExecute() {
            if (sourceRef == null) {
                return;
            }
            DialogSaveSource source = sourceRef.get();
            if (source == null) {
                return;
            }
            source.saveTask = null;
            // A cancel from cancel() leaves saveTask null but canceled true, so this catches it
            // and closes the dialog.
            if (isCanceled(source)) {
                MainUtil.showToast(source.context, R.string.cancelled);
                source.dismiss();
                return;
            }
            // On failure the form is enabled again, the button reads retry, and touching outside
            // may once more close the dialog.
            if (!success) {
                if (source.contentLayout == null) {
                    return;
                }
                MainUtil.showToast(source.context, R.string.fail);
                source.contentLayout.showProgress(0, 0, false, false);
                source.nameEdit.setEnabled(true);
                source.pathButton.setEnabled(true);
                source.saveButton.setEnabled(true);
                source.saveButton.setText(R.string.retry);
                source.setCanceledOnTouchOutside(true);
                return;
            }
            // onDownDone receives only the saved path; its other two arguments are null.
            if (source.listener != null) {
                source.listener.onDownDone(null, savedPath, null);
            }
            source.dismiss();
        }
    }

    /**
     * True when the dialog was cancelled or when the dialog's current saveTask is flagged. It
     * reads saveTask from the dialog, not the calling task.
     */
    private static boolean isCanceled(DialogSaveSource source) {
        return source.canceled || (source.saveTask != null && source.saveTask.cancelled);
    }

    /**
     * Returns false for any other request code so the caller can handle it; for this code it
     * returns true even when the picker was closed without a result.
     */
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code of the save folder picker
        if (requestCode != 20) {
            return false;
        }
        // A result other than RESULT_OK, or no Intent, is consumed without changes.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri fileUri = data.getData();
            if (fileUri == null) {
                MainUtil.showToast(context, R.string.invalid_path);
                return true;
            }
            // The picked tree Uri is turned into a path string; an empty result is rejected with a
            // toast.
            String path = MainUri.getTreePath(fileUri);
            if (TextUtils.isEmpty(path)) {
                MainUtil.showToast(context, R.string.invalid_path);
                return true;
            }
            // A new folder replaces PrefPath.downPath at once. It is then saved through PrefSet.setDownPath and
            // named through MainUri.getPathName inside q, and the name row is refreshed on the handler.
            if (!TextUtils.isEmpty(path) && !path.equals(PrefPath.downPath)) {
                PrefPath.downPath = path;
                runTask(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null) {
                            return;
                        }
                        String path = MainUri.getDownPath();
                        PrefSet.setDownPath(context, path);
                        pathName = MainUri.getPathName(context, path);
                        Handler handler = DialogSaveSource.this.handler;
                        if (handler == null) {
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshName(null);
                            }
                        });
                    }
                });
            }
            // Uri permission is taken for every valid pick, including one that matches the current
            // folder.
            MainUtil.takeUriPermission(context, fileUri);
        }
        return true;
    }

    /**
     * Puts the current file name into the edit box and the folder name into pathText. A non-empty
     * argument replaces inputName, while null keeps the name as it is.
     */
    private void refreshName(String path) {
        if (nameEdit == null) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            inputName = path;
        }
        // Once the user has edited the name, the typed text wins over inputName.
        String fileName = nameChanged ? MainUtil.getEditText(nameEdit, true) : inputName;
        fileName = MainUtil.getSafeName(fileName);
        String dirPath = MainUri.getDownPath();
        // With no folder chosen, the name is shown as is and the folder text reads not selected in
        // its own color.
        if (TextUtils.isEmpty(dirPath)) {
            lastName = fileName;
            nameEdit.setText(fileName);
            pathText.setText(R.string.not_selected);
            pathText.setTextColor(-769226);
            fieldLayout.setDrawLine(true);
            existWarning.setVisibility(View.GONE);
            return;
        } else {
            pathText.setText(pathName);
            pathText.setTextColor(MainApp.isDarkMode ? -328966 : Color.BLACK);
        }
        // An empty name is shown without adding an extension.
        if (TextUtils.isEmpty(fileName)) {
            lastName = fileName;
            nameEdit.setText(fileName);
            fieldLayout.setDrawLine(true);
            existWarning.setVisibility(View.GONE);
            return;
        }
        boolean find = false;
        if (!TextUtils.isEmpty(fileName)) {
            // A name ending in any entry of Subtitle.EXTENSIONS keeps its ending. Any other name is passed
            // with ".txt" to MainUtil.Z3.
            for (String ext : Subtitle.EXTENSIONS) {
                if (fileName.endsWith(ext)) {
                    find = true;
                    break;
                }
            }
        }
        if (!find) {
            fileName = MainUtil.setFileExt(fileName, ".txt");
        }
        dirPath = MainUri.getDownPath();
        fieldLayout.setDrawLine(true);
        existWarning.setVisibility(View.GONE);
        // lastName is set before setText so the text watcher sees the two as equal and does not
        // mark the name as changed.
        lastName = fileName;
        nameEdit.setText(fileName);
    }

    @Override
    public void cancel() {
        if (saveButton == null || saveTask == null) {
            dismiss();
            return;
        }
        nameEdit.setEnabled(false);
        pathButton.setEnabled(false);
        saveButton.setEnabled(false);
        saveButton.setText(R.string.canceling);
        saveButton.setTextColor(MainApp.isDarkMode ? -8355712 : -2434342);
        // This flag is what isCanceled sees once saveTask is cleared below, so the write loop and
        // onPostExecute still notice the cancel.
        canceled = true;
        if (saveTask != null) {
            saveTask.cancelled = true;
        }
        saveTask = null;
    }

    @Override
    public void dismiss() {
        showing = false;
        // context is cleared further down, so a repeated dismiss stops here and skips the release
        // and super.dismiss.
        if (context == null) {
            return;
        }
        // Flagging the task makes the write loop stop at its next line.
        if (saveTask != null) {
            saveTask.cancelled = true;
        }
        saveTask = null;
        if (pathMenu != null) {
            pathMenu.dismiss();
            pathMenu = null;
        }
        // contentLayout and fieldLayout are cleared here, which the pending build stages check
        // before they touch views.
        if (contentLayout != null) {
            contentLayout.release();
            contentLayout = null;
        }
        if (iconImage != null) {
            iconImage.release();
            iconImage = null;
        }
        if (fieldLayout != null) {
            fieldLayout.release();
            fieldLayout = null;
        }
        if (nameEdit != null) {
            nameEdit.release();
            nameEdit = null;
        }
        if (pathButton != null) {
            pathButton.release();
            pathButton = null;
        }
        // Clearing context is what stops any stage still queued on the handler or in runTask.
        activity = null;
        context = null;
        listener = null;
        sourceView = null;
        existWarning = null;
        pathText = null;
        saveButton = null;
        inputName = null;
        lastName = null;
        title = null;
        defaultName = null;
        content = null;
        lines = null;
        pathList = null;
        pathName = null;
        // The base dismiss runs last, after all of this dialog's state is cleared.
        super.dismiss();
    }
}
