package com.mycompany.app.curl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The page-curl view of the image viewer (view mode 0). It shows one page (a CurlMesh) and keeps
 * the pages before and after it; a drag from a side, or turnPage, curls the shown page over to
 * uncover the next one (or curls the previous one back). Page numbers run from 0 to maxPages - 1.
 * The listener binds the items of the pages and is told when a page is shown (setCurrentPage) and
 * when a turn ends on a new page. A page can be turned to only when its listener gave it an item.
 */
public class CurlView extends View {
    public interface PageListener {
        // A page shown without a turn; mesh is null when the view has no page.
        void onPageShown(CurlMesh mesh, int page);

        // A turn ended on page.
        void onPageChanged(CurlMesh mesh, int page);
    }

    public static final long TURN_TIME = 300L;

    public int maxPages = 1;
    public PageListener pageListener;
    // Right-to-left books: the next page is uncovered from the left side.
    public boolean reverse;
    // False while the shown page is being loaded again: no turn starts.
    public boolean prepared = true;
    public int currentPage = -1;
    public CurlMesh prevMesh;
    public CurlMesh curMesh;
    public CurlMesh nextMesh;
    // The turn in progress: 1 to the next page, -1 to the previous one, 0 none; turnPos is how
    // far it went (0 to 1).
    public int turnDir;
    public float turnPos;
    public ValueAnimator animator;
    public boolean dragging;
    public float downX;
    public final int touchSlop;
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint backPaint = new Paint();
    public final Paint shadePaint = new Paint();
    public final Rect srcRect = new Rect();
    public final RectF dstRect = new RectF();

    public CurlView(Context context) {
        this(context, null);
    }

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        backPaint.setColor(0xFFE8E8E8);
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
        invalidate();
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    // The pages kept: the shown one and those before and after it.
    public List<CurlMesh> getPageList() {
        List<CurlMesh> list = new ArrayList<>();
        if (curMesh != null) {
            list.add(curMesh);
        }
        if (nextMesh != null) {
            list.add(nextMesh);
        }
        if (prevMesh != null) {
            list.add(prevMesh);
        }
        return list;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Shows page without a turn (a turn in progress is dropped); its listener binds the pages.
     */
    public void setCurrentPage(int page) {
        if (maxPages <= 0) {
            clearPages();
            return;
        }
        stopTurn();
        page = Math.max(0, Math.min(maxPages - 1, page));
        currentPage = page;
        curMesh = new CurlMesh(page);
        prevMesh = page > 0 ? new CurlMesh(page - 1) : null;
        nextMesh = page < maxPages - 1 ? new CurlMesh(page + 1) : null;
        invalidate();
        if (pageListener != null) {
            pageListener.onPageShown(curMesh, page);
        }
    }

    // No page is shown (an empty book); the listener is told with a null mesh.
    public void clearPages() {
        stopTurn();
        currentPage = -1;
        prevMesh = curMesh = nextMesh = null;
        invalidate();
        if (pageListener != null) {
            pageListener.onPageShown(null, 0);
        }
    }

    // The bitmap of mesh came (null: none); it is drawn when the mesh is still kept.
    public void setPageBitmap(CurlMesh mesh, Bitmap bitmap) {
        if (mesh == null) {
            return;
        }
        mesh.bitmap = bitmap;
        invalidate();
    }

    // Whether the page in direction dir (1 next, -1 previous) can be turned to.
    public boolean canTurn(int dir) {
        CurlMesh mesh = dir > 0 ? nextMesh : prevMesh;
        return prepared && mesh != null && mesh.item != null && turnDir == 0;
    }

    /**
     * Turns to the next page (or the previous one) with the curl; false when there is none.
     */
    public boolean turnPage(boolean next) {
        int dir = next ? 1 : -1;
        if (!canTurn(dir)) {
            return false;
        }
        turnDir = dir;
        turnPos = 0;
        animateTurn(1);
        return true;
    }

    public boolean isTurning() {
        return turnDir != 0;
    }

    public void release() {
        stopTurn();
        pageListener = null;
        prevMesh = curMesh = nextMesh = null;
    }

    private void stopTurn() {
        ValueAnimator anim = animator;
        animator = null;
        if (anim != null) {
            anim.removeAllListeners();
            anim.cancel();
        }
        dragging = false;
        turnDir = 0;
        turnPos = 0;
    }

    // Moves the turn to end (1 done, 0 back), then ends or drops it.
    private void animateTurn(float end) {
        ValueAnimator anim = ValueAnimator.ofFloat(turnPos, end);
        anim.setDuration((long) (TURN_TIME * Math.max(0.2f, Math.abs(end - turnPos))));
        anim.addUpdateListener(a -> {
            turnPos = (float) a.getAnimatedValue();
            invalidate();
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (animator != a) {
                    return;
                }
                animator = null;
                if (end >= 1) {
                    endTurn();
                } else {
                    turnDir = 0;
                    turnPos = 0;
                    invalidate();
                }
            }
        });
        animator = anim;
        anim.start();
    }

    // The turn is done: the kept pages move by one and the listener is told.
    private void endTurn() {
        int dir = turnDir;
        turnDir = 0;
        turnPos = 0;
        if (dir > 0) {
            currentPage++;
            prevMesh = curMesh;
            curMesh = nextMesh;
            nextMesh = currentPage < maxPages - 1 ? new CurlMesh(currentPage + 1) : null;
        } else {
            currentPage--;
            nextMesh = curMesh;
            curMesh = prevMesh;
            prevMesh = currentPage > 0 ? new CurlMesh(currentPage - 1) : null;
        }
        invalidate();
        if (pageListener != null) {
            pageListener.onPageChanged(curMesh, currentPage);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth();
        if (width == 0 || animator != null) {
            return true;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = x - downX;
                if (!dragging) {
                    if (Math.abs(dx) < touchSlop) {
                        return true;
                    }
                    // A drag towards the side the pages go to turns to the next page.
                    int dir = (dx < 0) != reverse ? 1 : -1;
                    if (!canTurn(dir)) {
                        return true;
                    }
                    dragging = true;
                    turnDir = dir;
                }
                float along = (turnDir > 0) != reverse ? -dx : dx;
                turnPos = Math.max(0, Math.min(1, along / width));
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    animateTurn(event.getActionMasked() == MotionEvent.ACTION_UP && turnPos > 0.3f ? 1 : 0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        if (turnDir == 0 || turnPos <= 0) {
            drawPage(canvas, curMesh, 0, width);
            return;
        }
        // The fold line, from the side the turn starts at: the page over it is cut there and its
        // folded back is drawn beside the line.
        CurlMesh under = turnDir > 0 ? nextMesh : curMesh;
        CurlMesh over = turnDir > 0 ? curMesh : prevMesh;
        float pos = turnDir > 0 ? 1 - turnPos : turnPos;
        float fold = width * pos;
        float back = Math.min(fold, width - fold);
        drawPage(canvas, under, 0, width);
        if (!reverse) {
            drawPage(canvas, over, 0, fold);
            drawBack(canvas, fold - back, fold, fold, height);
        } else {
            drawPage(canvas, over, width - fold, width);
            drawBack(canvas, width - fold, width - fold + back, width - fold, height);
        }
    }

    // The page's bitmap fitted in the view, drawn only between left and right.
    private void drawPage(Canvas canvas, CurlMesh mesh, float left, float right) {
        Bitmap bitmap = mesh == null ? null : mesh.bitmap;
        if (bitmap == null || bitmap.isRecycled() || right <= left) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        dstRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.save();
        canvas.clipRect(left, 0, right, height);
        canvas.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint);
        canvas.restore();
    }

    // The folded back of the turning page, shaded towards the fold line.
    private void drawBack(Canvas canvas, float left, float right, float fold, int height) {
        if (right <= left) {
            return;
        }
        canvas.drawRect(left, 0, right, height, backPaint);
        float far = fold == right ? left : right;
        shadePaint.setShader(new LinearGradient(fold, 0, far, 0, 0x60000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawRect(left, 0, right, height, shadePaint);
    }
}
