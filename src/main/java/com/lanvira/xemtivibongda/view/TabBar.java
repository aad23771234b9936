/*
 * A horizontal tab strip built from its own inflated children: after inflation each direct child
 * is wrapped as a tab and given a click handler that selects it by index. Selecting a tab clears
 * the selected and activated state on the previous tab and sets it on the new one, including its
 * child views tagged icon and title, then notifies the listener. The chosen index is stored, and
 * attaching to a window applies it again, which makes the first child the default selection.
 */
package com.lanvira.xemtivibongda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabBar extends LinearLayout {
    private List<TabItem> tabs;
    private TabItem mSelectedTabItem;
    /**
     * Must name an existing tab by the time the bar attaches, because onAttachedToWindow passes it
     * straight to setSelectedTabIndex.
     */
    private int mSelectedTabIndex = 0;

    //EVENT
    private OnTabSelectListener mOnTabSelectListener;
    public TabBar(Context context) {
        super(context);

        init();
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init(){
        tabs = new ArrayList<>();


    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);

            // Every direct child must be a ViewGroup; any other view type fails this cast during
            // inflation.
            TabItem tabItem = new TabItem((ViewGroup)v);

            tabs.add(tabItem);
        }

        for (int i = 0; i < tabs.size(); i++) {
            TabItem tabItem = tabs.get(i);
            // Copied into a final local so each anonymous listener captures its own index instead
            // of the loop variable.
            final int position = i;
            tabItem.tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectedTabIndex(position);
                }
            });
        }
    }

    public int getTabsCount() {
        return tabs.size();
    }

    /**
     * The index is stored before the lookup, so an out-of-range position is kept even though
     * tabs.get then throws. Selecting the tab that is already selected skips the state toggling
     * but still notifies the listener, so tapping it again fires onTabSelected again.
     */
    public void setSelectedTabIndex(int position){
        mSelectedTabIndex = position;

        TabItem tabItem = tabs.get(position);
        if (tabItem != mSelectedTabItem) {

            if (mSelectedTabItem != null) {
                mSelectedTabItem.deactive();
            }

            tabItem.active();
            mSelectedTabItem = tabItem;
        }

        if (mOnTabSelectListener != null){
            mOnTabSelectListener.onTabSelected(position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener l){
        mOnTabSelectListener = l;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Shows a selection made before attachment, or the default 0, once the view is attached;
        // the listener is notified here as well.
        setSelectedTabIndex(mSelectedTabIndex);
    }



    //INTERFACE
    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }



    //OBJECT
    class TabItem{
        public ViewGroup tabView;
        public ImageView iconView;
        public TextView titleView;

        public TabItem(ViewGroup v){
            tabView = v;
            // Both lookups search this tab's subtree by view tag and may return null, which active
            // and deactive allow for.
            iconView = (ImageView)v.findViewWithTag("icon");
            titleView = (TextView)v.findViewWithTag("title");
        }

        public void active(){
            tabView.setActivated(true);
            tabView.setSelected(true);

            if (iconView != null) {
                iconView.setSelected(true);
                iconView.setActivated(true);
            }

            if (titleView != null) {
                titleView.setSelected(true);
                titleView.setActivated(true);
            }
        }

        public void deactive(){
            tabView.setActivated(false);
            tabView.setSelected(false);

            if (iconView != null) {
                iconView.setSelected(false);
                iconView.setActivated(false);
            }

            if (titleView != null) {
                titleView.setSelected(false);
                titleView.setActivated(false);
            }
        }
    }
}
