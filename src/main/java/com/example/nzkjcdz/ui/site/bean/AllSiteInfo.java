/*
 * Holds station and appointment-charge lists with failure and message text; both lists start empty
 * rather than null.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllSiteInfo implements Serializable{
	public List<SiteInfo> stations=new ArrayList<SiteInfo>();

	public List<AppointCharge> appointCharges=new ArrayList<AppointCharge>();
	public String failReason;
	public String message;
}
