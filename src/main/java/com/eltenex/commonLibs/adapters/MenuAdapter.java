/*
 * Backs a ListView with ItemMenu rows appended through addMenuItem, each drawn from the item_menu
 * layout as an icon and a title. A click on a row reports its position and the item's id to the
 * one listener set with setOnItemMenuSelectedListener. A click that arrives while no listener is
 * set does nothing.
 */
package com.eltenex.commonLibs.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltenex.commonLibs.R;

import java.util.ArrayList;

/**
 * ListView adapter of menu rows (icon + title)
 */
public class MenuAdapter extends BaseAdapter {

    public interface OnItemMenuSelectedListener {
        void onSelectItem(int position, String id);
    }

    private ArrayList<ItemMenu> items = new ArrayList<>();
    private OnItemMenuSelectedListener onItemMenuSelectedListener;

    public void addMenuItem(ItemMenu item) {
        items.add(item);
        // Tells the attached list to redraw, so the new row shows without a separate refresh call.
        notifyDataSetChanged();
    }

    public void setOnItemMenuSelectedListener(OnItemMenuSelectedListener onItemMenuSelectedListener) {
        this.onItemMenuSelectedListener = onItemMenuSelectedListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ItemMenu getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        }
        final ItemMenu item = items.get(position);
        ((ImageView) convertView.findViewById(R.id.itemIcon)).setImageResource(item.icon);
        ((TextView) convertView.findViewById(R.id.itemName)).setText(item.title);
        // A new click listener is set on every bind, so a recycled row reports the position and id
        // it was last bound to, not the ones it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemMenuSelectedListener != null) {
                    onItemMenuSelectedListener.onSelectItem(position, item.id);
                }
            }
        });
        return convertView;
    }
}
