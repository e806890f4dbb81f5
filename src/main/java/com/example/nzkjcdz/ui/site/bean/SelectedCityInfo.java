/*
 * City choice saved as a greenDAO entity: a name and coordinates as text, plus isHome, so the home
 * page and the station finder each keep their own selection. The coordinates are strings as in
 * Areas, so a CityEvent's values copy over without conversion.
 */
package com.example.nzkjcdz.ui.site.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 选中的城市（isHome 区分首页与找桩页）
 */
@Entity
public class SelectedCityInfo {
    /**
     * Autoincrement key; leave it null on insert to get a new row.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String x;
    private String y;
    private boolean isHome;

    public SelectedCityInfo(Long id, String name, String x, String y, boolean isHome) {
        this.id = id;
        this.name = name;
        this.x = x;
        this.y = y;
        this.isHome = isHome;
    }

    public SelectedCityInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getX() {
        return this.x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return this.y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public boolean getIsHome() {
        return this.isHome;
    }

    public void setIsHome(boolean isHome) {
        this.isHome = isHome;
    }
}
