/*
 * Shows radio channels as a grid of logos and opens the radio player for the one tapped. The
 * channel list is fetched in onCreate, before the view exists. The response replaces the channels
 * field that getItemCount and onBindViewHolder read. A tap may first show an interstitial ad, and
 * playback then waits until the ad closes.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eltenex.commonLibs.ad.OnAdListener;
import com.eltenex.commonLibs.http.ResponseHandler;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.models.TVChannel;
import com.lanvira.xemtivibongda.serviceApi.RestApi;
import com.lanvira.xemtivibongda.ui.activity.ActPlayRadio;
import com.lanvira.xemtivibongda.ui.activity.HomeActivity;

import java.util.ArrayList;

public class RadioFragment extends AdFragment {
    @BindView(R.id.listChannel)
    RecyclerView listChannel;

    private HomeActivity homeActivity;
    /**
     * Starts empty, so the grid has no rows until the fetch completes. The fetch replaces this
     * reference instead of filling the list.
     */
    private ArrayList<TVChannel> channels = new ArrayList<>();
    ChannelAdapter channelAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeActivity = (HomeActivity) getActivity();
        // Started in onCreate, so it runs once per fragment instance, not each time the view is
        // recreated.
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_radio, container, false);
        ButterKnife.bind(this, view);
        initViews();
        FirebaseAnalytics.getInstance(homeActivity).setCurrentScreen(homeActivity, "Radio Channel List", null);
        return view;
    }

    GridLayoutManager lLayout;

    private void initViews() {

        // The column count comes from a resource integer, so it can vary with the screen
        // configuration.
        final int numColumn = getResources().getInteger(R.integer.num_radio_col);
        lLayout = new GridLayoutManager(getActivity(), numColumn);

        listChannel.setNestedScrollingEnabled(false);
        listChannel.setHasFixedSize(true);
        listChannel.setLayoutManager(lLayout);
        channelAdapter = new ChannelAdapter();
        listChannel.setAdapter(channelAdapter);

    }

    private void loadData() {
        showLoading();
        RestApi restApi = new RestApi(getActivity());
        restApi.getRadioChannels(new ResponseHandler() {
            @Override
            public void onComplete(boolean isSuccess, Object r) {
                if (isSuccess) {
                    try {
                        // Gson parses the string as a JSON array of TVChannel. A parse error or a
                        // non-string result is caught and printed, and the previous list stays in
                        // place. A null result shows as zero rows through getItemCount.
                        channels = new Gson().fromJson((String) r, new TypeToken<ArrayList<TVChannel>>() {
                        }.getType());
                        channelAdapter.notifyDataSetChanged();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Runs after success and after failure, so the loading indicator is hidden either
                // way.
                hideLoading();
            }
        });
    }

    class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public class ChannelHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ivChannel)
            ImageView ivChannel;

            public ChannelHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio, parent, false);
            return new ChannelHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
            // Only ChannelHolder rows are bound, and onCreateViewHolder creates no other kind.
            if (h instanceof ChannelHolder) {
                final TVChannel channel = channels.get(position);
                ChannelHolder holder = (ChannelHolder) h;
                try {
                    // The logo is requested at 300 by 300 pixels and fitted inside the view. Any
                    // exception from the load is swallowed, so binding goes on to set the click
                    // handler.
                    Glide.with(getContext()).load(channel.image).override(300, 300).fitCenter().into(holder.ivChannel);
                } catch (Exception ex) {

                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When this call returns false the channel plays at once. Otherwise
                        // playChannel runs from onAdClosed.
                        if (!adConfig.showInterstitialAdWithClickCount(new OnAdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                playChannel(channel);
                            }
                        })) {
                            playChannel(channel);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Guards against channels being null after the fetch.
            return channels != null ? channels.size() : 0;
        }

        private void playChannel(TVChannel tvChannel) {
            Intent i = new Intent(getActivity(), ActPlayRadio.class);
            // The whole TVChannel goes into the intent under the key "channel", which the player
            // must use to read it.
            i.putExtra("channel", tvChannel);
            startActivity(i);
        }
    }

    @OnClick(R.id.imgRadioRefresh)
    public void onClick() {
    }
}
