/* Stand-in for SuspensionIndexBar's BaseIndexPinyinBean (library not served): an index item whose
 * letter comes from the pinyin of its target text (e.g. a city name). */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** False for items that already carry their pinyin and tag (e.g. a fixed top entry). */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text the pinyin and the index letter are taken from. */
    public abstract String getTarget();
}
