/*
 * Draws a solid divider of a fixed pixel size after the children of a RecyclerView that uses a
 * LinearLayoutManager. The divider goes below each child in a vertical list and to its right in a
 * horizontal one. getItemOffsets reserves that gap after every item except the last adapter item,
 * and onDraw paints the rectangles into the gaps. Other layout managers get neither offsets nor
 * drawing.
 */
package telvelia.vivocloudbi.app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
	private Paint paint;
	private int dividerSize;

	public DividerItemDecoration(int size, int color) {
		dividerSize = size;
		// Each divider is a filled, anti-aliased rectangle in the given color.
		paint = new Paint (Paint.ANTI_ALIAS_FLAG);
		paint.setDither(true);
		paint.setStyle (Paint.Style.FILL);
		paint.setColor(color);
	}

	private void drawHorizontal(Canvas c, RecyclerView parent) {
		int childCount = parent.getChildCount();
		int top = parent.getPaddingTop();
		int bottom = parent.getHeight() - parent.getPaddingBottom();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// The divider starts just past the child's right edge plus its right margin, and it
			// spans the parent's height inside the padding.
			int left = child.getRight() + params.rightMargin;
			int right = left + dividerSize;
			c.drawRect(left, top, right, bottom, paint);
		}
	}
	/**
	 * For example, with a child bottom at 100 px, a bottom margin of 0 and a size of 1, the
	 * rectangle runs from y 100 to 101 across the padded width.
	 */
	private void drawVertical(Canvas c, RecyclerView parent) {
		int childCount = parent.getChildCount();
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + dividerSize;
			// Unlike getItemOffsets, this draws after every visible child, including the last.
			c.drawRect (left, top, right, bottom, paint);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		int count = parent.getAdapter().getItemCount();
		int pos = parent.getChildAdapterPosition(view);
		if (parent.getLayoutManager() instanceof LinearLayoutManager) {
			LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
			if (manager.getOrientation() == RecyclerView.VERTICAL) {
				// The last item gets no offset, so no gap is left after it. A view with no adapter
				// position (-1) still gets the offset.
				if (pos != count - 1)
					outRect.set(0, 0, 0, dividerSize);
			} else {
				if (pos != count - 1)
					outRect.set(0, 0, dividerSize, 0);
			}
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		if ( parent.getLayoutManager() instanceof LinearLayoutManager) {
			LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
			if (manager.getOrientation() == RecyclerView.VERTICAL)
				drawVertical(c, parent);
			else
				drawHorizontal(c, parent);
		}
	}
}
