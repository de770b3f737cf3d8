/*
 * Photo editing surface that stacks an image view, an effect view and a draw view in one relative
 * layout, with both overlays aligned to the image view through a generated id. setImageBitmap
 * feeds the image and effect views and sizes them by comparing the bitmap's shape with the
 * parent's. setEffectType shows the effect view only for a non-zero type. saveFilter starts a
 * posted chain of helper classes that renders the effect into the image view before reporting
 * back.
 */
package com.mycompany.app.editor.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.work.impl.workers.ValuesAndParamsSteps;

import com.mycompany.app.main.MainUtil;

public class PhotoEditorView extends RelativeLayout
{
    public ImageView imageView;
    public PhotoEffectView effectView;
    public PhotoDrawView drawView;
    /**
     * Zero means no effect, and it makes saveFilter report success without rendering.
     */
    public int effectType;
    /**
     * Filled during a save with the image view's bitmap from before the rendered one replaced it.
     */
    public Bitmap bitmap;

    /**
     * Static bridge so the save-chain helper classes can reach the private getImageBitmap.
     */
    public static Bitmap getImageBitmapOf(PhotoEditorView view) {
        return view.getImageBitmap();
    }

    /**
     * Null when the image view is gone, has no drawable, or holds a drawable that is not a
     * BitmapDrawable.
     */
    private Bitmap getImageBitmap() {
        if (imageView == null) return null;
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        }

        return null;
    }

    /**
     * Every child starts full width, wrap-content height and centred. With matchParent false, four
     * align rules on anchorId make the child take exactly the image view's bounds, so anchorId
     * must be set before such a call.
     */
    public final RelativeLayout.LayoutParams createLayoutParams(boolean matchParent) {
        RelativeLayout.LayoutParams params = ValuesAndParamsSteps.newRelativeParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, CENTER_IN_PARENT);
        if (!matchParent) {
            params.addRule(ALIGN_START, anchorId);
            params.addRule(ALIGN_END, anchorId);
            params.addRule(ALIGN_TOP, anchorId);
            params.addRule(ALIGN_BOTTOM, anchorId);
        }
        return params;
    }

    /**
     * Id generated in the constructor and given to the image view; both overlays align to it.
     */
    public int anchorId;

    public PhotoEditorView(Context context) {
        super(context);

        // The image view is the anchor the effect and draw views cover
        anchorId = View.generateViewId();
        imageView = new ImageView(context);
        imageView.setId(anchorId);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Children are drawn in the order they are added, so the image sits under the effect and
        // draw views.
        addView(imageView, createLayoutParams(true));

        effectView = new PhotoEffectView(context);
        effectView.setVisibility(GONE);
        addView(effectView, createLayoutParams(false));

        drawView = new PhotoDrawView(context);
        addView(drawView, createLayoutParams(false));
    }

    /**
     * Runs the save step (PhotoEditorView$1) on this view's thread: saveListener gets the moment
     * the image view holds the image with its effect.
     */
    public void saveFilter(PhotoEffectView.PhotoSaveListener saveListener) {
        // On success both paths end in onSaved(null), so the caller gets null rather than a
        // bitmap, and the rendered image is left in the image view.
        post(new PhotoEditorView$1(this, saveListener));
    }

    public PhotoDrawView getDrawView() {
        return drawView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setEffectType(int type) {
        if (effectView == null) {
            return;
        }
        // Repeating the current type does nothing, so the effect view is not reset for an
        // unchanged choice.
        if (effectType == type) {
            return;
        }
        effectType = type;
        effectView.setEffectType(type);
        // 0 means no effect, so the effect view is hidden
        if (effectType == 0) {
            effectView.setVisibility(GONE);
        } else {
            effectView.setVisibility(VISIBLE);
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        ImageView view = imageView;
        if (view == null) {
            return;
        }

        // Sizing changes only for a valid bitmap; an invalid one is still passed to both views
        // with the old sizing.
        if (MainUtil.isValidBitmap(bitmap)) {
            boolean fitHeight = false;
            View parent = (View) getParent();
            if (parent != null) {
                int parentWidth = parent.getMeasuredWidth();
                int parentHeight = parent.getMeasuredHeight();
                // An unmeasured parent leaves fitHeight false, so the width is matched. Example: a
                // 1080x1920 parent gives 1.78; a 1000x2000 bitmap gives 2.0, taller, so the height
                // is matched; a 4000x3000 bitmap gives 0.75, so the width is matched.
                if (parentWidth > 0 && parentHeight > 0) {
                    float viewRatio = (float) parentHeight / parentWidth;
                    float bitmapRatio = (float) bitmap.getHeight() / bitmap.getWidth();
                    if (bitmapRatio > viewRatio) {
                        fitHeight = true;
                    }
                }
            }

            // This view and its image view get the same sizing, so the overlays aligned to the
            // image follow it.
            ViewGroup.LayoutParams drawParams = getLayoutParams();
            if (drawParams != null) {
                if (fitHeight) {
                    drawParams.width = LayoutParams.WRAP_CONTENT;
                    drawParams.height = LayoutParams.MATCH_PARENT;
                } else {
                    drawParams.width = LayoutParams.MATCH_PARENT;
                    drawParams.height = LayoutParams.WRAP_CONTENT;
                }
            }
            ViewGroup.LayoutParams imageParams = view.getLayoutParams();
            if (imageParams != null) {
                if (fitHeight) {
                    imageParams.width = LayoutParams.WRAP_CONTENT;
                    imageParams.height = LayoutParams.MATCH_PARENT;
                } else {
                    imageParams.width = LayoutParams.MATCH_PARENT;
                    imageParams.height = LayoutParams.WRAP_CONTENT;
                }
            }
        }

        view.setImageBitmap(bitmap);
        effectView.setImageBitmap(bitmap);
    }
}
