// Stand-in for the AdMaster JiCe analytics SDK's configuration (com.admaster.jicesdk.api), which
// no registry serves. Analytics is a plain stand-in: it keeps the settings and sends nothing.
// Written from the project's call site (utils/JiCeUtil): only the members it uses.
package com.admaster.jicesdk.api;

/**
 * The SDK's settings: four switches and two optional texts, passed as given.
 */
public class JiceConfig {

    final boolean[] switches;
    final String first;
    final String second;

    public JiceConfig(boolean switch1, boolean switch2, boolean switch3, boolean switch4, String first, String second) {
        this.switches = new boolean[]{switch1, switch2, switch3, switch4};
        this.first = first;
        this.second = second;
    }
}
