/*
 * Gesture callbacks for a sticker or text item, reading the drag state that
 * PhotoTouchListener.onTouch keeps. A long press by one finger that has not moved past slop asks
 * the editor to edit the item's text. A single tap toggles the item's control handle and its
 * border.
 */
package com.mycompany.app.editor.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.mycompany.app.soulbrowser.R;

class PhotoTouchListener$2 extends GestureDetector.SimpleOnGestureListener
{
    public final PhotoTouchListener touchListener;

    public PhotoTouchListener$2(PhotoTouchListener listener) {
        super();
        touchListener = listener;
    }

    /**
     * Every check must pass: the touch was accepted in edit mode 0, it has not moved past slop,
     * and no second finger came down.
     */
    @Override
    public final void onLongPress(MotionEvent event) {
        PhotoTouchListener.ObjHolder objHolder;
        PhotoTouchListener.PhotoObjectListener objectListener;
        PhotoEditor.PhotoItemTouch touch;
        PhotoEditor photoEditor;
        String text;
        int color;

        if (touchListener.active) {
            if (!touchListener.moved) {
                if (!touchListener.multiTouch) {
                    objectListener = touchListener.objectListener;
                    if (objectListener != null) {
                        objHolder = touchListener.holder;
                        // The object listener is assumed to be a PhotoEditor.PhotoItemTouch; any
                        // other implementation makes this cast throw.
                        touch = (PhotoEditor.PhotoItemTouch) objectListener;
                        photoEditor = touch.editor;
                        if (objHolder == null) {
                            return;
                        }
                        // Items of objectType 1 get no edit callback; for the rest, the text and
                        // its current colour are handed over with the item's root view.
                        if (touch.objectType != 1 && photoEditor.editorListener != null) {
                            text = objHolder.textView.getText().toString();
                            color = objHolder.textView.getCurrentTextColor();
                            photoEditor.editorListener.onEditText(objHolder.rootView, text, color);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        PhotoTouchListener.ObjHolder objHolder;
        PhotoTouchListener.PhotoObjectListener objectListener;
        int visible;

        if (touchListener.active) {
            objectListener = touchListener.objectListener;
            if (objectListener != null) {
                objHolder = touchListener.holder;
                if (objHolder == null) {
                    return true;
                }

                visible = objHolder.controlView.getVisibility();
                // Visible controls are hidden and the border is cleared with resource 0; hidden
                // ones are shown again with the text border.
                if (visible == View.VISIBLE) {
                    objHolder.borderView.setBackgroundResource(0);
                    objHolder.controlView.setVisibility(View.GONE);
                } else {
                    objHolder.borderView.setBackgroundResource(R.drawable.text_border);
                    objHolder.controlView.setVisibility(View.VISIBLE);
                }
            }
        }
        // The result is not used, since onTouch ignores what gestureDetector returns.
        return true;
    }
}
