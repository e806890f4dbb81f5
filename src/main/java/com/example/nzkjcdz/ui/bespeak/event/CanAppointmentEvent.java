/*
 * Carries one flag, fixed at construction, saying whether a new appointment may be made.
 */
package com.example.nzkjcdz.ui.bespeak.event;

/**
 * Posted when the running appointment ends (cancelled or timed out), so a new one may be made.
 */
public class CanAppointmentEvent {
    private boolean canAppointment;

    public CanAppointmentEvent(boolean canAppointment) {
        this.canAppointment = canAppointment;
    }
}
