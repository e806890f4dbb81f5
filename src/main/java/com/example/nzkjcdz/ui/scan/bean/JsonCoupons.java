package com.example.nzkjcdz.ui.scan.bean;

import com.example.nzkjcdz.ui.record.bean.JsonCouponDetail;

/**
 * queryBillDatil: the same reply as {@link JsonCouponDetail}.
 */
public class JsonCoupons extends JsonCouponDetail {
}
