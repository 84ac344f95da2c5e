package com.valvoro.lxm.skmerchant.store;

import android.content.Context;
import android.widget.TextView;

import com.valvoro.lxm.util.own.ListPickerDialog;

/**
 * Generic picker that writes the chosen text into one field. The index is ignored, so only the
 * visible text is kept.
 */
class TextFieldPicker extends ListPickerDialog {

    /** 外部活动*/
    final SKAddStoreActivity activity;
    /** 文本控件*/
    final TextView textView;

    /**
     * 构造单个选项选择器
     * @param $activity 外部活动
     * @param context 上下文
     * @param items 选项对象
     * @param promptString 提示内容
     * @param $textView 文本控件
     */
    TextFieldPicker(SKAddStoreActivity $activity, Context context, Object items, String promptString, TextView $textView) {
        super(context, items, promptString);
        activity = $activity;
        textView = $textView;
    }

    @Override
    public void onSelected(String selectedValue, int selectedIndex) {
        textView.setText(selectedValue);
    }
}
