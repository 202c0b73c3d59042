/*
 * Lists what the favorites presenter reads and updates: the manage toggle and its label, two
 * select-all rows (every favorite, and invalid ones only), each with a checkbox, a label, a count
 * and further texts, the delete button, the goods list with its swipe layout, the loading, error
 * and not-logged-in layouts, and the host activity used for requests and navigation.
 */
package com.priravan.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 收藏视图接口
 */
public interface CollectView {
    Activity getHostActivity();

    LinearLayout getCollectManageLayout();

    TextView getCollectManageText();

    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCheckboxLayout();

    CheckBox getInvalidCheckbox();

    TextView getInvalidRemindText();

    TextView getInvalidBracket1();

    TextView getInvalidNumText();

    TextView getInvalidBracket2();

    LinearLayout getCollectDeleteLayout();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCheckboxLayout();

    CheckBox getCollectAllCheckbox();

    TextView getCollectAllRemindText();

    TextView getCollectAllBracket1();

    TextView getCollectAllNum();

    TextView getCollectAllBracket2();

    RecyclerView getGoodsListRecycler();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageText();

    LinearLayout getNotLoginLayout();
}
