/*
 * RecyclerView adapter in which every row inflates the same layout, and viewType is ignored.
 * Subclasses fill rows in bindItem, which receives the whole data list and the row position.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, which forward to the overridable
 * createItemViewHolder and bindViewHolder.
 */
package com.valvoro.lxm.util.own;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseListAdapter extends RecyclerView.Adapter {

    Context context;
    int layoutResId;
    /**
     * Held as Object so either constructor's list fits. getItemCount casts it back to List, so it
     * has to stay a List.
     */
    Object data;

    public BaseListAdapter(Context context, int layoutResId, ArrayList<HashMap<String, Object>> dataList) {
        this.context = context;
        this.layoutResId = layoutResId;
        data = dataList;
    }

    public BaseListAdapter(Context context, int layoutResId, List<Object> dataList) {
        this.context = context;
        this.layoutResId = layoutResId;
        data = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // With attachToRoot false, the parent supplies layout params while RecyclerView adds the
        // row itself.
        return new ItemViewHolder(LayoutInflater.from(context).
                inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int itemIndex) {

        // This cast holds as long as createItemViewHolder builds the holders.
        bindViewHolder((ItemViewHolder) viewHolder, itemIndex);
    }

    public void bindViewHolder(ItemViewHolder holder, int itemIndex) {

        bindItem(holder, itemIndex, data);
    }

    public abstract void bindItem(ItemViewHolder holder, int itemIndex, Object data);

    @Override
    public int getItemCount() {

        return ((List)data).size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) { super(itemView); }
    }
}
