/*
 * Shows a dialog pinned to the bottom of the screen with a title, cancel and confirm buttons, and
 * a one-column list of strings in which the chosen row shows a marker image and the app colour.
 * PickerAdapter binds the rows and marks the first row it binds as the default choice.
 * PickerItemClickListener moves or clears that mark on each tap and writes selectedValue and
 * selectedIndex into the dialog. Confirm passes those two values to the subclass's onSelected and
 * closes the dialog, while cancel only closes it.
 */
package com.valvoro.lxm.util.own;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valvoro.lxm.skmerchant.R;

import java.util.List;

public abstract class ListPickerDialog extends Dialog implements View.OnClickListener {

    Context context2;
    /**
     * Kept as Object and cast to List in the constructor, so a value that is not a List throws
     * ClassCastException there.
     */
    Object items;
    /**
     * Text of the marked row, or null when no row is marked; confirm calls onSelected only while
     * this is non-null.
     */
    String selectedValue;
    /**
     * True until the first bindItem call, which marks that row as the default choice and clears
     * this flag, so only one row is ever auto-marked.
     */
    boolean unselected = true;
    /**
     * Written only by PickerItemClickListener; until the first tap it keeps its default of 0.
     */
    int selectedIndex;

    View contentView;
    RecyclerView recyclerView;
    TextView cancelButton, titleView, confirmButton;

    @SuppressWarnings(value = {"unchecked"})
    public ListPickerDialog(Context context, Object items, String title) {
        super(context, R.style.dialog);

        this.context2 = context;
        this.items = items;

        contentView = LayoutInflater.from(context).inflate(R.layout.layout_store_xzlist, null);
        setContentView(contentView);
        getWindow().setGravity(Gravity.BOTTOM);

        List items2 = (List) this.items;
        recyclerView = (RecyclerView) contentView.findViewById(R.id.review);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new PickerAdapter(context, R.layout.item_store_list4, items2));

        cancelButton = (TextView) contentView.findViewById(R.id.t1);
        titleView = (TextView) contentView.findViewById(R.id.t2);
        titleView.setText(title);
        confirmButton = (TextView) contentView.findViewById(R.id.t3);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            this.dismiss();
        } else if (v == confirmButton) {
            if (selectedValue != null) {
                onSelected(selectedValue, selectedIndex);
            }
            this.dismiss();
        }
    }

    public abstract void onSelected(String selected, int index);

    protected class PickerAdapter extends BaseListAdapter {

        public PickerAdapter(Context context, int resId, List<Object> data) {
            super(context, resId, data);
            // Stores the context in the field that bindItem and PickerItemClickListener use to
            // look up colours.
            this.context = context;
        }

        View selectedView;

        @Override
        @SuppressWarnings(value = {"unchecked"})
        public void bindItem(BaseListAdapter.ItemViewHolder vh, int position, Object items) {
            // Boxed once so the same object is stored as the view tag and later compared with
            // Integer.equals, which compares values rather than references.
            Integer tag = position;
            List<String> data = (List<String>) items;
            TextView t = (TextView) vh.itemView.findViewById(R.id.t1);
            t.setText(data.get(position));
            if (unselected) {
                selectedView = vh.itemView;
                selectedView.findViewById(R.id.img).setVisibility(View.VISIBLE);
                ((TextView) selectedView.findViewById(R.id.t1)).setTextColor(context.getResources().getColor(R.color.AppColor));
                selectedValue = data.get(position);
                unselected = false;
                selectedView.setTag(tag);
            } else if (selectedView != null && tag.equals(selectedView.getTag())) {
                vh.itemView.findViewById(R.id.img).setVisibility(View.VISIBLE);
                ((TextView) vh.itemView.findViewById(R.id.t1)).setTextColor(context.getResources().getColor(R.color.AppColor));
            } else {
                // While nothing is marked (selectedView is null), the row's marker and colour are
                // left as they are.
                if (selectedView != null) {
                    vh.itemView.findViewById(R.id.img).setVisibility(View.GONE);
                    ((TextView) vh.itemView.findViewById(R.id.t1)).setTextColor(context.getResources().getColor(R.color.textColor));
                }
            }
            // A new listener is made on every bind, so it captures this row's position and the
            // current list.
            vh.itemView.setOnClickListener(new PickerItemClickListener(this, ListPickerDialog.this, data, position, tag));
        }
    }
}
