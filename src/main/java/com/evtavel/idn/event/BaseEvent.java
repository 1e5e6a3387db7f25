/*
 * Common empty supertype for the event classes that extend it.
 */
package com.evtavel.idn.event;

public class BaseEvent {
}
