/*
 * Holds shared string keys for picture position, picture list and file path, plus a three-picture
 * selection cap.
 */
package com.pribenex.utils.photo;

public class MainConstant {

    //图片位置
    public static final String POSITION = "position";
    //图片集合
    public static final String IMG_LIST = "img_list";
    //图片文件路径
    public static final String PIC_PATH = "pic_path";
    //最大选择图片数
    public static final int MAX_SELECT_PIC_NUM = 3;

}
