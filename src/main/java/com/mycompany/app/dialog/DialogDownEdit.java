/*
 * A bottom dialog for saving a captured page image. It shows a preview, an editable file name, a
 * save-location row and a save button. The constructor resolves the default name and the folder
 * list on a background task, then posts to the handler to build the preview and name views. It
 * then posts createLayout, which adds the path row and button, and one more post applies colours,
 * wires the listeners and shows the sheet through setBotView. The static PrefPath.downPath,
 * dirTitle and the name fields are shared by updateName and saveFile. saveFile hands its result to
 * the listener and then dismiss releases the views and clears the fields.
 */
package com.mycompany.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyEditText;
import com.mycompany.app.view.MyLineFrame;
import com.mycompany.app.view.MyLineLinear;
import com.mycompany.app.view.MyLineRelative;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyRoundImage;

import java.util.ArrayList;

public class DialogDownEdit extends MyDialogBottom {
    public static final int DUMMY_CODE = 0;

    public MainActivity activity;
    public Context context;
    public Bitmap bitmap;
    public String pageTitle;
    /**
     * Receives onDownDone once a save finishes; saveFile also checks it to decide whether to
     * resolve a UriItem at all.
     */
    public DialogDownPage.DownPageListener listener;

    public MyDialogLinear contentLayout;
    public MyLineFrame previewFrame;
    public MyRoundImage previewImage;
    public MyRoundImage placeImage;
    public RelativeLayout rootLayout;
    public AppCompatTextView existText;
    public AppCompatTextView titleText;
    public AppCompatTextView nameLabel;
    public MyEditText nameEdit;
    public MyLineLinear nameLayout;
    public AppCompatTextView pathLabel;
    public AppCompatTextView pathText;
    public MyLineRelative pathLayout;
    public MyButtonImage pathButton;
    public AppCompatTextView saveText;
    /**
     * Built once in the background from the page title with a .jpg suffix, then fed to updateName
     * as the first lastName.
     */
    public String defaultName;
    /**
     * Name shown when the user has not edited the field; updateName only replaces it with
     * non-empty arguments, so updateName(null) keeps it.
     */
    public String lastName;
    /**
     * Set by updateName just before each setText, so the TextWatcher can tell programmatic text
     * from user edits.
     */
    public String currentName;
    /**
     * Flips to true on the first user edit and is never reset in this class; from then on
     * updateName keeps the typed text instead of lastName.
     */
    public boolean nameChanged;
    /**
     * Guards against overlapping saves from the keyboard action and the save button; saveFile sets
     * it while the background lookup runs and clears it in the posted result.
     */
    public boolean saveBusy;
    /**
     * Candidate save folders from MainUri.getPathList; popup item indexes map directly to
     * positions in this list.
     */
    public ArrayList<String> dirList;
    /**
     * Display name of the current download folder, computed off the UI thread and shown by
     * updateName.
     */
    public String dirTitle;
    /**
     * Hands the validated name from saveFile to its background task, which reads it and clears it.
     */
    public String saveName;
    /**
     * Carries the background lookup result back to the UI-thread post in saveFile, where it is
     * read and cleared.
     */
    public MainUri.UriItem saveItem;
    public MyPopupMenu popupMenu;
    public DialogPreview previewDialog;


    /**
     * 생성자
     * ---------------------------------------------------------------------------------------------
     */
    public DialogDownEdit(MainActivity activity, String pageTitle, Bitmap bitmap,
                          DialogDownPage.DownPageListener listener) {
        super(activity);
        this.activity = activity;
        context = getContext();
        this.bitmap = bitmap;
        this.pageTitle = pageTitle;
        this.listener = listener;

        // Path lookups run off the UI thread; every later UI step is posted through handler, so
        // the layout exists only after this chain completes.
        runTask(new Runnable() {
            @Override
            public void run() {
                // context is nulled by dismiss, so a task that outlives the dialog stops here
                // instead of touching released state.
                if (context == null) {
                    return;
                }
                // 스레드 시작
                defaultName = MainUtil.getSafeName(186,
                        pageTitle, "Capture") + ".jpg";
                dirList = MainUri.getPathList(context);
                // Validates the stored download path against the current folder list and writes
                // the checked value back to the shared static.
                PrefPath.downPath = MainUri.checkPath(context, PrefPath.downPath, dirList);
                dirTitle = MainUri.getPathName(context, MainUri.getDownPath());
                // Without a handler there is no way back to the UI thread, so no layout is built
                // and the dialog is never shown.
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (context == null) {
                            return;
                        }
                        MyDialogLinear mainLayout =
                                com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newDialogLinear(context, LinearLayout.VERTICAL);
                        NestedScrollView scrollView =
                                com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newNestedScroll(context, null, View.OVER_SCROLL_NEVER);
                        // Zero height with weight 1 lets the scroll area take the remaining space.
                        // The button row that createLayout appends to mainLayout afterwards then
                        // keeps its fixed itemHeight at the bottom.
                        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                        scrollParams.weight = 1.0f;
                        ViewGroup scrollLayout = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.addAndNewLinear(
                                mainLayout, scrollView, scrollParams, context, LinearLayout.VERTICAL);
                        scrollView.addView(scrollLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        // 프리뷰
                        FrameLayout previewLayout = new FrameLayout(context);
                        scrollLayout.addView(previewLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        // 미리보기 프레임
                        previewFrame = new MyLineFrame(context);
                        previewFrame.setLinePad(MainApp.padDefault);
                        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mainParams.gravity = Gravity.BOTTOM;
                        previewLayout.addView(previewFrame, mainParams);

                        // 이미지 썸네일
                        previewImage = new MyRoundImage(context);
                        previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        previewImage.setCircleRadius(MainApp.iconSize / 2.0f);
                        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                                MainApp.iconSize, MainApp.iconSize);
                        imageParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                        imageParams.setMarginStart(MainApp.padDefault);
                        previewFrame.addView(previewImage, imageParams);

                        // 페이지 타이틀
                        titleText = new AppCompatTextView(context, null);
                        titleText.setGravity(Gravity.CENTER_VERTICAL);
                        titleText.setMaxLines(2);
                        titleText.setEllipsize(TextUtils.TruncateAt.END);
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                        // The title row is 72dp tall, and its start margin equals that height,
                        // which leaves room for the thumbnail icon placed at the start.
                        int textHeight = (int) MainUtil.dpToPx(context, 72.0f);
                        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, textHeight);
                        titleParams.setMarginStart(textHeight);
                        titleParams.setMarginEnd(MainApp.padDefault);
                        previewFrame.addView(titleText, titleParams);

                        // 썸네일 미리보기
                        placeImage = new MyRoundImage(context);
                        placeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // Hidden until the later UI post finds a valid bitmap; it then replaces
                        // the icon and title as the large preview.
                        placeImage.setVisibility(View.GONE);
                        int mainHeight = (int) MainUtil.dpToPx(context, 140.0f);
                        FrameLayout.LayoutParams placeParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, mainHeight);
                        placeParams.setMargins(MainApp.padDefault, MainApp.padDefault,
                                MainApp.padDefault, MainApp.padDefault);
                        previewFrame.addView(placeImage, placeParams);

                        // 나머지 메인 레이아웃
                        rootLayout = new RelativeLayout(context);
                        scrollLayout.addView(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        // 이름 레이아웃
                        nameLayout = new MyLineLinear(context);
                        nameLayout.setOrientation(LinearLayout.VERTICAL);
                        nameLayout.setLinePad(MainApp.padDefault);
                        nameLayout.setLineUp(true);
                        rootLayout.addView(nameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        // 이름 알림
                        existText = new AppCompatTextView(context, null);
                        existText.setPadding(MainApp.padDefault, 0, MainApp.padDefault, 0);
                        existText.setGravity(Gravity.CENTER_VERTICAL);
                        existText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                        existText.setText(R.string.exist_file);
                        // Starts hidden, and each branch of updateName sets it back to GONE.
                        existText.setVisibility(View.GONE);
                        nameLayout.addView(existText, ViewGroup.LayoutParams.MATCH_PARENT,
                                (int) MainUtil.dpToPx(context, 32.0f));

                        // 이름 레이아웃
                        FrameLayout nameFrame = new FrameLayout(context);
                        // 12dp vertical padding on an 88dp frame leaves the label at the top and
                        // the edit box pinned to the bottom by its own gravity.
                        int spaceV = (int) MainUtil.dpToPx(context, 12.0f);
                        int spaceH = (int) MainUtil.dpToPx(context, 10.0f);
                        nameFrame.setPaddingRelative(MainApp.padDefault, spaceV,
                                spaceH, spaceV);
                        nameLayout.addView(nameFrame, ViewGroup.LayoutParams.MATCH_PARENT,
                                (int) MainUtil.dpToPx(context, 88.0f));

                        // 이름 라벨
                        nameLabel = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newSizedText(
                                context, null, TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                        nameLabel.setText(R.string.name);
                        nameFrame.addView(nameLabel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        // 이름 입력
                        nameEdit = new MyEditText(context);
                        com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setGravityLineDirection(nameEdit, Gravity.CENTER_VERTICAL, true, View.TEXT_DIRECTION_LTR);
                        nameEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            nameEdit.setTextCursorDrawable(R.drawable.edit_cursor);
                        }
                        nameEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                        nameEdit.setBackground(null);
                        FrameLayout.LayoutParams nameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
                        nameParams.gravity = Gravity.START | Gravity.BOTTOM;
                        nameParams.setMarginEnd((int) MainUtil.dpToPx(context, 6.0f));
                        nameFrame.addView(nameEdit, nameParams);

                        // Assigned last because createLayout and later posts bail out while
                        // contentLayout is null, so a half-built tree is never used.
                        contentLayout = mainLayout;

                        if (handler == null) {
                            return;
                        }
                        // The second half of the layout is built in its own posted message after
                        // this one has returned.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                createLayout();
                            }
                        });
                    }
                });
            }
        });
    }

    private void createLayout() {
        // Requires the views built by the constructor's post; if dismiss has already run or the
        // build stopped early, nothing is added.
        if (context == null || contentLayout == null || rootLayout == null || nameLayout == null) {
            return;
        }
        // The ids let the RelativeLayout rules below refer to the button frame and the path label.
        int li_icon_frame = R.id.down_icon_frame;
        int li_path_title = R.id.down_path_title;

        // 저장 경로
        MyLineRelative pathRelative = new MyLineRelative(context);
        int spaceH = (int) MainUtil.dpToPx(context, 6.0f);
        pathRelative.setPaddingRelative(MainApp.padDefault, 0, spaceH, 0);
        pathRelative.setMinimumHeight(MainApp.rowHeight);
        pathRelative.setLinePad(MainApp.padDefault);
        nameLayout.addView(pathRelative, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int iconHeight = (int) MainUtil.dpToPx(context, 88.0f);

        // 미리 보기 버튼
        LinearLayout frameLayout = new LinearLayout(context);
        frameLayout.setId(li_icon_frame);
        frameLayout.setBaselineAligned(false);
        frameLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, iconHeight);
        frameParams.addRule(RelativeLayout.CENTER_VERTICAL);
        frameParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        frameParams.setMarginEnd(MainApp.paddingIcon);
        pathRelative.addView(frameLayout, frameParams);

        pathButton = new MyButtonImage(context);
        pathButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        pathButton.setBgPreColor(MainApp.BG_PRE_COLOR, true);
        pathButton.setBgPreRadius(MainApp.BG_PRE_RADIUS);
        frameLayout.addView(pathButton, MainApp.itemHeight, iconHeight);

        // 경로 텍스트
        RelativeLayout textLayout = new RelativeLayout(context);
        textLayout.setPadding(0, MainApp.padDefault, 0, MainApp.padDefault);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // START_OF the icon frame keeps the path text from running under the preview button on
        // either layout direction.
        textParams.addRule(RelativeLayout.START_OF, li_icon_frame);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textParams.setMarginEnd((int) MainUtil.dpToPx(context, 10.0f));
        pathRelative.addView(textLayout, textParams);

        pathLabel = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newIdSizedText(context, null,
                li_path_title, TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        pathLabel.setText(R.string.down_location);
        textLayout.addView(pathLabel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        pathText = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newMaxLinesText(context, null, 2);
        pathText.setEllipsize(TextUtils.TruncateAt.END);
        pathText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        // pathText is anchored BELOW the label id, which is why pathLabel must be created with
        // li_path_title.
        RelativeLayout.LayoutParams pathParams = androidx.work.impl.workers.ValuesAndParamsSteps.newAnchoredRelativeParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                RelativeLayout.BELOW, li_path_title);
        pathParams.topMargin = MainApp.paddingSub;
        textLayout.addView(pathText, pathParams);

        // 버튼 레이아웃
        MyLineLinear buttonLayout = new MyLineLinear(context);
        buttonLayout.setBaselineAligned(false);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setLinePad(MainApp.padDefault);
        buttonLayout.setLineUp(true);
        // Added to contentLayout after the scroll view, so the save button stays fixed beneath the
        // scrolling content.
        contentLayout.addView(buttonLayout, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.itemHeight);
        saveText = com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.newGravityText(context, null, Gravity.CENTER, TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        LinearLayout.LayoutParams buttonParams =
                com.google.android.gms.internal.mlkit_vision_text_common.LayoutSteps.setTextLinearParams(saveText, R.string.download, 0, ViewGroup.LayoutParams.MATCH_PARENT);
        buttonParams.weight = 1.0f;
        buttonLayout.addView(saveText, buttonParams);

        pathLayout = pathRelative;

        if (handler == null) {
            return;
        }
        // Colours, text and listeners are applied in a further post, after both layout passes have
        // added their views.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (contentLayout == null || context == null) {
                    return;
                }
                if (MainApp.isDarkMode) {
                    nameLabel.setTextColor(0xFFC1C1C1);
                    pathLabel.setTextColor(0xFFC1C1C1);
                    existText.setBackgroundColor(0xFF3F3F3F);
                    existText.setTextColor(0xFFDADADA);
                    titleText.setTextColor(0xFFFAFAFA);
                    nameEdit.setTextColor(0xFFFAFAFA);
                    pathText.setTextColor(0xFFFAFAFA);
                    pathLayout.setBackgroundResource(R.drawable.selector_normal_dark);
                    pathButton.setImageResource(R.drawable.baseline_play_arrow_dark_24);
                    pathButton.setBgColors(0xFF505050, 0xFF3F3F3F);
                    saveText.setBackgroundResource(R.drawable.selector_normal_dark);
                    saveText.setTextColor(0xFFFAFAFA);
                } else {
                    nameLabel.setTextColor(0xFF616161);
                    pathLabel.setTextColor(0xFF616161);
                    existText.setBackgroundColor(0xFFF8F8F8);
                    existText.setTextColor(0xFF444444);
                    titleText.setTextColor(Color.BLACK);
                    nameEdit.setTextColor(Color.BLACK);
                    pathText.setTextColor(Color.BLACK);
                    pathLayout.setBackgroundResource(R.drawable.selector_normal);
                    pathButton.setImageResource(R.drawable.baseline_play_arrow_black_24);
                    pathButton.setBgColors(0xFFF8F8F8, 0xFFE0E0E0);
                    saveText.setBackgroundResource(R.drawable.selector_normal);
                    saveText.setTextColor(0xFF1E66C8);
                }
                // These overwrite the texts given at creation, so the row finally reads
                // save_location and the button reads save.
                pathLabel.setText(R.string.save_location);
                saveText.setText(R.string.save);

                // 이미지 썸네일
                if (previewImage != null) {
                    // A usable bitmap shows the 140dp preview and hides the small icon and title.
                    // Otherwise the icon shows a placeholder image on a light background.
                    if (MainUtil.isValidBitmap(bitmap)) {
                        placeImage.setImageBitmap(bitmap);
                        placeImage.setVisibility(View.VISIBLE);
                        previewImage.setVisibility(View.GONE);
                        titleText.setVisibility(View.GONE);
                    } else {
                        previewImage.setIconRes(0xFFF8F8F8, R.drawable.outline_image_black_24);
                    }
                }

                // 페이지 타이틀
                titleText.setText(pageTitle);
                // 초기 설정
                updateName(defaultName);
                MainUtil.setEditFocus(nameEdit, false);

                // 입력창 이벤트 처리
                nameEdit.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Do nothing
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Do nothing
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Compares against currentName rather than the previous text, because
                        // updateName sets currentName before calling setText. Its own writes
                        // therefore never count as a user edit.
                        if (!nameChanged && s != null) {
                            if (!MainUtil.isSameText(currentName, s.toString())) {
                                nameChanged = true;
                            }
                        }
                    }
                });
                // The keyboard action goes through the same saveBusy guard and deferred saveFile
                // call as the save button.
                nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId,
                                                  KeyEvent keyEvent) {
                        if (nameEdit == null) {
                            return true;
                        }
                        // saveBusy is shared with the save button. It stops a second save from
                        // being queued while one is still waiting or running. saveFile keeps it
                        // set until the background file creation ends.
                        if (saveBusy) {
                            return true;
                        }
                        saveBusy = true;
                        nameEdit.post(new Runnable() {
                            @Override
                            public void run() {
                                // Cleared before saveFile runs so that a validation failure, which
                                // returns early with a toast, leaves both save triggers usable;
                                // saveFile sets it again only when it starts the background task.
                                saveBusy = false;
                                saveFile();
                            }
                        });
                        // Returning true consumes every editor action, so the keyboard never
                        // applies its own default handling here.
                        return true;
                    }
                });
                // 디렉토리 선택
                pathLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no known folders the system directory picker opens straight away;
                        // its result comes back through onPickDir.
                        if (dirList == null || dirList.isEmpty()) {
                            MainUtil.pickDirectory(activity, MainUri.getDownPath());
                            return;
                        }
                        // A popup already open ignores further taps until its onDismiss clears the
                        // field.
                        if (popupMenu != null) {
                            return;
                        }
                        if (popupMenu != null) {
                            currentPopup = null;
                            popupMenu.dismiss();
                            popupMenu = null;
                        }
                        if (activity == null || v == null || dirList == null) {
                            return;
                        }
                        // Each folder gets its position as item index, and one extra item gets
                        // index dirList.size(). With two folders, items 0 and 1 are folders and
                        // item 2 opens the picker.
                        ArrayList<MyPopupAdapter.PopMenuItem> menuList = new ArrayList<>();
                        int index = 0;
                        for (String dirTemp : dirList) {
                            menuList.add(new MyPopupAdapter.PopMenuItem(index, MainUri.getPathName(context, dirTemp)));
                            index += 1;
                        }
                        menuList.add(new MyPopupAdapter.PopMenuItem(index, R.string.direct_select));
                        currentPopup = popupMenu = new MyPopupMenu(activity, contentLayout, v, menuList,
                                MainApp.isDarkMode, new MyPopupMenu.MyPopupListener() {
                            @Override
                            public void onDismiss() {
                                if (popupMenu != null) {
                                    currentPopup = null;
                                    popupMenu.dismiss();
                                    popupMenu = null;
                                }
                            }

                            @Override
                            public boolean onItemClick(View itemView, int idx) {
                                // Any index past the folder list, which here is the extra item,
                                // launches the system picker instead of choosing a folder.
                                if (dirList == null || idx >= dirList.size()) {
                                    MainUtil.pickDirectory(activity, MainUri.getDownPath());
                                    return true;
                                }

                                String dir = dirList.get(idx);
                                // Choosing the folder already in use changes nothing and skips the
                                // background refresh.
                                if (TextUtils.isEmpty(dir) || dir.equals(PrefPath.downPath)) {
                                    return true;
                                }
                                // The shared path changes at once on the UI thread. Saving the
                                // preference and computing the display title happen in the
                                // background, then updateName(null) refreshes the row and keeps
                                // lastName.
                                PrefPath.downPath = dir;
                                runTask(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (context == null) {
                                            return;
                                        }
                                        String dir = MainUri.getDownPath();
                                        PrefSet.setDownPath(context, dir);
                                        dirTitle = MainUri.getPathName(context, dir);
                                        if (handler == null) {
                                            return;
                                        }
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                updateName(null);
                                            }
                                        });
                                    }
                                });
                                return true;
                            }
                        });
                    }
                });
                // 미리 보기
                pathButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity == null) {
                            return;
                        }
                        // Only one preview dialog at a time; the field is cleared by the dismiss
                        // listener below, which re-enables this button.
                        if (previewDialog != null) {
                            return;
                        }
                        if (previewDialog != null) {
                            previewDialog.dismiss();
                            previewDialog = null;
                        }
                        // Without a valid bitmap there is nothing to preview, so a toast is shown
                        // and no dialog is created.
                        if (!MainUtil.isValidBitmap(bitmap)) {
                            MainUtil.showToast(context, R.string.image_fail);
                            return;
                        }

                        previewDialog = new DialogPreview(activity, null, null, bitmap,
                                "image/*", null);
                        previewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (previewDialog != null) {
                                    previewDialog.dismiss();
                                    previewDialog = null;
                                }
                            }
                        });
                    }
                });
                // 저장
                saveText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (saveText == null) {
                            return;
                        }
                        if (saveBusy) {
                            return;
                        }
                        saveBusy = true;
                        saveText.post(new Runnable() {
                            @Override
                            public void run() {
                                saveBusy = false;
                                saveFile();
                            }
                        });
                    }
                });
                // In landscape the preview may be hidden, depending on isCompact; in portrait it
                // always stays visible.
                setPreviewHidden(isLandscape());
                // 레이아웃 보이기
                setBotView(contentLayout, new MyDialogBottom.BotViewListener() {
                    @Override
                    public void onViewCreated(View view) {
                        if (contentLayout == null || context == null) {
                            return;
                        }
                        show();
                    }
                });
            }
        });
    }

    /**
     * 이벤트 처리
     * ---------------------------------------------------------------------------------------------
     */
    public final boolean onPickDir(int resultCode, int resultType, Intent intentData) {
        // Only resultCode 19 is handled here. Any other value returns false so the caller can pass
        // the event elsewhere, and true means it was consumed, even when the pick was cancelled.
        if (resultCode == 19) {
            if (resultType == Activity.RESULT_OK && intentData != null) {
                Uri uriData = intentData.getData();
                // A missing URI or one whose tree path resolves to empty is rejected with the same
                // invalid_path toast, leaving the current folder unchanged.
                if (uriData == null) {
                    MainUtil.showToast(context, R.string.invalid_path);
                    return true;
                }
                String dir = MainUri.getTreePath(uriData);
                if (TextUtils.isEmpty(dir)) {
                    MainUtil.showToast(context, R.string.invalid_path);
                    return true;
                }
                if (!TextUtils.isEmpty(dir) && !dir.equals(PrefPath.downPath)) {
                    PrefPath.downPath = dir;
                    // Same refresh sequence as choosing a folder from the popup: persist in the
                    // background, recompute dirTitle, then updateName(null) on the UI thread.
                    runTask(new Runnable() {
                        @Override
                        public void run() {
                            if (context == null) {
                                return;
                            }
                            String dir = MainUri.getDownPath();
                            PrefSet.setDownPath(context, dir);
                            dirTitle = MainUri.getPathName(context, dir);
                            if (handler == null) {
                                return;
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateName(null);
                                }
                            });
                        }
                    });
                }
                // Permission is taken for every accepted URI, including one that matches the
                // current folder.
                MainUtil.takeUriPermission(context, uriData);
            }
            return true;
        }
        return false;
    }

    /**
     * 프리뷰 보기
     * ---------------------------------------------------------------------------------------------
     */
    public final void setPreviewHidden(boolean needSave) {
        // Hides the preview only when needSave is true and isCompact() also holds; needSave false
        // always shows it. The same flag is passed on to an open preview dialog.
        boolean hidden = needSave ? isCompact() : false;
        // 프리뷰 레이아웃
        if (previewFrame != null) {
            previewFrame.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        // 외부 프리뷰
        if (previewDialog != null) {
            previewDialog.setHidden(hidden);
        }
    }

    /**
     * 다이얼로그 조정
     * ---------------------------------------------------------------------------------------------
     */
    public final void updateName(String getName) {
        // Before the constructor's UI post has run, nameEdit is null and the call does nothing.
        if (nameEdit == null) {
            return;
        }
        if (!TextUtils.isEmpty(getName)) {
            lastName = getName;
        }
        String curName;
        // An edited field is re-read and passed through getSafeName, so a later folder change
        // keeps the user's text. Otherwise the stored lastName is used.
        if (nameChanged) {
            curName = MainUtil.getEditText(nameEdit, true);
            curName = MainUtil.getSafeName(curName);
        } else {
            curName = MainUtil.getSafeName(lastName);
        }
        // 경로 없음
        String dirName = MainUri.getDownPath();
        // With no folder selected, the row shows not_selected in red and the name is shown without
        // adding the .jpg extension.
        if (TextUtils.isEmpty(dirName)) {
            currentName = curName;
            nameEdit.setText(curName);
            pathText.setText(R.string.not_selected);
            pathText.setTextColor(0xFFF44336);
            nameLayout.setDrawLine(true);
            existText.setVisibility(View.GONE);
            return;
        }
        pathText.setText(dirTitle);
        // The path colour is reset here because the no-folder branch above painted it red.
        pathText.setTextColor(MainApp.isDarkMode ? 0xFFFAFAFA : Color.BLACK);
        // 이름 없음
        if (TextUtils.isEmpty(curName)) {
            currentName = curName;
            nameEdit.setText(curName);
            nameLayout.setDrawLine(true);
            existText.setVisibility(View.GONE);
            return;
        }
        // Only a non-empty name with a valid folder is passed through setFileExt with .jpg before
        // being shown and stored as currentName.
        curName = MainUtil.setFileExt(curName, ".jpg");
        MainUri.getDownPath();
        nameLayout.setDrawLine(true);
        existText.setVisibility(View.GONE);
        currentName = curName;
        nameEdit.setText(curName);
    }

    /**
     * 파일 저장 처리
     * ---------------------------------------------------------------------------------------------
     */
    public final void saveFile() {
        if (context == null || nameEdit == null) {
            return;
        }
        // 저장 경로 유무
        String dirPath = MainUri.getDownPath();
        // Checks run in order (folder, empty name, byte length, extension), and each failure shows
        // a toast and returns before saveBusy is set.
        if (TextUtils.isEmpty(dirPath)) {
            MainUtil.showToast(context, R.string.select_dir);
            return;
        }
        // 파일 이름 확인
        String findTemp = MainUtil.getEditText(nameEdit, true);
        if (TextUtils.isEmpty(findTemp)) {
            MainUtil.showToast(context, R.string.input_name);
            return;
        }
        // long name 확인
        byte[] byteName = findTemp.getBytes();
        if (byteName != null && byteName.length > 200) {
            MainUtil.showToast(context, R.string.long_name);
            return;
        }
        // 확장자 허용
        findTemp = MainUtil.setFileExt(findTemp, ".jpg");
        if (TextUtils.isEmpty(findTemp)) {
            MainUtil.showToast(context, R.string.input_name);
            return;
        }
        // The name is cleaned after the extension is applied, and this cleaned form is the one
        // saved.
        String nameTemp = MainUtil.getSafeName(findTemp);
        MainUri.getDownPath();
        MainUtil.hideKeyboard(context, nameEdit);
        // Set before the background task so neither save trigger can start a second save until the
        // result post below clears it.
        saveBusy = true;
        saveName = nameTemp;
        runTask(new Runnable() {
            @Override
            public void run() {
                String name = saveName;
                saveName = null;
                if (listener != null) {
                    // The UriItem lookup runs only when someone will receive the result; with no
                    // listener, saveItem stays null.
                    saveItem = MainUri.getUriItem(context, MainUri.getDownPath(), null, name);
                }
                // 저장 결과
                View editView = nameEdit;
                if (editView == null) {
                    return;
                }
                editView.post(new Runnable() {
                    @Override
                    public void run() {
                        MainUri.UriItem uriItem = saveItem;
                        saveItem = null;
                        saveBusy = false;
                        // The listener receives the item's path, or null when no item was
                        // resolved, together with the bitmap. It is called before dismiss because
                        // dismiss clears listener and bitmap.
                        if (listener != null) {
                            if (uriItem != null) {
                                listener.onDownDone(null, uriItem.path, bitmap);
                            } else {
                                listener.onDownDone(null, null, bitmap);
                            }
                        }
                        dismiss();
                    }
                });
            }
        });
    }

    /**
     * 다이얼로그 종료
     * ---------------------------------------------------------------------------------------------
     */
    @Override
    public final void dismiss() {
        // showing is cleared first. A second call finds context already null and returns before
        // releasing anything again or reaching super.dismiss.
        showing = false;
        if (context == null) {
            return;
        }
        // The child preview dialog and the popup are closed before the views they are attached to
        // are released.
        if (previewDialog != null) {
            previewDialog.dismiss();
            previewDialog = null;
        }
        if (popupMenu != null) {
            currentPopup = null;
            popupMenu.dismiss();
            popupMenu = null;
        }
        if (previewFrame != null) {
            previewFrame.release();
            previewFrame = null;
        }
        if (previewImage != null) {
            previewImage.release();
            previewImage = null;
        }
        if (placeImage != null) {
            placeImage.release();
            placeImage = null;
        }
        if (nameLayout != null) {
            nameLayout.release();
            nameLayout = null;
        }
        if (nameEdit != null) {
            nameEdit.release();
            nameEdit = null;
        }
        if (pathLayout != null) {
            pathLayout.release();
            pathLayout = null;
        }
        if (pathButton != null) {
            pathButton.release();
            pathButton = null;
        }
        // Clearing context and the other references makes any still-pending background task or
        // posted runnable that checks context return without touching the released views.
        activity = null;
        context = null;
        titleText = null;
        existText = null;
        pathText = null;
        saveText = null;
        bitmap = null;
        pageTitle = null;
        defaultName = null;
        listener = null;
        lastName = null;
        currentName = null;
        dirList = null;
        dirTitle = null;
        super.dismiss();
    }
}
