/*
 * Stand-in for the fork of Karumi's ExpandableSelector (com.karumi:expandableselector) that the M6
 * event button uses; the fork (showExpandableItems with gravity and mode, ExpandableItemVisible /
 * ExpandableItemInVisible) is served by no package registry. Plain: a row of image buttons whose
 * first item opens and closes the others.
 */
package com.karumi.expandableselector;

import android.view.View;

public interface OnExpandableItemClickListener {
    void onExpandableItemClickListener(int index, View view);
}
