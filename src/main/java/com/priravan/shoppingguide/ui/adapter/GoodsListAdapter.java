/*
 * Binds goods entries to item_goods_list rows in a RecyclerView, turning the row into a
 * picture-above-text column when the list uses a grid or staggered grid layout. The adapter owns
 * its list: setData replaces it with a full refresh, and addData appends with a range insert. A
 * separate total holds the server-side count. Prices show a yuan sign without trailing zeros, the
 * original price is struck through, and the select and invalid views are hidden on every bind.
 */
package com.priravan.shoppingguide.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.model.GoodsBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Goods list of the list pages (item_goods_list); a click opens nothing.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> {

    /**
     * Owned list; setData copies entries into it rather than keeping the caller's list.
     */
    private final List<GoodsBean> data = new ArrayList<>();
    private int total;

    /**
     * A null list clears the adapter.
     */
    public void setData(List<GoodsBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Empty or null input does nothing; otherwise only the new range is announced. Example: 20
     * items plus 10 more notifies an insert at 20 of 10 items.
     */
    public void addData(List<GoodsBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Returns the live list, so changes made through it bypass the change notifications.
     */
    public List<GoodsBean> getData() {
        return data;
    }

    /** Total of the whole list on the server (the float button shows it). */
    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false);
        // The parent is the RecyclerView itself, so its layout manager decides the row shape for
        // every holder it creates.
        RecyclerView.LayoutManager manager = ((RecyclerView) parent).getLayoutManager();
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            // 网格中图片在上、文字在下
            ((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
            ((View) view.findViewById(R.id.img_goods_pic).getParent()).getLayoutParams().width = LayoutParams.MATCH_PARENT;
            ((View) view.findViewById(R.id.tv_goods_title).getParent()).setLayoutParams(
                    new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsBean goods = data.get(position);
        Context context = holder.itemView.getContext();
        holder.title.setText(goods.getTitle());
        // Example: price 9.90 shows as ¥9.9 and 10.0 as ¥10.
        holder.price.setText("¥" + formatPrice(goods.getPrice()));
        holder.originalPrice.setText("¥" + formatPrice(goods.getOriginal_price()));
        // setFlags replaces every paint flag, so anti-aliasing is set again alongside the
        // strike-through.
        holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.sales.setText("Sold " + goods.getSales());
        // Both marks are reset to hidden on every bind, so recycled rows never keep them.
        holder.select.setVisibility(View.GONE);
        holder.invalid.setVisibility(View.GONE);
        Glide.with(context).load(goods.getImage()).placeholder(R.drawable.icon_goods_placeholder).into(holder.pic);
    }

    /**
     * String.valueOf gives the double's short printed form rather than its exact binary value.
     * Trailing zeros are then dropped and plain notation kept. Example: 12.50 becomes "12.5", and
     * 100.0 becomes "100" rather than "1E+2".
     */
    public static String formatPrice(double price) {
        return new BigDecimal(String.valueOf(price)).stripTrailingZeros().toPlainString();
    }

    /**
     * Looks up every row view once, when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout item;
        public final ImageView pic;
        public final TextView title;
        public final TextView price;
        public final TextView originalPrice;
        public final TextView sales;
        public final CheckBox select;
        public final TextView invalid;

        public ViewHolder(View view) {
            super(view);
            item = (LinearLayout) view.findViewById(R.id.linear_goods_item);
            pic = (ImageView) view.findViewById(R.id.img_goods_pic);
            title = (TextView) view.findViewById(R.id.tv_goods_title);
            price = (TextView) view.findViewById(R.id.tv_goods_price);
            originalPrice = (TextView) view.findViewById(R.id.tv_goods_original_price);
            sales = (TextView) view.findViewById(R.id.tv_goods_sales);
            select = (CheckBox) view.findViewById(R.id.checkbox_goods_select);
            invalid = (TextView) view.findViewById(R.id.tv_goods_invalid);
        }
    }
}
