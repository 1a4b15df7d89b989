/*
 * Groups two EstimationEventModel values, free and premium, under one serializable object; either
 * stays null until assigned.
 */
package com.brivivio.comeup.model.server.event;

import java.io.Serializable;

public class EstimationRequestModel implements Serializable {
    public static final String TAG = EstimationRequestModel.class.getSimpleName();

    public EstimationEventModel free;
    public EstimationEventModel premium;
}
