/*
 * Empty BaseEvent subclass with no fields; its type is the whole signal.
 */
package com.evtavel.idn.event;

public class PayFailEvent extends BaseEvent {
}
