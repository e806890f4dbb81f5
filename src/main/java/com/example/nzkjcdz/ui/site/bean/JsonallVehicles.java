/*
 * Holds the vehicle list reply: a failReason code and a list of vehicles. Each vehicle carries
 * brand and car type ids and names, a plate number, mileage and production time. Every vehicle
 * field is read-only except isCheck, whose setter lets a selection screen mark one vehicle.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆信息查询 (getCarInfo)
 */
public class JsonallVehicles {
    private int failReason;
    private List<VehicleDtosBean> vehicleDtos;

    public int getFailReason() {
        return failReason;
    }

    public List<VehicleDtosBean> getVehicleDtos() {
        return vehicleDtos;
    }

    /**
     * Serializable so a chosen vehicle can be put into an Intent or Bundle as an extra.
     */
    public static class VehicleDtosBean implements Serializable {
        private int id;
        private int brandId;
        private String brandName;
        private int carTypeId;
        private String carTypeName;
        private String plateno;
        private int mileage;
        private String productionTime;
        private boolean isCheck;

        public int getId() {
            return id;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public int getCarTypeId() {
            return carTypeId;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public String getPlateno() {
            return plateno;
        }

        public int getMileage() {
            return mileage;
        }

        public String getProductionTime() {
            return productionTime;
        }

        public boolean getisCheck() {
            return isCheck;
        }

        public void setisCheck(boolean check) {
            isCheck = check;
        }
    }
}
