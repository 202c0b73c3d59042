/*
 * Horizontal bar of four equal-width text buttons that selects a goods list sort order and reports
 * it to a listener. NAMES and ORDERS match by index. Tapping the price button a second time flips
 * between ascending and descending. setOrder keeps the selected button red and puts an arrow on
 * the price label.
 */
package com.priravan.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 商品列表排序条件：综合、销量、价格（再点一次反向）、最新
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChange(String order);
    }

    private static final String[] NAMES = {"Default", "Sales", "Price", "New"};
    /**
     * Order keys sent to the listener, matched by index to NAMES; price starts ascending.
     */
    private static final String[] ORDERS = {"default", "sales", "price_asc", "new"};

    private String order = "default";
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NAMES.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: from default, Price gives price_asc, a second tap gives price_desc,
                    // and a third gives price_asc again, because only price_asc flips.
                    String next = ORDERS[index];
                    if ("price_asc".equals(next) && "price_asc".equals(order)) {
                        next = "price_desc";
                    }
                    setOrder(next);
                    // The listener fires on every tap, even when the order did not change, such as
                    // tapping Sales twice.
                    if (listener != null) {
                        listener.onOrderChange(order);
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Colours the initial default button once all four children exist.
        setOrder(order);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public String getOrder() {
        return order;
    }

    private void setOrder(String order) {
        this.order = order;
        // Both price orders highlight the price button, whose ORDERS entry is price_asc.
        String selected = order.startsWith("price") ? "price_asc" : order;
        for (int i = 0; i < NAMES.length; i++) {
            TextView item = (TextView) getChildAt(i);
            item.setTextColor(ORDERS[i].equals(selected) ? Color.parseColor("#FF4A4A") : Color.parseColor("#333333"));
            if (i == 2) {
                item.setText("price_desc".equals(order) ? "Price ↓" : "price_asc".equals(order) ? "Price ↑" : NAMES[2]);
            }
        }
    }
}
