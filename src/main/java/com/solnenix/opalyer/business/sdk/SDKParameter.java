/*
 * Shared payment values: PayOrder fills code, token and ts; GaPlay reads them.
 */
package com.solnenix.opalyer.business.sdk;

public class SDKParameter {
    public String channelId;
    public String code;
    public String token;
    public String ts;
}
