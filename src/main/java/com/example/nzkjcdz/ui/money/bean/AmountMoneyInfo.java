/*
 * One selectable cell: the displayed text plus whether it is currently checked.
 */
package com.example.nzkjcdz.ui.money.bean;

/**
 * One choice in a grid of options (a preset amount, a plate colour...).
 */
public class AmountMoneyInfo {
    public boolean isChecked;
    public String money;
}
