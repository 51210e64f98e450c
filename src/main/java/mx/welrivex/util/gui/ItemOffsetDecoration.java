/*
 * Gives every RecyclerView item the same spacing: one offset on the left and right, another on the
 * top and bottom. The offsets are given either in pixels or as dimension resources.
 */
package mx.welrivex.util.gui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

  private int mVerticalItemOffset;
  private int mHorizontalItemOffset;

  public ItemOffsetDecoration(int verticalItemOffset, int horizontalItemOffset) {
    mVerticalItemOffset = verticalItemOffset;
    mHorizontalItemOffset = horizontalItemOffset;
  }

  public ItemOffsetDecoration(@NonNull Context context, @DimenRes int verticalItemOffsetId, @DimenRes int horizontalItemOffsetId) {
    // getDimensionPixelSize converts each resource to whole pixels before the pixel constructor
    // gets it.
    this(context.getResources().getDimensionPixelSize(verticalItemOffsetId), context.getResources().getDimensionPixelSize(horizontalItemOffsetId));
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // Every side gets the full offset, so neighbours add up: an 8 px vertical offset leaves 16 px
    // between rows and 8 px at the list edges.
    outRect.set(mHorizontalItemOffset, mVerticalItemOffset, mHorizontalItemOffset, mVerticalItemOffset);
  }
}
