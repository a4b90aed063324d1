/*
 * Stand-in for the fork of Karumi's ExpandableSelector (com.karumi:expandableselector) that the M6
 * event button uses; the fork (showExpandableItems with gravity and mode, ExpandableItemVisible /
 * ExpandableItemInVisible) is served by no package registry. Plain: a row of image buttons whose
 * first item opens and closes the others.
 */
package com.karumi.expandableselector;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

public class ExpandableSelector extends FrameLayout {
    private final LinearLayout row;
    private final List<ImageButton> buttons = new ArrayList<ImageButton>();
    private OnExpandableItemClickListener clickListener;
    private ExpandableSelectorListener selectorListener;
    private boolean expanded;

    public ExpandableSelector(Context context) {
        super(context);
        row = new LinearLayout(context);
        addView(row);
    }

    /** Shows the items: mode 2 lays them out from the right, any other mode from the left. */
    public void showExpandableItems(List<ExpandableItem> items, int gravity, int mode) {
        row.removeAllViews();
        buttons.clear();
        row.setGravity(gravity);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            ImageButton button = new ImageButton(getContext());
            button.setImageResource(items.get(i).getResourceId());
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == 0 && !expanded) {
                        expand();
                    } else if (clickListener != null) {
                        clickListener.onExpandableItemClickListener(index, v);
                    }
                }
            });
            buttons.add(button);
            if (mode == 2) {
                row.addView(button, 0);
            } else {
                row.addView(button);
            }
        }
        setItemsShown(expanded);
    }

    public void setOnExpandableItemClickListener(OnExpandableItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setExpandableSelectorListener(ExpandableSelectorListener listener) {
        this.selectorListener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        if (selectorListener != null) {
            selectorListener.onExpand();
        }
        expanded = true;
        setItemsShown(true);
        if (selectorListener != null) {
            selectorListener.onExpanded();
        }
    }

    public void collapse() {
        if (selectorListener != null) {
            selectorListener.onCollapse();
        }
        expanded = false;
        setItemsShown(false);
        if (selectorListener != null) {
            selectorListener.onCollapsed();
        }
    }

    /** Shows the whole selector. */
    public void ExpandableItemVisible() {
        setAlpha(1f);
    }

    /** Dims the selector while it is idle. */
    public void ExpandableItemInVisible() {
        setAlpha(0.5f);
    }

    private void setItemsShown(boolean shown) {
        for (int i = 1; i < buttons.size(); i++) {
            buttons.get(i).setVisibility(shown ? VISIBLE : GONE);
        }
    }
}
