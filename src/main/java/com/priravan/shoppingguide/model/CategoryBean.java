/*
 * Holds one category parsed from a JSON object and builds lists of them from a JSON array.
 * fromJson gives defaults for missing keys, 0 for id and empty strings for name, url and
 * type_name, so a parsed bean never returns null from its getters. listFromJson returns an empty
 * list for a null array, skips elements that are not JSON objects and keeps the order of the rest.
 */
package com.priravan.shoppingguide.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A category tab of a page: {id, name} (brand categories also carry url and type_name).
 */
public class CategoryBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String url;
    private String type_name;

    /**
     * Returns null only when the object itself is null.
     */
    public static CategoryBean fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CategoryBean bean = new CategoryBean();
        bean.id = json.optInt("id");
        bean.name = json.optString("name", "");
        bean.url = json.optString("url", "");
        bean.type_name = json.optString("type_name", "");
        return bean;
    }

    public static List<CategoryBean> listFromJson(JSONArray array) {
        List<CategoryBean> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            CategoryBean bean = fromJson(array.optJSONObject(i));
            if (bean != null) {
                list.add(bean);
            }
        }
        return list;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getType_name() {
        return type_name;
    }
}
