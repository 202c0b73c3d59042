/*
 * An abstract FrameLayout that also implements Checkable, leaving the checked-state methods to
 * subclasses, and offers only a Context constructor.
 */
package com.priravan.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * 功    能：check状态的FrameLayout
 */


public abstract class CheckableFrameLayout extends FrameLayout implements Checkable {

    public CheckableFrameLayout(Context context) {
        super(context);
    }
}
