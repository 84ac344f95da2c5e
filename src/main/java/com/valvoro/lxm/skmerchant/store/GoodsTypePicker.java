package com.valvoro.lxm.skmerchant.store;

import android.content.Context;

import com.valvoro.lxm.util.own.ListPickerDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * List picker for goods type on SKAddCommodityActivity: it shows the chosen name in typeNameText
 * and stores the matching goods_type_id in typeId.
 */
class GoodsTypePicker extends ListPickerDialog {

    /** 外部活动*/
    final SKAddCommodityActivity activity;

    /**
     * 构造商品类型选择器
     * @param $activity 外部活动
     * @param context 上下文
     * @param items 选项对象
     * @param promptString 提示内容
     */
    GoodsTypePicker(SKAddCommodityActivity $activity, Context context, Object items, String promptString) {
        super(context, items, promptString);
        activity = $activity;
    }

    @Override
    public void onSelected(String selectedValue, int selectedIndex) {
        activity.typeNameText.setText(selectedValue);
        try {
            // selectedIndex is looked up in activity.categories, so the picker's items must be in
            // that array's order; for example, picking the third entry reads categories[2]. If the
            // lookup fails, the label has already changed while typeId keeps its old value.
            JSONObject category = (JSONObject) activity.categories.get(selectedIndex);
            activity.typeId = category.getString("goods_type_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
