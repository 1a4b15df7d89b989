/*
 * Callback through which MainGroupButtonView reports which tab button was clicked.
 */
package com.brivivio.comeup.view.common;

import com.brivivio.comeup.enumvalues.ViewType;

public interface IFMainGroupButton {
    void clickButton(ViewType v);
}
