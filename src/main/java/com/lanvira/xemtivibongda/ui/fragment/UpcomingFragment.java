/*
 * Lists upcoming matches in a grid and marks the ones that are live. onCreateView binds the views,
 * and loadUpcomingMatches fetches matches through RestApi, builds the matches list and attaches a
 * new StreamAdapter. On a phone layout that list mixes date label strings with Match objects.
 * After each load, listenLive attaches a Firebase listener on the "matches" node whose child keys
 * switch isLive on matching entries and redraw the list; onDestroyView detaches it. Tapping a
 * match opens the live player activity.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eltenex.commonLibs.http.ResponseHandler;
import com.eltenex.commonLibs.utils.CommonUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.models.Match;
import com.lanvira.xemtivibongda.serviceApi.RestApi;
import com.lanvira.xemtivibongda.ui.activity.ActPlayLive;
import com.lanvira.xemtivibongda.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class UpcomingFragment extends AdFragment {
    @BindView(R.id.tvStreamNoMatch)
    TextView tvStreamNoMatch;
    @BindView(R.id.lv_stream)
    RecyclerView lvStream;
    @BindView(R.id.progress_bar_stream)
    ProgressBar progressBarStream;

    private GridLayoutManager layoutManager;

    private DatabaseReference mFirebaseDB;

    /**
     * A mixed list: String entries are date labels and Match entries are matches. The adapter
     * picks each row's type from the entry's class.
     */
    private List<Object> matches;

    /**
     * Kept so the listener can be detached before a new one is added and when the view is
     * destroyed.
     */
    private ChildEventListener liveListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Root reference of the Firebase Realtime Database; live state is read from its "matches"
        // child.
        mFirebaseDB = FirebaseDatabase.getInstance().getReference();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_upcoming, container, false);
        ButterKnife.bind(this, view);

        initViews();
        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "Upcoming List", null);

        return view;
    }

    private void initViews() {

        // The column count comes from resources and is also passed to the spacing decoration
        // below.
        int spanCount = getResources().getInteger(R.integer.span_count_upcoming);
        layoutManager = new GridLayoutManager(getActivity(), spanCount);

        lvStream.setNestedScrollingEnabled(false);
        lvStream.setHasFixedSize(true);
        lvStream.setLayoutManager(layoutManager);

        lvStream.addItemDecoration(new GridSpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.item_offset_upcoming), true));

        lvStream.setLayoutManager(layoutManager);
        // Every view creation starts a fresh load.
        loadUpcomingMatches();
    }

    @OnClick(R.id.imgRefresh)
    public void onClick() {
    }

    public void loadUpcomingMatches() {

        showLoading();
        RestApi restApi = new RestApi(getActivity());
        restApi.getUpcoming(new ResponseHandler() {
            @Override
            public void onComplete(boolean success, Object data) {
                // On failure or null data, the previous list and adapter stay in place and only
                // the indicator is hidden.
                if (success && data != null) {
                    matches = new ArrayList<>();

                    // The handler is expected to deliver an already parsed list of Match here; the
                    // cast relies on that.
                    List<Match> resultsData = (List<Match>) data;
                    // Phone layout: insert a date label before the first match of each day
                    if ("phone".equals(lvStream.getTag())) {
                        // Example: matches A and B on one day and C on the next give [dayA, A, B,
                        // dayC, C]. A label is added only if it is not already in the list, so a
                        // later match on an earlier day appears under whichever label precedes it.
                        for (int i = 0; i < resultsData.size(); i++) {
                            Match match = resultsData.get(i);
                            String dateLabel = match.getKickOfDate(getActivity());
                            if (!matches.contains(dateLabel)) {
                                matches.add(dateLabel);
                            }
                            matches.add(match);
                        }
                    } else {
                        // Other layouts get matches only, with no date labels.
                        matches.addAll(resultsData);
                    }
                    // A new adapter is built on the new list for each load.
                    StreamAdapter adapterStream = new StreamAdapter(matches);
                    lvStream.setAdapter(adapterStream);
                    // Started only after matches is filled, because the listener callbacks search
                    // it.
                    listenLive();
                }
                hideLoading();

            }
        });
    }


    private void listenLive(){
        // Removing the previous listener first keeps reloads from stacking listeners that would
        // each redraw the list.
        if (liveListener != null) {
            mFirebaseDB.child("matches").removeEventListener(liveListener);
        }
        // Firebase calls onChildAdded for every existing child when the listener attaches, so
        // matches that are already live get marked right away. Later additions trigger it again.
        liveListener = mFirebaseDB.child("matches").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                try {
                    for (Object object : matches) {
                        // A child key equal to a match id marks that match live; every entry
                        // sharing the id is marked.
                        if (object instanceof Match && dataSnapshot.getKey().equals(((Match) object).id)) {
                            ((Match) object).isLive = true;
                        }
                    }
                    // Any exception in the scan or the redraw is ignored.
                    lvStream.getAdapter().notifyDataSetChanged();
                } catch (Exception e) {

                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                // Removing the child clears the flag on every entry with that id, so the row shows
                // its kick-off time again.
                try {
                    for (Object object : matches) {
                        if (object instanceof Match && dataSnapshot.getKey().equals(((Match) object).id)) {
                            ((Match) object).isLive = false;
                        }
                    }
                    lvStream.getAdapter().notifyDataSetChanged();
                } catch (Exception e) {

                }
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here stops database callbacks from touching the list after its views are gone.
        if (liveListener != null) {
            mFirebaseDB.child("matches").removeEventListener(liveListener);
        }
    }

    private void openMatch(Match match) {
        Intent intent = new Intent(getActivity(), ActPlayLive.class);
        // The match is passed whole as the "match" extra.
        intent.putExtra("match", match);
        startActivity(intent);

    }

    /**
     * Holds one match row; tvKickOffDate stays null when the row layout has no such view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStreamWatch)
        public TextView tvStreamWatch;
        @BindView(R.id.imgStreamLogoClubA)
        public ImageView imgStreamLogoClubA;
        @BindView(R.id.tvStreamNameClubA)
        public TextView tvStreamNameClubA;
        @BindView(R.id.imgStreamLogoClubB)
        public ImageView imgStreamLogoClubB;
        @BindView(R.id.tvStreamNameClubB)
        public TextView tvStreamNameClubB;
        @BindView(R.id.tvStreamTimePlay)
        public TextView tvStreamTimePlay;
        @BindView(R.id.tv_league)
        public TextView tvLeague;
        @BindView(R.id.tv_kick_off_date)
        public TextView tvKickOffDate;

        public MyViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Gives date labels an item_date_upcoming row and matches an item_stream row.
     */
    private class StreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List list;

        /**
         * View type values returned by getItemViewType and checked in onCreateViewHolder.
         */
        private final int TYPE_DATE = 0;
        private final int TYPE_CONTENT = 1;

        public StreamAdapter(List list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == TYPE_DATE) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_upcoming, parent, false);
                viewHolder = new DateHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stream, parent, false);
                viewHolder = new MyViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {

            Object object = list.get(pos);
            if (holder instanceof MyViewHolder) {
                final Match match = (Match) object;
                MyViewHolder matchHolder = (MyViewHolder) holder;

                matchHolder.tvStreamNameClubA.setText(match.homeTeamName);
                Glide.with(getActivity()).load(match.homeTeamLogo).into(matchHolder.imgStreamLogoClubA);

                matchHolder.tvStreamNameClubB.setText(match.awayTeamName);
                Glide.with(getActivity()).load(match.awayTeamLogo).into(matchHolder.imgStreamLogoClubB);


                matchHolder.tvStreamTimePlay.setText(match.getKickOfTimeString(getActivity()));
                // Null where the row layout omits the date view, so the date text and typeface are
                // set only when it exists.
                if (matchHolder.tvKickOffDate != null) {
                    matchHolder.tvKickOffDate.setText(match.getKickOfDate(getActivity()));
                    // Today's date is shown bold. The typeface is set in both branches so a reused
                    // row does not keep the bold from an earlier match.
                    if (match.getKickOfTime() != null && CommonUtils.isToday(match.getKickOfTime().getTime())) {
                        matchHolder.tvKickOffDate.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        matchHolder.tvKickOffDate.setTypeface(Typeface.DEFAULT);
                    }
                }
                matchHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openMatch(match);
                    }
                });
                matchHolder.tvLeague.setText(match.leagueName);
                // Live rows show the watch label and hide the time and date; INVISIBLE keeps their
                // space, so the row's layout does not shift. Both branches set every view because
                // rows are reused.
                if (match.isLive) {
                    matchHolder.tvStreamWatch.setVisibility(View.VISIBLE);
                    matchHolder.tvStreamTimePlay.setVisibility(View.INVISIBLE);
                    if (matchHolder.tvKickOffDate != null)
                        matchHolder.tvKickOffDate.setVisibility(View.INVISIBLE);
                } else {
                    matchHolder.tvStreamWatch.setVisibility(View.INVISIBLE);
                    matchHolder.tvStreamTimePlay.setVisibility(View.VISIBLE);
                    if (matchHolder.tvKickOffDate != null)
                        matchHolder.tvKickOffDate.setVisibility(View.VISIBLE);
                }

            } else if (holder instanceof DateHolder) {
                // Any entry that is not a Match was given a date holder, so it is cast to String
                // here.
                String date = (String) object;
                DateHolder dateHolder = (DateHolder) holder;
                dateHolder.tvStreamDate.setText(date);
            }
        }


        @Override
        public int getItemViewType(int position) {
            Object object = list.get(position);
            // Example: for [label, A, B], position 0 gives TYPE_DATE, and positions 1 and 2 give
            // TYPE_CONTENT.
            if (object instanceof Match) {
                return TYPE_CONTENT;
            }
            return TYPE_DATE;
        }

        @Override
        public int getItemCount() {
            // Counts the fragment's matches field, which is the same list this adapter was built
            // on; before the first load it is null and gives zero rows.
            return matches != null ? matches.size() : 0;
        }

    }

}
