package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Reply of the certificate image call (not wrapped in BaseResponse). No caller reads its fields yet.
 */
public class StarCertificate implements Serializable {
    private static final long serialVersionUID = 1L;

}
