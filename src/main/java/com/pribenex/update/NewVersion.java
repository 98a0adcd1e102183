/*
 * Serializable, public-field record of an available app update: version name and number, update
 * logic code, description, download URL, package size, package_md_5 value and channel name.
 */
package com.pribenex.update;

import java.io.Serializable;

public class NewVersion implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 版本名
     */
    public String version_name;
    /**
     * 版本号
     */
    public int version_num;
    /**
     * 更新逻辑
     */
    public int update_logic;
    /**
     * 更新描述
     */
    public String update_content;

    public String download_url;

    public int package_size;

    public String package_md_5;

    public String channel_name;
}
