/*
 * Name and int type pair; with no no-argument constructor declared, code must supply both values
 * to create one.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

public class HomeFirstNavitorEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name;
    public int type;

    public HomeFirstNavitorEntity(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
