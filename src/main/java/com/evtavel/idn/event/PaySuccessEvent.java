/*
 * Empty BaseEvent subclass; holds no data, so only its type matters.
 */
package com.evtavel.idn.event;

public class PaySuccessEvent extends BaseEvent {
}
