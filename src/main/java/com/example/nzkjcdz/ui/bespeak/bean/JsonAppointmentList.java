/*
 * Holds an appointment-list result as a tree of mutable beans: the top object carries two integer
 * reason codes, a message and a list of bills. Each bill links to one member and one pile, and
 * each pile links to one station, so all station data is reached as bill, then pile, then station.
 * No class declares a constructor, so each starts with Java defaults (0, false, null) and is
 * filled only through its setters. No accessor validates, converts or copies anything; every
 * getter returns exactly what the matching setter last stored.
 */
package com.example.nzkjcdz.ui.bespeak.bean;

import java.util.List;

/**
 * Root of the bean tree. Because no field is initialised, a fresh instance reports 0 for both
 * reason codes and null for the message and the list until the setters run.
 */
public class JsonAppointmentList {

    /**
     * Plain int with no interpretation anywhere in this class; an unset value reads as 0, which
     * cannot be told apart from an explicit 0.
     */
    private int appReason;
    /**
     * Kept separately from appReason; nothing here ties the two together or checks that only one
     * of them is set.
     */
    private int failReason;
    /**
     * Stays null unless set, so display code should guard against null rather than assume an empty
     * string.
     */
    private String message;
    /**
     * May be null, for example when never set, as well as empty; callers must handle both before
     * iterating.
     */
    private List<AppointBillListBean> appointBillList;

    public int getAppReason() {
        return appReason;
    }

    public void setAppReason(int appReason) {
        this.appReason = appReason;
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
     * Returns the stored list object itself, not a copy, so adding or removing entries through the
     * result changes the list held by this bean.
     */
    public List<AppointBillListBean> getAppointBillList() {
        return appointBillList;
    }

    /**
     * Keeps the caller's reference; later changes the caller makes to that same list show up
     * through getAppointBillList.
     */
    public void setAppointBillList(List<AppointBillListBean> appointBillList) {
        this.appointBillList = appointBillList;
    }

    /**
     * Static nested class, so a bill can be created with new
     * JsonAppointmentList.AppointBillListBean() without any outer instance. It shares no state
     * with the root object.
     */
    public static class AppointBillListBean {

        /**
         * addTime, startTime and endTime are long, while appointTime and appointDuration are int;
         * values beyond 2,147,483,647 fit only in the long fields.
         */
        private long addTime;
        private int appointDuration;
        /**
         * Declared as String rather than a Java enum, so any text, including null or unexpected
         * values, is accepted unchanged; compare with equals, and put the literal first to avoid a
         * NullPointerException when the value is null.
         */
        private String appointStatusEnum;
        private int appointTime;
        /**
         * Stored as a bare int with no unit or scaling applied here; any conversion for display
         * happens outside this class.
         */
        private int balance;
        private String busId;
        /**
         * Nothing checks that endTime is not earlier than startTime, or that both are set; an
         * unset time reads as 0.
         */
        private long endTime;
        private String gunNo;
        /**
         * This id belongs to the bill only. PileBean and MemberBean each declare their own id
         * field, and the three are never compared or synchronised.
         */
        private int id;
        /**
         * Null until setMember is called, so getMember().getName() throws NullPointerException on
         * a bill whose member was never set.
         */
        private MemberBean member;
        /**
         * Same rule as member: null until set, and it must be checked before reaching into pile or
         * station fields.
         */
        private PileBean pile;
        private int sellerId;
        private long startTime;
        /**
         * Each of the three nested bean levels and the station keep their own stateCode; reading
         * the bill's code says nothing about the pile's or member's.
         */
        private int stateCode;
        /**
         * Independent of MemberBean.telephone; setting one never updates the other, so the two can
         * differ.
         */
        private String telephone;
        /**
         * Null unless explicitly set; a bill that was never cancelled and one with no reason given
         * look the same here.
         */
        private String cancelReason;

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

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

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

        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        /**
         * Pile nested inside the bill class; it is static, so it can be built alone and then
         * attached with setPile.
         */
        public static class PileBean {

            private long addTime;
            /**
             * Primitive boolean, so an unset value reads as false, the same as an explicit false;
             * boolean accessors use the is prefix, as in isBulk.
             */
            private boolean bulk;
            /**
             * costPrice, residualValue, netWorth and the depreciation fields are independent ints;
             * the bean never derives one from another, so any relation between them holds only if
             * the setter callers keep it.
             */
            private int costPrice;
            private int defaultBillRu;
            private boolean deleteFlag;
            private int depreciationAmount;
            private int fixedCountDepreciation;
            private int id;
            /**
             * Coordinates are text, not numbers; Double.parseDouble throws on null or non-numeric
             * text, so parse defensively before doing any distance or map work.
             */
            private String latitude;
            private int life;
            private String longitude;
            private int monthDepreciation;
            private int monthlyRent;
            /**
             * Pile name only; the station's own name lives in StationDtoBean and is set
             * separately.
             */
            private String name;
            private int netWorth;
            private String pointNum;
            private int residualValue;
            private int stateCode;
            /**
             * Reaching station data takes the chain getPile().getStationDto(), and both steps can
             * return null, so each level needs its own null check.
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

            /**
             * Accessor names follow the field spelling exactly; renaming a field means renaming
             * its getter and setter as well, or callers lose the pair.
             */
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
             * Deepest level of the tree, reached only through a PileBean. It declares its own
             * latitude, longitude, name, monthlyRent and stateCode, which are not kept in step
             * with the pile's fields of the same names.
             */
            public static class StationDtoBean {

                private long addTime;
                /**
                 * Defaults to false when unset, which reads the same as a station explicitly
                 * marked false.
                 */
                private boolean appointAble;
                private String areaCode;
                /**
                 * Four separate ints with no ordering check; nothing ensures an open time precedes
                 * its matching close time.
                 */
                private int closeTimePm;
                /**
                 * Spelled with a lowercase t, unlike closeTimePm, so its accessors are
                 * getClosetimeAm and setClosetimeAm; a caller looking for getCloseTimeAm will not
                 * find it.
                 */
                private int closetimeAm;
                private boolean deleteFlag;
                private String imagePath;
                private boolean includeSubArea;
                /**
                 * Text, as in PileBean; the two coordinate pairs may differ and nothing here
                 * reconciles them.
                 */
                private String latitude;
                private String longitude;
                private int managerId;
                private String managerPhone;
                private int monthlyRent;
                private String name;
                private int openTimeAm;
                private int openTimePm;
                private int operatingUnitId;
                /**
                 * pileNumOfRow and pileRowNum are stored separately; no total pile count is
                 * computed from them, so a caller wanting a product must compute it and handle
                 * unset zeros.
                 */
                private int pileNumOfRow;
                private int pileRowNum;
                private int stateCode;
                /**
                 * Unlike the int id fields, the station number is a String, so leading zeros or
                 * letters are kept as given.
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

                public long getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }
            }
        }

        /**
         * Member linked from a bill; static, so it can be built on its own and attached with
         * setMember. Its fields are independent of the bill's fields of the same names.
         */
        public static class MemberBean {

            private long addTime;
            private boolean appOaType;
            private int collect;
            private String company;
            private boolean connectivity;
            /**
             * consumeIntegral and integral are two separate ints; neither is updated when the
             * other changes.
             */
            private int consumeIntegral;
            private int couponBalance;
            private boolean firstUse;
            private int id;
            private String identityCard;
            private int integral;
            /**
             * lineOfCredit, couponBalance and singleRemainder are bare ints with no limits
             * enforced and no relation computed between them.
             */
            private int lineOfCredit;
            private String name;
            private String pass;
            private String registerType;
            private int singleRemainder;
            private int stateCode;
            private String telephone;
            /**
             * An int, so any total above 2,147,483,647 cannot be stored; adding to it without a
             * check silently wraps negative.
             */
            private int totalConsumption;
            /**
             * Each level keeps its own addTime and updateTime; the member's timestamps are not
             * tied to the bill's or the pile's.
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
                // Like every setter here, this assigns directly with no validation, so the class
                // accepts any value, including negatives and 0.
                this.updateTime = updateTime;
            }
        }
    }
}
