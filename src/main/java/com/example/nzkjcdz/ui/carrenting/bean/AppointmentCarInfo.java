/*
 * Serializable, so it can be put in an Intent or Bundle extra.
 */
package com.example.nzkjcdz.ui.carrenting.bean;

import java.io.Serializable;

/**
 * 试驾车型
 */
public class AppointmentCarInfo implements Serializable {
    public String name;
}
