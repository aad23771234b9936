/*
 * Holder for one RecyclerView row: the tvStreamDate text view is found once here, so binding can
 * set the date without another lookup.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvira.xemtivibongda.R;

class DateHolder extends RecyclerView.ViewHolder {
    public View convertView;
    public TextView tvStreamDate;

    public DateHolder(View view) {
        super(view);
        this.convertView = view;
        tvStreamDate = (TextView) view.findViewById(R.id.tvStreamDate);
    }
}
