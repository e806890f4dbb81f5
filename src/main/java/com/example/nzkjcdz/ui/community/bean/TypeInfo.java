/*
 * Each ThemeTypeList pairs a type name with an isChecked flag.
 */
package com.example.nzkjcdz.ui.community.bean;

/**
 * Community topic types.
 */
public class TypeInfo {

    public static class ThemeTypeList {
        public String name;
        public boolean isChecked;
    }
}
