package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * Reply of /v4/im/usersig. No caller reads its fields yet.
 */
public class UserImSig implements Serializable {
    private static final long serialVersionUID = 1L;

}
