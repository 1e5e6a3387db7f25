/*
 * Declares an empty public class with no fields or methods.
 */
package com.evtavel.idn.widget;

public class IndicateView {
}
