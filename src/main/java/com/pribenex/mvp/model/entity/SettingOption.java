/*
 * Serializable model for one row of a settings list, with a name, optional info text, an icon
 * resource id and an arrow flag that starts as true. The static getList methods build one option
 * per entry of a string-array resource, optionally taking icons from a parallel typed array.
 */
package com.pribenex.mvp.model.entity;

import android.content.res.Resources;
import android.content.res.TypedArray;

import java.io.Serializable;

public class SettingOption implements Serializable {


    private static final long serialVersionUID = 1L;

    private String name;
    private String info;
    private int icon;
    private boolean showArrow = true;

    /**
     * Passes 0 as the icon array id, which getList reads as no icons, so every option keeps icon
     * 0.
     */
    public static SettingOption[] getList(Resources r, int nameListId) {
        return getList(r, nameListId, 0);
    }

    public static SettingOption[] getList(Resources r, int nameListId, int iconsListId) {
        String[] names = r.getStringArray(nameListId);
        TypedArray ta = null;
        // An id of 0 means no icon array, so no TypedArray is obtained and the icon step inside
        // the loop is skipped.
        if (iconsListId != 0) {
            ta = r.obtainTypedArray(iconsListId);
        }

        // The result length follows the name array only; icons are looked up by the same index i.
        SettingOption[] result = new SettingOption[names.length];

        for (int i = 0; i < names.length; i++) {
            SettingOption option = new SettingOption();
            option.setName(names[i]);
            if (ta != null) {
                // Uses 0 as the default when entry i has no resource id, so that option ends up
                // with icon 0.
                option.setIcon(ta.getResourceId(i, 0));
            }

            result[i] = option;
        }

        // Recycles the TypedArray only after the loop, since every getResourceId call needs it
        // still open.
        if (ta != null) {
            ta.recycle();
        }

        return result;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }
}
