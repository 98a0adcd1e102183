package com.pribenex.utils.play;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Plays the list video the user is looking at. After every scroll has settled (and once the list
 * is first laid out) the visible AutoPlayItem whose play view shows the largest part of itself,
 * at least MIN_VISIBLE_PERCENT, becomes active and the one active before is deactivated. While
 * scrolling, an active item that has mostly left the screen is deactivated at once.
 */
public class AutoPlayTool {

    /**
     * How much of an item's play view must be on screen for it to play.
     */
    public static final int MIN_VISIBLE_PERCENT = 60;

    private AutoPlayTool() {
    }

    public static void initRecyclerViewAutoPlay(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        Controller controller = new Controller(recyclerView);
        recyclerView.addOnScrollListener(controller);
        recyclerView.addOnChildAttachStateChangeListener(controller);
        recyclerView.post(controller::pick);
    }

    private static class Controller extends RecyclerView.OnScrollListener
            implements RecyclerView.OnChildAttachStateChangeListener {
        private final RecyclerView recyclerView;
        private AutoPlayItem active;

        Controller(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                pick();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (active != null && visiblePercent(active.getAutoPlayView()) < MIN_VISIBLE_PERCENT / 2) {
                active.deactivate();
                active = null;
            }
        }

        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            if (active == null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.post(this::pick);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (active != null && recyclerView.getChildViewHolder(view) == active) {
                active.deactivate();
                active = null;
            }
        }

        void pick() {
            AutoPlayItem best = null;
            int bestPercent = MIN_VISIBLE_PERCENT - 1;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                if (!(holder instanceof AutoPlayItem)) {
                    continue;
                }
                AutoPlayItem item = (AutoPlayItem) holder;
                int percent = visiblePercent(item.getAutoPlayView());
                if (percent > bestPercent) {
                    bestPercent = percent;
                    best = item;
                }
            }
            if (best == active) {
                return;
            }
            if (active != null) {
                active.deactivate();
            }
            active = best;
            if (active != null) {
                active.setActive();
            }
        }

        /**
         * Percentage (0..100) of view's height that is on screen; 0 for a missing, hidden or
         * unlaid view.
         */
        private int visiblePercent(View view) {
            if (view == null || view.getVisibility() != View.VISIBLE || view.getHeight() <= 0
                    || !view.isAttachedToWindow()) {
                return 0;
            }
            Rect rect = new Rect();
            if (!view.getLocalVisibleRect(rect)) {
                return 0;
            }
            return rect.height() * 100 / view.getHeight();
        }
    }
}
