/*
 * Models a nested result made of a top-level status part and one appointment bill. The status part
 * has two int codes, a message and a loosely typed list. The bill holds a member, with that
 * member's accounts, and a pile, which holds its type, its station and its guns. Each class keeps
 * private fields behind getters and setters and uses the default no-argument constructor, so a
 * fresh instance holds 0, false or null everywhere, and every list stays null until a setter
 * assigns one. Nothing here validates, copies or cross-checks values, so ids repeated at several
 * levels are stored independently. Unlike AllSiteInfo, none of these classes implements
 * Serializable.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.util.List;

public class JsonSubmitAppointment {

    /**
     * Both int codes start at 0 on a new instance, so a 0 read back cannot be told apart from a
     * value that was never set. failReason is an int here, while AllSiteInfo keeps its failReason
     * as a String, so code handling both must not treat them alike.
     */
    private int appReason;

    /**
     * The single appointment bill stays null until setAppointBillDto is called. A chain such as
     * getAppointBillDto().getPile().getStationDto() therefore needs a null check at every step.
     */
    private AppointBillDtoBean appointBillDto;
    private int failReason;
    private String message;
    /**
     * The wildcard type accepts any List, but readers get elements only as Object. The compiler
     * rejects adding anything except null through this reference, and no element type is fixed
     * anywhere in this class.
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

    /**
     * Stores the given reference as is, with no copy. Passing null clears the bill, and later
     * changes made to the passed object through other references show up through
     * getAppointBillDto.
     */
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
     * Returns the stored list itself rather than a copy, or null when setAppointBillList was never
     * called, so callers iterating it must check for null first.
     */
    public List<?> getAppointBillList() {
        return appointBillList;
    }

    public void setAppointBillList(List<?> appointBillList) {
        this.appointBillList = appointBillList;
    }

    /**
     * Static nested, so it can be created without an outer instance, as in new
     * JsonSubmitAppointment.AppointBillDtoBean(). Its own message, sellerId, stateCode and
     * telephone are separate from the outer message and from the same-named fields in MemberBean
     * and PileBean, and setting one leaves the others unchanged.
     */
    public static class AppointBillDtoBean {
        /**
         * addTime, endTime and startTime are long while appointTime is an int, so arithmetic
         * mixing them widens appointTime to long. Nothing here checks that startTime comes before
         * endTime.
         */
        private long addTime;
        private String appointStatusEnum;
        private int appointTime;
        /**
         * balance is a whole int with no fractional part. For example, a value of 1999 is stored
         * and returned as 1999, and any scaling for display happens outside this class.
         */
        private int balance;
        private String busId;
        private long endTime;
        private long startTime;
        private String gunNo;
        private int id;

        /**
         * Null until setMember runs; the bill's member and the bill's pile are set independently,
         * so either may be present without the other.
         */
        private MemberBean member;
        private String message;

        private PileBean pile;
        private int sellerId;
        private int stateCode;
        private String telephone;

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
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

        /**
         * startTime has a getter but no setter in this class. Code outside it can read the value
         * but cannot assign it through these accessors, and a new instance reports 0.
         */
        public long getStartTime() {
            return startTime;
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
         * Returns the same MemberBean that was stored, so calling its setters on this result
         * changes the bill's member as well.
         */
        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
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
         * Holds one member's profile, int amounts and account list. collect, consumeIntegral,
         * couponBalance, integral, lineOfCredit, singleRemainder and totalConsumption are
         * independent ints, and no method here derives one from another or from accountLst. For
         * example, replacing accountLst does not change totalConsumption.
         */
        public static class MemberBean {
            private long addTime;
            /**
             * Each boolean in this class defaults to false and is read through an is-prefixed
             * getter (isAppOaType, isConnectivity, isFirstUse), the JavaBeans form for primitive
             * booleans.
             */
            private boolean appOaType;
            private int collect;
            private String company;
            private boolean connectivity;
            private int consumeIntegral;
            private int couponBalance;
            private boolean firstUse;
            private int id;
            private String identityCard;
            private int integral;
            private int lineOfCredit;
            /**
             * memberLevelEnum, memberStatusEnum, memberTypeEnum and registerType are plain
             * Strings, not Java enums. Any text is accepted, no set of allowed values is enforced,
             * and comparisons need equals rather than ==.
             */
            private String memberLevelEnum;
            private String memberStatusEnum;
            private String memberTypeEnum;
            private String name;
            /**
             * pass and identityCard are stored and returned exactly as given; this class applies
             * no masking or transformation to them.
             */
            private String pass;
            private String registerType;
            private int sellerId;
            private int singleRemainder;
            private int stateCode;
            private String telephone;
            private int totalConsumption;
            private long updateTime;

            /**
             * Null until setAccountLst runs, so a missing list and an empty list are different
             * states here.
             */
            private List<AccountLstBean> accountLst;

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

            public String getMemberLevelEnum() {
                return memberLevelEnum;
            }

            public void setMemberLevelEnum(String memberLevelEnum) {
                this.memberLevelEnum = memberLevelEnum;
            }

            public String getMemberStatusEnum() {
                return memberStatusEnum;
            }

            public void setMemberStatusEnum(String memberStatusEnum) {
                this.memberStatusEnum = memberStatusEnum;
            }

            public String getMemberTypeEnum() {
                return memberTypeEnum;
            }

            public void setMemberTypeEnum(String memberTypeEnum) {
                this.memberTypeEnum = memberTypeEnum;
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

            public int getSellerId() {
                return sellerId;
            }

            public void setSellerId(int sellerId) {
                this.sellerId = sellerId;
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

            /**
             * Returns the live list, so adding or removing entries through the result changes this
             * member's accounts directly.
             */
            public List<AccountLstBean> getAccountLst() {
                return accountLst;
            }

            public void setAccountLst(List<AccountLstBean> accountLst) {
                this.accountLst = accountLst;
            }

            /**
             * One entry of a member's accountLst. Its memberid is a separate int that no code here
             * ties to the enclosing MemberBean's id, so a list can hold an entry with memberid 5
             * under a member whose id is 9.
             */
            public static class AccountLstBean {
                private String accounName;
                /**
                 * accountBalance is an int kept per account. It is not summed into any MemberBean
                 * amount by these classes, so totals across accounts must be computed by the
                 * caller.
                 */
                private int accountBalance;
                /**
                 * accountStateEnum, accountTypeEnum and cardChargeTypeEnum are free Strings, so
                 * any value is kept as given and must be compared with equals.
                 */
                private String accountStateEnum;
                private String accountTypeEnum;
                private long addTime;
                private String cardChargeTypeEnum;
                private int id;
                private int memberid;
                private String number;
                private int sellerId;
                private int stateCode;
                private long updateTime;

                public String getAccounName() {
                    return accounName;
                }

                public void setAccounName(String accounName) {
                    this.accounName = accounName;
                }

                public int getAccountBalance() {
                    return accountBalance;
                }

                public void setAccountBalance(int accountBalance) {
                    this.accountBalance = accountBalance;
                }

                public String getAccountStateEnum() {
                    return accountStateEnum;
                }

                public void setAccountStateEnum(String accountStateEnum) {
                    this.accountStateEnum = accountStateEnum;
                }

                public String getAccountTypeEnum() {
                    return accountTypeEnum;
                }

                public void setAccountTypeEnum(String accountTypeEnum) {
                    this.accountTypeEnum = accountTypeEnum;
                }

                public long getAddTime() {
                    return addTime;
                }

                public void setAddTime(long addTime) {
                    this.addTime = addTime;
                }

                public String getCardChargeTypeEnum() {
                    return cardChargeTypeEnum;
                }

                public void setCardChargeTypeEnum(String cardChargeTypeEnum) {
                    this.cardChargeTypeEnum = cardChargeTypeEnum;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getMemberid() {
                    return memberid;
                }

                public void setMemberid(int memberid) {
                    this.memberid = memberid;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public int getSellerId() {
                    return sellerId;
                }

                public void setSellerId(int sellerId) {
                    this.sellerId = sellerId;
                }

                public int getStateCode() {
                    return stateCode;
                }

                public void setStateCode(int stateCode) {
                    this.stateCode = stateCode;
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
         * Describes one pile together with its type, its station and its guns. pileTypeId and
         * stationId are plain ints stored beside pileTypeDto and stationDto, and nothing keeps
         * them equal to getPileTypeDto().getId() or getStationDto().getId(). A pile with stationId
         * 7 can therefore carry a stationDto whose id is still 0 if only one side was set.
         */
        public static class PileBean {
            private long addTime;
            /**
             * bulk and deleteFlag default to false and are read through isBulk and isDeleteFlag.
             */
            private boolean bulk;
            /**
             * costPrice, depreciationAmount, fixedCountDepreciation, monthDepreciation,
             * monthlyRent, netWorth and residualValue are independent ints. No method here derives
             * one from another, so netWorth is not recalculated when depreciationAmount changes.
             */
            private int costPrice;
            private int defaultBillRu;
            private boolean deleteFlag;
            private int depreciationAmount;
            private int fixedCountDepreciation;
            private int id;
            /**
             * Coordinates are Strings, so numeric use needs parsing. Double.parseDouble("30.5")
             * gives 30.5, while a null value throws NullPointerException and non-numeric text
             * throws NumberFormatException.
             */
            private String latitude;
            private int life;
            private String longitude;
            private int monthDepreciation;
            private int monthlyRent;
            private String name;
            private int netWorth;
            private String pileOperateTypeEnum;

            private PileTypeDtoBean pileTypeDto;
            private int pileTypeId;
            private String pointNum;
            private String protocolEnum;
            private int residualValue;
            private int sellerId;
            private int stateCode;

            private StationDtoBean stationDto;
            private int stationId;
            private long updateTime;

            /**
             * Null until setGunList runs, and its size is not linked to PileTypeDtoBean.gunCount.
             * With gunCount 2 and a three-element list, getPileTypeDto().getGunCount() returns 2
             * while getGunList().size() returns 3.
             */
            private List<GunListBean> gunList;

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

            public String getPileOperateTypeEnum() {
                return pileOperateTypeEnum;
            }

            public void setPileOperateTypeEnum(String pileOperateTypeEnum) {
                this.pileOperateTypeEnum = pileOperateTypeEnum;
            }

            public PileTypeDtoBean getPileTypeDto() {
                return pileTypeDto;
            }

            public void setPileTypeDto(PileTypeDtoBean pileTypeDto) {
                this.pileTypeDto = pileTypeDto;
            }

            public int getPileTypeId() {
                return pileTypeId;
            }

            public void setPileTypeId(int pileTypeId) {
                this.pileTypeId = pileTypeId;
            }

            public String getPointNum() {
                return pointNum;
            }

            public void setPointNum(String pointNum) {
                this.pointNum = pointNum;
            }

            public String getProtocolEnum() {
                return protocolEnum;
            }

            public void setProtocolEnum(String protocolEnum) {
                this.protocolEnum = protocolEnum;
            }

            public int getResidualValue() {
                return residualValue;
            }

            public void setResidualValue(int residualValue) {
                this.residualValue = residualValue;
            }

            public int getSellerId() {
                return sellerId;
            }

            public void setSellerId(int sellerId) {
                this.sellerId = sellerId;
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

            public int getStationId() {
                return stationId;
            }

            public void setStationId(int stationId) {
                this.stationId = stationId;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public List<GunListBean> getGunList() {
                return gunList;
            }

            /**
             * Keeps the caller's list reference, so the caller and this pile share one list after
             * the call.
             */
            public void setGunList(List<GunListBean> gunList) {
                this.gunList = gunList;
            }

            /**
             * Holds the type record reached through pileTypeDto: names, image paths, standard and
             * electrical ratings. power is the only double anywhere in this nested model; every
             * other numeric field is an int or a long.
             */
            public static class PileTypeDtoBean {
                private long addTime;
                private boolean billing;
                private String catalog;
                private String currentModeEnum;
                private int gunCount;
                /**
                 * iconPath and imagePath are kept as plain Strings; no path is resolved, checked
                 * or loaded here.
                 */
                private String iconPath;
                private int id;
                private String imagePath;
                private String name;
                private String nationalStandardEnum;
                private double power;
                private String protocolValue;
                /**
                 * ratedCurrent, voltageLowerLimits and voltageUpperLimits are independent ints,
                 * all 0 on a new instance. Nothing checks that the lower limit is at most the
                 * upper limit.
                 */
                private int ratedCurrent;
                private int stateCode;
                private String typeNo;
                private int voltageLowerLimits;
                private int voltageUpperLimits;

                public long getAddTime() {
                    return addTime;
                }

                public void setAddTime(long addTime) {
                    this.addTime = addTime;
                }

                public boolean isBilling() {
                    return billing;
                }

                public void setBilling(boolean billing) {
                    this.billing = billing;
                }

                public String getCatalog() {
                    return catalog;
                }

                public void setCatalog(String catalog) {
                    this.catalog = catalog;
                }

                public String getCurrentModeEnum() {
                    return currentModeEnum;
                }

                public void setCurrentModeEnum(String currentModeEnum) {
                    this.currentModeEnum = currentModeEnum;
                }

                public int getGunCount() {
                    return gunCount;
                }

                public void setGunCount(int gunCount) {
                    this.gunCount = gunCount;
                }

                public String getIconPath() {
                    return iconPath;
                }

                public void setIconPath(String iconPath) {
                    this.iconPath = iconPath;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getImagePath() {
                    return imagePath;
                }

                public void setImagePath(String imagePath) {
                    this.imagePath = imagePath;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNationalStandardEnum() {
                    return nationalStandardEnum;
                }

                public void setNationalStandardEnum(String nationalStandardEnum) {
                    this.nationalStandardEnum = nationalStandardEnum;
                }

                public double getPower() {
                    return power;
                }

                public void setPower(double power) {
                    this.power = power;
                }

                public String getProtocolValue() {
                    return protocolValue;
                }

                public void setProtocolValue(String protocolValue) {
                    this.protocolValue = protocolValue;
                }

                public int getRatedCurrent() {
                    return ratedCurrent;
                }

                public void setRatedCurrent(int ratedCurrent) {
                    this.ratedCurrent = ratedCurrent;
                }

                public int getStateCode() {
                    return stateCode;
                }

                public void setStateCode(int stateCode) {
                    this.stateCode = stateCode;
                }

                public String getTypeNo() {
                    return typeNo;
                }

                public void setTypeNo(String typeNo) {
                    this.typeNo = typeNo;
                }

                public int getVoltageLowerLimits() {
                    return voltageLowerLimits;
                }

                public void setVoltageLowerLimits(int voltageLowerLimits) {
                    this.voltageLowerLimits = voltageLowerLimits;
                }

                public int getVoltageUpperLimits() {
                    return voltageUpperLimits;
                }

                public void setVoltageUpperLimits(int voltageUpperLimits) {
                    this.voltageUpperLimits = voltageUpperLimits;
                }
            }

            /**
             * Holds the station record nested in a pile, covering location, opening times, layout
             * and status flags. Reaching it from the top takes
             * getAppointBillDto().getPile().getStationDto(), and each step may return null.
             */
            public static class StationDtoBean {
                private long addTime;
                /**
                 * appointAble, deleteFlag and includeSubArea default to false and are read through
                 * is-prefixed getters.
                 */
                private boolean appointAble;
                private String areaCode;
                private int areaid;
                /**
                 * The four opening and closing values are plain ints with no range or ordering
                 * check. A closing value smaller than its opening value is stored without
                 * complaint.
                 */
                private int closeTimePm;
                private int closetimeAm;
                private String configTypeEnum;
                private String constructionEnum;
                private boolean deleteFlag;
                private String fastSlow;
                private int id;
                private String imagePath;
                private boolean includeSubArea;
                /**
                 * The station's latitude and longitude are Strings kept separately from the pile's
                 * own coordinates, and nothing here requires the two pairs to match.
                 */
                private String latitude;
                private String longitude;
                private int managerId;
                private String managerPhone;
                private int monthlyRent;
                private String name;
                private int openTimeAm;
                private int openTimePm;
                /**
                 * pileNumOfRow and pileRowNum are stored independently and are not compared with
                 * the number of piles or guns anywhere in these classes.
                 */
                private int pileNumOfRow;
                private int pileRowNum;
                private String runType;
                private int sellerId;
                private int stateCode;
                /**
                 * stationEnums, stationTypeEnum, configTypeEnum, constructionEnum, runType and
                 * fastSlow are free Strings, so any value is kept as given.
                 */
                private String stationEnums;
                private String stationNumber;
                private String stationTypeEnum;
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

                public int getAreaid() {
                    return areaid;
                }

                public void setAreaid(int areaid) {
                    this.areaid = areaid;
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

                public String getConfigTypeEnum() {
                    return configTypeEnum;
                }

                public void setConfigTypeEnum(String configTypeEnum) {
                    this.configTypeEnum = configTypeEnum;
                }

                public String getConstructionEnum() {
                    return constructionEnum;
                }

                public void setConstructionEnum(String constructionEnum) {
                    this.constructionEnum = constructionEnum;
                }

                public boolean isDeleteFlag() {
                    return deleteFlag;
                }

                public void setDeleteFlag(boolean deleteFlag) {
                    this.deleteFlag = deleteFlag;
                }

                public String getFastSlow() {
                    return fastSlow;
                }

                public void setFastSlow(String fastSlow) {
                    this.fastSlow = fastSlow;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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

                public String getRunType() {
                    return runType;
                }

                public void setRunType(String runType) {
                    this.runType = runType;
                }

                public int getSellerId() {
                    return sellerId;
                }

                public void setSellerId(int sellerId) {
                    this.sellerId = sellerId;
                }

                public int getStateCode() {
                    return stateCode;
                }

                public void setStateCode(int stateCode) {
                    this.stateCode = stateCode;
                }

                public String getStationEnums() {
                    return stationEnums;
                }

                public void setStationEnums(String stationEnums) {
                    this.stationEnums = stationEnums;
                }

                public String getStationNumber() {
                    return stationNumber;
                }

                public void setStationNumber(String stationNumber) {
                    this.stationNumber = stationNumber;
                }

                public String getStationTypeEnum() {
                    return stationTypeEnum;
                }

                public void setStationTypeEnum(String stationTypeEnum) {
                    this.stationTypeEnum = stationTypeEnum;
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

            /**
             * One gun of a pile. pileId is its own int and is not filled from the enclosing
             * PileBean's id, so after setGunList each gun keeps whatever pileId it was given, or 0
             * if none was set.
             */
            public static class GunListBean {
                private int id;
                private String number;
                private int pileId;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public int getPileId() {
                    return pileId;
                }

                public void setPileId(int pileId) {
                    this.pileId = pileId;
                }
            }
        }
    }
}
