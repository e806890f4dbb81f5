/*
 * Holds an int failure code and an Areas list, null until assigned.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.util.ArrayList;

public class CityInfo {
	public int failReason;
	public ArrayList<com.example.nzkjcdz.ui.site.bean.Areas> maplist;
}
