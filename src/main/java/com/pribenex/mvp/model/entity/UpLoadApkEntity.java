package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Reply of the app update check (/uploadApk). The profile screen holds one per component; no caller
 * reads its fields yet.
 */
public class UpLoadApkEntity implements Serializable {
    private static final long serialVersionUID = 1L;

}
