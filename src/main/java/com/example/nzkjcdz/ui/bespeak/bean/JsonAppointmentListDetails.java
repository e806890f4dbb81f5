package com.example.nzkjcdz.ui.bespeak.bean;

/**
 * getAppointBill by id: the same reply as {@link JsonOneAppintment}.
 */
public class JsonAppointmentListDetails extends JsonOneAppintment {
}
