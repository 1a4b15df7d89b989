/*
 * Serializable value holding start and end Joda DateTime values with three integer totals; nothing
 * here computes or checks them.
 */
package com.brivivio.comeup.model.server.event;

import java.io.Serializable;

import org.joda.time.DateTime;

public class EstimationEventModel implements Serializable {
    public DateTime start;
    public DateTime end;
    public int totalPrice;
    public int totalDays;
    public int pricePerDay;
}
