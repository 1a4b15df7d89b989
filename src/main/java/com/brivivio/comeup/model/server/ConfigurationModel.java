/*
 * Serializable configuration values: version strings, a list of profile ids, several URL strings,
 * a contact email, an enable flag with a long app id, a legal-info map and a minimum ticket price
 * as an int.
 */
package com.brivivio.comeup.model.server;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ConfigurationModel implements Serializable {
    /**
     * Static, so it is left out of Java serialization; it holds "ConfigurationModel".
     */
    public static final String TAG = ConfigurationModel.class.getSimpleName();
    public String ServerVersion;
    public String lastiOSVersion;
    public String lastAndroidVersion;
    public List<Integer> virtualProfileIds;
    public String termsUrl;
    public String privacyUrl;
    public String aboutUsUrl;
    public String contactEmail;
    public String sellingTicketsTermsUrl;
    public String purchasingTicketsTermsUrl;
    public boolean facebookEnabled;
    public long facebookAppId;
    public Map<String, String> legalInfo;
    public int ticketMinPrice;
}
