/*
 * Shows the videos of a chosen YouTube playlist in a grid, one page at a time. onCreate finds the
 * sibling PlaylistFragment in the host activity. onCreateView fetches the playlists through
 * RestApi, hands them to that fragment and selects the first one. Choosing a playlist resets the
 * paging state (videos, nextPageToken, canLoadMore) and loads page one. Scrolling near the end
 * loads later pages with the saved token, and isLoading keeps requests from overlapping. Tapping a
 * video may first show an interstitial ad, then opens the player with the whole loaded list.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltenex.commonLibs.OnItemSelectedListener;
import com.eltenex.commonLibs.ad.OnAdListener;
import com.eltenex.commonLibs.http.ResponseHandler;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.api.YoutubeApi;
import com.lanvira.xemtivibongda.commons.EndlessRecyclerOnScrollListener;
import com.lanvira.xemtivibongda.models.YoutubePlaylist;
import com.lanvira.xemtivibongda.serviceApi.RestApi;
import com.lanvira.xemtivibongda.ui.activity.ActPlayVideo;
import com.lanvira.xemtivibongda.ui.activity.HomeActivity;
import com.lanvira.xemtivibongda.youtubeModels.ListVideo;
import com.lanvira.xemtivibongda.youtubeModels.Video;

import java.util.ArrayList;
import java.util.List;

public class PlaylistVideosFragment extends AdFragment {
    @BindView(R.id.lvPlaylist)
    RecyclerView lvPlaylist;


    /**
     * Handed to the adapter and read by position in playVideo. It is cleared when the playlist
     * changes and grows one page at a time.
     */
    private ArrayList<Video> videos = new ArrayList<>();
    private YoutubeApi youtubeApi;
    private YoutubePlaylist currentPlaylistItem;
    private LinearLayoutManager layoutManager;
    private PlaylistAdapter playlistAdapter;
    private PlaylistFragment playlistFragment;
    private HomeActivity homeActivity;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * The next-page token from the last response. Null means the next request asks for the first
     * page.
     */
    private String nextPageToken;
    /**
     * canLoadMore becomes false once a response has no next token or has an empty page. isLoading
     * is true from the start of a request until its matching response is handled, so scroll events
     * don't start a second request.
     */
    boolean canLoadMore = true;
    boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeActivity = (HomeActivity) getActivity();
        youtubeApi = new YoutubeApi(getContext());
        // The host must be a HomeActivity that holds a PlaylistFragment at fragMenuPlaylist.
        playlistFragment = (PlaylistFragment) homeActivity.getSupportFragmentManager().findFragmentById(R.id.fragMenuPlaylist);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_playlist_videos, container, false);
        ButterKnife.bind(this, view);
        initViews();
        FirebaseAnalytics.getInstance(homeActivity).setCurrentScreen(homeActivity, "TV Shows List", null);
        // Runs after initViews because the response handlers use progressBar and the adapter.
        loadPlaylist();
        return view;
    }

    private void initViews() {
        layoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.num_highlight_col));
        lvPlaylist.setNestedScrollingEnabled(false);
        lvPlaylist.setHasFixedSize(true);
        lvPlaylist.setLayoutManager(layoutManager);
        lvPlaylist.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Skips while nothing is loaded, so scrolling never fetches the first page. That
                // page comes from loadPlaylist or from a playlist selection.
                if (currentPlaylistItem != null && videos.size() > 0 && canLoadMore && !isLoading) {
                    loadPlaylistVideo(currentPlaylistItem.playlistId);
                }
            }
        });
        playlistAdapter = new PlaylistAdapter(getActivity(), videos, new OnItemSelectedListener() {
            @Override
            public void onItemSelected(final int pos, Object item) {
                // When this call returns false the video plays at once. Otherwise it plays from
                // onAdClosed.
                if (!adConfig.showInterstitialAdWithClickCount(new OnAdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        playVideo(pos);
                    }
                })) {
                    playVideo(pos);
                }
            }
        });
        lvPlaylist.setAdapter(playlistAdapter);
    }

    private void playVideo(int position) {
        Video selectedVideo = videos.get(position);
        Intent intent = new Intent(getActivity(), ActPlayVideo.class);
        ListVideo listVideo = new ListVideo();
        // The player receives the full loaded list along with the chosen video.
        listVideo.videos = videos;
        intent.putExtra("video", selectedVideo);
        intent.putExtra("listVideo", listVideo);
        startActivity(intent);
    }

    private void loadPlaylist() {
        progressBar.setVisibility(View.VISIBLE);
        RestApi restApi = new RestApi(getActivity());
        restApi.getYoutubePlaylists(new ResponseHandler() {
            @Override
            public void onComplete(boolean isSuccess, Object r) {
                progressBar.setVisibility(View.GONE);
                if (isSuccess) {
                    // The response string is parsed as a JSON array of YoutubePlaylist.
                    List<YoutubePlaylist> playListItems = new Gson().fromJson((String) r, new TypeToken<ArrayList<YoutubePlaylist>>() {
                    }.getType());
                    playlistFragment.setPlayListItems(playListItems);
                    playlistFragment.setOnItemSelectedListener(new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(int pos, Object item) {

                            // These resets come before the load so page one is requested without a
                            // token, the old videos disappear at once, and paging is allowed
                            // again.
                            currentPlaylistItem = (YoutubePlaylist) item;
                            videos.clear();
                            nextPageToken = null;
                            canLoadMore = true;
                            lvPlaylist.getAdapter().notifyDataSetChanged();
                            loadPlaylistVideo(currentPlaylistItem.playlistId);
                            // Toggles the activity's sliding playlist menu after the new load has
                            // started.
                            homeActivity.menuPlaylist.toggle();
                        }
                    });
                    // An empty result leaves currentPlaylistItem null, which also keeps onLoadMore
                    // from loading anything.
                    if (!playListItems.isEmpty()) {
                        currentPlaylistItem = playListItems.get(0);
                        loadPlaylistVideo(currentPlaylistItem.playlistId);
                    }
                }

            }
        });
    }

    private void loadPlaylistVideo(final String playlistId) {
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.put("playlistId", playlistId);
        if (nextPageToken != null) {
            params.put("pageToken", nextPageToken);
        }
        youtubeApi.loadListPlaylist(params, new YoutubeApi.RequestCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String message, Object r) {
                // Compares against the id captured when this request started. A stale response
                // leaves both the progress bar and isLoading to the newer request.
                if (!playlistId.equals(currentPlaylistItem.playlistId)) {
                    return; // another playlist was chosen meanwhile: its own load is under way
                }
                progressBar.setVisibility(View.GONE);
                if (isSuccess) {

                    ListVideo listVideo = (ListVideo) r;
                    // Paging stops when there is no next token, or when a token comes with an
                    // empty page. A page of 0 videos with a token stops paging; a page of 10
                    // videos with a token keeps it open.
                    if (listVideo.nextPageToken == null) {
                        canLoadMore = false;
                    } else {
                        if (listVideo.videos.size() == 0) {
                            canLoadMore = false;
                        }
                    }
                    nextPageToken = listVideo.nextPageToken;
                    videos.addAll(listVideo.videos);
                    playlistAdapter.notifyDataSetChanged();
                }
                // This is also cleared on failure, and nextPageToken stays unchanged, so the next
                // scroll retries the same page.
                isLoading = false;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The playlist menu is shown and made slidable only while this fragment is resumed;
        // onPause undoes both.
        homeActivity.showMenuPlaylist();
        homeActivity.flMenuPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeActivity.menuPlaylist.toggle();
            }
        });
        homeActivity.menuPlaylist.setSlidingEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        homeActivity.hideMenuPlaylist();
        try {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(playlistFragment);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        homeActivity.hideMenuPlaylist();
        homeActivity.menuPlaylist.setSlidingEnabled(false);
    }

    @OnClick(R.id.imgPlaylistRefresh)
    public void onClick() {
    }

}
