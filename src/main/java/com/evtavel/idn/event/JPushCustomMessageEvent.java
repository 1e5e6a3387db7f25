/*
 * Empty BaseEvent subclass with no payload; receivers tell it apart by type.
 */
package com.evtavel.idn.event;

public class JPushCustomMessageEvent extends BaseEvent {
}
