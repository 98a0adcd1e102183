package com.pribenex.utils;

import com.pribenex.mvp.model.entity.DictionaryEntity;
import com.pribenex.mvp.view.main.activity.MainActivity;

import java.util.List;

/**
 * Display names of numeric codes, from the dictionary the server sends at start
 * (MainActivity.getDictionaryEntity) with built-in names for the codes the app itself knows.
 */
public class DictionaryUtils {

    private DictionaryUtils() {
    }

    /**
     * The shop platform of goods: 10 有赞, 20 淘宝, 30 拼多多; "" for an unknown code.
     */
    public static String getGoodsDictionaryStr(int code) {
        DictionaryEntity dictionary = MainActivity.getDictionaryEntity();
        String name = find(dictionary != null ? dictionary.getGoods_platform() : null, code);
        if (name != null) {
            return name;
        }
        switch (code) {
            case 10:
                return "有赞";
            case 20:
                return "淘宝";
            case 30:
                return "拼多多";
            default:
                return "";
        }
    }

    /**
     * The source type of an encyclopedia entry as the server names it; "" when the dictionary
     * has not arrived or does not know the code.
     */
    public static String getEncyclopediaDictionaryStr(int code) {
        DictionaryEntity dictionary = MainActivity.getDictionaryEntity();
        String name = find(dictionary != null ? dictionary.getEncyclopedia_type() : null, code);
        return name != null ? name : "";
    }

    private static String find(List<DictionaryEntity.DictItem> items, int code) {
        if (items == null) {
            return null;
        }
        for (DictionaryEntity.DictItem item : items) {
            if (item != null && item.getKey() == code) {
                return item.getValue();
            }
        }
        return null;
    }
}
