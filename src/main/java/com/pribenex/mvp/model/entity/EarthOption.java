package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * One switch of the earth layer menu: its title, whether it is on and the line explaining it.
 */
public class EarthOption implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private boolean checked;
    private String desc;

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDesc() {
        return desc;
    }

    public EarthOption(String name, boolean checked, String desc) {
        this.name = name;
        this.checked = checked;
        this.desc = desc;
    }
}
