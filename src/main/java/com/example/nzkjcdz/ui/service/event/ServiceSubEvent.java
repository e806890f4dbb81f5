package com.example.nzkjcdz.ui.service.event;

/**
 * EventBus event posted when a service item is tapped.
 */
public class ServiceSubEvent {
}
