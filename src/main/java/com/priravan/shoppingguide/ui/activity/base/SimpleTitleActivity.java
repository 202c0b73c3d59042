/*
 * Base for screens whose layout is only a title bar: it sets the title text from getPageTitle and
 * makes the back area finish the activity.
 */
package com.priravan.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app12612.R;

/**
 * 只有标题栏的页面：标题与返回
 */
public abstract class SimpleTitleActivity extends BaseActivity {

    protected abstract String getPageTitle();

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_title;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Runs after the layout is set, so both views exist; the title view is cast to TextView.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getPageTitle());
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other click does nothing.
        if (v.getId() == R.id.linear_left_back) {
            finish();
        }
    }
}
