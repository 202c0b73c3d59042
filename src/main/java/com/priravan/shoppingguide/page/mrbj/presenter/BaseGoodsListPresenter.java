package com.priravan.shoppingguide.page.mrbj.presenter;

/**
 * 商品列表逻辑基类
 */
public abstract class BaseGoodsListPresenter {

    public abstract void init();

    public abstract void loadData(int type);

    public abstract void setPosition(int position);
}
