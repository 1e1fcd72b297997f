/*
 * Stand-in for Android-PickerView's item interface (com.contrarywind:wheelview, not served): the
 * text a picker shows for an item. The address entities implement it.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
