package com.example.nzkjcdz.ui.site.bean;

import java.io.Serializable;

/**
 * 预约收费 (element of AllSiteInfo.appointCharges)
 */
public class AppointCharge implements Serializable {
}
