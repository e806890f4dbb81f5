/*
 * Plain Serializable holder of public fields, among them a fail reason code, pile and gun
 * identifiers, and a list of account entries that each carry a checked flag.
 */
package com.example.nzkjcdz.ui.scan.bean;

import java.io.Serializable;
import java.util.List;

public class ScanInfo implements Serializable {

    public String gunNo;
    public String message;
    public String pileId;
    public int failReason;
    public String memberNo;
    public String availableCredit;
    public String pileNo;
    public List<Sccounts> accounts;
    public String remindValue;
    public String msg;
    public List<String> gunNos;

    public boolean flag;

    /**
     * A non-static inner class, so each account entry holds a reference to its enclosing ScanInfo.
     */
    public class Sccounts implements Serializable {
        public String account ;
        public String accountId ;
        public String balance ;
        public String type ;

        public boolean isChecked  ;
    }
}
