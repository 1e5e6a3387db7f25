// Stand-in for the AMap 3D map SDK's AMapException, which no registry serves: a checked exception
// carrying a message.
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
