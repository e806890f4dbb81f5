/*
 * Event carrying the chosen brand and car type as id and name pairs. CarTypeFrament posts it on
 * the default EventBus once both have been picked.
 */
package com.example.nzkjcdz.ui.personal.event;

/**
 * 选好的车辆品牌与车型
 */
public class CarEvent {
    public String brandId;
    public String brandName;
    public String carTypeId;
    public String carTypeName;

    public CarEvent(String brandId, String brandName, String carTypeId, String carTypeName) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.carTypeId = carTypeId;
        this.carTypeName = carTypeName;
    }
}
