/*
 * Opens SKLeaveAMessageParticularsActivity for one tapped row. It passes the record as a JSON
 * string under "data" and the type under "type": 0 when messageType is 0, otherwise 1.
 */
package com.valvoro.lxm.skmerchant.manage;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

class LeaveMessageItemClickListener implements View.OnClickListener {

    final LeaveMessageAdapter adapter;
    final JSONObject item;
    final int position;
    LeaveMessageItemClickListener(LeaveMessageAdapter owner, JSONObject itemData, int itemPosition) {
        adapter = owner;
        item = itemData;
        position = itemPosition;
    }


    @Override
    public void onClick(View view) {
        // The row position is the request code, which Android hands back in onActivityResult, so a
        // result can be matched to the row that was opened.
        if (adapter.activity.messageType==0){
            adapter.activity.startActivityForResult(new Intent(adapter.activity,SKLeaveAMessageParticularsActivity.class)
                    .putExtra("type",0).putExtra("data",item.toString()),
                    position);
        }else {
            adapter.activity.startActivityForResult(new Intent(adapter.activity,SKLeaveAMessageParticularsActivity.class)
                    .putExtra("type",1).putExtra("data",item.toString()),position);
        }
    }

}
