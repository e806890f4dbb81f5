/*
 * Gson target for the electricCardsDetails reply. It holds failReason and message at the top, and
 * mapData holds two things: virtualCardList, which is a single card object, and the stations list
 * that ApplicableSiteAdapter rows are built from. Fields are matched by key name, and a key
 * missing from the reply leaves its object field null or its number 0.
 */
package com.example.nzkjcdz.ui.couponcode.json;

import java.util.List;

/**
 * Reply to electricCardsDetails: one card and the stations where it can be used.
 */
public class JsonCardDetails {
    /**
     * Gson leaves this at 0 when the reply has no such key.
     */
    private int failReason;
    private String message;
    private MapDataBean mapData;

    public int getFailReason() {
        return failReason;
    }

    public String getMessage() {
        return message;
    }

    public MapDataBean getMapData() {
        return mapData;
    }

    public static class MapDataBean {
        private VirtualCardListBean virtualCardList;
        /**
         * Null, not empty, when the key is absent. ApplicableSiteAdapter calls size() on the list
         * it is given, so a null list must not be handed to it.
         */
        private List<StationsBean> stations;

        public VirtualCardListBean getVirtualCardList() {
            return virtualCardList;
        }

        public List<StationsBean> getStations() {
            return stations;
        }

        public static class VirtualCardListBean {
            /**
             * Card number as text, so leading zeros and long numbers are kept exactly.
             */
            private String number;
            /** Amount in fen. */
            private long balance;
            /** Start and end of validity, epoch ms. */
            private long getTime;
            private long endTime;
            private VirtualCardConfigDtoBean virtualCardConfigDto;

            public String getNumber() {
                return number;
            }

            public long getBalance() {
                // Divide by 100 to get yuan: a balance of 1050 is 10.50.
                return balance;
            }

            public long getGetTime() {
                // The getter is named getGetTime because the field itself is called getTime.
                return getTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public VirtualCardConfigDtoBean getVirtualCardConfigDto() {
                return virtualCardConfigDto;
            }
        }

        public static class VirtualCardConfigDtoBean {
            /**
             * The configured card name, read through virtualCardConfigDto.
             */
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class StationsBean {
            /**
             * Id of the station from the reply. The adapter shows only the name and the address.
             */
            private int id;
            private String name;
            private String address;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
