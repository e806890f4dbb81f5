/*
 * Holds one nested record made only of plain mutable objects. The outer object has two int codes,
 * a message string, an untyped list and one bill object. The bill holds a member object and a pile
 * object, and the pile holds a station object. No method computes anything: each getter returns
 * its field and each setter stores its argument unchanged, so instances share no state and calls
 * may come in any order. Fields are private, so outside code changes them only through the
 * setters, and any field never set keeps the Java default of 0, false or null.
 */
package com.example.nzkjcdz.ui.bespeak.bean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Every field therefore
 * starts at its default and is filled afterwards through setters.
 */
public class JosnCancelAppointment {

    /**
     * Plain int code with no range check anywhere in this class. An unset value reads back as 0,
     * the same as an explicit 0.
     */
    private int appReason;
    /**
     * Stays null until setAppointBillDto is called. A chained call such as
     * getAppointBillDto().getId() throws NullPointerException on an object that was never filled.
     */
    private AppointBillDtoBean appointBillDto;
    /**
     * Second int code, kept apart from appReason. Neither value is read or compared by any code
     * here.
     */
    private int failReason;
    /**
     * Null until set. Callers that show it should handle null themselves.
     */
    private String message;
    /**
     * The wildcard type means callers can read elements only as Object and cannot add anything but
     * null. Any use of the entries needs a cast the compiler cannot check.
     */
    private List<?> appointBillList;

    public int getAppReason() {
        return appReason;
    }

    public void setAppReason(int appReason) {
        this.appReason = appReason;
    }

    public AppointBillDtoBean getAppointBillDto() {
        return appointBillDto;
    }

    public void setAppointBillDto(AppointBillDtoBean appointBillDto) {
        this.appointBillDto = appointBillDto;
    }

    public int getFailReason() {
        return failReason;
    }

    public void setFailReason(int failReason) {
        this.failReason = failReason;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference itself, so changes a caller makes to the list are seen by
     * everyone holding this object.
     */
    public List<?> getAppointBillList() {
        return appointBillList;
    }

    /**
     * Keeps the caller's list object as is, with no copy and no null check. Later changes to that
     * list show through getAppointBillList.
     */
    public void setAppointBillList(List<?> appointBillList) {
        this.appointBillList = appointBillList;
    }

    /**
     * Static nested class, so it can be created without an outer instance, as new
     * JosnCancelAppointment.AppointBillDtoBean(). It gets an implicit public no-argument
     * constructor.
     */
    public static class AppointBillDtoBean {

        /**
         * The three time-like fields addTime, startTime and endTime are long, while appointTime
         * and appointDuration are int. An int holds at most 2147483647, so values beyond that fit
         * only in the long fields.
         */
        private long addTime;
        private int appointDuration;
        private String appointStatusEnum;
        /**
         * Stored as int, unlike the long time fields above. No conversion or unit is applied
         * between the two kinds.
         */
        private int appointTime;
        /**
         * Whole numbers only. Any fraction has to be encoded by whoever sets it, since the class
         * does no scaling.
         */
        private int balance;
        /**
         * Kept as a String rather than a number. Compare it with equals, not ==.
         */
        private String busId;
        private String cancelReason;
        private long endTime;
        /**
         * String, so no numeric parsing or validation happens on set.
         */
        private String gunNo;
        /**
         * Default 0 when unset, which cannot be told apart from a real id of 0.
         */
        private int id;
        /**
         * Null until setMember is called. Reading member fields without a null check can throw.
         */
        private MemberBean member;
        /**
         * Null until setPile is called. The station object is reached only through this field, via
         * getPile().getStationDto().
         */
        private PileBean pile;
        private int sellerId;
        private long startTime;
        /**
         * Independent of the stateCode fields in MemberBean, PileBean and StationDtoBean. Setting
         * one never changes another.
         */
        private int stateCode;
        /**
         * Separate from MemberBean.telephone. The two can hold different values, and nothing keeps
         * them in step.
         */
        private String telephone;

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public int getAppointDuration() {
            return appointDuration;
        }

        public void setAppointDuration(int appointDuration) {
            this.appointDuration = appointDuration;
        }

        public String getAppointStatusEnum() {
            return appointStatusEnum;
        }

        public void setAppointStatusEnum(String appointStatusEnum) {
            this.appointStatusEnum = appointStatusEnum;
        }

        public int getAppointTime() {
            return appointTime;
        }

        public void setAppointTime(int appointTime) {
            this.appointTime = appointTime;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public String getBusId() {
            return busId;
        }

        public void setBusId(String busId) {
            this.busId = busId;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getGunNo() {
            return gunNo;
        }

        public void setGunNo(String gunNo) {
            this.gunNo = gunNo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns the same MemberBean object the bill holds, so setters called on the result
         * change this bill's member directly.
         */
        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        /**
         * Returns the held PileBean reference, not a copy. Edits through it, including to its
         * station, are shared with this bill.
         */
        public PileBean getPile() {
            return pile;
        }

        public void setPile(PileBean pile) {
            this.pile = pile;
        }

        public int getSellerId() {
            return sellerId;
        }

        public void setSellerId(int sellerId) {
            this.sellerId = sellerId;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getStateCode() {
            return stateCode;
        }

        public void setStateCode(int stateCode) {
            this.stateCode = stateCode;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        /**
         * Nested two levels deep but still static, so it is built as new
         * JosnCancelAppointment.AppointBillDtoBean.MemberBean(). No link back to the bill exists,
         * so one MemberBean may be shared by several bills.
         */
        public static class MemberBean {

            /**
             * Long, like the other timestamp-style fields, while counters such as collect and
             * integral below are int.
             */
            private long addTime;
            /**
             * Boolean getters in this class use the JavaBeans "is" prefix, so the property name a
             * bean tool derives from isAppOaType is appOaType.
             */
            private boolean appOaType;
            private int collect;
            private String company;
            private boolean connectivity;
            private int consumeIntegral;
            private int couponBalance;
            private boolean firstUse;
            /**
             * This member's own id, unrelated to the bill's id field. Both default to 0.
             */
            private int id;
            private String identityCard;
            /**
             * integral and consumeIntegral are two separate ints. The class does not derive one
             * from the other or keep any sum between them.
             */
            private int integral;
            /**
             * Int with no lower bound enforced, so negative values are stored as given.
             */
            private int lineOfCredit;
            private String name;
            private String pass;
            private String registerType;
            private int singleRemainder;
            private int stateCode;
            private String telephone;
            private int totalConsumption;
            /**
             * Long, and set independently of addTime. Nothing checks that updateTime is not
             * earlier than addTime.
             */
            private long updateTime;

            public long getAddTime() {
                return addTime;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public boolean isAppOaType() {
                return appOaType;
            }

            public void setAppOaType(boolean appOaType) {
                this.appOaType = appOaType;
            }

            public int getCollect() {
                return collect;
            }

            public void setCollect(int collect) {
                this.collect = collect;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public boolean isConnectivity() {
                return connectivity;
            }

            public void setConnectivity(boolean connectivity) {
                this.connectivity = connectivity;
            }

            public int getConsumeIntegral() {
                return consumeIntegral;
            }

            public void setConsumeIntegral(int consumeIntegral) {
                this.consumeIntegral = consumeIntegral;
            }

            public int getCouponBalance() {
                return couponBalance;
            }

            public void setCouponBalance(int couponBalance) {
                this.couponBalance = couponBalance;
            }

            public boolean isFirstUse() {
                return firstUse;
            }

            public void setFirstUse(boolean firstUse) {
                this.firstUse = firstUse;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getIdentityCard() {
                return identityCard;
            }

            public void setIdentityCard(String identityCard) {
                this.identityCard = identityCard;
            }

            public int getIntegral() {
                return integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public int getLineOfCredit() {
                return lineOfCredit;
            }

            public void setLineOfCredit(int lineOfCredit) {
                this.lineOfCredit = lineOfCredit;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPass() {
                return pass;
            }

            public void setPass(String pass) {
                this.pass = pass;
            }

            public String getRegisterType() {
                return registerType;
            }

            public void setRegisterType(String registerType) {
                this.registerType = registerType;
            }

            public int getSingleRemainder() {
                return singleRemainder;
            }

            public void setSingleRemainder(int singleRemainder) {
                this.singleRemainder = singleRemainder;
            }

            public int getStateCode() {
                return stateCode;
            }

            public void setStateCode(int stateCode) {
                this.stateCode = stateCode;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public int getTotalConsumption() {
                return totalConsumption;
            }

            public void setTotalConsumption(int totalConsumption) {
                this.totalConsumption = totalConsumption;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * Static nested class reached through AppointBillDtoBean.getPile(). Like the other beans,
         * it starts with default values and holds a single StationDtoBean reference.
         */
        public static class PileBean {

            private long addTime;
            private boolean bulk;
            private int costPrice;
            /**
             * Int field with no logic attached here. Its meaning depends entirely on the code that
             * sets it.
             */
            private int defaultBillRu;
            /**
             * False by default. An unset flag reads the same as an explicit false.
             */
            private boolean deleteFlag;
            private int depreciationAmount;
            private int fixedCountDepreciation;
            private int id;
            /**
             * Latitude and longitude are Strings, so callers parse them, for example with
             * Double.parseDouble. That call throws NumberFormatException on non-numeric text and
             * NullPointerException when the field is null.
             */
            private String latitude;
            private int life;
            private String longitude;
            private int monthDepreciation;
            private int monthlyRent;
            private String name;
            /**
             * costPrice, depreciationAmount, monthDepreciation, netWorth and residualValue are
             * independent ints. No method computes one from another, so the setter of each must
             * keep them consistent.
             */
            private int netWorth;
            /**
             * String, so its content is stored as given with no format check.
             */
            private String pointNum;
            private int residualValue;
            private int stateCode;
            /**
             * Null until setStationDto is called. Code reading station data through a pile must
             * check it first.
             */
            private StationDtoBean stationDto;
            private long updateTime;

            public long getAddTime() {
                return addTime;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public boolean isBulk() {
                return bulk;
            }

            public void setBulk(boolean bulk) {
                this.bulk = bulk;
            }

            public int getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(int costPrice) {
                this.costPrice = costPrice;
            }

            public int getDefaultBillRu() {
                return defaultBillRu;
            }

            public void setDefaultBillRu(int defaultBillRu) {
                this.defaultBillRu = defaultBillRu;
            }

            public boolean isDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(boolean deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public int getDepreciationAmount() {
                return depreciationAmount;
            }

            public void setDepreciationAmount(int depreciationAmount) {
                this.depreciationAmount = depreciationAmount;
            }

            public int getFixedCountDepreciation() {
                return fixedCountDepreciation;
            }

            public void setFixedCountDepreciation(int fixedCountDepreciation) {
                this.fixedCountDepreciation = fixedCountDepreciation;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public int getLife() {
                return life;
            }

            public void setLife(int life) {
                this.life = life;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public int getMonthDepreciation() {
                return monthDepreciation;
            }

            public void setMonthDepreciation(int monthDepreciation) {
                this.monthDepreciation = monthDepreciation;
            }

            public int getMonthlyRent() {
                return monthlyRent;
            }

            public void setMonthlyRent(int monthlyRent) {
                this.monthlyRent = monthlyRent;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNetWorth() {
                return netWorth;
            }

            public void setNetWorth(int netWorth) {
                this.netWorth = netWorth;
            }

            public String getPointNum() {
                return pointNum;
            }

            public void setPointNum(String pointNum) {
                this.pointNum = pointNum;
            }

            public int getResidualValue() {
                return residualValue;
            }

            public void setResidualValue(int residualValue) {
                this.residualValue = residualValue;
            }

            public int getStateCode() {
                return stateCode;
            }

            public void setStateCode(int stateCode) {
                this.stateCode = stateCode;
            }

            /**
             * Hands back the stored StationDtoBean itself. Changes made through it affect every
             * pile sharing that station object.
             */
            public StationDtoBean getStationDto() {
                return stationDto;
            }

            public void setStationDto(StationDtoBean stationDto) {
                this.stationDto = stationDto;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Deepest bean, static like the rest, and built as new
             * JosnCancelAppointment.AppointBillDtoBean.PileBean.StationDtoBean(). Its latitude,
             * longitude, name, monthlyRent and stateCode are separate from the same-named fields
             * in PileBean.
             */
            public static class StationDtoBean {

                private long addTime;
                /**
                 * Boolean read through isAppointAble. An unset field gives false.
                 */
                private boolean appointAble;
                private String areaCode;
                /**
                 * The afternoon close time is spelled closeTimePm, but the morning one below is
                 * closetimeAm with a lowercase t. Code matching properties by name must use each
                 * exact spelling.
                 */
                private int closeTimePm;
                /**
                 * The getter and setter keep the lowercase-t spelling, so the JavaBeans property
                 * name is closetimeAm.
                 */
                private int closetimeAm;
                private boolean deleteFlag;
                /**
                 * Stored as a String with no path or format check.
                 */
                private String imagePath;
                private boolean includeSubArea;
                /**
                 * Also stored as text, so the same parsing rules as PileBean's coordinates apply.
                 * These values may differ from the pile's own coordinates.
                 */
                private String latitude;
                private String longitude;
                private int managerId;
                private String managerPhone;
                private int monthlyRent;
                private String name;
                /**
                 * The four open and close times are plain ints. No ordering, such as open before
                 * close, is checked.
                 */
                private int openTimeAm;
                private int openTimePm;
                private int operatingUnitId;
                /**
                 * pileNumOfRow and pileRowNum are two separate ints. Nothing here multiplies them
                 * or checks them against one another.
                 */
                private int pileNumOfRow;
                private int pileRowNum;
                /**
                 * Default 0 like the other stateCode fields. It is never read by code in this
                 * class.
                 */
                private int stateCode;
                /**
                 * Kept as a String, so it needs no numeric parsing.
                 */
                private String stationNumber;
                private String street;
                private long updateTime;

                public long getAddTime() {
                    return addTime;
                }

                public void setAddTime(long addTime) {
                    this.addTime = addTime;
                }

                public boolean isAppointAble() {
                    return appointAble;
                }

                public void setAppointAble(boolean appointAble) {
                    this.appointAble = appointAble;
                }

                public String getAreaCode() {
                    return areaCode;
                }

                public void setAreaCode(String areaCode) {
                    this.areaCode = areaCode;
                }

                public int getCloseTimePm() {
                    return closeTimePm;
                }

                public void setCloseTimePm(int closeTimePm) {
                    this.closeTimePm = closeTimePm;
                }

                /**
                 * Named getClosetimeAm to match the field spelling. Renaming it alone would change
                 * the property name that name-based tools see.
                 */
                public int getClosetimeAm() {
                    return closetimeAm;
                }

                public void setClosetimeAm(int closetimeAm) {
                    this.closetimeAm = closetimeAm;
                }

                public boolean isDeleteFlag() {
                    return deleteFlag;
                }

                public void setDeleteFlag(boolean deleteFlag) {
                    this.deleteFlag = deleteFlag;
                }

                public String getImagePath() {
                    return imagePath;
                }

                public void setImagePath(String imagePath) {
                    this.imagePath = imagePath;
                }

                public boolean isIncludeSubArea() {
                    return includeSubArea;
                }

                public void setIncludeSubArea(boolean includeSubArea) {
                    this.includeSubArea = includeSubArea;
                }

                public String getLatitude() {
                    return latitude;
                }

                public void setLatitude(String latitude) {
                    this.latitude = latitude;
                }

                public String getLongitude() {
                    return longitude;
                }

                public void setLongitude(String longitude) {
                    this.longitude = longitude;
                }

                public int getManagerId() {
                    return managerId;
                }

                public void setManagerId(int managerId) {
                    this.managerId = managerId;
                }

                public String getManagerPhone() {
                    return managerPhone;
                }

                public void setManagerPhone(String managerPhone) {
                    this.managerPhone = managerPhone;
                }

                public int getMonthlyRent() {
                    return monthlyRent;
                }

                public void setMonthlyRent(int monthlyRent) {
                    this.monthlyRent = monthlyRent;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getOpenTimeAm() {
                    return openTimeAm;
                }

                public void setOpenTimeAm(int openTimeAm) {
                    this.openTimeAm = openTimeAm;
                }

                public int getOpenTimePm() {
                    return openTimePm;
                }

                public void setOpenTimePm(int openTimePm) {
                    this.openTimePm = openTimePm;
                }

                public int getOperatingUnitId() {
                    return operatingUnitId;
                }

                public void setOperatingUnitId(int operatingUnitId) {
                    this.operatingUnitId = operatingUnitId;
                }

                public int getPileNumOfRow() {
                    return pileNumOfRow;
                }

                public void setPileNumOfRow(int pileNumOfRow) {
                    this.pileNumOfRow = pileNumOfRow;
                }

                public int getPileRowNum() {
                    return pileRowNum;
                }

                public void setPileRowNum(int pileRowNum) {
                    this.pileRowNum = pileRowNum;
                }

                public int getStateCode() {
                    return stateCode;
                }

                public void setStateCode(int stateCode) {
                    this.stateCode = stateCode;
                }

                public String getStationNumber() {
                    return stationNumber;
                }

                public void setStationNumber(String stationNumber) {
                    this.stationNumber = stationNumber;
                }

                public String getStreet() {
                    return street;
                }

                public void setStreet(String street) {
                    this.street = street;
                }

                /**
                 * Long like addTime, and set only through the setter below, with no automatic
                 * update when other fields change.
                 */
                public long getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }
            }
        }
    }
}
