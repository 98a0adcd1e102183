/*
 * Describes a display column by name and integer type. The type constants 1 to 128 are distinct
 * powers of two; 99 is not, since it equals 64 + 32 + 2 + 1.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

public class OperateColumnBean implements Serializable{
    private static final long serialVersionUID = 1L;
    
    public static final int type_live = 1;
    public static final int type_foot = 2;
    public static final int type_faxian = 4;
    public static final int type_video = 8;
    public static final int type_tv = 16;
    public static final int type_topic = 32;
    public static final int type_guanzhu = 64;
    public static final int type_vr = 128;
    public static final int type_tuijian = 99;
    
    public boolean is_recommend;
    public String column_name;
    public int column_type;
    /**
     * Sets name and type only; is_recommend stays false until it is assigned directly.
     */
    public OperateColumnBean(String column_name,int column_type){
        this.column_name = column_name;
        this.column_type = column_type;
    }
}
