/*
 * Parsed reply shared by the brand query and the car-type query. Each reply is read through only
 * one of the two lists, and every entry is an id with a display name.
 */
package com.example.nzkjcdz.ui.personal.bean;

import java.util.List;

/**
 * carBrand 回复（brandList）与 carBrandType 回复（carTypeList）
 */
public class CarBrandInfo {
    public int failReason;
    public List<Item> brandList;
    public List<Item> carTypeList;

    public static class Item {
        public String id;
        public String name;
    }
}
