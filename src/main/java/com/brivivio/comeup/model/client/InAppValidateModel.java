/*
 * Pairs a list of product names with an integer credit amount.
 */
package com.brivivio.comeup.model.client;

import java.io.Serializable;
import java.util.List;

public class InAppValidateModel implements Serializable {
    public List<String> productNames;
    public int credit;
}
