/*
 * Activity where the user fills two picture slots and crops each picture in a full-screen view: a
 * tall left slot shown in portrait and a wide right slot shown in landscape. onCreate builds the
 * whole view tree in code: two full-screen image views (primaryImage for the left side,
 * secondaryImage for the right), a crop frame holding an area view, a bottom bar with cancel and
 * action text, a cover, and, through initEditControl, the slot frames, result views and buttons. A
 * slot tap goes through openSide, which either shows the image, camera and URL menu or starts a
 * new crop of the side's picture. A picked picture comes back in onLaunchResult under request code
 * 14, loads into that side's full view and turns crop mode on. isRightSide, pendingRequest and
 * pendingCrop carry the chosen side and request between these steps, setCropMode swaps the screen
 * between cropping and the slot overview, and saveImage writes a side's kept bitmap to disk and
 * refreshes the image loader's memory cache.
 */
package com.mycompany.app.main.image;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.dialog.DialogEditText;
import com.mycompany.app.main.BitmapUtil;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefMain;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.setting.SettingListAdapter;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyAreaView;
import com.mycompany.app.view.MyButtonRelative;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogLinear;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyLineText;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MySizeFrame;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.ArrayList;

public class MainImageQuick extends MainActivity {

    public static final int zeroValue = 0;

    /**
     * Application context; onDestroy sets it to null, after which saveImage returns false and
     * onLaunchResult returns at once.
     */
    public Context appContext;
    /**
     * Output URI of a camera capture started in onRequestPermissionsResult; onLaunchResult reads
     * it and clears it, and uses it only when the result intent carries no data.
     */
    public Uri pendingUri;
    /**
     * Compared with isRightSide in tryCrop: when the two differ, the crop is only marked pending
     * instead of the view going full screen.
     */
    public boolean lastSideRight;
    /**
     * Read from the EXTRA_PATH extra; when it is non-empty, the referer and type extras are read
     * too and the left full view gets them as its zoom item.
     */
    public String imagePath;
    public String imageReferer;
    public String imageType;
    public boolean fromIntent;

    // 상태들
    public boolean cropMode;           // false: normal, true: cropping mode
    /**
     * True while enterFullscreen has moved the left result view just below the right one in the
     * child order; the left side going full screen moves the right view back below it and clears
     * the flag.
     */
    public boolean topOrderSwapped;

    // UI
    public MySizeFrame rootFrame;
    /**
     * Full-screen view of the left side; it is added after secondaryImage, so it draws above it.
     */
    public MainImageView primaryImage;
    public MainImageView secondaryImage;
    public MyFadeFrame fadeFrame;
    public MyAreaView areaView;

    public MyFadeFrame hintFrame;
    public MyCoverView coverView;

    public LinearLayout buttonBar;
    public AppCompatTextView actionText;
    public MyLineText cancelText;

    public FrameLayout frameLeft;
    public FrameLayout frameRight;
    /**
     * Result views that sit over the slot frames and show each side's cropped picture.
     */
    public MainImageView cropImageLeft;
    public MainImageView cropImageRight;
    public MyButtonRelative bottomButtonOne;
    public MyButtonRelative bottomButtonTwo;

    // 전체화면 전환 전 레이아웃 값
    public MainImageView savedView;
    public int savedWidth;
    public int savedHeight;
    public int savedMarginStart;
    public int savedTopMargin;


    /**
     * Held so that releaseDialogs and dismissEditDialog can close these dialogs and drop them.
     */
    public SettingListAdapter settingAdapter;
    public MyDialogBottom bottomDialog;
    public MyDialogLinear linearDialog;
    public MyRecyclerView recyclerView;
    public DialogEditText editDialog;

    // 선택된 썸네일
    public boolean isRightSide;

    public Bitmap originalBitmapLeft;   // null이면 빈 상태
    public Bitmap originalBitmapRight;  // null이면 빈 상태

    // 플래그
    public boolean finishLocked;
    public boolean spareFlag;
    /**
     * Set by tryCrop when the current side differs from lastSideRight; openSide, onLaunchResult
     * and showPopupMenu clear it for each new request.
     */
    public boolean pendingCrop;
    /**
     * Set by openSide when a side that already has a result is cropped again; on entering crop
     * mode, setCropMode then resets the side's full view first.
     */
    public boolean pendingRequest;
    public boolean orientationFlag;
    /**
     * When set, getBitmap returns a half-size copy of an already-kept bitmap instead of the bitmap
     * itself.
     */
    public boolean needRotate;
    /**
     * When set on entering crop mode, it is cleared and the guide may be posted, so the guide
     * appears at most once per setting.
     */
    public boolean applyPending;
    /**
     * While set, onResume turns dialog mode back on and onPause turns it off.
     */
    public boolean dialogShown;
    // Set while an apply ($6) or a size choice ($29) works in the background; $31$1 clears it.
    public boolean isWorking;
    // The crop's result of the last apply ($31), read by $31$1.
    public boolean applyResult;
    // The picture was zoomed or moved outside crop mode ($3, $4).
    public boolean imageChanged;
    // The last picture the left side loaded ($3), shown in its slot by $15.
    public Bitmap srcBitmap;
    // The device is held in landscape ($9); $31$1 leaves crop mode when it differs from the side.
    public boolean sensorLand;

    public Bitmap spareBitmap1;
    public Bitmap spareBitmap2;
    public Bitmap spareBitmap3;
    public Bitmap spareBitmap4;

    public OrientationEventListener orientationListener;

    /**
     * Handles a tap on a side's slot. While the slot's empty frame is visible, the source menu
     * opens anchored to it. Otherwise the side already has a result: a toast asks the user to
     * retry while its result view is still loading; else the side becomes current, a repeat
     * request is marked, the full view is reset, and tryCrop and updateOrientation begin a new
     * crop of the same picture. When a view is missing, nothing happens.
     */
    public static void openSide(MainImageQuick quick, boolean right) {
        View view;
        if (right) {
            view = quick.frameRight;
        } else {
            view = quick.frameLeft;
        }
        if (view != null) {
            if (view.getVisibility() == View.VISIBLE) {
                quick.showPopupMenu(view, right);
            } else {
                MainImageView cropView = quick.getCropView(right);
                if (cropView != null) {
                    if (cropView.isLoading) {
                        MainUtil.showToast(quick, R.string.wait_retry);
                    } else {
                        MainImageView imageView = quick.getPrimaryView(right);
                        if (imageView != null) {
                            quick.isRightSide = right;
                            quick.pendingRequest = true;
                            quick.pendingCrop = false;
                            imageView.reset();
                            quick.tryCrop();
                            quick.updateOrientation();
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes a side's picture from getBitmap, which is the kept bitmap or a capture of the side's
     * full view, to the path MainUtil gives for the secret-mode setting and that side. The format
     * is PNG when the bitmap has alpha and JPEG otherwise. After a successful write the file is
     * decoded again and put into the image loader's memory cache under the key for that path and
     * the decoded size. Returns true once the write succeeds even if the cache step is skipped; an
     * exception before that is printed and gives false.
     */
    public static boolean saveImage(MainImageQuick quick, boolean right) {
        Context context = quick.appContext;
        boolean saved = false;
        if (context != null) {
            try {
                Bitmap bitmap = quick.getBitmap(right);
                if (MainUtil.isValidBitmap(bitmap)) {
                    String path = MainUtil.getImagePath(context, PrefSync.secretMode, right);
                    if (MainUtil.saveBitmap(context, bitmap, path,
                            bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG)) {
                        Bitmap cached = BitmapUtil.decodeFile(path);
                        if (!TextUtils.isEmpty(path) && MainUtil.isValidBitmap(cached)) {
                            // 메모리 캐시 갱신
                            String key = MemoryCacheUtils.generateKey(path, new ImageSize(cached.getWidth(), cached.getHeight()));
                            ImageLoader.getInstance().getMemoryCache().put(key, cached);
                        }
                        saved = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return saved;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = getApplicationContext();
        // A non-empty path means a picture was handed in; only then are the referer and type read
        // and fromIntent set.
        imagePath = getIntent().getStringExtra("EXTRA_PATH");
        if (!TextUtils.isEmpty(imagePath)) {
            imageReferer = getIntent().getStringExtra("EXTRA_REFERER");
            imageType = getIntent().getStringExtra("EXTRA_TYPE");
            fromIntent = true;
        }

        systemBarListener = new MainImageQuick$32();
        // The system-bar listener is set and the first bar update is scheduled before any view
        // exists.
        postSystemBarUpdate();
        // Request code 14 must match the check in onLaunchResult.
        launchActivity(null, 14);

        // 화면 구성
        MySizeFrame root = new MySizeFrame(this);
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The right side's full view is added first, so the left one added next draws above it;
        // both fill the root and are made INVISIBLE before init.
        MainImageView secondary = new MainImageView(this);
        secondary.setScaleType(ImageView.ScaleType.CENTER_CROP);
        secondary.setVisibility(View.GONE);
        FrameLayout.LayoutParams lpTop = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpTop.gravity = Gravity.CENTER;
        root.addView(secondary, lpTop);

        MainImageView primary = new MainImageView(this);
        primary.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams lpBtm = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpBtm.gravity = Gravity.CENTER;
        root.addView(primary, lpBtm);

        // Crop frame set as touchable and auto-hiding, inset by MainApp.frameMargin from the top
        // and end edges; it holds a 160dp square area view, and setCropMode hands both to the
        // current side's full view.
        MyFadeFrame fade = new MyFadeFrame(this);
        fade.setTouchable(true);
        fade.setAutoHide(true);
        fade.setVisibility(View.GONE);
        FrameLayout.LayoutParams lpFade = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpFade.topMargin = MainApp.frameMargin;
        lpFade.setMarginEnd(MainApp.frameMargin);
        root.addView(fade, lpFade);

        MyAreaView area = new MyAreaView(this);
        int areaSize = (int) MainUtil.dpToPx(this, 160.0f);
        FrameLayout.LayoutParams aLp = new FrameLayout.LayoutParams(areaSize, areaSize);
        aLp.topMargin = MainApp.areaMargin;
        aLp.setMarginStart(MainApp.areaMargin);
        fade.addView(area, aLp);

        // Bottom bar of MainApp.barHeight pinned to the bottom, split evenly by weight 1 between
        // cancel on the start side and the action text on the end side; setCropMode sets the
        // action text's label.
        LinearLayout buttonBar = new LinearLayout(this);
        buttonBar.setBaselineAligned(false);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setBackgroundColor(0xA1000000);
        FrameLayout.LayoutParams lpBar = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
        lpBar.gravity = Gravity.START | Gravity.BOTTOM;
        root.addView(buttonBar, lpBar);

        MyLineText cancelView = new MyLineText(this);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        cancelView.setTextColor(Color.WHITE);
        cancelView.setText(R.string.cancel);
        cancelView.setBackgroundResource(R.drawable.selector_view);
        cancelView.initLine(this);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelParams.weight = 1.0f;
        buttonBar.addView(cancelView, cancelParams);

        AppCompatTextView actionText = new AppCompatTextView(this, null);
        actionText.setGravity(Gravity.CENTER);
        actionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        actionText.setTextColor(Color.WHITE);
        actionText.setBackgroundResource(R.drawable.selector_view);
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT);
        actionParams.weight = 1.0f;
        buttonBar.addView(actionText, actionParams);

        // Added last, so the cover draws over every other child; it stays GONE until shown.
        MyCoverView coverView = new MyCoverView(this, Color.WHITE, MainApp.COVER_SIZE, MainApp.coverWidth);
        coverView.setBackColor(0xA1000000);
        coverView.setVisibility(View.GONE);
        root.addView(coverView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.rootFrame = root;
        this.primaryImage = primary;
        this.secondaryImage = secondary;
        this.fadeFrame = fade;
        this.areaView = area;
        this.buttonBar = buttonBar;
        this.actionText = actionText;
        this.cancelText = cancelView;
        this.coverView = coverView;

        // initEditControl has to run after rootFrame and fadeFrame are set, because it returns
        // without rootFrame and inserts the slots at fadeFrame's index.
        root.setListener(new MainImageQuick$2(this));
        initEditControl(false);

        // 동적 데이터 바인딩 (인텐트)
        if (fromIntent) {
            MainImageView.ZoomItem item = new MainImageView.ZoomItem();
            item.path = imagePath;
            item.referer = imageReferer;
            item.type = imageType;
            primaryImage.zoomItem = item;
        }
        primaryImage.setVisibility(View.INVISIBLE);
        // Each full view gets its own callback: $3 for the left view and $4 for the right.
        primaryImage.init(this, true, 1, new MainImageQuick$3(this));

        secondaryImage.setVisibility(View.INVISIBLE);
        secondaryImage.init(this, true, 2, new MainImageQuick$4(this));

        // Posted, so $5 runs on the main loop after onCreate has returned and the content view is
        // set.
        if (mainHandler != null) {
            mainHandler.post(new MainImageQuick$5(this));
        }

        // 레이아웃 반영
        setContentView(rootFrame);
        initMainScreenOn(root);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A dialog that stayed open through the pause gets dialog mode back.
        if (dialogShown) {
            MainUtil.setDialogMode(this, true);
        }

        if (mainHandler == null) {
            return;
        }
        mainHandler.post(new MainImageQuick$1(this));
    }

    @Override
    public final void onPause() {
        super.onPause();

        // 다이얼로그 표시 상태 끔
        if (dialogShown) {
            MainUtil.setDialogMode(this, false);
        }
        // The popup, the dialogs and the app's quick callback are released here only when the
        // activity is finishing, so a plain pause keeps them.
        if (isFinishing()) {
            // 팝업 닫기
            MyPopupMenu menu = popupMenu;
            if (menu != null) {
                menu.dismiss();
                popupMenu = null;
            }
            // 다이얼로그 닫기
            dismissEditDialog();
            releaseDialogs();
            MainApp.quickCallback = null;
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        postSystemBarUpdate();
    }

    /**
     * Takes the result of request code 14. The intent's data takes precedence over pendingUri, and
     * with neither a toast reports an invalid path. Otherwise the URI permission is taken through
     * MainUtil, the picture loads into the current side's full view with the intent's type, both
     * pending flags are cleared, and crop mode starts in that side's orientation. Any result other
     * than OK changes nothing except clearing pendingUri.
     */
    @Override
    public final void onLaunchResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 14 || appContext == null) {
            return;
        }
        // pendingUri is cleared before the result check, so a cancelled capture leaves no stale
        // URI for the next result.
        Uri uri = pendingUri;
        pendingUri = null;

        // 이미지 선택 완료
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                Uri temp = intent.getData();
                if (temp != null) {
                    uri = temp;
                }
            }
            if (uri == null) {
                MainUtil.showToast(this, R.string.invalid_path);
                return;
            }

            MainUtil.takeUriPermission(appContext, uri);
            String type = intent == null ? null : intent.getType();

            MainImageView view = getPrimaryView(isRightSide);
            if (view != null) {
                view.setImageUri(uri, null, null, type);

                final boolean adjustRight = isRightSide;
                isRightSide = adjustRight;
                pendingRequest = false;
                pendingCrop = false;

                setCropMode(true);
                updateOrientation();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When request 32 is granted, the capture starts with request code 14, and its output URI
        // is kept in pendingUri for onLaunchResult.
        if (requestCode == 32 && grantResults != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pendingUri = MainUtil.startCapture(14, this, false);
            }
        }
    }

    @Override
    public final void finish() {
        // With finishLocked set, every finish call is ignored, including the one from onBackKey.
        if (finishLocked) {
            return;
        }
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        if (checkBackPressed()) {
            return;
        }
        onBackKey();
    }

    /**
     * An open guide is closed first, as the viewer's modes close theirs; the back press ends
     * there.
     */
    public final boolean checkBackPressed() {
        if (hintFrame != null) {
            hintFrame.hide(true);
            return true;
        }
        return false;
    }

    @Override
    public final void onBackKey() {
        if (finishLocked) {
            return;
        }
        // In crop mode the back key leaves crop mode: the stretched view first gets its slot size
        // back, then setCropMode(false) brings the slots back; the activity finishes only outside
        // crop mode.
        if (cropMode) {
            restoreLayout();
            setCropMode(false);
            return;
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // References are dropped so that runnables still queued, such as $10, which checks
        // rootFrame, find null and do nothing; the root's listener is cleared so the root no
        // longer calls into this activity.
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        MainUtil.releaseActivity(this);

        if (rootFrame != null) {
            rootFrame.listener = null;
            rootFrame = null;
        }
        if (primaryImage != null) {
            primaryImage.release();
            primaryImage = null;
        }
        if (secondaryImage != null) {
            secondaryImage.release();
            secondaryImage = null;
        }
        if (fadeFrame != null) {
            fadeFrame.release();
            fadeFrame = null;
        }
        if (areaView != null) {
            areaView.release();
            areaView = null;
        }
        if (cancelText != null) {
            cancelText.release();
            cancelText = null;
        }
        if (coverView != null) {
            coverView.release();
            coverView = null;
        }

        if (hintFrame != null) {
            hintFrame.release();
            hintFrame = null;
        }

        appContext = null;
        imagePath = null;
        imageReferer = null;
        imageType = null;

        buttonBar = null;
        actionText = null;
        bottomButtonOne = null;

        frameLeft = null;
        cropImageLeft = null;
        bottomButtonTwo = null;

        frameRight = null;
        cropImageRight = null;

        originalBitmapLeft = null;
        originalBitmapRight = null;
    }

    /**
     * Dismisses the edit dialog and turns dialog mode off; does nothing when no edit dialog is
     * held.
     */
    public final void dismissEditDialog() {
        if (editDialog != null) {
            editDialog.dismiss();
            editDialog = null;
            dialogShown = false;
            MainUtil.setDialogMode(this, false);
        }
    }

    /**
     * Releases the settings adapter, dismisses the bottom dialog and drops the linear dialog and
     * list references along with it, then turns dialog mode off.
     */
    public final void releaseDialogs() {
        if (settingAdapter != null) {
            settingAdapter.release();
            settingAdapter = null;
        }
        if (bottomDialog != null) {
            bottomDialog.dismiss();
            bottomDialog = null;
            linearDialog = null;
            recyclerView = null;
            dialogShown = false;
            MainUtil.setDialogMode(this, false);
        }
    }

    /**
     * Chooses what a slot shows, based on the side's bitmap. With a valid bitmap, the result view
     * shows over a hidden frame and, outside crop mode, apply is enabled. A view still loading
     * stays visible with its progress. Otherwise the progress is hidden and the empty frame with
     * its plus sign returns. Example: setCropMode(false) passes null for a side never filled, so
     * that side's frame shows again.
     */
    public final void updateView(Bitmap bitmap, boolean right) {
        MainImageView view = getCropView(right);
        if (view == null) {
            return;
        }
        View frame = right ? frameRight : frameLeft;

        if (MainUtil.isValidBitmap(bitmap)) {
            view.hideProgress();
            view.setVisibility(View.VISIBLE);
            frame.setVisibility(View.GONE);
            if (!cropMode) {
                setApplyEnabled(true);
            }
        } else if (view.isLoading) {
            view.setVisibility(View.VISIBLE);
            frame.setVisibility(View.GONE);
        } else {
            view.hideProgress();
            view.setVisibility(View.INVISIBLE);
            frame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Full-screen view of a side: secondaryImage for the right side and primaryImage for the left.
     */
    public final MainImageView getPrimaryView(boolean right) {
        return right ? secondaryImage : primaryImage;
    }

    public final MainImageView getCropView(boolean right) {
        return right ? cropImageRight : cropImageLeft;
    }

    /**
     * Keeps a side's result only while the side has no valid bitmap, so a call after a valid one
     * returns without touching the view. The result view then shows the bitmap; when the bitmap is
     * not valid, the view only hides its progress if secret is set and shows its failed state
     * otherwise. Finally updateView sets the slot's visibility.
     */
    public final void setBitmap(Bitmap bitmap, boolean secret, boolean right) {
        if (right) {
            if (MainUtil.isValidBitmap(originalBitmapRight)) {
                return;
            }
            originalBitmapRight = bitmap;
        } else {
            if (MainUtil.isValidBitmap(originalBitmapLeft)) {
                return;
            }
            originalBitmapLeft = bitmap;
        }

        MainImageView view = getCropView(right);
        if (view == null) {
            return;
        }
        if (MainUtil.isValidBitmap(bitmap)) {
            view.setBitmap(bitmap);
        } else if (secret) {
            view.hideProgress();
        } else {
            view.showFailed();
        }
        updateView(bitmap, right);
    }

    /**
     * The right side asks for sensor landscape and the left for portrait. The call is skipped when
     * that orientation is already requested; if reading the current request throws, the new
     * orientation is still set.
     */
    public final void updateOrientation() {
        int newOrientation = isRightSide ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        try {
            if (newOrientation == getRequestedOrientation()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MainUtil.setOrientation(this, newOrientation);
    }

    /**
     * Returns the side's kept result; when there is none yet, it captures the side's full view as
     * an ARGB_8888 bitmap and keeps that. With needRotate set and a bitmap already kept, it asks
     * MainUtil.scaleBitmap for half the width and height (1200x800 gives 600x400), and falls back
     * to the kept bitmap if that result is invalid or the call throws. A bitmap captured here is
     * returned as is, and null is returned once primaryImage is gone.
     */
    public final Bitmap getBitmap(boolean highRes) {
        if (primaryImage == null) {
            return null;
        }
        boolean doRotate = needRotate;
        Bitmap source;
        if (highRes) {
            if (!MainUtil.isValidBitmap(originalBitmapRight)) {
                originalBitmapRight = MainUtil.getViewBitmap(secondaryImage, 0, 1.0f, 0L, Bitmap.Config.ARGB_8888);
                doRotate = false;
            }
            source = originalBitmapRight;
        } else {
            if (!MainUtil.isValidBitmap(originalBitmapLeft)) {
                originalBitmapLeft = MainUtil.getViewBitmap(primaryImage, 0, 1.0f, 0L, Bitmap.Config.ARGB_8888);
                doRotate = false;
            }
            source = originalBitmapLeft;
        }

        if (!doRotate) {
            return source;
        }

        try {
            Bitmap rotated = MainUtil.scaleBitmap(source.getWidth() / 2, source.getHeight() / 2, source);
            if (MainUtil.isValidBitmap(rotated)) {
                return rotated;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return source;
    }

    /**
     * Opens the source menu for a side unless a menu is already showing. The side becomes current,
     * and the pending flags and pendingUri are cleared, so the next result applies to this side as
     * a fresh pick. The items have ids 0, 1 and 2 for image, camera and URL, and the menu is given
     * $23 along with them.
     */
    public final void showPopupMenu(View anchor, boolean openRight) {
        MyPopupMenu menu = popupMenu;
        if (menu != null) {
            return;
        }
        if (menu != null) {
            menu.dismiss();
            popupMenu = null;
        }
        if (anchor == null) {
            return;
        }
        isRightSide = openRight;
        pendingRequest = false;
        pendingCrop = false;
        pendingUri = null;

        ArrayList<MyPopupAdapter.PopMenuItem> items = new ArrayList<>();
        items.add(new MyPopupAdapter.PopMenuItem(0, R.string.image));
        items.add(new MyPopupAdapter.PopMenuItem(1, R.string.camera));
        items.add(new MyPopupAdapter.PopMenuItem(2, R.string.url));

        popupMenu = new MyPopupMenu(this, rootFrame, anchor, items, true,
                new MainImageQuick$23(this));
    }

    /**
     * Starts cropping the current side unless a view is already full screen. When the side differs
     * from lastSideRight, the view is not moved yet: pendingCrop is set and the action text reads
     * crop-and-save, enabled. Otherwise the side's result view grows to full screen with an
     * animation.
     */
    public final void tryCrop() {
        if (savedView != null) {
            return;
        }

        if (lastSideRight != isRightSide) {
            pendingCrop = true;
            if (actionText == null) {
                return;
            }
            actionText.setText(R.string.crop_save);
            setApplyEnabled(true);
            return;
        }
        enterFullscreen(true);
    }

    /**
     * Undoes enterFullscreen by putting the saved width, height, start margin and top margin back
     * on the stretched view, and clears savedView so tryCrop can run again; does nothing when no
     * view is stretched.
     */
    public final void restoreLayout() {
        MainImageView view = savedView;
        if (view == null) {
            return;
        }
        savedView = null;

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.width = savedWidth;
        lp.height = savedHeight;
        lp.setMarginStart(savedMarginStart);
        lp.topMargin = savedTopMargin;
        view.setLayoutParams(lp);
    }

    /**
     * Stretches the current side's result view to fill the root, and records the view and its
     * earlier layout for restoreLayout.
     */
    public final void enterFullscreen(boolean animate) {
        MainImageView view = getCropView(isRightSide);
        if (view == null) {
            return;
        }
        savedView = view;

        View target = null;
        if (isRightSide) {
            if (!topOrderSwapped) {
                topOrderSwapped = true;
                target = cropImageLeft;
            }
        } else if (topOrderSwapped) {
            topOrderSwapped = false;
            target = cropImageRight;
        }

        // The other side's crop view is moved directly below the selected view, so the selected
        // view draws above it.
        if (target != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) target.getLayoutParams();
            rootFrame.removeView(target);
            rootFrame.addView(target, rootFrame.indexOfChild(view), lp);
        }

        // The transition starts before the layout change below, so ChangeBounds animates the view
        // from its slot bounds to the full root; $16 listens to it.
        if (animate) {
            Transition transition = new ChangeBounds();
            transition.addListener(new MainImageQuick$16(this));
            TransitionManager.go(new Scene(rootFrame), transition);
        }

        // Example: the left slot's 110x180dp size with 16dp start and top margins is saved, then
        // replaced by the root's current width and height with zero margins.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        savedWidth = lp.width;
        savedHeight = lp.height;
        savedMarginStart = lp.getMarginStart();
        savedTopMargin = lp.topMargin;
        lp.width = rootFrame.getWidth();
        lp.height = rootFrame.getHeight();
        lp.setMarginStart(0);
        lp.topMargin = 0;
        view.setLayoutParams(lp);
    }

    /**
     * Switches between crop mode and the slot overview, and does nothing before the slot buttons
     * exist or when the mode is unchanged. cropMode is stored before the view check, so it changes
     * even when the side's full view is missing.
     */
    public final void setCropMode(boolean enable) {
        if (bottomButtonOne == null) {
            return;
        }
        if (cropMode == enable) {
            return;
        }
        cropMode = enable;

        MainImageView view = getPrimaryView(isRightSide);
        if (view == null) {
            return;
        }
        boolean right = isRightSide;

        // Entering: the side's full view takes the crop frame and area view and shows, while the
        // other full view, both result views and both slot buttons hide, and the action text
        // becomes an enabled crop-and-save.
        if (cropMode) {
            if (pendingRequest) {
                view.reset();
            }
            view.setCropViews(fadeFrame, areaView);
            view.setVisibility(View.VISIBLE);
            if (right) {
                primaryImage.setVisibility(View.INVISIBLE);
            } else {
                secondaryImage.setVisibility(View.INVISIBLE);
            }

            cropImageLeft.setVisibility(View.INVISIBLE);
            cropImageRight.setVisibility(View.INVISIBLE);
            bottomButtonOne.setVisibility(View.INVISIBLE);
            bottomButtonTwo.setVisibility(View.INVISIBLE);

            // 하단 버튼 변경
            actionText.setText(R.string.crop_save);
            setApplyEnabled(true);

            // The guide ($20) is posted only when the guide preference is on, no hint frame
            // exists, and the root and handler are still there.
            if (applyPending) {
                applyPending = false;
                if (PrefMain.mQuickGuide && hintFrame == null && rootFrame != null) {
                    if (mainHandler != null) {
                        mainHandler.post(new MainImageQuick$20(this));
                    }
                }
            }
            return;
        }

        // Leaving: both slots are refreshed from their kept bitmaps, the buttons come back, the
        // action text reads apply, and the side's full view drops the crop views and fades out.
        updateView(originalBitmapLeft, false);
        updateView(originalBitmapRight, true);

        bottomButtonOne.setVisibility(View.VISIBLE);
        bottomButtonTwo.setVisibility(View.VISIBLE);
        actionText.setText(R.string.apply);

        if (right) {
            primaryImage.setVisibility(View.INVISIBLE);
        } else {
            secondaryImage.setVisibility(View.INVISIBLE);
        }

        view.setCropViews(null, null);
        // A fade that is already running is left alone. Otherwise a visible view fades from its
        // current alpha to 0 over alpha times 400 ms: 400 ms from full alpha, 200 ms from 0.5.
        if (view.fadeAnim == null) {
            if (view.getVisibility() == View.VISIBLE) {
                view.fadeAlpha = view.getAlpha();
                view.fadeCanceled = false;
                view.fadeAnim = ValueAnimator.ofFloat(view.fadeAlpha, 0f);
                view.fadeAnim.setDuration((long) (view.fadeAlpha * 400.0f));
                view.fadeAnim.addUpdateListener(new MainImageView$12(view));
                view.fadeAnim.addListener(new MainImageView$13(view));
                view.fadeAnim.start();
            }
        }
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(new MainImageQuick$18(this));
    }

    /**
     * Builds the two image slots above the screen's image views: the left slot (portrait, false)
     * and the right slot (landscape, true), each an empty frame that a tap opens (openSide through
     * $11 and $12), a result view over it that shows the side's cropped picture, and a button
     * below it that opens the source menu ($13, $14). hidden leaves them invisible, as crop mode
     * has them. $10 lays the root out again.
     */
    public final void initEditControl(boolean hidden) {
        if (rootFrame == null) {
            return;
        }
        // With a 16dp pad, the left slot is 110x180dp at start 16 and top 16, and the right slot
        // is 180x110dp at start 142 (2*16+110) and top 16. The 40dp buttons sit below their slots:
        // the left one at top 212 (2*16+180), the right one at top 142.
        int pad = (int) MainUtil.dpToPx(this, 16.0f);
        int longSide = (int) MainUtil.dpToPx(this, 180.0f);
        int shortSide = (int) MainUtil.dpToPx(this, 110.0f);
        int buttonHeight = (int) MainUtil.dpToPx(this, 40.0f);
        // Added above the two image views, below the crop frame and the bar.
        int index = rootFrame.indexOfChild(fadeFrame);

        // Each insert goes at the next index, so frames draw under result views, and result views
        // under buttons.
        frameLeft = addSlotFrame(index++, shortSide, longSide, pad, pad);
        frameRight = addSlotFrame(index++, longSide, shortSide, pad * 2 + shortSide, pad);
        frameLeft.setOnClickListener(new MainImageQuick$11(this));
        frameRight.setOnClickListener(new MainImageQuick$12(this));

        cropImageLeft = addSlotImage(index++, shortSide, longSide, pad, pad);
        cropImageRight = addSlotImage(index++, longSide, shortSide, pad * 2 + shortSide, pad);
        // Result views share the frames' tap handlers; openSide decides from the frame's
        // visibility whether to show the menu or crop again.
        cropImageLeft.setOnClickListener(new MainImageQuick$11(this));
        cropImageRight.setOnClickListener(new MainImageQuick$12(this));

        bottomButtonOne = addSlotButton(index++, shortSide, buttonHeight, pad, pad * 2 + longSide);
        bottomButtonTwo = addSlotButton(index, longSide, buttonHeight, pad * 2 + shortSide, pad * 2 + shortSide);
        bottomButtonOne.setOnClickListener(new MainImageQuick$13(this));
        bottomButtonTwo.setOnClickListener(new MainImageQuick$14(this));

        if (hidden) {
            frameLeft.setVisibility(View.INVISIBLE);
            frameRight.setVisibility(View.INVISIBLE);
            bottomButtonOne.setVisibility(View.INVISIBLE);
            bottomButtonTwo.setVisibility(View.INVISIBLE);
        }
        if (mainHandler != null) {
            mainHandler.post(new MainImageQuick$10(this));
        }
    }

    /**
     * Places a child by start and top margins from the top-start corner; start margins follow
     * right-to-left layouts.
     */
    public final FrameLayout.LayoutParams slotParams(int width, int height, int start, int top) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.START | Gravity.TOP;
        params.setMarginStart(start);
        params.topMargin = top;
        return params;
    }

    // An empty slot: a dark frame with a plus sign.
    public final FrameLayout addSlotFrame(int index, int width, int height, int start, int top) {
        FrameLayout frame = new FrameLayout(this);
        frame.setBackgroundColor(0xA1000000);
        ImageView plus = new ImageView(this);
        plus.setImageResource(R.drawable.outline_add_dark_24);
        frame.addView(plus, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rootFrame.addView(frame, index, slotParams(width, height, start, top));
        return frame;
    }

    // A slot's result view; updateView shows it once the side has a picture.
    public final MainImageView addSlotImage(int index, int width, int height, int start, int top) {
        MainImageView view = new MainImageView(this);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setVisibility(View.INVISIBLE);
        rootFrame.addView(view, index, slotParams(width, height, start, top));
        return view;
    }

    /**
     * A slot's button: a dark button holding a centred white 16dp label with the image string,
     * inserted at index.
     */
    public final MyButtonRelative addSlotButton(int index, int width, int height, int start, int top) {
        MyButtonRelative button = new MyButtonRelative(this);
        button.setBgNorColor(0xA1000000);
        AppCompatTextView text = new AppCompatTextView(this, null);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        text.setTextColor(Color.WHITE);
        text.setText(R.string.image);
        button.addView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootFrame.addView(button, index, slotParams(width, height, start, top));
        return button;
    }

    /**
     * Shows the action text in white and enabled, or grey and disabled; does nothing once
     * actionText is null.
     */
    public final void setApplyEnabled(boolean enable) {
        if (actionText == null) {
            return;
        }
        actionText.setTextColor(enable ? Color.WHITE : 0xFF808080);
        actionText.setEnabled(enable);
    }
}
