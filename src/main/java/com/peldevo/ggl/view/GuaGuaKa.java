/*
 * The cover lives in its own bitmap, made in onSizeChanged at the view's size and painted opaque.
 * Touch strokes clear pixels in that bitmap, and onDraw copies it over whatever lies beneath the
 * view. Alongside the pixels, mark records which grid cells each stroke touched, and onTouchEvent
 * compares that count with the threshold after every event. resetView restores both pixels and
 * count, and a card can only be scratched again after it runs.
 */
package com.peldevo.ggl.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.peldevo.ggl.R;

import java.util.Arrays;

/**
 * The scratch cover laid over a card. A finger's moves erase it along their path; once a set
 * share of the area is erased the rest is cleared and the listener hears complete() once. The
 * share is counted on a coarse grid of cells that the strokes crossed, not on pixels.
 */
public class GuaGuaKa extends View {
    /**
     * 20 by 20 gives 400 cells, so with a share of 0.6 the card completes at 240 marked cells.
     */
    private static final int GRID = 20;
    private static final float COMPLETE_SHARE = 0.6f;

    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indexed row * GRID + col; scratchedCount tracks the true entries so the threshold check
     * needs no scan.
     */
    private final boolean[] scratched = new boolean[GRID * GRID];
    private int scratchedCount;
    private boolean complete;
    private Bitmap coverBitmap;
    private Canvas coverCanvas;
    private float lastX;
    private float lastY;
    private OnGuaGuaKaCompleteListener listener;

    public interface OnGuaGuaKaCompleteListener {
        void complete();
    }

    public GuaGuaKa(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR makes the stroked pixels of the cover transparent, which reveals the card below.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        // 32 dp in pixels; at density 2 the stroke is 64 px, and mark uses a radius of 32.
        erasePaint.setStrokeWidth(32 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnGuaGuaKaCompleteListener(OnGuaGuaKaCompleteListener listener) {
        this.listener = listener;
    }

    /** Brings the whole cover back for the next card. */
    public void resetView() {
        complete = false;
        Arrays.fill(scratched, false);
        scratchedCount = 0;
        drawCover();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // Each size change makes a new bitmap and drops all scratches, so the cover always
            // matches the view.
            coverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(coverBitmap);
            resetView();
        }
    }

    private void drawCover() {
        if (coverCanvas != null) {
            // SRC overwrites every pixel, including cleared ones, which is what lets resetView
            // restore them.
            coverCanvas.drawColor(getResources().getColor(R.color.color_cover), PorterDuff.Mode.SRC);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Once complete nothing is drawn, so the rest of the cover vanishes at once.
        if (!complete && coverBitmap != null) {
            canvas.drawBitmap(coverBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored while disabled, after completion, or before the view has a size.
        if (!isEnabled() || complete || coverCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // A new touch starts the segment at its own point, so the first draw is a dot rather than
        // a line from where the last gesture ended.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        coverCanvas.drawLine(lastX, lastY, x, y, erasePaint);
        mark(lastX, lastY, x, y);
        lastX = x;
        lastY = y;
        // When 240 of 400 cells are marked, complete is set before the listener runs. Since
        // complete also blocks later touches, complete() fires once per card.
        if (scratchedCount >= COMPLETE_SHARE * GRID * GRID) {
            complete = true;
            if (listener != null) {
                listener.complete();
            }
        }
        invalidate();
        return true;
    }

    /** Marks the cells that the brush covers along the segment. */
    private void mark(float x0, float y0, float x1, float y1) {
        // Cells scale with the view, so a 400 by 400 view has 20 px cells.
        float cellW = getWidth() / (float) GRID;
        float cellH = getHeight() / (float) GRID;
        float radius = erasePaint.getStrokeWidth() / 2;
        // Samples the segment every half cell. A 100 px move with 20 px cells gives ceil(100/10)+1
        // = 11 steps and 12 points, and a zero-length segment still marks its point.
        int steps = (int) Math.ceil(Math.hypot(x1 - x0, y1 - y0) / (Math.min(cellW, cellH) / 2)) + 1;
        for (int s = 0; s <= steps; s++) {
            float x = x0 + (x1 - x0) * s / steps;
            float y = y0 + (y1 - y0) * s / steps;
            // Marks every cell inside the brush's bounding square, clamped to the grid. With x at
            // 100, radius 32 and 20 px cells, that is columns 3 to 6.
            int left = Math.max(0, (int) ((x - radius) / cellW));
            int right = Math.min(GRID - 1, (int) ((x + radius) / cellW));
            int top = Math.max(0, (int) ((y - radius) / cellH));
            int bottom = Math.min(GRID - 1, (int) ((y + radius) / cellH));
            for (int col = left; col <= right; col++) {
                for (int row = top; row <= bottom; row++) {
                    if (!scratched[row * GRID + col]) {
                        scratched[row * GRID + col] = true;
                        scratchedCount++;
                    }
                }
            }
        }
    }
}
