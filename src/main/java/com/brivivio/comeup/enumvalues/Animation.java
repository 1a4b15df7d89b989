/*
 * Enum with a single constant, LOGO.
 */
package com.brivivio.comeup.enumvalues;

public enum Animation {
    LOGO
}
