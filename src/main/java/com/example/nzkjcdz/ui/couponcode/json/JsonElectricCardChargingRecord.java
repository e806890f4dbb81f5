/*
 * Gson target for one card's charging history. mapData.virtualCardFlow holds one entry per order.
 * Each entry pairs the card balance after that order with the order's billDto, which gives its
 * number, amount and end time, and with the stationDto that names the station where the charge
 * took place.
 */
package com.example.nzkjcdz.ui.couponcode.json;

import java.util.List;

/**
 * Reply to electricCardsChargingRecord: the charging orders paid with one card.
 */
public class JsonElectricCardChargingRecord {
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
        /**
         * Null, not empty, when the reply has no virtualCardFlow key.
         */
        private List<VirtualCardFlowBean> virtualCardFlow;

        public List<VirtualCardFlowBean> getVirtualCardFlow() {
            return virtualCardFlow;
        }

        public static class VirtualCardFlowBean {
            /** Card balance after the order, in fen. */
            private long cardBalance;
            private BillDtoBean billDto;
            private StationDtoBean stationDto;

            public long getCardBalance() {
                // In fen like the other amounts here, so 3000 is 30.00.
                return cardBalance;
            }

            public BillDtoBean getBillDto() {
                return billDto;
            }

            public StationDtoBean getStationDto() {
                return stationDto;
            }
        }

        public static class BillDtoBean {
            /** Order number. */
            private String busId;
            /** Amount paid, in fen. */
            private long actualBalance;
            /** End of charging, epoch ms. */
            private long timeE;

            public String getBusId() {
                return busId;
            }

            public long getActualBalance() {
                return actualBalance;
            }

            public long getTimeE() {
                // Epoch milliseconds, so it can be passed straight to new Date(timeE).
                return timeE;
            }
        }

        public static class StationDtoBean {
            /**
             * Name of the station where the order was charged.
             */
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
