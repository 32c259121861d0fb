/*
 * RecyclerView decoration that insets every item by the same pixel spacing on all four sides,
 * given either directly or as a dimension resource.
 */
package com.taltetix.application.personalvault.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing){
        this.spacing = spacing;
    }
    public SpacingItemDecoration(Context context, int resId){
        this(context.getResources().getDimensionPixelSize(resId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Neighbouring items end up 2 × spacing apart; for example, 8px of spacing gives 16px
        // between items and 8px at the list edges.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
