/*
 * Reserves and paints a solid divider after each item of a linear RecyclerView list. The
 * orientation, limited by setOrientation to DividerItemDecoration's HORIZONTAL or VERTICAL, picks
 * both the space getItemOffsets reserves (below each item for VERTICAL, to the right for
 * HORIZONTAL) and which draw method onDraw runs. onDraw overrides the two-argument form, which
 * RecyclerView's default three-argument onDraw calls.
 */
package app.support.decoration;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项分隔
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {
    public TextPaint paint;
    public int color;
    public int orientation;
    public float size;

    public LinearDividerDecoration(int orientation, float size) {
        // Color 0 is transparent, so this form only adds spacing.
        this(orientation, size, 0);
    }

    public LinearDividerDecoration(int orientation, float size, int color) {
        this.paint = new TextPaint();
        this.color = color;
        this.paint.setColor(color);
        // Stored as a float but always a rounded whole-pixel count, so the later int casts lose
        // nothing.
        this.size = dpToPx(size);
        setOrientation(orientation);
    }

    public final int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Horizontal lists get a vertical strip to the right of each child, spanning the parent's
     * height inside its padding.
     */
    public final void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts after the child's right margin, matching the offset getItemOffsets
            // adds outside the margins.
            float left = child.getRight() + layoutParams.rightMargin;
            float right = left + size;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * Vertical lists get a horizontal strip below each child, spanning the parent's width inside
     * its padding.
     */
    public final void drawVertical(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            float top = child.getBottom() + layoutParams.bottomMargin;
            float bottom = top + size;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only VERTICAL reserves bottom space and anything else reserves right space. onDraw tests
        // HORIZONTAL instead, but setOrientation allows only these two values, so both methods
        // agree.
        if (orientation == DividerItemDecoration.VERTICAL) {
            outRect.set(0, 0, 0, (int) size);
        } else {
            outRect.set(0, 0, (int) size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        super.onDraw(c, parent);
        if (orientation == DividerItemDecoration.HORIZONTAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public void setOrientation(int orientation) {
        // Because the constructor calls this, an invalid orientation makes construction throw.
        if (orientation != DividerItemDecoration.HORIZONTAL && orientation != DividerItemDecoration.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
