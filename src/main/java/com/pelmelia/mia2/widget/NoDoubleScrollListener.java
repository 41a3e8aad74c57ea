package com.pelmelia.mia2.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Calls NoDoubleScroll once a scroll has come to rest at the end of the list.
 */
public abstract class NoDoubleScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // One scroll comes to rest once, so it is reported once.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            NoDoubleScroll(recyclerView, newState);
        }
    }

    public abstract void NoDoubleScroll(RecyclerView recyclerView, int newState);
}
