package com.pelvalio.hotel.events;

/**
 * Player died event
 */
public class PlayerDiedEvent {
}
