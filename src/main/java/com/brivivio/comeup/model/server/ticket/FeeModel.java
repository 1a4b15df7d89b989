package com.brivivio.comeup.model.server.ticket;

import java.io.Serializable;

/**
 * value is a boxed Double and may be null, while isPercentage defaults to false.
 */
public class FeeModel implements Serializable {

    /// Gets or sets a value indicating whether this instance is percentage.
    public boolean isPercentage;

    /// Gets or sets the value.
    public Double value;
}
