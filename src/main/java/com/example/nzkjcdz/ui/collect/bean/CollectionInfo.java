/*
 * Holds a favorites-list response as parsed by Gson. failReason carries the status code and stays
 * 0 when absent, and collectList holds the collected entries, each with its station, category and
 * pile data plus a check flag set through setCheck.
 */
package com.example.nzkjcdz.ui.collect.bean;

import com.example.nzkjcdz.ui.site.bean.SiteInfo;

import java.util.List;

public class CollectionInfo {
    public List<ChargeCollect> collectList;
    public int failReason;

    public class ChargeCollect {
        public SiteInfo station;
        public String category;
        public PileReturn pile;
        public GunsReturn gun;
        public String collectType;
        public class GunsReturn {

        }
        public class PileReturn {
            public Long id;
            public String name;
            public String pointNum;
            public Long stationId;
        }
        private boolean isCheck;
        public boolean getisCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }


    }
}
