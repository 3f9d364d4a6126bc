/*
 * Fluent builder for one blocking HTTP call on a shared OkHttp client: choose GET or form POST,
 * set the url and the maps, then getStringSync sends the request and returns the body text.
 */
package com.solnenix.opalyer.network.orgokhttp.webfac;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET: 参数都在地址里; createPostEncrypt: param 在表单里, express 在地址里
 */
public class DefaultHttp {
    /**
     * One client for all instances, so OkHttp pools connections across requests.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private boolean post;
    private String url;
    /**
     * Empty by default, so express is optional; param has no default and must be set before
     * getStringSync.
     */
    private Map<String, String> express = new HashMap<>();
    private Map<String, String> param;

    public DefaultHttp createGet() {
        return this;
    }

    public DefaultHttp createPostEncrypt() {
        post = true;
        return this;
    }

    public DefaultHttp url(String url) {
        this.url = url;
        return this;
    }

    public DefaultHttp setExpress(Map<String, String> express) {
        this.express = express;
        return this;
    }

    public DefaultHttp setParam(HashMap<String, String> param) {
        this.param = param;
        return this;
    }

    /**
     * Blocks the calling thread; a non-2xx status throws IOException, e.g. a 500 gives the message
     * "HTTP 500".
     */
    public String getStringSync() throws IOException {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : express.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : param.entrySet()) {
            if (post) {
                form.add(e.getKey(), e.getValue());
            } else {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(urlBuilder.build());
        // Try-with-resources closes the response even when the status check throws.
        try (Response response = client.newCall(post ? request.post(form.build()).build() : request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }
}
