/*
 * Empty BaseEvent subclass; carries no data beyond its own type.
 */
package com.evtavel.idn.event;

public class LoginEvent extends BaseEvent {
}
