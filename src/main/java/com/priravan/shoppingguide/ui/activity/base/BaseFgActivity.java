/*
 * Base for fragment-hosting activities. onCreate runs the same order as BaseActivity but without a
 * page tag: layout, ButterKnife binding, createPresenter, initView, then the onPageReady hook.
 * onDestroy unbinds the views. onPageReady, onReload and onClick are empty hooks for subclasses.
 */
package com.priravan.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 承载Fragment的Activity基类
 */
public abstract class BaseFgActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        createPresenter();
        initView(savedInstanceState);
        onPageReady();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public abstract int getLayoutId();

    public abstract void createPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected void onPageReady() {
    }

    protected void onReload() {
    }

    @Override
    public void onClick(View v) {
    }
}
