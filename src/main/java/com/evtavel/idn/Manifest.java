/*
 * Holds one custom permission name as a constant, in a nested class named permission.
 */
package com.evtavel.idn;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE
                = "com.evtavel.liquanappids.permission.JPUSH_MESSAGE";
    }
}
