/*
 * Mutable holder of public fields: two IDs, two test-device hashes and one boolean flag.
 */
package com.jaldano.diamondcalculator.adspro;

public class AdConfig {
    public String admobID;
    public String fanID;

    public String admobTestDeviceHash;
    public String fanTestDeviceHash;
    public boolean showAdmobFirst;
}
