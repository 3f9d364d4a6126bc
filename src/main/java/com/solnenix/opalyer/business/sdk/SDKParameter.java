package com.solnenix.opalyer.business.sdk;

public class SDKParameter {
    public String appSecret;
    public String code;
    public String token;
    public String ts;
}
