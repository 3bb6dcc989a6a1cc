// Stand-in for Android-PickerView's wheel view (com.contrarywind:wheelview, not served by Maven Central): the
// item source of a WheelView, with the members the app calls.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
