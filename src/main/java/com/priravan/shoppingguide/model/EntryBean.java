/*
 * Parses an entry of title, image and jump from a JSON object, singly or from an array. Missing
 * keys become empty strings, so a parsed bean never holds null. listFromJson returns an empty list
 * for a null array and leaves out elements that are not JSON objects, keeping the order of the
 * rest.
 */
package com.priravan.shoppingguide.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An entry of a page (navigation, tool, activity): {title, image, jump}.
 */
public class EntryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String image;
    private String jump;

    public static EntryBean fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        EntryBean bean = new EntryBean();
        bean.title = json.optString("title", "");
        bean.image = json.optString("image", "");
        bean.jump = json.optString("jump", "");
        return bean;
    }

    public static List<EntryBean> listFromJson(JSONArray array) {
        List<EntryBean> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            EntryBean bean = fromJson(array.optJSONObject(i));
            if (bean != null) {
                list.add(bean);
            }
        }
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getJump() {
        return jump;
    }
}
