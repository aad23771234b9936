/*
 * Shows TV channels in a sectioned grid, one section per category, with a favourites section
 * placed first. onCreateView binds the views and sets up the grid and adapter, and every onResume
 * fetches the channels through RestApi and rebuilds channelGroups and the channels map. The
 * adapter reads both directly: a section index picks a group name from channelGroups, and that
 * name picks the list in channels. The two must therefore be kept in step. Tapping a channel may
 * show an interstitial ad before the player activity starts.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.bumptech.glide.Glide;
import com.eltenex.commonLibs.ad.OnAdListener;
import com.eltenex.commonLibs.http.ResponseHandler;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.models.TVChannel;
import com.lanvira.xemtivibongda.serviceApi.RestApi;
import com.lanvira.xemtivibongda.ui.activity.ActPlayTV;
import com.lanvira.xemtivibongda.ui.activity.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TVChannelFragment extends AdFragment {

    @BindView(R.id.list_channel)
    RecyclerView listChannel;

    GridLayoutManager lLayout;
    private HomeActivity homeActivity;
    /**
     * Maps each group name to its channels; the adapter finds a section's list here by the name at
     * that index in channelGroups.
     */
    private HashMap<String, ArrayList<TVChannel>> channels = new HashMap<>();
    /**
     * Section order. After a load, index 0 is the favourites label and the server's categories
     * follow in their given order. It is empty before the first successful load, so the grid
     * starts with no sections.
     */
    private ArrayList<String> channelGroups = new ArrayList<>();
    ChannelAdapter channelAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached so the response callback and the analytics call can reach HomeActivity; the cast
        // fails if another activity hosts the fragment.
        homeActivity = (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_tv_channel, container, false);
        // Binding must come before initViews, which uses listChannel.
        ButterKnife.bind(this, view);

        initViews();
        FirebaseAnalytics.getInstance(homeActivity).setCurrentScreen(homeActivity, "TV Channel List", null);
        return view;
    }


    private void initViews() {

        // The column count comes from resources, so it can differ by screen configuration.
        int spanCount = getResources().getInteger(R.integer.span_count_tv);

        lLayout = new GridLayoutManager(getActivity(), spanCount);
        listChannel.setNestedScrollingEnabled(false);
        listChannel.setHasFixedSize(true);
        listChannel.setLayoutManager(lLayout);

        channelAdapter = new ChannelAdapter();
        // Gives the sectioned adapter the grid manager so it can set span sizes for header rows as
        // distinct from channel cells.
        channelAdapter.setLayoutManager(lLayout);
        listChannel.setAdapter(channelAdapter);


    }

    /**
     * Fetches the channel list and rebuilds the section data from it. When silent is true the
     * loading indicator is skipped. hideLoading runs after every response, whether it succeeded or
     * failed.
     */
    private void loadData(boolean silent) {
        if (!silent) {
            showLoading();
        }
        RestApi restApi = new RestApi(getActivity());
        restApi.getTVChannels(new ResponseHandler() {
            @Override
            public void onComplete(boolean success, Object data) {

                if (success) {
                    try {
                    JsonObject jResponse = new Gson().fromJson((String) data, JsonObject.class);
                        // Replaces the group list with the response's categories, so sections
                        // follow the server's order.
                        channelGroups = new Gson().fromJson(jResponse.get("categories"), new TypeToken<ArrayList<String>>() {
                        }.getType());
                        // The favourites group is always shown first
                    channelGroups.add(0,getString(R.string.channel_like));
                        List<TVChannel> listChannels = new Gson().fromJson(jResponse.get("channels"), new TypeToken<ArrayList<TVChannel>>() {
                        }.getType());
                        // Each group is seeded with an empty list so its section exists even with
                        // no channels. For example, categories ["Sports","News"] with only sports
                        // channels give three sections, and News shows zero items.
                        channels.clear();
                        for (String group : channelGroups) {
                            channels.put(group, new ArrayList<>());
                        }
                        ArrayList<TVChannel> lovedChannels =  new ArrayList<>();
                        // The favourites entry gets its own list, which replaces the empty one
                        // seeded above. Loved channels are collected into it in response order.
                        channels.put(getString(R.string.channel_like), lovedChannels);
                        for (TVChannel channel : listChannels) {
                            channel.initConfig(getActivity());
                            // A loved channel is added here and also to its own group, so it
                            // appears in two sections.
                            if (channel.isLoved) {
                                lovedChannels.add(channel);
                            }
                            String group = channel.group;
                            ArrayList<TVChannel> array = channels.get(group);
                            // A channel whose group is not among the categories still gets a map
                            // entry, but no section shows it, because sections come only from
                            // channelGroups.
                            if (array == null) {
                                array = new ArrayList<>();
                                channels.put(group, array);
                            }
                            array.add(channel);
                        }
                        // Reached only when parsing and grouping all succeed; an exception is
                        // printed and skips this refresh.
                        channelAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs on any successful response, even when parsing threw.
                    homeActivity.updateUIForDemo();
                }
                hideLoading();
            }
        });


    }

    @OnClick(R.id.tvLatest)
    public void onClick() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume shows the loading indicator. Once channels holds entries, later resumes
        // reload quietly, but every resume fetches again.
        loadData(channels != null && channels.size() > 0);
    }

    /**
     * Header rows use row_channel_group and channel cells use item_tv_channel; section and item
     * counts come straight from the fragment's channelGroups and channels.
     */
    class ChannelAdapter extends SectionedRecyclerViewAdapter<SectionedViewHolder> {

        @Override
        public SectionedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SectionedViewHolder holder;
            // VIEW_TYPE_HEADER comes from the sectioned adapter base class; every other view type
            // gets a channel cell.
            if (viewType == VIEW_TYPE_HEADER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_channel_group, parent, false);
                holder = new ChannelGroupHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_channel, parent, false);
                holder = new ChannelHolder(view);

            }
            return holder;
        }

        private void playChannel(TVChannel tvChannel) {
            Intent intent = new Intent(getActivity(), ActPlayTV.class);
            // The channel is passed whole as the "channel" extra, so TVChannel must be a type an
            // Intent can carry.
            intent.putExtra("channel", tvChannel);
            startActivity(intent);
        }

        @Override
        public int getItemCount(int section) {
            // A group with no map entry yields zero items instead of failing.
            String group = channelGroups.get(section);
           List list = channels.get(group);
            return list != null ? list.size() : 0;
        }

        @Override
        public void onBindHeaderViewHolder(SectionedViewHolder holder, int section, boolean expanded) {
            String group = channelGroups.get(section);
            // Only header holders get text; any other holder is left untouched.
            if(holder instanceof ChannelGroupHolder){
                ChannelGroupHolder channelGroupHolder = (ChannelGroupHolder)holder;
                channelGroupHolder.tvHeader.setText(group);
            }
        }

        @Override
        public void onBindFooterViewHolder(SectionedViewHolder holder, int section) {

        }

        @Override
        public void onBindViewHolder(SectionedViewHolder viewHolder, int section, int relativePosition, int absolutePosition) {
            if(viewHolder instanceof ChannelHolder){
                String group = channelGroups.get(section);
                // Relies on this section's list holding at least relativePosition + 1 items, which
                // holds while getItemCount reported its size.
                final ArrayList<TVChannel> list = channels.get(group);
                final TVChannel tvChannel = list.get(relativePosition);
                ChannelHolder holder = (ChannelHolder) viewHolder;
                // Any exception from the image load is ignored, so the click listener below is
                // still set.
                try {
                    // The logo is loaded at 300 by 300 pixels and scaled to fit inside the view.
                    Glide.with(getContext()).load(tvChannel.image).override(300, 300).fitCenter().into(holder.ivChannel);
                } catch (Exception e) {
                }
                // The listener is set again on every bind because holders are reused for other
                // channels.
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Play right away unless an interstitial is shown; then play once it closes
                        if (!adConfig.showInterstitialAdWithClickCount(new OnAdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                playChannel(tvChannel);
                            }
                        })) {
                            playChannel(tvChannel);
                        }

                    }
                });
            }
        }

        @Override
        public int getSectionCount() {
            // One section per group name, including the favourites entry.
            return channelGroups.size();
        }

        public class ChannelHolder extends SectionedViewHolder {

            @BindView(R.id.iv_channel)
            ImageView ivChannel;

            public ChannelHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class ChannelGroupHolder extends SectionedViewHolder {
                @BindView(R.id.tvHeader)
            TextView tvHeader;
            public ChannelGroupHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

}
