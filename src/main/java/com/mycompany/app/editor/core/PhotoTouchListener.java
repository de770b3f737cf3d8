/*
 * Touch handler attached to each sticker or text item. When scaleDetector is set, each event first
 * passes through the fields of an inline two-finger detector, which on every move of a running
 * gesture shifts, scales and rotates the item about the scale listener's pivot. The event then
 * goes to gestureDetector for long press and tap, and finally to a one-finger drag whose state
 * fields PhotoTouchListener$2 also reads. On release the item animates back to where the touch
 * began unless MainUtil.isTouchInView places the release on imageView, and a posted
 * PhotoTouchListener$3 reports that the touch ended.
 */
package com.mycompany.app.editor.core;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.main.MainUtil;

// 스티커와 텍스트 뷰의 터치 리스너
public class PhotoTouchListener implements View.OnTouchListener
{
    /**
     * Called with true when an accepted touch goes down, and with false from a posted runnable
     * after it ends.
     */
    public interface PhotoObjectListener {
        void onObjectTouch(ObjHolder hdr, boolean touching);
    }

    /**
     * The views of one item; the gesture callbacks read its text view, control view, border view
     * and root view.
     */
    public static class ObjHolder {
        public FrameLayout rootView;
        public ImageView controlView;
        public AppCompatTextView textView;
        public FrameLayout borderView;
    }

    /**
     * Per-move change built during a scale gesture: deltaX and deltaY are focus minus pivot, scale
     * is a factor, and rotation is in degrees.
     */
    public static class TransformInfo {
        public float deltaX;
        public float deltaY;
        public float scale;
        public float rotation;
        public float pivotX;
        public float pivotY;
    }

    /**
     * Control view of the item: a release over it keeps the item where it was dropped, and its
     * queue runs the end-of-touch notice.
     */
    public ImageView imageView;

    public ObjHolder holder;
    public PhotoObjectListener objectListener;

    /**
     * Set only on a down accepted in edit mode 0; dragging and the gesture callbacks need it.
     */
    public boolean active;
    /**
     * Turns true once the finger leaves slop around the down point and stays true until release,
     * which blocks the long-press edit.
     */
    public boolean moved;
    public boolean multiTouch;

    /**
     * Pointer that drives the drag; it is -1 after release.
     */
    public int activePointerId;
    /**
     * Translation at the down event, restored by the snap-back animation.
     */
    public float startTranslationX;
    public float startTranslationY;

    /**
     * Down point in the item's own coordinates. Moves do not update it because the item follows
     * the finger, so the next local position already reflects the shift that was applied.
     */
    public float lastX;
    public float lastY;
    /**
     * Distance a finger may travel from the down point before the touch counts as moved.
     */
    public float slop;

    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;

    /**
     * mapVectors applies the item's scale and rotation but not its translation, turning a local
     * delta into a parent-space shift. At scale 2, a local delta of (10, 0) moves the item by (20,
     * 0). A null view is ignored.
     */
    public static void translateBy(View object, float x, float y) {
        if (object == null) {
            return;
        }
        float[] matrixVector = { x, y };
        Matrix matrix = object.getMatrix();
        matrix.mapVectors(matrixVector);
        object.setTranslationX(object.getTranslationX() + matrixVector[0]);
        object.setTranslationY(object.getTranslationY() + matrixVector[1]);
    }

    @Override
    public final boolean onTouch(View object, MotionEvent event) {
        ImageView controlView = imageView;
        PhotoObjectListener objectListener = this.objectListener;
        // Without scaleDetector no event is handled, and false is returned.
        if (scaleDetector != null) {
            final ScaleGestureDetector scaleGestureDetector = scaleDetector;
            // The listener is cast to PhotoTouchListener$1 wherever it is called, so the detector
            // must be built with that class.
            ScaleGestureDetector.OnScaleGestureListener listener = scaleGestureDetector.listener;
            int action = event.getActionMasked();
            // Each new gesture starts from a cleared detector.
            if (action == MotionEvent.ACTION_DOWN) {
                scaleGestureDetector.reset();
            }
            // A gesture marked invalid skips scaling but still reaches the gesture detector and
            // the drag code.
            if (!scaleGestureDetector.invalidGesture) {
                if (!scaleGestureDetector.inProgress) {
                    switch (action) {
                        case MotionEvent.ACTION_DOWN: {
                            // First finger down: it becomes the first pointer of the pair and the
                            // most recent one.
                            scaleGestureDetector.activeId0 = event.getPointerId(0);
                            scaleGestureDetector.active0MostRecent = true;
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            scaleGestureDetector.reset();
                            break;
                        }
                        // A second finger down starts scaling. A copy of the event becomes
                        // prevEvent, the new pointer becomes activeId1, and setContext fills the
                        // focus and span values before onScaleBegin.
                        case MotionEvent.ACTION_POINTER_DOWN: {
                            MotionEvent prevEvent = scaleGestureDetector.prevEvent;
                            if (prevEvent != null) {
                                // Copies from MotionEvent.obtain are pooled, so the old copy is
                                // recycled before it is replaced.
                                prevEvent.recycle();
                            }
                            scaleGestureDetector.prevEvent = MotionEvent.obtain(event);
                            int index = event.getActionIndex();
                            int activeIndex = event.findPointerIndex(scaleGestureDetector.activeId0);
                            int id = scaleGestureDetector.activeId1 = event.getPointerId(index);
                            // If the first pointer has left, or is the finger just pressed, a
                            // pointer other than the new one takes its place.
                            if (activeIndex < 0 || activeIndex == index) {
                                scaleGestureDetector.activeId0 =
                                        event.getPointerId(ScaleGestureDetector.findNewActiveIndex(id, -1, event));
                            }
                            scaleGestureDetector.active0MostRecent = false;
                            scaleGestureDetector.setContext(event, object);
                            ((PhotoTouchListener$1) listener).onScaleBegin(scaleGestureDetector);
                            scaleGestureDetector.inProgress = true;
                            break;
                        }
                    }
                } else {
                    switch (action) {
                        case MotionEvent.ACTION_UP: {
                            scaleGestureDetector.reset();
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            scaleGestureDetector.setContext(event, object);
                            // only apply the gesture while the pressure is steady enough
                            if (scaleGestureDetector.currPressure / scaleGestureDetector.prevPressure > 0.67f) {
                                // Example: pressures of 0.6 then 0.3 give 0.5, so the move is
                                // dropped; 0.5 then 0.45 give 0.9, so it is applied. A previous
                                // pressure of 0 with a positive current one gives infinity, which
                                // passes.
                                PhotoTouchListener$1 scaleListener = (PhotoTouchListener$1) listener;
                                if (scaleListener.touchListener.active) {
                                    TransformInfo transformInfo = new TransformInfo();
                                    // The pivot comes from the scale listener, and the shift is
                                    // how far the focus point lies from it.
                                    float pivotX = transformInfo.pivotX = scaleListener.pivotX;
                                    float pivotY = transformInfo.pivotY = scaleListener.pivotY;
                                    transformInfo.deltaX = scaleGestureDetector.focusX - pivotX;
                                    transformInfo.deltaY = scaleGestureDetector.focusY - pivotY;
                                    // -1 marks a value not yet computed for this context, so each
                                    // length is worked out once and cached. Example: fingers 200
                                    // px apart before and 300 px now give a factor of 1.5.
                                    if (scaleGestureDetector.scaleFactor == -1.0f) {
                                        if (scaleGestureDetector.currLength == -1.0f) {
                                            float diffX = scaleGestureDetector.currFingerDiffX;
                                            float diffY = scaleGestureDetector.currFingerDiffY;
                                            scaleGestureDetector.currLength = (float) Math.sqrt(diffY * diffY + diffX * diffX);
                                        }
                                        float currLength = scaleGestureDetector.currLength;
                                        if (scaleGestureDetector.prevLength == -1.0f) {
                                            float diffX = scaleGestureDetector.prevFingerDiffX;
                                            float diffY = scaleGestureDetector.prevFingerDiffY;
                                            scaleGestureDetector.prevLength = (float) Math.sqrt(diffY * diffY + diffX * diffX);
                                        }
                                        scaleGestureDetector.scaleFactor = currLength / scaleGestureDetector.prevLength;
                                    }
                                    transformInfo.scale = scaleGestureDetector.scaleFactor;

                                    // Rotation is the angle between the normalized previous and current span vectors.
                                    PointF prevVector = scaleListener.prevSpanVector;
                                    PointF currVector = scaleGestureDetector.currSpanVector;
                                    // Both vectors are normalized in place, which changes the
                                    // stored previous span vector and the detector's current one.
                                    // Example: a previous vector of (1, 0) and a current one of
                                    // (0, 1) give 90 − 0 = 90 degrees.
                                    float prevVectorLength = (float) Math.sqrt(prevVector.y * prevVector.y + prevVector.x * prevVector.x);
                                    prevVector.x /= prevVectorLength;
                                    prevVector.y /= prevVectorLength;
                                    float currVectorLength = (float) Math.sqrt(currVector.y * currVector.y + currVector.x * currVector.x);
                                    currVector.x /= currVectorLength;
                                    currVector.y /= currVectorLength;
                                    // radians to degrees
                                    transformInfo.rotation = (float) ((Math.atan2(currVector.y, currVector.x)
                                            - Math.atan2(prevVector.y, prevVector.x)) * 57.29577951308232);

                                    if (object != null) {
                                        // Changing the pivot alone would shift a scaled or rotated
                                        // item, so the origin is mapped before and after and the
                                        // difference is taken off the translation. Example: at
                                        // scale 2, moving pivot x from 0 to 100 moves the origin
                                        // from 0 to −100, so translation x grows by 100.
                                        if (object.getPivotX() != pivotX || object.getPivotY() != pivotY) {
                                            // Move the pivot without moving the view on screen.
                                            float[] prevPoint = { 0.0f, 0.0f };
                                            object.getMatrix().mapPoints(prevPoint);
                                            object.setPivotX(pivotX);
                                            object.setPivotY(pivotY);
                                            float[] currPoint = { 0.0f, 0.0f };
                                            object.getMatrix().mapPoints(currPoint);
                                            float offsetX = currPoint[0] - prevPoint[0];
                                            float offsetY = currPoint[1] - prevPoint[1];
                                            object.setTranslationX(object.getTranslationX() - offsetX);
                                            object.setTranslationY(object.getTranslationY() - offsetY);
                                        }
                                        // The focus offset is applied as a local delta, so
                                        // translateBy maps it through the current scale and
                                        // rotation.
                                        translateBy(object, transformInfo.deltaX, transformInfo.deltaY);
                                        // Only the X scale is read and both axes get the result,
                                        // keeping the scale uniform within 0.5 to 10. Example: 8 ×
                                        // 1.5 = 12 becomes 10, and 0.6 × 0.5 = 0.3 becomes 0.5.
                                        float scale = Math.max(0.5f, Math.min(10.0f, object.getScaleX() * transformInfo.scale));
                                        object.setScaleX(scale);
                                        object.setScaleY(scale);
                                        // Rotation is wrapped back once into −180..180: 170 + 30 =
                                        // 200 becomes −160.
                                        float rotation = object.getRotation() + transformInfo.rotation;
                                        if (rotation > 180.0f) {
                                            rotation -= 360.0f;
                                        } else if (rotation < -180.0f) {
                                            rotation += 360.0f;
                                        }
                                        object.setRotation(rotation);
                                    }
                                }
                            }
                            break;
                        }
                        // Cancel ends a running gesture.
                        case MotionEvent.ACTION_CANCEL: {
                            scaleGestureDetector.reset();
                            break;
                        }
                        // A further finger during a gesture restarts it: whichever pair member was
                        // pressed more recently is kept, and the new finger becomes activeId1.
                        case MotionEvent.ACTION_POINTER_DOWN: {
                            int oldActive = scaleGestureDetector.activeId0;
                            int oldsecond = scaleGestureDetector.activeId1;

                            scaleGestureDetector.reset();
                            scaleGestureDetector.prevEvent = MotionEvent.obtain(event);
                            if (scaleGestureDetector.active0MostRecent) {
                                scaleGestureDetector.activeId0 = oldActive;
                            } else {
                                scaleGestureDetector.activeId0 = oldsecond;
                            }
                            scaleGestureDetector.activeId1 = event.getPointerId(event.getActionIndex());
                            scaleGestureDetector.active0MostRecent = false;

                            int anotherIndex = event.findPointerIndex(scaleGestureDetector.activeId0);
                            // If the kept pointer has left or equals the new one, a pointer other
                            // than the new one becomes activeId0.
                            if (anotherIndex < 0 || scaleGestureDetector.activeId0 == scaleGestureDetector.activeId1) {
                                scaleGestureDetector.activeId0 =
                                        event.getPointerId(ScaleGestureDetector.findNewActiveIndex(scaleGestureDetector.activeId1, -1, event));
                            }
                            scaleGestureDetector.setContext(event, object);
                            ((PhotoTouchListener$1) listener).onScaleBegin(scaleGestureDetector);
                            scaleGestureDetector.inProgress = true;
                            break;
                        }
                        // With more than two fingers, a lifted pair member is replaced by a
                        // remaining pointer and the gesture restarts. With two fingers, or when no
                        // replacement is found, the gesture ends.
                        case MotionEvent.ACTION_POINTER_UP: {
                            int pointerCount = event.getPointerCount();
                            int index = event.getActionIndex();
                            int id = event.getPointerId(index);
                            boolean reset = false;
                            int another;
                            if (pointerCount > 2) {
                                int activeId0 = scaleGestureDetector.activeId0;
                                if (id == activeId0) {
                                    another = ScaleGestureDetector.findNewActiveIndex(scaleGestureDetector.activeId1, index, event);
                                    if (another >= 0) {
                                        scaleGestureDetector.activeId0 = event.getPointerId(another);
                                        scaleGestureDetector.active0MostRecent = true;
                                        scaleGestureDetector.prevEvent = MotionEvent.obtain(event);
                                        scaleGestureDetector.setContext(event, object);
                                        ((PhotoTouchListener$1) listener).onScaleBegin(scaleGestureDetector);
                                        scaleGestureDetector.inProgress = true;
                                    } else {
                                        reset = true;
                                    }

                                } else if (id == scaleGestureDetector.activeId1) {
                                    another = ScaleGestureDetector.findNewActiveIndex(activeId0, index, event);
                                    if (another >= 0) {
                                        scaleGestureDetector.activeId1 = event.getPointerId(another);
                                        scaleGestureDetector.active0MostRecent = false;
                                        scaleGestureDetector.prevEvent = MotionEvent.obtain(event);
                                        scaleGestureDetector.setContext(event, object);
                                        ((PhotoTouchListener$1) listener).onScaleBegin(scaleGestureDetector);
                                        scaleGestureDetector.inProgress = true;
                                    } else {
                                        reset = true;
                                    }
                                }
                                // Whenever more than two fingers are down, the saved event and
                                // context are refreshed after any restart, including when the
                                // lifted finger was not one of the pair.
                                scaleGestureDetector.prevEvent.recycle();
                                scaleGestureDetector.prevEvent = MotionEvent.obtain(event);
                                scaleGestureDetector.setContext(event, object);
                            } else {
                                reset = true;
                            }

                            // Ending keeps the remaining pair member as activeId0, with the focus
                            // placed on it; skipIndex holds that pointer's id, not an index.
                            if (reset) {
                                scaleGestureDetector.setContext(event, object);
                                int skipIndex = id == scaleGestureDetector.activeId0 ? scaleGestureDetector.activeId1 : scaleGestureDetector.activeId0;
                                int index2 = event.findPointerIndex(skipIndex);
                                scaleGestureDetector.focusX = event.getX(index2);
                                scaleGestureDetector.focusY = event.getY(index2);
                                scaleGestureDetector.reset();
                                scaleGestureDetector.activeId0 = skipIndex;
                                scaleGestureDetector.active0MostRecent = true;
                            }
                            break;
                        }
                    }
                }
            }
            // The gesture detector sees every event after scaling, and its result is ignored; it
            // must be set whenever scaleDetector is.
            gestureDetector.onTouchEvent(event);
            int edgeAction = event.getAction();
            // Screen coordinates, used only on release to test against the control view.
            int rawX = (int)event.getRawX();
            int rawY = (int)event.getRawY();
            switch (edgeAction & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    if (objectListener != null) {
                        PhotoEditor.PhotoItemTouch touch = (PhotoEditor.PhotoItemTouch) objectListener;
                        // Only edit mode 0 takes the touch; in any other mode the down is not
                        // consumed here and no drag state is set.
                        if (touch.editor.editMode == 0) {
                            active = true;
                            moved = false;
                            activePointerId = event.getPointerId(0);
                            // A first pointer with an id above 0 is treated as multi-touch.
                            multiTouch = activePointerId > 0;

                            startTranslationX = object.getTranslationX();
                            startTranslationY = object.getTranslationY();
                            lastX = event.getX();
                            lastY = event.getY();
                            // Brings the item above its siblings while it is handled.
                            object.bringToFront();

                            // touch is the same object as objectListener, seen as a
                            // PhotoItemTouch.
                            touch.onObjectTouch(holder, true);
                            return true;
                        }
                    }
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (active) {
                        if (!moved) {
                            // The slop test runs only until the touch first counts as moved.
                            float value = MainUtil.getDistance(lastX, event.getX(), lastY, event.getY());
                            moved = value > slop;
                        }
                        // Dragging pauses while a scale gesture runs. Example: after a down at
                        // local (50, 50), a finger at (60, 50) shifts the item 10 px in local
                        // terms; with the finger held still, the next event reads (50, 50) and
                        // adds nothing.
                        if (!scaleGestureDetector.inProgress) {
                            int activePointerIndex = event.findPointerIndex(activePointerId);
                            // This is -1 when the drag pointer is not in this event.
                            if (activePointerIndex != -1) {
                                float currX = event.getX(activePointerIndex);
                                float currY = event.getY(activePointerIndex);
                                translateBy(object, currX - lastX, currY - lastY);
                            }
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // All drag state is cleared on both up and cancel.
                    active = false;
                    moved = false;
                    activePointerId = -1;
                    multiTouch = false;

                    boolean isInside = MainUtil.isTouchInView(rawX, rawY, 0, controlView);
                    // When MainUtil.isTouchInView does not place the release on the control view,
                    // the item animates back to its translation at the down event.
                    if (!isInside) {
                        ViewPropertyAnimator animator = object.animate();
                        animator.translationX(startTranslationX).translationY(startTranslationY);
                    }
                    if (objectListener != null && controlView != null) {
                        // Posting defers onObjectTouch(false) until this event has been handled;
                        // this needs both the listener and the control view.
                        controlView.post(new PhotoTouchListener$3(this));
                    }
                    break;
                }
                // A second finger blocks the long-press edit for the rest of the touch.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    multiTouch = true;
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    int index, another;
                    // The pointer index is taken from the action bits, the same value
                    // getActionIndex gives.
                    index = (edgeAction & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    // Lifting the finger at index 0 ends the drag even if others stay down.
                    // Lifting the drag pointer at another index hands the drag to the finger at
                    // index 0, and lastX and lastY move to it so the drag does not jump.
                    if (index == 0) {
                        active = false;
                    } else if (event.getPointerId(index) == activePointerId) {
                        another = index == 0 ? 1 : 0;
                        lastX = event.getX(another);
                        lastY = event.getY(another);
                        activePointerId = event.getPointerId(another);
                    }
                    break;
                }
            }
            // Every event that reaches here is consumed; only a refused down returns false.
            return true;
        }
        return false;
    }
}
