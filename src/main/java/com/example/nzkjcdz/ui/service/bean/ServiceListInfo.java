/*
 * Plain data for the service screen. Each section holds a list of items, and each item has a name
 * and an icon resource.
 */
package com.example.nzkjcdz.ui.service.bean;

import java.util.ArrayList;

/**
 * One section of the service catalogue: its name and its items.
 */
public class ServiceListInfo {
    public String name;
    public ArrayList<ServiceSubInfo> list;

    public static class ServiceSubInfo {
        public String name;
        /** Icon, a mipmap id. */
        public int url;
    }
}
