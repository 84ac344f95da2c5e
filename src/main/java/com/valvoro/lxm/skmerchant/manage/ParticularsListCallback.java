/*
 * Merges one page of older conversation entries into the particulars activity. Each entry of
 * "data" goes in before the items already shown, page moves forward, and the list scrolls. An
 * error only stops the refresh spinner.
 */
package com.valvoro.lxm.skmerchant.manage;

import java.util.ArrayList;
import java.util.List;

import com.valvoro.lxm.util.own.RequestHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ParticularsListCallback implements RequestHelper.ErrorCallback {

    final SKLeaveAMessageParticularsActivity activity;
    final int page;

    ParticularsListCallback(SKLeaveAMessageParticularsActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        activity.refreshLayout.setRefreshing(false);
        try {
            JSONArray arr = obj.getJSONArray("data");
            int len = arr.length();
            if (len >= 1) {
                activity.page = page;
                // loaded entries go in front of the ones already shown
                List<Object> copy = new ArrayList<>();
                // The old items are copied aside, the list is emptied, the new entries are added,
                // and then the copy is appended, so the order becomes the new page followed by the
                // existing items.
                copy.addAll(activity.items);
                activity.items.removeAll(activity.items);
                for (int i = 0; i < len; i++)
                    activity.items.add(arr.getJSONObject(i));
                activity.items.addAll(copy);
                activity.recyclerView.getAdapter().notifyDataSetChanged();
                // On later pages, scrolling to len keeps the first previously shown item in view;
                // with 5 new entries that item sits at index 5. Page 1 jumps to the last, newest
                // entry instead.
                if (page != 1)
                    activity.recyclerView.scrollToPosition(len);
                else
                    activity.recyclerView.scrollToPosition(activity.items.size() - 1);

            }
        } catch (JSONException e) {
            // Without a readable "data" array, no items are inserted and the adapter is only
            // refreshed.
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int code) {
        activity.refreshLayout.setRefreshing(false);
    }
}
