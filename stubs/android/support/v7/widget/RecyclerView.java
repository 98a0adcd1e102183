/* Stand-in for the support library's RecyclerView, which the served SlidingUpPanelLayout 3.4.0 needs: its
   ScrollableViewHelper tests a scrollable view with instanceof against this class and then reads these members.
   No view of the app is one (the app uses androidx), so this only has to fit that bytecode. */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public abstract Adapter getAdapter();

    public abstract LayoutManager getLayoutManager();

    public abstract int getChildLayoutPosition(View child);

    public abstract static class Adapter {
        public abstract int getItemCount();
    }

    public abstract static class LayoutManager {
        public int getDecoratedTop(View child) {
            return child.getTop();
        }

        public int getDecoratedBottom(View child) {
            return child.getBottom();
        }

        public int getDecoratedMeasuredHeight(View child) {
            return child.getMeasuredHeight();
        }
    }
}
