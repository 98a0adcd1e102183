package com.pribenex.mvp.model.entity.story;

import java.io.Serializable;

/**
 * Temporary Aliyun OSS credentials for an upload: the STS key, the endpoint and bucket ("bukect" as
 * the server spells it), the object path prefix and the public host that uploaded objects are read from.
 */
public class UploadSign implements Serializable {
    private static final long serialVersionUID = 1L;

    private String access_key_id;
    private String access_key_secret;
    private String security_token;
    private String endpoint;
    private String bukect;
    private String path;
    private String host;

    public String getAccess_key_id() {
        return access_key_id;
    }

    public String getAccess_key_secret() {
        return access_key_secret;
    }

    public String getSecurity_token() {
        return security_token;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBukect() {
        return bukect;
    }

    public String getPath() {
        return path;
    }

    public String getHost() {
        return host;
    }
}
