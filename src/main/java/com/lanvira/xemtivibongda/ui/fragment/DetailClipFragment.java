/*
 * Plays one clip in an embedded YouTube player and lists the other clips below it; tapping a
 * listed clip swaps it with the playing one. setClips must be called before the view is created,
 * because initViews reads clips and current. The list keeps every clip except current, and
 * position records where current came from, so reload can restore that slot before it removes the
 * chosen clip. The player arrives asynchronously through LoadVideo, and list taps do nothing until
 * it is stored. When the view is destroyed, the host activity's menu is shown again and portrait
 * orientation is requested.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.models.Clip;
import com.lanvira.xemtivibongda.ui.activity.HomeActivity;

import java.util.ArrayList;

public class DetailClipFragment extends Fragment {
    @BindView(R.id.flDetailClipYouTubePlayer)
    FrameLayout flDetailClipYouTubePlayer;
    @BindView(R.id.tvDetailClipName)
    TextView tvDetailClipName;
    @BindView(R.id.lvDetailClip)
    RecyclerView lvDetailClip;
    private DetailClipAdapter detailClipAdapter;
    private View view;
    /**
     * The clip being played; it is not in clips while it plays.
     */
    private Clip current;
    private YouTubePlayerSupportFragment youTubePlayerClipFragment;
    /**
     * Set true when the player goes fullscreen, and set false again once the configuration turns
     * portrait.
     */
    private boolean isFullScreen;
    /**
     * A copy of the list passed to setClips, minus current; the adapter holds this same list
     * object.
     */
    private ArrayList<Clip> clips;
    /**
     * The index in clips where current belongs, which reload uses to put it back.
     */
    private int position;
    private HomeActivity homeActivity;
    /**
     * Stays null until a fresh, non-restored player initializes, and list taps check for that.
     */
    private YouTubePlayer youtubePlayer;
    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeActivity = (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from an earlier onCreateView may still sit in an old parent, so it is detached
        // before view is replaced.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws, view keeps its previous value.
        try {
            view = inflater.inflate(R.layout.fragment_detail_clip, container, false);
        } catch (InflateException e) {
            e.printStackTrace();
        }
        ButterKnife.bind(this, view);
        // initViews needs the views bound just above and the clips and current set by setClips.
        initViews();

        return view;
    }

    private void initViews() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvDetailClip.setLayoutManager(layoutManager);
        // The adapter shares the clips list, so it sees the edits reload makes.
        detailClipAdapter = new DetailClipAdapter(clips);
        lvDetailClip.setAdapter(detailClipAdapter);

        tvDetailClipName.setText(current.name);

        youTubePlayerClipFragment = YouTubePlayerSupportFragment.newInstance();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The player fragment goes into flDetailClipYouTubePlayer through the child fragment
        // manager; initialize then starts setup, and its result is reported to LoadVideo.
        transaction.add(R.id.flDetailClipYouTubePlayer, youTubePlayerClipFragment).commit();
        youTubePlayerClipFragment.initialize(getResources().getString(R.string.youtube_key), new LoadVideo());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the request code passed to getErrorDialog in onInitializationFailure.
        if (requestCode == 1) {
            // Retry init if user performed a recover action
            getYouTubePlayerProvider().initialize(getResources().getString(R.string.youtube_key), new LoadVideo());
        }
    }

    /** The clips to show, playing the one at position */
    public void setClips(ArrayList<Clip> clips, int position) {
        // Copying first keeps the remove below from changing the caller's list. Example: for A,B,C
        // and position 1, clips becomes A,C and current becomes B.
        this.clips = new ArrayList<>(clips);
        this.position = position;
        // position must lie in 0..size-1, otherwise remove throws IndexOutOfBoundsException.
        current = this.clips.remove(position);
    }

    public YouTubePlayer.Provider getYouTubePlayerProvider() {
        // Null until initViews has run.
        return youTubePlayerClipFragment;
    }

    /**
     * Handles the result of both the first initialize and the retry after a recovery dialog.
     */
    class LoadVideo implements YouTubePlayer.OnInitializedListener {

        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
            // The video is loaded and the player stored only for a fresh player; with a restored
            // one, youtubePlayer keeps whatever value it had.
            if (!wasRestored) {
                youtubePlayer = youTubePlayer;
                youtubePlayer.loadVideo(current.youtubeId);

                youtubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                    @Override
                    public void onFullscreen(boolean isFullscreen) {
                        // Only entering fullscreen is recorded here; the flag is cleared in
                        // onConfigurationChanged.
                        if (isFullscreen)
                            DetailClipFragment.this.isFullScreen = true;
                    }
                });
            }
        }

        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider,
                                            YouTubeInitializationResult errorReason) {
            // Recoverable errors show the library's dialog with request code 1, which leads to
            // onActivityResult; any other error shows a long toast.
            if (errorReason.isUserRecoverableError()) {
                errorReason.getErrorDialog(getActivity(), 1).show();
            } else {
                // youtube_error_text serves as a format string, and the error's text is its
                // argument.
                String errorMessage = String.format(getResources().getString(R.string.youtube_error_text),
                        errorReason.toString());
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the portrait orientation clears the flag; landscape leaves it unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.isFullScreen = false;
        }
    }

    /**
     * Lists the clips other than current; a tapped row passes its index to reload.
     */
    public class DetailClipAdapter extends RecyclerView.Adapter<DetailClipAdapter.DetailClipHolder> {
        private ArrayList<Clip> clips;

        public DetailClipAdapter(ArrayList<Clip> clips) {
            this.clips = clips;
        }

        public class DetailClipHolder extends RecyclerView.ViewHolder {
            View convertView;
            ImageView imgDetailClip;
            TextView tvDetailClipTitle;

            public DetailClipHolder(View view) {
                super(view);
                this.convertView = view;
                imgDetailClip = (ImageView) this.convertView.findViewById(R.id.imgDetailClip);
                tvDetailClipTitle = (TextView) this.convertView.findViewById(R.id.tvDetailClipTitle);
            }
        }

        @Override
        public DetailClipHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detail_clip, viewGroup, false);
            return new DetailClipHolder(view);
        }

        @Override
        public void onBindViewHolder(DetailClipHolder holder, final int position) {
            // The row position indexes the list that excludes the playing clip.
            Clip current = clips.get(position);
            try {
                // Image load errors are printed, and the row still gets its title and click
                // handler.
                Glide.with(getContext()).load(current.thumbnail).into(holder.imgDetailClip);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.tvDetailClipTitle.setText(current.name);
            holder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps made before the player is ready are ignored.
                    if (youtubePlayer != null) {
                        reload(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return clips.size();
        }
    }

    /**
     * pos indexes the list without current, so it is mapped into the full list by skipping the
     * restored slot. Example: the full list A,B,C,D is playing B at position 1, so the list is
     * A,C,D. Tapping pos 2 (D) restores A,B,C,D, sets position to 3 and removes D, which leaves
     * A,B,C.
     */
    private void reload(int pos) {
        // the list holds every clip but the current one: put it back, then take out the chosen one
        clips.add(position, current);
        // Indexes before the restored slot keep their value; indexes at or after it shift up by
        // one.
        if (pos < position)
            position = pos;
        else
            position = pos + 1;
        current = clips.remove(position);
        // A new adapter over the same list makes the RecyclerView redraw every row.
        detailClipAdapter = new DetailClipAdapter(clips);
        lvDetailClip.setAdapter(detailClipAdapter);
        tvDetailClipName.setText(current.name);
        // youtubePlayer is non-null here, because the row click checks it before calling reload.
        youtubePlayer.loadVideo(current.youtubeId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the clip view shows the activity's menu again and requests portrait orientation.
        homeActivity.rlMenu.setVisibility(View.VISIBLE);
        homeActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
