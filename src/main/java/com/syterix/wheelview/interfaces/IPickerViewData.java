package com.syterix.wheelview.interfaces;

/**
 * Attention!
 * You should provide this interface to your general entity,
 * if you need show the text content from some field.
 */
public interface IPickerViewData {
    /**
     * Get pickerView text show as front text
     *
     * @return text content
     */
    String getPickerViewText();
}
