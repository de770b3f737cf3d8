package com.mycompany.app.editor.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The editing work on a PhotoEditorView: strokes of its draw view, text and emoji objects over
 * the image, the effect, crop and rotate, the undo and redo lists, and the composed bitmap for
 * saving. Every change is one step on the undo list; editorListener hears when undo or redo
 * become possible or not, and when a text asks to be edited.
 */
public class PhotoEditor
{
    public interface PhotoListener {
        void onButtonsChanged(boolean undoEnabled, boolean redoEnabled);

        void onEditText(FrameLayout rootView, String text, int color);
    }

    /**
     * The object listener of one text (objectType 0) or emoji (objectType 1) object. While one
     * object is touched, the others hide their border and controls.
     */
    public static class PhotoItemTouch implements PhotoTouchListener.PhotoObjectListener {
        public final PhotoEditor editor;
        public final int objectType;

        public PhotoItemTouch(PhotoEditor editor, int objectType) {
            this.editor = editor;
            this.objectType = objectType;
        }

        @Override
        public void onObjectTouch(PhotoTouchListener.ObjHolder hdr, boolean touching) {
            if (!touching) {
                return;
            }
            for (PhotoTouchListener.ObjHolder other : editor.objects) {
                if (other != hdr) {
                    other.borderView.setBackgroundResource(0);
                    other.controlView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * One step of the history: what undo and redo do.
     */
    private static final class Step {
        final Runnable undo;
        final Runnable redo;

        Step(Runnable undo, Runnable redo) {
            this.undo = undo;
            this.redo = redo;
        }
    }

    /**
     * What a crop or rotate replaces: the image, its effect, the strokes and the objects.
     */
    private static final class State {
        final Bitmap bitmap;
        final int effectType;
        final List<PhotoDrawView.DrawPath> paths;
        final List<PhotoTouchListener.ObjHolder> objects;

        State(Bitmap bitmap, int effectType, List<PhotoDrawView.DrawPath> paths,
              List<PhotoTouchListener.ObjHolder> objects) {
            this.bitmap = bitmap;
            this.effectType = effectType;
            this.paths = new ArrayList<>(paths);
            this.objects = new ArrayList<>(objects);
        }
    }

    /**
     * Composes the image once PhotoEditorView has put the effect into its image view, puts the
     * image without the effect back, and hands the result on.
     */
    private final class SaveListener implements PhotoEffectView.PhotoSaveListener {
        final PhotoEffectView.PhotoSaveListener listener;

        SaveListener(PhotoEffectView.PhotoSaveListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSaved(Bitmap bitmap) {
            Bitmap base = PhotoEditorView.getImageBitmapOf(editorView);
            Bitmap result = MainUtil.isValidBitmap(base) ? composeBitmap(base) : null;
            if (editorView.effectType != 0 && MainUtil.isValidBitmap(editorView.bitmap)) {
                editorView.imageView.setImageBitmap(editorView.bitmap);
                editorView.effectView.setVisibility(View.VISIBLE);
            }
            if (result == null) {
                listener.onSaveError();
            } else {
                listener.onSaved(result);
            }
        }

        @Override
        public void onSaveError() {
            listener.onSaveError();
        }
    }

    public final Context context;
    public final PhotoEditorView editorView;
    public final PhotoDrawView drawView;
    public PhotoListener editorListener;
    // 0: strokes and objects take touches, 1: a drag marks the crop rectangle
    public int editMode;

    public final List<PhotoTouchListener.ObjHolder> objects = new ArrayList<>();
    private final List<Step> undoList = new ArrayList<>();
    private final List<Step> redoList = new ArrayList<>();
    // The image as loaded, which reset puts back
    private Bitmap originBitmap;

    public PhotoEditor(Activity activity, PhotoEditorView view, PhotoListener listener) {
        context = activity;
        editorView = view;
        drawView = view.getDrawView();
        editorListener = listener;
        if (drawView != null) {
            drawView.editor = this;
        }
    }

    private void addStep(Step step) {
        if (originBitmap == null) {
            originBitmap = PhotoEditorView.getImageBitmapOf(editorView);
        }
        undoList.add(step);
        redoList.clear();
        notifyButtons();
    }

    private void notifyButtons() {
        if (editorListener != null) {
            editorListener.onButtonsChanged(!undoList.isEmpty(), !redoList.isEmpty());
        }
    }

    public boolean isUndoAvailable() {
        return !undoList.isEmpty();
    }

    public void undo() {
        if (undoList.isEmpty()) {
            return;
        }
        Step step = undoList.remove(undoList.size() - 1);
        step.undo.run();
        redoList.add(step);
        notifyButtons();
    }

    public void redo() {
        if (redoList.isEmpty()) {
            return;
        }
        Step step = redoList.remove(redoList.size() - 1);
        step.redo.run();
        undoList.add(step);
        notifyButtons();
    }

    /**
     * Back to the image as loaded: no effect, strokes or objects, and an empty history.
     */
    public void clearAll() {
        if (MainUtil.isValidBitmap(originBitmap)) {
            editorView.setImageBitmap(originBitmap);
        }
        editorView.setEffectType(0);
        drawView.drawPaths.clear();
        drawView.invalidate();
        for (PhotoTouchListener.ObjHolder holder : objects) {
            editorView.removeView(holder.rootView);
        }
        objects.clear();
        editMode = 0;
        undoList.clear();
        redoList.clear();
        notifyButtons();
    }

    /**
     * A finished stroke of the draw view becomes a step.
     */
    public void addPathStep(final PhotoDrawView.DrawPath item) {
        addStep(new Step(() -> {
            drawView.drawPaths.remove(item);
            drawView.invalidate();
        }, () -> {
            drawView.drawPaths.add(item);
            drawView.invalidate();
        }));
    }

    public void setEffect(final int type) {
        final int oldType = editorView.effectType;
        if (oldType == type) {
            return;
        }
        editorView.setEffectType(type);
        addStep(new Step(() -> editorView.setEffectType(oldType), () -> editorView.setEffectType(type)));
    }

    public void addText(String text, int color) {
        addObject(text, color, 0);
    }

    public void addEmoji(String emoji) {
        addObject(emoji, 0, 1);
    }

    private void addObject(String text, int color, int type) {
        final PhotoTouchListener.ObjHolder holder = new PhotoTouchListener.ObjHolder();
        FrameLayout rootView = new FrameLayout(context);
        FrameLayout borderView = new FrameLayout(context);
        int pad = MainApp.PADDING_ITEM;
        borderView.setPadding(pad, pad, pad, pad);
        borderView.setBackgroundResource(R.drawable.text_border);
        AppCompatTextView textView = new AppCompatTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, type == 1 ? 48 : 30);
        textView.setText(text);
        if (type != 1) {
            textView.setTextColor(color);
        }
        borderView.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams borderParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int half = MainApp.iconSize / 2;
        borderParams.setMargins(half, half, half, half);
        rootView.addView(borderView, borderParams);

        // The close control removes the object
        ImageView controlView = new ImageView(context);
        controlView.setImageResource(R.drawable.outline_close_white_24);
        controlView.setBackgroundResource(R.drawable.text_border);
        rootView.addView(controlView, MainApp.iconSize, MainApp.iconSize);
        controlView.setOnClickListener(v -> removeObject(holder));

        holder.rootView = rootView;
        holder.borderView = borderView;
        holder.textView = textView;
        holder.controlView = controlView;

        PhotoTouchListener touch = new PhotoTouchListener();
        touch.imageView = editorView.imageView;
        touch.holder = holder;
        touch.objectListener = new PhotoItemTouch(this, type);
        touch.slop = ViewConfiguration.get(context).getScaledTouchSlop();
        touch.gestureDetector = new GestureDetector(context, new PhotoTouchListener$2(touch));
        touch.scaleDetector = new ScaleGestureDetector(new PhotoTouchListener$1(touch));
        rootView.setOnTouchListener(touch);

        putObject(holder);
        addStep(new Step(() -> takeObject(holder), () -> putObject(holder)));
    }

    private void putObject(PhotoTouchListener.ObjHolder holder) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        editorView.addView(holder.rootView, params);
        objects.add(holder);
    }

    private void takeObject(PhotoTouchListener.ObjHolder holder) {
        editorView.removeView(holder.rootView);
        objects.remove(holder);
    }

    private void removeObject(final PhotoTouchListener.ObjHolder holder) {
        if (!objects.contains(holder)) {
            return;
        }
        takeObject(holder);
        addStep(new Step(() -> putObject(holder), () -> takeObject(holder)));
    }

    /**
     * Gives the text of the object whose root view is rootView a new text and colour.
     */
    public void editText(FrameLayout rootView, final String text, final int color) {
        for (PhotoTouchListener.ObjHolder holder : objects) {
            if (holder.rootView == rootView) {
                final AppCompatTextView textView = holder.textView;
                final String oldText = textView.getText().toString();
                final int oldColor = textView.getCurrentTextColor();
                textView.setText(text);
                textView.setTextColor(color);
                addStep(new Step(() -> {
                    textView.setText(oldText);
                    textView.setTextColor(oldColor);
                }, () -> {
                    textView.setText(text);
                    textView.setTextColor(color);
                }));
                return;
            }
        }
    }

    /**
     * The first call starts crop mode (a drag on the image marks the rectangle); the second
     * crops the edited image to the rectangle, or just leaves crop mode when none is marked.
     */
    public void crop() {
        if (editMode != 1) {
            editMode = 1;
            drawView.cropRect.setEmpty();
            drawView.invalidate();
            return;
        }
        editMode = 0;
        RectF rect = new RectF(drawView.cropRect);
        drawView.cropRect.setEmpty();
        drawView.invalidate();
        Bitmap image = getEditedBitmap();
        if (rect.isEmpty() || image == null) {
            return;
        }
        // From draw view to bitmap coordinates
        rect.offset(drawView.getLeft(), drawView.getTop());
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapRect(rect);
        int left = Math.max(0, Math.round(rect.left));
        int top = Math.max(0, Math.round(rect.top));
        int right = Math.min(image.getWidth(), Math.round(rect.right));
        int bottom = Math.min(image.getHeight(), Math.round(rect.bottom));
        if (right - left < 1 || bottom - top < 1) {
            return;
        }
        replaceImage(Bitmap.createBitmap(image, left, top, right - left, bottom - top));
    }

    /**
     * Turns the edited image a quarter turn clockwise.
     */
    public void rotate() {
        Bitmap image = getEditedBitmap();
        if (image == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        replaceImage(Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true));
    }

    /**
     * Crop and rotate work on the whole edited image: bitmap takes the place of the image with
     * its effect, strokes and objects, and undo brings them back.
     */
    private void replaceImage(final Bitmap bitmap) {
        final State old = new State(PhotoEditorView.getImageBitmapOf(editorView), editorView.effectType,
                drawView.drawPaths, objects);
        final State next = new State(bitmap, 0, new ArrayList<>(), new ArrayList<>());
        if (originBitmap == null) {
            originBitmap = old.bitmap;
        }
        applyState(next);
        addStep(new Step(() -> applyState(old), () -> applyState(next)));
    }

    private void applyState(State state) {
        editorView.setEffectType(state.effectType);
        editorView.setImageBitmap(state.bitmap);
        drawView.drawPaths.clear();
        drawView.drawPaths.addAll(state.paths);
        drawView.invalidate();
        for (PhotoTouchListener.ObjHolder holder : new ArrayList<>(objects)) {
            takeObject(holder);
        }
        for (PhotoTouchListener.ObjHolder holder : state.objects) {
            putObject(holder);
        }
    }

    /**
     * The image with its effect, strokes and objects, at the image's own size.
     */
    private Bitmap getEditedBitmap() {
        Bitmap base = PhotoEditorView.getImageBitmapOf(editorView);
        if (!MainUtil.isValidBitmap(base)) {
            return null;
        }
        if (editorView.effectType != 0) {
            base = PhotoEffectView.applyEffect(base, editorView.effectType);
        }
        return composeBitmap(base);
    }

    /**
     * Maps bitmap coordinates of the image view's picture to the editor view's coordinates.
     */
    private Matrix getImageMatrix() {
        ImageView image = editorView.imageView;
        Matrix matrix = new Matrix(image.getImageMatrix());
        matrix.postTranslate(image.getLeft() + image.getPaddingLeft(), image.getTop() + image.getPaddingTop());
        return matrix;
    }

    /**
     * base with the strokes and the objects' texts drawn over it, at base's size.
     */
    public Bitmap composeBitmap(Bitmap base) {
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(base, 0, 0, null);
        ImageView image = editorView.imageView;
        if (image.getWidth() <= 0 || image.getHeight() <= 0) {
            return result;
        }
        Matrix inverse = new Matrix();
        if (!getImageMatrix().invert(inverse)) {
            return result;
        }
        canvas.concat(inverse);
        canvas.save();
        canvas.translate(drawView.getLeft(), drawView.getTop());
        drawView.drawLayer(canvas);
        canvas.restore();
        for (PhotoTouchListener.ObjHolder holder : objects) {
            View root = holder.rootView;
            canvas.save();
            canvas.translate(root.getLeft(), root.getTop());
            canvas.concat(root.getMatrix());
            canvas.translate(holder.borderView.getLeft() + holder.textView.getLeft(),
                    holder.borderView.getTop() + holder.textView.getTop());
            holder.textView.draw(canvas);
            canvas.restore();
        }
        return result;
    }

    /**
     * Hands listener the edited image at the image's size, with the effect rendered first.
     */
    public void saveAsBitmap(PhotoEffectView.PhotoSaveListener listener) {
        editMode = 0;
        editorView.saveFilter(new SaveListener(listener));
    }
}
