/*
 * Holds the paging and area parameters for a nearby-places search as one settable object with a
 * getter and setter per field. Numeric fields stay 0 and strings stay null until set.
 */
package com.priredor.meidianapp.mvp.request;

/**
 * 腾讯位置云周边检索的参数：location 为 "lat,lng"，radius 米，key 与 table_id 来自应用设置。
 */
public class LocationRequest {

    /**
     * The field names use underscores, so anything that builds parameter names from fields sends
     * them exactly as written here.
     */
    private String key;
    private String table_id;
    /**
     * Latitude comes first in the combined string, and swapping the two numbers would search a
     * different place.
     */
    private String location;
    /**
     * Whole meters only; an unset radius stays 0.
     */
    private int radius;
    /**
     * Both paging fields stay 0 until set; nothing here sets a default page size or a first page.
     */
    private int page_size;
    private int page_index;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTable_id() {
        return table_id;
    }

    public void setTable_id(String table_id) {
        this.table_id = table_id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getPage_index() {
        return page_index;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }
}
