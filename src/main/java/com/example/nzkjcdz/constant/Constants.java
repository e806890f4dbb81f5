/*
 * Holds app-wide constants; SELLERNO is the only non-final field, so code can reassign the seller
 * number that HttpSocket puts in each request.
 */
package com.example.nzkjcdz.constant;

/**
 * 常量
 */
public class Constants  {

    // 不同版本切换接口地址
    public static final String URL = "203.0.113.10";

    public static final String APP_NAME = "驿满充电";


    public static final int HOME_THEIR=3;
    public static final int HOME_ICON=3;

    public static String SELLERNO = "YM";

    /**   WXAPPID  */
    public static final String WXAPPID = "YOUR_WX_APP_ID";

    public static final String TELEPHONE = "020-00000000";

}
