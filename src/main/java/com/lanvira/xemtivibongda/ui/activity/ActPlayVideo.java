/*
 * Plays YouTube videos picked from a playlist. onCreate reads a Video and a ListVideo from the
 * launching Intent, fills a grid RecyclerView with the list and scrolls to the passed video, then
 * starts the YouTube player. Once initialization succeeds, the player is stored and the passed
 * video is loaded. Later taps on grid items load the tapped video through playVideo. Taps that
 * arrive before initialization finishes do nothing, because the player field is still null.
 */
package com.lanvira.xemtivibongda.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltenex.commonLibs.OnItemSelectedListener;
import com.eltenex.commonLibs.utils.CommonUtils;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.ui.fragment.PlaylistAdapter;
import com.lanvira.xemtivibongda.youtubeModels.ListVideo;
import com.lanvira.xemtivibongda.youtubeModels.Video;

import java.util.List;

/**
 * Play Youtube Video from Playlist
 */

public class ActPlayVideo extends YouTubeBaseActivity {

    /**
     * Stays null until onInitializationSuccess stores the player, and playVideo checks it before
     * every load.
     */
    private YouTubePlayer mYouTubePlayer;

    @BindView(R.id.youtubePlayerView)
    YouTubePlayerView youTubePlayerView;
    @BindView(R.id.videoLayout)
    RelativeLayout videoLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Taken from the ListVideo extra and shared with the adapter, so adapter positions index
     * straight into this list.
     */
    List<Video> videos;
    LinearLayoutManager layoutManager;
    PlaylistAdapter playlistAdapter;
    /**
     * The video the screen was opened with; it is loaded first, as soon as the player is ready.
     */
    Video video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.hideStatusBarLandscapeMode(this);
        setContentView(R.layout.act_playvideo);
        ButterKnife.bind(this);
        video = (Video) getIntent().getSerializableExtra("video");
        ListVideo listVideo = (ListVideo) getIntent().getSerializableExtra("listVideo");
        // If the "listVideo" extra is missing, this dereference throws a NullPointerException
        // before any view is filled.
        videos = listVideo.videos;

        // GridLayoutManager extends LinearLayoutManager, so it fits the field's type; the column
        // count comes from an integer resource that can differ per configuration.
        layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.num_playlist_item_col));
        recyclerView.setLayoutManager(layoutManager);
        playlistAdapter = new PlaylistAdapter(this, videos, new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int pos, Object item) {
                // pos is a position in the same list the adapter was built with, so it maps
                // directly to a video id.
                playVideo(videos.get(pos).id);
            }
        });
        recyclerView.setAdapter(playlistAdapter);
        // indexOf compares with Video.equals and returns -1 when the passed video is not in the
        // list.
        int index = videos.indexOf(video);
        layoutManager.scrollToPosition(index);

        // The player starts loading asynchronously while the video area is sized right after, so
        // the layout is set before the first frame arrives.
        initYoutubePlayer();
        makeVideoViewOriginal();

        // Track with Google Analytic
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "TV Shows Detail", null);
    }

    private void makeVideoViewOriginal() {
        ViewGroup.LayoutParams lp = videoLayout.getLayoutParams();
        lp.width = CommonUtils.ScreenSize(this)[0];
        // Gives a 16:9 box from the screen width; multiplying before dividing keeps precision,
        // e.g. a width of 1080 gives 9720 / 16 = 607 with integer division.
        lp.height = lp.width * 9 / 16;
        // The layout params object is changed in place rather than replaced through
        // setLayoutParams.
        videoLayout.invalidate();
    }

    private void initYoutubePlayer() {
        progressBar.setVisibility(View.VISIBLE);
        // Initialization finishes later through this listener, and the progress bar stays visible
        // until one of its two callbacks runs.
        youTubePlayerView.initialize(getString(R.string.youtube_api_key), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                progressBar.setVisibility(View.GONE);
                mYouTubePlayer = youTubePlayer;
                playVideo(video.id);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                progressBar.setVisibility(View.GONE);
                // The result's string form is put into the localized error text through
                // String.format.
                Toast.makeText(ActPlayVideo.this, String.format(getString(R.string.youtube_error_text),
                        youTubeInitializationResult.toString()), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void playVideo(String youtubeVideoId) {
        if (mYouTubePlayer != null) {
            mYouTubePlayer.loadVideo(youtubeVideoId);
        }
    }
}
