/*
 * Plays a live match stream and keeps its set of stream links in step with the Firebase Realtime
 * Database node matches/<match id>/streams. onCreate reads the Match from the intent, binds views
 * (several are optional, depending on the layout), registers handlers for list taps and radio
 * checks, subscribes to the streams node and attaches a banner ad. Each added child appends a URL
 * to streamUrls, starts playback if nothing is playing yet and rebuilds the radio buttons. A
 * removed child drops its URL and re-evaluates the pre-kickoff notice. playingUrl is shared by the
 * player, the list adapter and the radio buttons to mark the current link, and onDestroy detaches
 * both database listeners.
 */
package com.lanvira.xemtivibongda.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltenex.commonLibs.ad.Ad;
import com.eltenex.commonLibs.utils.CommonUtils;
import com.eltenex.commonLibs.view.VideoWebView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.models.Match;

import java.util.ArrayList;

public class ActPlayLive extends AppCompatActivity {

    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.header) public View header;
    @BindView(R.id.listView) public ListView listView;
    @BindView(R.id.progressBar) public ProgressBar progressBar;
    @BindView(R.id.ad_view_container) public RelativeLayout adViewContainer;
    @BindView(R.id.videoWebView)  VideoWebView videoWebView;
    @BindView(R.id.layout_alternative_links) RadioGroup layoutAlternativeLinks;

    public Match match;
    /**
     * URLs in arrival order; the same URL can appear twice, and remove(Object) drops only the
     * first equal entry.
     */
    private ArrayList<String> streamUrls = new ArrayList<>();
    private DatabaseReference mDatabaseReference;
    private StreamUrlsAdapter mAdapter;
    /**
     * The last URL passed to play, which may be null. While it is null, the next stream to arrive
     * is played automatically. The adapter and the radio buttons compare against it to mark the
     * current link.
     */
    private String playingUrl;
    private ValueEventListener valueEventListener;
    private ChildEventListener childEventListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.hideStatusBarLandscapeMode(this);

        setContentView(R.layout.act_play_live);
        ButterKnife.bind(this);
        videoWebView.setVideoFullLayout((RelativeLayout) findViewById(R.id.video_layout_full));

        match = (Match) this.getIntent().getSerializableExtra("match");

        // tvTitle, listView and layoutAlternativeLinks are optional bindings that are null when
        // the current layout lacks them, hence these checks.
        if (tvTitle != null) {
            tvTitle.setText(match.homeTeamName + " - " + match.awayTeamName);
        }

        if (listView != null) {
            mAdapter = new StreamUrlsAdapter(this, android.R.layout.simple_list_item_1);
            listView.setAdapter(mAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The row's tag holds the URL set in getView; the refresh afterwards
                    // re-renders the rows so the accent color moves to the tapped link.
                    String url = view.getTag().toString();
                    play(url);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        loadStreamUrls();
        // Database callbacks have not been delivered yet at this point, so streamUrls is still
        // empty and the notice depends only on the kickoff time.
        showInfoBeforeMatchIfNeed();

        if (layoutAlternativeLinks != null) {
            layoutAlternativeLinks.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // A cleared group reports id -1, so findViewById returns null; the resulting
                    // exception is caught and nothing is played.
                    try {
                        View view = radioGroup.findViewById(i);
                        String url = view.getTag().toString();
                        play(url);
                    } catch (Exception e) {
                    }

                }
            });
        }

        Ad mAds = new Ad(ActPlayLive.this);
        mAds.addBannerAdInView(adViewContainer);

        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Upcoming Detail", null);
    }

    private void showInfoBeforeMatchIfNeed() {
        // The time left until 15 minutes before kickoff. A kickoff 60 minutes away gives 3,600,000
        // - 900,000 = 2,700,000 ms, which is positive, so the notice shows when there are no
        // streams. A kickoff 10 minutes away gives a negative value, and a null kickoff gives 0;
        // in both cases the notice is hidden.
        long timeBeforeKickOfTime = match.getKickOfTime() == null ? 0 : match.getKickOfTime().getTime() - System.currentTimeMillis() - 15*60*1000;

        if (timeBeforeKickOfTime > 0 && streamUrls != null && streamUrls.size() == 0) {
            findViewById(R.id.txt_info_before_match).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.txt_info_before_match).setVisibility(View.GONE);
        }
    }

    private void hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    private void showStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Rebuilds one radio button per URL, labelled with the "link" string plus its 1-based position
     * (for example "… 2"), and checks the button whose URL equals playingUrl. The tag holds the
     * URL that the check listener reads.
     */
    private void showAlternativeLinks() {
        if (streamUrls == null || layoutAlternativeLinks == null) return;

        layoutAlternativeLinks.removeAllViews();
        int i = 0;
        for (String url : streamUrls) {
            i++;
            RadioButton button;
            button = (RadioButton) LayoutInflater.from(this).inflate(R.layout.button_alternative_link, null);
            layoutAlternativeLinks.addView(button);
            button.setText(getString(R.string.link) + " " + i);

            if (url.equals(playingUrl)) {
                button.setChecked(true);
            }
            button.setTag(url);
        }

    }

    /**
     * The URL is recorded before the null check, so play(null) clears the playing mark without
     * loading anything.
     */
    private void play(String url) {
        playingUrl = url;
        if (url != null) {
            videoWebView.webView.loadUrl(url);
        }
    }

    private void loadStreamUrls() {
        mDatabaseReference = FirebaseDatabase.getInstance().getReference();

        // This listener can only hide the notice, when the streams node has children or the read
        // is cancelled; it never shows it.
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    long childCount = dataSnapshot.getChildrenCount();
                    if (childCount > 0) {
                        findViewById(R.id.txt_info_before_match).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                findViewById(R.id.txt_info_before_match).setVisibility(View.GONE);
            }
        };
        mDatabaseReference.child("matches").child(match.id).child("streams").addValueEventListener(valueEventListener);

        childEventListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                try {
                    String url = dataSnapshot.getValue().toString();

                    streamUrls.add(url);
                    // Only the first stream to arrive while nothing is playing starts
                    // automatically; later ones just join the list.
                    if (playingUrl == null) {
                        play(url);
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e) {}

                // This runs even when reading the value threw, so any added child hides the
                // notice.
                findViewById(R.id.txt_info_before_match).setVisibility(View.GONE);
                showAlternativeLinks();
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                try {
                    String url = dataSnapshot.getValue().toString();

                    streamUrls.remove(url);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }

                // Once the last URL is gone, the notice can reappear if kickoff is still more than
                // 15 minutes away.
                showAlternativeLinks();
                showInfoBeforeMatchIfNeed();
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        mDatabaseReference.child("matches").child(match.id).child("streams").addChildEventListener(childEventListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape hides the ad, the status bar, the header and the list. Portrait restores them,
        // but shows the ad again only when the video web view is not in full screen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            adViewContainer.setVisibility(View.GONE);
            hideStatusBar();
            header.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            if (!videoWebView.isFullScreen) {
                adViewContainer.setVisibility(View.VISIBLE);
            }
            showStatusBar();
            header.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoWebView.webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            videoWebView.webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners are removed from the same path they were added on, which relies on
        // match.id being unchanged.
        mDatabaseReference.child("matches").child(match.id).child("streams").removeEventListener(valueEventListener);
        mDatabaseReference.child("matches").child(match.id).child("streams").removeEventListener(childEventListener);
        videoWebView.webView.destroy();
    }

    @Override
    public void onBackPressed() {
        // Outside full screen, back leaves the activity. In full screen, it steps back in the web
        // view's history when it can; otherwise the press does nothing.
        if (!videoWebView.isFullScreen) {
            super.onBackPressed();
        } else if (videoWebView.webView.canGoBack()) {
            videoWebView.webView.goBack();
        }
    }

    /**
     * Reads streamUrls and playingUrl straight from the enclosing activity, so it must be
     * refreshed after either of them changes. getItem returns null and getItemId returns 0;
     * callers read the URL from the row's tag instead.
     */
    class StreamUrlsAdapter extends BaseAdapter {
        private int layoutResId;

        public StreamUrlsAdapter(Context context, int resource) {
            this.layoutResId = resource;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getCount() {
            return streamUrls.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView textView;
            if (view == null) {
                // The layout's root must be a TextView, because the cast assumes it;
                // android.R.layout.simple_list_item_1, which onCreate passes, meets that.
                textView = (TextView) getLayoutInflater().inflate(layoutResId, null);
            } else {
                textView = (TextView) view;
            }
            textView.setTextColor(Color.WHITE);

            String url = streamUrls.get(i);

            // The label marks SD when the URL contains "quality=sd" and HD otherwise: a second
            // entry ending "?quality=sd" reads "Link 2 - SD".
            if (url.contains("quality=sd")) {
                textView.setText("Link " + (i + 1) + " - SD");
            } else {
                textView.setText("Link " + (i + 1) + " - HD");
            }

            if (url.equals(playingUrl)) {
                textView.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                textView.setTextColor(Color.WHITE);
            }

            textView.setTag(url);
            return textView;
        }
    }
}
