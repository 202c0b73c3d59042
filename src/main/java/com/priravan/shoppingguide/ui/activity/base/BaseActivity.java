/*
 * Base for activities whose onCreate runs a fixed sequence: page tag, content layout, ButterKnife
 * binding, presenter, views, then data. onDestroy releases the bindings. The data, page-tag and
 * click hooks do nothing here.
 */
package com.priravan.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    protected String pageTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        initPageTag();
        // The layout must be set before ButterKnife binds, since binding finds views in it;
        // initView and initData then see bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected void initData() {
    }

    protected void initPageTag() {
    }

    @Override
    public void onClick(View v) {
    }
}
