package com.mycompany.app.editor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.mycompany.app.compress.Compress;
import com.mycompany.app.dialog.DialogDownEdit;
import com.mycompany.app.dialog.DialogEditorEmoji;
import com.mycompany.app.dialog.DialogEditorErase;
import com.mycompany.app.dialog.DialogEditorPen;
import com.mycompany.app.dialog.DialogEditorText;
import com.mycompany.app.dialog.DialogSetMsg;
import com.mycompany.app.editor.core.PhotoEditor;
import com.mycompany.app.editor.core.PhotoEditorView;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.GlideRequests;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;
import com.mycompany.app.view.MyFadeFrame;
import com.mycompany.app.view.MyGlideTarget;
import com.mycompany.app.view.MyRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Photo editor screen. It takes the image from "EXTRA_PATH" (with "EXTRA_TYPE" and
 * "EXTRA_REFERER"), builds its views in onCreate and posts EditorActivity$3, which loads the
 * image, wires the buttons and creates photoEditor last.
 */
public class EditorActivity extends MainActivity {

    public Context appContext;

    // The image to edit: a path or URL (imageUrl) or a content Uri, its MIME type and referer;
    // loadImage hands the path to the bitmap or SVG load (imagePath, svgPath)
    public String imageUrl;
    public String imagePath;
    public String svgPath;
    public Uri imageUri;
    public String imageMime;
    public String referer;

    public GlideRequests glideRequests;
    public MyGlideTarget<Bitmap> imageTarget;
    public MyGlideTarget<PictureDrawable> svgTarget;

    // EditorActivity$1 watches systemUiView and posts systemRunnable (EditorActivity$2)
    public View systemUiView;
    public Runnable systemRunnable;

    public FrameLayout editorLayout;
    public PhotoEditorView editorView;
    public PhotoEditor photoEditor;

    public MyButtonImage backView;
    public TextView titleView;
    public MyButtonImage downView;
    public MyButtonImage shareView;

    public MyFadeFrame controlView;
    public MyButtonImage cropView;
    public MyButtonImage rotateView;
    public MyButtonImage flipView;
    public MyButtonCheck menuCheck;
    public MyButtonCheck drawCheck;
    public MyButtonImage textButton;
    public MyButtonImage emojiButton;
    public MyButtonImage effectButton;

    // Slid in and out by menuCheck (EditorActivity$11)
    public LinearLayout menuPanel;
    public MyButtonImage undoButton;
    public MyButtonImage redoButton;
    public MyButtonImage resetButton;

    // Slid in and out by drawCheck (EditorActivity$15)
    public LinearLayout drawPanel;
    public MyButtonCheck penCheck;
    public MyButtonCheck eraseCheck;

    // Opened by effectButton (EditorActivity$20), closed by effectCloseView (EditorActivity$21)
    public MyRecyclerView effectList;
    public MyButtonImage effectCloseView;
    public EditorEffectAdapter effectAdapter;

    public MyCoverView coverView;

    // The request code the editor is started with; its result returns under it
    public static final int requestCode = 13;

    public boolean dialogOpened;
    public DialogSetMsg resetDialog;
    public DialogEditorPen penDialog;
    public DialogEditorErase eraseDialog;
    public DialogEditorEmoji emojiDialog;
    public DialogEditorText textDialog;
    public DialogDownEdit downDialog;
    // The file the last save wrote
    public String savedPath;

    /**
     * Puts a loaded bitmap into the editor view.
     */
    public static class ImageTarget extends MyGlideTarget<Bitmap> {
        public final EditorActivity activity;

        public ImageTarget(EditorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            PhotoEditorView view = activity.editorView;
            if (view != null) {
                view.setImageBitmap(resource);
            }
        }
    }

    /**
     * Draws a loaded SVG into a bitmap of its own size and puts it into the editor view.
     */
    public static class SvgTarget extends MyGlideTarget<PictureDrawable> {
        public final EditorActivity activity;

        public SvgTarget(EditorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResourceReady(@NonNull PictureDrawable resource, @Nullable Transition<? super PictureDrawable> transition) {
            PhotoEditorView view = activity.editorView;
            if (view != null) {
                view.setImageBitmap(MainUtil.drawableToBitmap(resource, 0));
            }
        }
    }

    /**
     * The text button: a new text through the text dialog.
     */
    public static class TextButtonListener implements View.OnClickListener {
        public final EditorActivity activity;

        public TextButtonListener(EditorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            editTextLayout(activity, null, null, 0);
        }
    }

    /**
     * A pick in the effect list sets that effect on the image.
     */
    public static class EffectSelectListener implements EditorEffectAdapter.EffectListener {
        public final EditorActivity activity;

        public EffectSelectListener(EditorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onEffectSelected(int position) {
            if (activity.photoEditor != null) {
                activity.photoEditor.setEffect(position);
            }
        }
    }

    /**
     * The text set in the text dialog: a new text object when layout is null, else the new text
     * and colour of the object whose root view is layout.
     */
    public static class TextSetListener implements DialogEditorText.EditorSetListener {
        public final EditorActivity activity;
        public final FrameLayout layout;

        public TextSetListener(EditorActivity activity, FrameLayout layout) {
            this.activity = activity;
            this.layout = layout;
        }

        @Override
        public void onTextSet(int color, String text) {
            PhotoEditor editor = activity.photoEditor;
            if (editor == null) {
                return;
            }
            if (layout == null) {
                editor.addText(text, color);
            } else {
                editor.editText(layout, text, color);
            }
        }
    }

    /**
     * Writes the edited bitmap to path on the executor (PNG for a .png path, else JPEG), then
     * on the main thread tells the result, and with finishAfter closes the editor with the saved
     * path as its result (EXTRA_PATH).
     */
    public static class SaveTask implements Runnable {
        public final EditorActivity activity;
        public final String path;
        public final Bitmap bitmap;
        public final boolean showToast;
        public final boolean finishAfter;
        public boolean saved;

        public SaveTask(EditorActivity activity, String path, Bitmap bitmap, boolean showToast, boolean finishAfter) {
            this.activity = activity;
            this.path = path;
            this.bitmap = bitmap;
            this.showToast = showToast;
            this.finishAfter = finishAfter;
        }

        public void startTask(Context context) {
            if (activity.coverView != null) {
                activity.coverView.show(true);
            }
            activity.runOnExecutor(this);
        }

        @Override
        public void run() {
            saved = false;
            if (MainUtil.isValidBitmap(bitmap) && !TextUtils.isEmpty(path)) {
                File file = new File(path);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                Bitmap.CompressFormat format = path.toLowerCase(Locale.US).endsWith(".png")
                        ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                try (FileOutputStream out = new FileOutputStream(file)) {
                    saved = bitmap.compress(format, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Handler handler = activity.mainHandler;
            if (handler != null) {
                handler.post(this::onDone);
            }
        }

        private void onDone() {
            if (activity.coverView != null) {
                activity.coverView.hide(true);
            }
            if (showToast) {
                MainUtil.showToast(activity, saved ? R.string.save_success : R.string.save_fail);
            }
            activity.savedPath = saved ? path : null;
            if (saved && finishAfter) {
                Intent data = new Intent();
                data.putExtra("EXTRA_PATH", path);
                activity.setResult(RESULT_OK, data);
                activity.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();

        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("EXTRA_PATH");
        imageMime = intent.getStringExtra("EXTRA_TYPE");
        referer = intent.getStringExtra("EXTRA_REFERER");

        imageTarget = new ImageTarget(this);
        svgTarget = new SvgTarget(this);

        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(Color.BLACK);

        PhotoEditorView photoView = new PhotoEditorView(this);
        FrameLayout.LayoutParams photoParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        photoParams.gravity = Gravity.CENTER;
        layout.addView(photoView, photoParams);

        // Top bar: back, title, download and share
        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackgroundColor(0xA1000000);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
        titleParams.gravity = Gravity.TOP;
        layout.addView(titleBar, titleParams);

        backView = addButton(titleBar);
        titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT);
        textParams.weight = 1.0f;
        titleBar.addView(titleView, textParams);
        downView = addButton(titleBar);
        shareView = addButton(titleBar);

        // Bottom controls. The menu and draw panels sit above them and start hidden.
        LinearLayout bottomFrame = new LinearLayout(this);
        bottomFrame.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.gravity = Gravity.BOTTOM;
        layout.addView(bottomFrame, bottomParams);

        menuPanel = addPanel(bottomFrame);
        undoButton = addButton(menuPanel);
        redoButton = addButton(menuPanel);
        resetButton = addButton(menuPanel);

        drawPanel = addPanel(bottomFrame);
        penCheck = addCheck(drawPanel);
        eraseCheck = addCheck(drawPanel);

        effectCloseView = addButton(bottomFrame);
        effectCloseView.setVisibility(View.GONE);
        effectList = new MyRecyclerView(this);
        effectList.setVisibility(View.GONE);
        bottomFrame.addView(effectList, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        controlView = new MyFadeFrame(this);
        bottomFrame.addView(controlView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.barHeight);
        LinearLayout controlBar = new LinearLayout(this);
        controlBar.setOrientation(LinearLayout.HORIZONTAL);
        controlBar.setBackgroundColor(0xA1000000);
        controlView.addView(controlBar, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        cropView = addButton(controlBar);
        rotateView = addButton(controlBar);
        flipView = addButton(controlBar);
        menuCheck = addCheck(controlBar);
        drawCheck = addCheck(controlBar);
        textButton = addButton(controlBar);
        emojiButton = addButton(controlBar);
        effectButton = addButton(controlBar);

        // Added last, so it covers every other view while it is shown
        MyCoverView cover = new MyCoverView(this, Color.WHITE, MainApp.COVER_SIZE, MainApp.COVER_STROKE);
        cover.setBackColor(0xA1000000);
        cover.setBlockTouch(true);
        cover.setVisibility(View.GONE);
        layout.addView(cover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        editorLayout = layout;
        editorView = photoView;
        coverView = cover;
        setContentView(layout);

        systemUiView = getWindow().getDecorView();
        systemRunnable = new EditorActivity$2(this);
        systemUiView.setOnSystemUiVisibilityChangeListener(new EditorActivity$1(this));

        // Registers the image picker's slot, used when the editor starts without an image
        launchActivity(null, 9);

        if (mainHandler == null) {
            return;
        }
        mainHandler.post(new EditorActivity$3(this));
    }

    private MyButtonImage addButton(LinearLayout parent) {
        MyButtonImage button = new MyButtonImage(this);
        button.setIconColors(MainApp.ICON_COLOR, MainApp.ICON_COLOR_PRESS);
        parent.addView(button, MainApp.buttonSize, MainApp.buttonSize);
        return button;
    }

    private MyButtonCheck addCheck(LinearLayout parent) {
        MyButtonCheck check = new MyButtonCheck(this);
        parent.addView(check, MainApp.buttonSize, MainApp.buttonSize);
        return check;
    }

    private LinearLayout addPanel(LinearLayout parent) {
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        panel.setGravity(Gravity.CENTER);
        panel.setBackgroundColor(0xA1000000);
        panel.setVisibility(View.GONE);
        parent.addView(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return panel;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mainHandler != null && systemRunnable != null) {
            mainHandler.post(systemRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (systemUiView != null) {
            systemUiView.setOnSystemUiVisibilityChangeListener(null);
            if (systemRunnable != null) {
                systemUiView.removeCallbacks(systemRunnable);
            }
            systemUiView = null;
        }
        systemRunnable = null;
        dismissResetDialog();
        dismissDownDialog();
        if (penDialog != null) {
            penDialog.dismiss();
            penDialog = null;
        }
        if (eraseDialog != null) {
            eraseDialog.dismiss();
            eraseDialog = null;
        }
        if (emojiDialog != null) {
            emojiDialog.dismiss();
            emojiDialog = null;
        }
        if (textDialog != null) {
            textDialog.dismiss();
            textDialog = null;
        }
        if (glideRequests != null) {
            glideRequests.clear(imageTarget);
            glideRequests.clear(svgTarget);
            glideRequests = null;
        }
        if (coverView != null) {
            coverView.release();
            coverView = null;
        }
    }

    /**
     * The gate checked before opening a dialog, so at most one is open at a time.
     */
    public final boolean isDialogShowing() {
        return resetDialog != null || penDialog != null || eraseDialog != null || emojiDialog != null
                || textDialog != null || downDialog != null;
    }

    public final void dismissResetDialog() {
        if (resetDialog != null) {
            resetDialog.dismiss();
            resetDialog = null;
            dialogOpened = false;
            MainUtil.setDialogMode(this, false);
        }
    }

    public final void dismissDownDialog() {
        if (downDialog != null) {
            downDialog.dismiss();
            downDialog = null;
            dialogOpened = false;
            MainUtil.setDialogMode(this, false);
        }
    }

    /**
     * A picked image (request 9) is loaded into the editor.
     */
    @Override
    public void onLaunchResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 9 || resultCode != RESULT_OK) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            MainUtil.showToast(this, R.string.invalid_path);
            return;
        }
        MainUtil.takeUriPermission(appContext, uri);
        loadImage(null, uri, getContentResolver().getType(uri), false);
    }

    /**
     * Loads url (or uri when url is empty) into the editor view: SVG types through svgTarget
     * (EditorActivity$26), others through imageTarget (EditorActivity$24). On the first load
     * with neither, as when the browser's menu starts the editor, the image is picked from the
     * gallery (request 9).
     */
    public final void loadImage(String url, Uri uri, String mime, boolean first) {
        if (first && TextUtils.isEmpty(url) && uri == null) {
            MainUtil.pickImage(this, 9);
            return;
        }
        imageUri = uri;
        imageMime = mime;
        if (Compress.isSvgType(mime)) {
            svgPath = url;
            runOnExecutor(new EditorActivity$26(this));
        } else {
            imagePath = url;
            runOnExecutor(new EditorActivity$24(this));
        }
    }

    /**
     * Opens the text dialog on text and color (null and 0 for a new text); the text set goes to
     * the object whose root view is layout, or to a new text object when layout is null.
     */
    public static void editTextLayout(EditorActivity activity, FrameLayout layout, String text, int color) {
        if (activity.isDialogShowing()) {
            return;
        }
        DialogEditorText dialog = new DialogEditorText(activity, text, color, new TextSetListener(activity, layout));
        activity.textDialog = dialog;
        dialog.setOnDismissListener(new EditorActivity$35(activity));
    }

    /**
     * Renders the edited image and hands it to EditorActivity$28: with saveToFile it is written
     * to the download folder, else the save dialog opens; finishAfter closes the editor once it
     * is saved.
     */
    public final void prepareSave(boolean saveToFile, boolean finishAfter) {
        if (photoEditor == null || isDialogShowing()) {
            return;
        }
        if (coverView != null) {
            coverView.show(true);
        }
        photoEditor.saveAsBitmap(new EditorActivity$28(this, saveToFile, finishAfter));
    }
}
