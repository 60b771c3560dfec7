/*
 * Reserves and paints gaps between the cells of a RecyclerView laid out by GridLayoutManager or
 * StaggeredGridLayoutManager. getItemOffsets spreads the horizontal gap across the columns and
 * adds a bottom gap to every row except the last, with isLastRow making that call. onDraw then
 * uses drawGridDividers to fill the strips below and to the right of each visible child with the
 * paint color. Spacing is given in dp and turned into whole pixels in the constructor.
 */
package app.support.decoration;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格项分隔
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel widths of the gap between columns (X) and between rows (Y).
     */
    public int spacingX, spacingY;
    public Paint paint;

    /**
     * Color 0 is fully transparent, so this constructor only reserves space and the painted strips
     * are invisible.
     */
    public GridSpacingDecoration(float spacing) {
        this(spacing, spacing, 0);
    }

    public GridSpacingDecoration(float xSpacing, float ySpacing, int color) {
        spacingX = dpToPx(xSpacing);
        spacingY = dpToPx(ySpacing);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public final int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 1.5dp at density
        // 3 gives 4.5 + 0.5 = 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public final void drawGridDividers(final Canvas canvas, final RecyclerView parent) {
        final int childCount = parent.getChildCount();
        final int columnCount = getSpanCount(parent);

        for (int i = 0; i < childCount; ++i) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Here the row test uses the index among attached children and the visible child
            // count, not adapter positions.
            boolean lastRow = isLastRow(parent, i, columnCount, childCount);

            int left = child.getLeft();
            int right = child.getRight();
            // The bottom strip spans the child's width. In the last row its height is collapsed to
            // zero.
            int top = child.getBottom() + lp.bottomMargin;
            int bottom = top + spacingY;
            if (lastRow) {
                bottom = top;
            }

            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }

            // The right strip runs down through the row gap so the corner where two strips meet is
            // also filled. In the last row it stops at the child's bottom.
            top = child.getTop();
            bottom = child.getBottom() + spacingY;
            left = child.getRight() + lp.rightMargin;
            right = left + spacingX;
            if (lastRow) {
                bottom = child.getBottom();
            }

            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    public final int getSpanCount(RecyclerView parent) {
        // Stays -1 when the layout manager is neither grid type.
        int columnCount = -1;

        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            columnCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            columnCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        return columnCount;
    }

    public final boolean isLastRow(RecyclerView parent, int position, int columnCount, int childCount) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            // number of rows, counting a partly filled last row
            int rowCount = childCount % columnCount != 0 ? childCount / columnCount + 1 : childCount / columnCount;
            // Example: 7 items in 3 columns gives rowCount 3. Position 6 gives 6/3 + 1 = 3, so it
            // is the last row. Position 5 gives 2, so it is not.
            return rowCount == position / columnCount + 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            final int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();

            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Rounds the count down to a multiple of the span count; positions past that count
                // as last. For example, 7 items in 3 spans gives 6, so only position 6 is last.
                // With exactly 6 items, no position is.
                childCount = childCount - (childCount % columnCount);
                if (position >= childCount) {
                    return true;
                }
            } else //noinspection RedundantIfStatement
                if ((position + 1) % columnCount == 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses the layout position and the adapter's full item count, so the last row here is the
        // last row of the whole list.
        final int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int columnCount = getSpanCount(parent);
        final int itemCount = parent.getAdapter().getItemCount();
        boolean lastRow = isLastRow(parent, position, columnCount, itemCount);

        int left;
        int right;

        // Example with 3 columns and spacingX 30: right = 20 and spacingX - right = 10. The three
        // columns get left/right offsets of 0/20, 10/10 and 20/0. Each adjacent pair adds up to
        // 30, the outer edges stay 0, and every cell gives up 20px, so the cells stay equal in
        // width.
        right = (columnCount - 1) * spacingX / columnCount;
        left = position % columnCount * (spacingX - right);

        // No top offset is used; the row gap comes only from the bottom offset, which the last row
        // doesn't get.
        outRect.set(left, 0, right - left, lastRow ? 0 : spacingY);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // onDraw paints beneath the item views, so the strips show only in the reserved gaps.
        drawGridDividers(c, parent);
    }
}
