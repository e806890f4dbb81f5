/*
 * Single-method listener; the caller passes the tapped row's Spilelist model.
 */
package com.example.nzkjcdz.ui.bespeak.interfaces;

import com.example.nzkjcdz.ui.site.bean.SiteElectricInfo;

/**
 * Reservation tap on a free gun's row.
 */
public interface OnBespeak {
    void OnbespeakListener(SiteElectricInfo.Spilelist model);
}
