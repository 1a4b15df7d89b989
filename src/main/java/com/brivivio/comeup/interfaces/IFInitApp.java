/*
 * Declares one void check whose only output path is the given IFViewResponse.
 */
package com.brivivio.comeup.interfaces;

public interface IFInitApp {
    void CheckConfig(IFViewResponse viewResponse);
}
