package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Reply of /v3/user/upload/token. No caller reads its fields yet.
 */
public class UploadToken implements Serializable {
    private static final long serialVersionUID = 1L;

}
