/*
 * Declares no fields or methods and has no behaviour of its own.
 */
package com.evtavel.idn.database;

public class DBHelper {
}
