/*
 * Carries a CarRentBean; unlike the other events here, it does not extend BaseEvent.
 */
package com.evtavel.idn.event;

import com.evtavel.idn.model.CarRentBean;

public class RentCarEvent {
    public CarRentBean carRentBean;
    public RentCarEvent(CarRentBean carRentBean){
        this.carRentBean = carRentBean;
    }
}
