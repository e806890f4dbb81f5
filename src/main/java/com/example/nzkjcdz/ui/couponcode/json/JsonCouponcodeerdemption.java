/*
 * Gson target for the code-check reply. It holds failReason and message at the top, and
 * mapData.virtualCard gives the card number, its balance and, through virtualCardConfigDto, its
 * configured name. A missing key comes back as a null object or as 0.
 */
package com.example.nzkjcdz.ui.couponcode.json;

/**
 * Reply to electricCardsExchange with iVirtualCardExchangeType "1" (verify the code): the card it
 * would give.
 */
public class JsonCouponcodeerdemption {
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
        private VirtualCardBean virtualCard;

        public VirtualCardBean getVirtualCard() {
            return virtualCard;
        }
    }

    public static class VirtualCardBean {
        private String number;
        /** Amount in fen. */
        private long balance;
        private VirtualCardConfigDtoBean virtualCardConfigDto;

        public String getNumber() {
            return number;
        }

        public long getBalance() {
            // Divide by 100 for yuan, so 2000 fen shows as 20.00.
            return balance;
        }

        public VirtualCardConfigDtoBean getVirtualCardConfigDto() {
            return virtualCardConfigDto;
        }
    }

    public static class VirtualCardConfigDtoBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
