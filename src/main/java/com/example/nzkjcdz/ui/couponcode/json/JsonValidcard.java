/*
 * Gson target for electricCardsPackage. mapData splits the cards into virtualCardEffective and
 * virtualCardInvalid, and both hold CardBean fields: id, number, balance and configured name.
 * ValidcardFragment reads the first list and copies it into its adapter's rows.
 */
package com.example.nzkjcdz.ui.couponcode.json;

import java.util.List;

/**
 * Reply to electricCardsPackage: the member's valid and invalid electric cards.
 */
public class JsonValidcard {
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
        private List<VirtualCardEffectiveBean> virtualCardEffective;
        private List<VirtualCardInvalidBean> virtualCardInvalid;

        public List<VirtualCardEffectiveBean> getVirtualCardEffective() {
            return virtualCardEffective;
        }

        public List<VirtualCardInvalidBean> getVirtualCardInvalid() {
            return virtualCardInvalid;
        }

        /**
         * Empty subclasses that only give each list its own element type. Gson also fills the
         * fields they inherit from CardBean.
         */
        public static class VirtualCardEffectiveBean extends CardBean {
        }

        public static class VirtualCardInvalidBean extends CardBean {
        }
    }

    public static class CardBean {
        /**
         * Sent on as the cardId extra when a valid card is tapped.
         */
        private int id;
        private String number;
        /** Amount in fen. */
        private long balance;
        private VirtualCardConfigDtoBean virtualCardConfigDto;

        public int getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public long getBalance() {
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
