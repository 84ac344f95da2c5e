/*
 * Handles the delete-goods response for a DeleteGoodsTask, reaching the goods screen through the
 * task's activity field. Status "1" toasts success and closes that screen, and anything else
 * toasts failure.
 */
package com.valvoro.lxm.skmerchant.store;

import com.valvoro.lxm.util.own.RequestHelper;
import com.valvoro.lxm.util.own.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除商品响应回调
 */
class DeleteGoodsCallback implements RequestHelper.SuccessCallback {

    /** 外部任务*/
    final DeleteGoodsTask parent;

    /**
     * 构造删除商品响应回调
     * @param $parent 删除商品任务
     */
    DeleteGoodsCallback(DeleteGoodsTask $parent) {
        parent = $parent;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            if(json.getString("status").equals("1")) {
                UiHelper.makeToast(parent.activity, "删除成功。").show();
                parent.activity.finish();
            } else {
                UiHelper.makeToast(parent.activity, "删除失败。").show();
            }
        } catch (JSONException e) {
            // A missing status is only logged; the screen stays open with no toast.
            e.printStackTrace();
        }
    }
}
