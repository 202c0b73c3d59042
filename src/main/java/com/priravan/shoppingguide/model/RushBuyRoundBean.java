/*
 * Parses one round from a JSON object into id, round_show and status, with 0 and empty strings for
 * missing keys and null for a null object. Unlike the other beans here it has setters, so its
 * fields can change after parsing.
 */
package com.priravan.shoppingguide.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A round of the ddq / half-price pages: {id, round_show, status}, status "ended" | "now" | "coming".
 */
public class RushBuyRoundBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String round_show;
    private String status;

    public static RushBuyRoundBean fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        RushBuyRoundBean bean = new RushBuyRoundBean();
        bean.id = json.optInt("id");
        bean.round_show = json.optString("round_show", "");
        // status is stored exactly as sent; nothing limits it to particular values.
        bean.status = json.optString("status", "");
        return bean;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRound_show() {
        return round_show;
    }

    public void setRound_show(String round_show) {
        this.round_show = round_show;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
