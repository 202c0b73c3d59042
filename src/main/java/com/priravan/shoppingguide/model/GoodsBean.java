/*
 * Reads one goods record from a JSON object into fields that only getters expose. Missing values
 * default to 0 for id, prices and sales and to empty strings for title and image; optInt and
 * optDouble also accept numbers sent as strings, and a non-numeric value falls back to the same
 * defaults. A null object gives null.
 */
package com.priravan.shoppingguide.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Goods of a list: {id, title, image, price, original_price, sales}.
 */
public class GoodsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    private String image;
    private double price;
    private double original_price;
    private int sales;

    public static GoodsBean fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        GoodsBean bean = new GoodsBean();
        bean.id = json.optInt("id");
        bean.title = json.optString("title", "");
        bean.image = json.optString("image", "");
        bean.price = json.optDouble("price", 0);
        bean.original_price = json.optDouble("original_price", 0);
        bean.sales = json.optInt("sales");
        return bean;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public int getSales() {
        return sales;
    }
}
