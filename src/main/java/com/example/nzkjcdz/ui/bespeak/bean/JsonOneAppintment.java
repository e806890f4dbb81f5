/*
 * Holds one appointment record as a tree of plain mutable beans. The top-level object carries
 * status fields, one nested appointment bill and an untyped list. The bill nests a member with its
 * accounts, and a pile with its pile type, its station and its guns. Every class only stores and
 * returns fields through paired getters and setters, with no checks or derived values. Any field
 * never set keeps the Java default of 0, false or null. Each setter stores the given reference and
 * each getter returns that same reference, so nested objects and lists are shared rather than
 * copied.
 */
package com.example.nzkjcdz.ui.bespeak.bean;

import java.util.List;

/**
 * 一条预约信息
 */

public class JsonOneAppintment {

    /**
     * Plain int with no range check, so any value is accepted; it reads 0 if never set, which
     * cannot be told apart from a real 0.
     */
    private int appReason;
    /**
     * The single nested bill for this record; it is null until set, so a chain such as
     * getAppointBillDto().getPile() throws NullPointerException when no bill was stored.
     */
    private AppointBillDtoBean appointBillDto;
    /**
     * Read through isDataPresence rather than a get-prefixed accessor, following the usual boolean
     * naming; it reads false if never set.
     */
    private boolean dataPresence;
    private String desc;
    /**
     * Plain int like appReason, with the same default of 0 when unset and no check on its value.
     */
    private int failReason;
    /**
     * Separate from the message field inside AppointBillDtoBean; the two are stored independently,
     * and nothing here copies one into the other.
     */
    private String message;
    /**
     * Declared with a wildcard element type, so elements come back only as Object and readers must
     * cast them. This differs from the typed lists accountLst and gunList deeper in the tree. It
     * is null until set.
     */
    private List<?> appointBillList;

    public int getAppReason() {
        return appReason;
    }

    /**
     * Stores the value as given; no other field changes, so appReason and failReason can be set in
     * any order or combination.
     */
    public void setAppReason(int appReason) {
        this.appReason = appReason;
    }

    public AppointBillDtoBean getAppointBillDto() {
        return appointBillDto;
    }

    /**
     * Keeps the passed reference itself, so later changes made through that reference are visible
     * through getAppointBillDto; passing null clears the bill.
     */
    public void setAppointBillDto(AppointBillDtoBean appointBillDto) {
        this.appointBillDto = appointBillDto;
    }

    public boolean isDataPresence() {
        return dataPresence;
    }

    public void setDataPresence(boolean dataPresence) {
        this.dataPresence = dataPresence;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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
     * Returns the very list stored by setAppointBillList, not a copy, so adding or removing
     * elements through it changes this object's content.
     */
    public List<?> getAppointBillList() {
        return appointBillList;
    }

    /**
     * Accepts null or any list type, because the wildcard lets a List of any element type be
     * stored here without conversion.
     */
    public void setAppointBillList(List<?> appointBillList) {
        this.appointBillList = appointBillList;
    }

    /**
     * Static nested class, so it can be created on its own without an enclosing JsonOneAppintment
     * instance. It holds one appointment bill and links to a member and a pile.
     */
    public static class AppointBillDtoBean {
        /**
         * Kept as long, unlike appointTime and appointDuration, which are int. Values above
         * 2,147,483,647 fit only in the long fields.
         */
        private long addTime;
        private int appointDuration;
        /**
         * A String rather than a Java enum, so any text is accepted. Comparisons must use equals,
         * not ==.
         */
        private String appointStatusEnum;
        private int appointTime;
        /**
         * An int, so only whole numbers can be held; a fractional amount cannot be represented
         * here.
         */
        private int balance;
        private String busId;
        /**
         * Kept as a String, so values such as leading-zero codes keep their exact text. Numeric
         * comparison would need parsing first.
         */
        private String gunNo;
        private int id;
        /**
         * Null until set; readers walking into member fields must check it first.
         */
        private MemberBean member;
        private String message;
        /**
         * Null until set; the pile's type, station and gun list are reached only through this
         * reference.
         */
        private PileBean pile;
        /**
         * sellerId also appears in MemberBean, AccountLstBean, PileBean and StationDtoBean. Each
         * is its own copy, and nothing here keeps them equal.
         */
        private int sellerId;
        /**
         * Long like addTime; nothing here relates it to appointTime or appointDuration or computes
         * an end value.
         */
        private long startTime;
        /**
         * stateCode appears in every bean of this tree, and each instance holds its own value
         * independently.
         */
        private int stateCode;
        /**
         * Independent of MemberBean's telephone field; setting one does not change the other.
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
         * Static nested member record reached from the bill. It carries plain counters, flags and
         * text fields plus a typed list of accounts.
         */
        public static class MemberBean {
            private long addTime;
            /**
             * Boolean read through isAppOaType; it defaults to false when never set.
             */
            private boolean appOaType;
            private int collect;
            private String company;
            private boolean connectivity;
            /**
             * Stored separately from integral; nothing here derives one from the other or keeps
             * their sum.
             */
            private int consumeIntegral;
            /**
             * An int like the other money-like fields, so it holds whole numbers only.
             */
            private int couponBalance;
            private boolean firstUse;
            private int id;
            private String identityCard;
            private int integral;
            /**
             * Plain int with no lower or upper bound enforced.
             */
            private int lineOfCredit;
            /**
             * memberLevelEnum, memberStatusEnum and memberTypeEnum are all Strings, so unknown
             * values are kept as given rather than rejected.
             */
            private String memberLevelEnum;
            private String memberStatusEnum;
            private String memberTypeEnum;
            private String name;
            private String pass;
            private String registerType;
            private int sellerId;
            /**
             * Plain int; nothing here checks it against balance-like fields elsewhere.
             */
            private int singleRemainder;
            private int stateCode;
            private String telephone;
            /**
             * An int caps at 2,147,483,647, and no arithmetic is done here, so any accumulation
             * must happen elsewhere.
             */
            private int totalConsumption;
            /**
             * Long like addTime; the two are stored independently, and nothing checks their order.
             */
            private long updateTime;
            /**
             * A typed list, so elements come back as AccountLstBean without casting. It is null
             * until set and shared by reference with whoever set it.
             */
            private List<AccountLstBean> accountLst;

            public long getAddTime() {
                return addTime;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            /**
             * Named with the is prefix because the field is a boolean.
             */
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
             * Returns the stored list itself, so edits through it affect this member.
             */
            public List<AccountLstBean> getAccountLst() {
                return accountLst;
            }

            public void setAccountLst(List<AccountLstBean> accountLst) {
                this.accountLst = accountLst;
            }

            /**
             * Static nested account entry held in MemberBean's accountLst. It has text state
             * fields, a balance and its own ids.
             */
            public static class AccountLstBean {
                /**
                 * The accessors getAccounName and setAccounName follow this spelling exactly.
                 * Renaming the field alone would leave them unchanged.
                 */
                private String accounName;
                /**
                 * An int, so only whole amounts can be held.
                 */
                private int accountBalance;
                /**
                 * accountStateEnum, accountTypeEnum and cardChargeTypeEnum are Strings, so any
                 * text is accepted.
                 */
                private String accountStateEnum;
                private String accountTypeEnum;
                private long addTime;
                private String cardChargeTypeEnum;
                private int id;
                /**
                 * Lower-case i, matching the accessors getMemberid and setMemberid. Nothing here
                 * checks that it equals the enclosing MemberBean's id.
                 */
                private int memberid;
                /**
                 * Kept as text, so leading zeros and non-digit characters survive unchanged.
                 */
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
         * Static nested pile record reached from the bill. It holds asset figures, coordinates, a
         * pile type, a station and a typed gun list.
         */
        public static class PileBean {
            private long addTime;
            /**
             * Boolean accessed through isBulk; false when unset.
             */
            private boolean bulk;
            /**
             * costPrice, depreciationAmount, fixedCountDepreciation, monthDepreciation, netWorth
             * and residualValue are each stored as given. None is computed from the others here.
             */
            private int costPrice;
            /**
             * Plain int under this name; its meaning is not used anywhere in this class.
             */
            private int defaultBillRu;
            /**
             * Read through isDeleteFlag; it defaults to false if never set, so an unset flag reads
             * the same as an explicit false.
             */
            private boolean deleteFlag;
            private int depreciationAmount;
            private int fixedCountDepreciation;
            private int id;
            /**
             * Latitude and longitude are Strings, so numeric use needs parsing first, for example
             * with Double.parseDouble. A null or non-numeric value would then fail.
             */
            private String latitude;
            /**
             * Plain int with no unit or range enforced here.
             */
            private int life;
            private String longitude;
            private int monthDepreciation;
            /**
             * Separate from StationDtoBean's monthlyRent; the two are never synchronised.
             */
            private int monthlyRent;
            private String name;
            private int netWorth;
            private String pileOperateTypeEnum;
            /**
             * Both the nested type object and pileTypeId are stored. Nothing checks that
             * pileTypeId equals pileTypeDto's id, and either may be set without the other.
             */
            private PileTypeDtoBean pileTypeDto;
            private int pileTypeId;
            /**
             * Text value with no format check.
             */
            private String pointNum;
            /**
             * String rather than enum, like the other Enum-suffixed fields.
             */
            private String protocolEnum;
            private int residualValue;
            private int sellerId;
            private int stateCode;
            /**
             * Pairs with stationId in the same way as pileTypeDto and pileTypeId: both are kept,
             * and neither is derived from the other.
             */
            private StationDtoBean stationDto;
            private int stationId;
            private long updateTime;
            /**
             * Typed list of guns. Its size is not tied to PileTypeDtoBean's gunCount.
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

            /**
             * Returns null when no type was set, so readers must check before reading power or
             * voltage limits.
             */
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

            /**
             * Returns the stored list reference, not a copy.
             */
            public List<GunListBean> getGunList() {
                return gunList;
            }

            public void setGunList(List<GunListBean> gunList) {
                this.gunList = gunList;
            }

            /**
             * Static nested description of a pile's type. It holds its electrical figures, image
             * paths and catalog text.
             */
            public static class PileTypeDtoBean {
                private long addTime;
                /**
                 * Boolean read through isBilling; false when unset.
                 */
                private boolean billing;
                private String catalog;
                private String currentModeEnum;
                /**
                 * An int count stored independently of any gun list. Nothing here counts the
                 * elements of gunList.
                 */
                private int gunCount;
                /**
                 * iconPath and imagePath are plain Strings with no format or existence check.
                 */
                private String iconPath;
                private int id;
                private String imagePath;
                private String name;
                /**
                 * A String like the other Enum-suffixed fields.
                 */
                private String nationalStandardEnum;
                /**
                 * The only double in this tree. Every other numeric field is int or long, so only
                 * power can carry a fractional value.
                 */
                private double power;
                /**
                 * Kept as text, separate from PileBean's protocolEnum; the two are not compared
                 * here.
                 */
                private String protocolValue;
                /**
                 * Whole number only, as an int.
                 */
                private int ratedCurrent;
                private int stateCode;
                private String typeNo;
                /**
                 * The lower and upper limits are stored separately, and nothing checks that the
                 * lower value is not above the upper one.
                 */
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
             * Static nested station record reached from a pile. It holds opening hours, location
             * text, manager contact and layout counts.
             */
            public static class StationDtoBean {
                private long addTime;
                /**
                 * Read through isAppointAble; it defaults to false when never set, so a missing
                 * value reads as not appointable.
                 */
                private boolean appointAble;
                private String areaCode;
                /**
                 * areaid is an int and areaCode a String; they are stored independently, and
                 * nothing maps one to the other.
                 */
                private int areaid;
                /**
                 * Note the casing: closeTimePm here but closetimeAm next, matching the accessors
                 * getCloseTimePm and getClosetimeAm. Renaming either field would change its
                 * accessor names.
                 */
                private int closeTimePm;
                private int closetimeAm;
                private String configTypeEnum;
                private String constructionEnum;
                /**
                 * Separate from PileBean's deleteFlag; each level keeps its own flag.
                 */
                private boolean deleteFlag;
                /**
                 * Plain String; no values are checked or interpreted here.
                 */
                private String fastSlow;
                private int id;
                private String imagePath;
                /**
                 * Boolean read through isIncludeSubArea; false when unset.
                 */
                private boolean includeSubArea;
                /**
                 * Text coordinates like the pile's, needing parsing before any numeric use.
                 */
                private String latitude;
                private String longitude;
                /**
                 * managerId and managerPhone are stored separately, with no link checked between
                 * them.
                 */
                private int managerId;
                private String managerPhone;
                private int monthlyRent;
                private String name;
                /**
                 * Opening times are ints alongside the closing ones. Nothing here checks that
                 * opening comes before closing or validates a range.
                 */
                private int openTimeAm;
                private int openTimePm;
                /**
                 * pileNumOfRow and pileRowNum are stored independently, and nothing here
                 * multiplies them into a total.
                 */
                private int pileNumOfRow;
                private int pileRowNum;
                private String runType;
                private int sellerId;
                private int stateCode;
                /**
                 * A single String despite the field name.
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
             * Static nested gun entry held in PileBean's gunList, with only an id, a text number
             * and an owning pile id.
             */
            public static class GunListBean {
                private int id;
                /**
                 * Text, so values keep their exact form, including leading zeros.
                 */
                private String number;
                /**
                 * Nothing here checks that pileId matches the id of the PileBean whose list holds
                 * this gun.
                 */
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
