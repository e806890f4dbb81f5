/*
 * Station-finder filter preferences stored as a greenDAO entity: three on/off flags plus two
 * integer choices, the same five values PreferenceEvent carries. Getters and setters follow the
 * getIsX and setIsX naming greenDAO uses for boolean properties.
 */
package com.example.nzkjcdz.ui.site.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 找桩筛选偏好
 */
@Entity
public class PreferenceInfo {
    /**
     * With autoincrement, leave id null when inserting so the database assigns the key;
     * insertOrReplace with a set id overwrites that row.
     */
    @Id(autoincrement = true)
    private Long id;
    private boolean isParking;
    private boolean isFree;
    private boolean isTime;
    private int operate;
    private int stateType;

    /**
     * The all-fields constructor lets the DAO build an instance from a loaded row; the empty one
     * is for code that fills fields by setters.
     */
    public PreferenceInfo(Long id, boolean isParking, boolean isFree, boolean isTime, int operate, int stateType) {
        this.id = id;
        this.isParking = isParking;
        this.isFree = isFree;
        this.isTime = isTime;
        this.operate = operate;
        this.stateType = stateType;
    }

    public PreferenceInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsParking() {
        return this.isParking;
    }

    public void setIsParking(boolean isParking) {
        this.isParking = isParking;
    }

    public boolean getIsFree() {
        return this.isFree;
    }

    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    public boolean getIsTime() {
        return this.isTime;
    }

    public void setIsTime(boolean isTime) {
        this.isTime = isTime;
    }

    public int getOperate() {
        return this.operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public int getStateType() {
        return this.stateType;
    }

    public void setStateType(int stateType) {
        this.stateType = stateType;
    }
}
