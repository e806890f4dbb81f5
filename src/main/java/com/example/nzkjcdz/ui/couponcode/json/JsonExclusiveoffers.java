/*
 * Gson target that reads the electricCardsDetails reply for two things: mapData.exclusiveOffers,
 * the rows ExclusiveoffersAdapter shows as name and desc, and
 * mapData.virtualCardList.virtualCardConfigDto.desc, the card's description. Other keys in the
 * reply are skipped because no field matches them.
 */
package com.example.nzkjcdz.ui.couponcode.json;

import java.util.List;

/**
 * Reply to electricCardsDetails read for the card's exclusive offers and its description.
 */
public class JsonExclusiveoffers {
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
         * Null when the key is absent. ExclusiveoffersAdapter needs a list that is not null.
         */
        private List<ExclusiveOffersBean> exclusiveOffers;

        public VirtualCardListBean getVirtualCardList() {
            return virtualCardList;
        }

        public List<ExclusiveOffersBean> getExclusiveOffers() {
            return exclusiveOffers;
        }

        public static class VirtualCardListBean {
            /**
             * Only the config's desc is read from the card object here.
             */
            private VirtualCardConfigDtoBean virtualCardConfigDto;

            public VirtualCardConfigDtoBean getVirtualCardConfigDto() {
                return virtualCardConfigDto;
            }
        }

        public static class VirtualCardConfigDtoBean {
            /**
             * Text about the card as a whole, separate from each offer's own desc.
             */
            private String desc;

            public String getDesc() {
                return desc;
            }
        }

        public static class ExclusiveOffersBean {
            private String name;
            private String desc;

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
