package com.example.nzkjcdz.ui.discount.bean;

/**
 * Row model of discountAdapter (only ValidFragment.BuldData, which nothing calls, uses it).
 */
public class dislistBean {
}
