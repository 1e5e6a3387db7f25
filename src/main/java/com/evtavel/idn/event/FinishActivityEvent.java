/*
 * Empty BaseEvent subclass; only its type distinguishes it from other events.
 */
package com.evtavel.idn.event;

public class FinishActivityEvent extends BaseEvent {
}
