/*
 * Shows a paged grid of match highlights fetched through RestApi and opens the chosen one in
 * ActPlayHighlight, sometimes after an interstitial ad. onCreate requests page 1, and the scroll
 * listener set up in initViews asks for the next page while canLoadMore is true and no request is
 * running. Each response goes into the shared objects list, which the adapter reads directly. On
 * layouts tagged "phone", date strings are put in before the first highlight of each new date, and
 * the adapter draws strings as date headers and Highlight objects as match rows.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eltenex.commonLibs.ad.OnAdListener;
import com.eltenex.commonLibs.http.ResponseHandler;
import com.eltenex.commonLibs.utils.CommonUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.commons.EndlessRecyclerOnScrollListener;
import com.lanvira.xemtivibongda.models.Highlight;
import com.lanvira.xemtivibongda.serviceApi.RestApi;
import com.lanvira.xemtivibongda.ui.activity.ActPlayHighlight;
import com.lanvira.xemtivibongda.ui.activity.HomeActivity;
import com.lanvira.xemtivibongda.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HighlightFragment extends AdFragment {
    @BindView(R.id.lvHighlight)
    RecyclerView lvHighlight;
    /**
     * Holds String date headers and Highlight items together. The adapter holds this same
     * instance, so changes made here appear after notifyDataSetChanged.
     */
    ArrayList<Object> objects = new ArrayList<>();
    private HighlightAdapter highlightAdapter;
    private HomeActivity homeActivity;
    private LinearLayoutManager layoutManager;

    private boolean canLoadMore; // false once the last page has been loaded
    private boolean isLoading; // true while a highlight request is running
    /**
     * Last page that loaded successfully; the next request from scrolling asks for currentPage +
     * 1.
     */
    private int currentPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a HomeActivity, or this cast throws.
        homeActivity = (HomeActivity) getActivity();
        // Requesting here rather than in onCreateView means that recreating the view does not
        // fetch page 1 again.
        loadHighlights(1);
    }

    /**
     * Fetches one page and merges it into objects: page 1 replaces the list and turns paging back
     * on, and later pages are appended. isLoading is set before the call and cleared in the
     * callback on success or failure, so a failed page can be requested again on the next scroll.
     */
    public void loadHighlights(final int page) {
        isLoading = true;
        showLoading();
        RestApi api = new RestApi(getActivity());
        api.getHighlight(page, new ResponseHandler() {
            @Override
            public void onComplete(boolean success, Object data) {
                hideLoading();
                if (success) {
                    // Page 1 works as a refresh: the old rows are dropped and paging is turned
                    // back on.
                    if (page == 1) {
                        canLoadMore = true;
                        objects.clear();
                    }
                    List<Highlight> results = (List<Highlight>) data;
                    // currentPage moves forward only on success, so after a failed request the
                    // next one uses the same page number.
                    currentPage = page;
                    // a page shorter than 25 items is the last one
                    if (results.size() < 25) {
                        // A page of 25 items keeps paging on, and a page of 24 ends it. A last
                        // page of exactly 25 therefore leads to one more request, and the short or
                        // empty reply to it stops paging.
                        canLoadMore = false;
                    }
                    // on phone layouts the highlights are grouped under date headers
                    if ("phone".equals(lvHighlight.getTag())) {
                        for (int i = 0; i < results.size(); i++) {
                            Highlight highlight = results.get(i);
                            String dateString = highlight.getKickOfDateString(getActivity());
                            // contains compares with equals across the whole list, so a date
                            // already shown from an earlier page is not added again. For example,
                            // highlights dated A, A, B give A, h1, h2, B, h3.
                            if (!objects.contains(dateString)) {
                                objects.add(dateString);
                            }
                            objects.add(highlight);
                        }
                    } else {
                        // Other layouts get no headers, so every entry is a Highlight and uses
                        // view type 0.
                        objects.addAll(results);
                    }
                    // Redraws the whole list, which covers both the cleared page-1 case and the
                    // appended pages.
                    highlightAdapter.notifyDataSetChanged();
                    homeActivity.updateUIForDemo();
                }
                isLoading = false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_highlight, container, false);
        // Binding has to happen before initViews, because initViews uses lvHighlight.
        ButterKnife.bind(this, view);
        initViews();
        // Reports this screen to Firebase Analytics under a fixed name.
        FirebaseAnalytics.getInstance(homeActivity).setCurrentScreen(homeActivity, "Highlight List", null);

        return view;
    }


    /**
     * Passes the whole Highlight as an intent extra under the key "highlight", so Highlight must
     * be Parcelable or Serializable for putExtra to accept it.
     */
    private void openHighlight(Highlight highlight) {
        Intent intent = new Intent(getActivity(), ActPlayHighlight.class);
        intent.putExtra("highlight", highlight);
        startActivity(intent);
    }

    private void initViews() {
        // The column count comes from resources, so it can differ by screen configuration. The
        // same count drives the spacing decoration so that the gutters line up with the columns.
        int spanCount = getResources().getInteger(R.integer.num_highlight_col);
        // A GridLayoutManager fits in the LinearLayoutManager field because it extends
        // LinearLayoutManager.
        layoutManager = new GridLayoutManager(getActivity(), spanCount);
        lvHighlight.setNestedScrollingEnabled(false);
        lvHighlight.setHasFixedSize(true);
        lvHighlight.setLayoutManager(layoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.item_spacing);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(spanCount, spacing, true);
        lvHighlight.addItemDecoration(decoration);
        lvHighlight.setLayoutManager(layoutManager);
        highlightAdapter = new HighlightAdapter(objects);
        lvHighlight.setAdapter(highlightAdapter);
        lvHighlight.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // This guard means repeated scroll events during a request, or after the last
                // page, start nothing.
                if (canLoadMore && !isLoading) {
                    loadHighlights(currentPage + 1);
                }
            }
        });
    }

    /**
     * Adapter over the fragment's objects list: Highlight entries become match rows (type 0), and
     * any other entry becomes a date header (type 1).
     */
    public class HighlightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<Object> highlights;

        public HighlightAdapter(ArrayList<Object> highlights) {
            this.highlights = highlights;
        }

        @Override
        public int getItemViewType(int position) {
            // Reads the outer objects field. The constructor receives that same list, so
            // highlights and objects are one instance.
            Object object = objects.get(position);
            if (object instanceof Highlight) {
                return 0;
            } else {
                return 1;
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == 0) {
                View view;
                // Demo mode uses a different row layout. Both layouts must contain the required
                // ids that HighlightHolder binds.
                if (RestApi.isDemoData(getActivity())) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlight_demo, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlight, parent, false);
                }
                viewHolder = new HighlightHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_header, parent, false);
                viewHolder = new DateHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof HighlightHolder) {
                // The cast holds because getItemViewType gives type 0, and so a HighlightHolder,
                // only for Highlight entries.
                final Highlight highlight = (Highlight) highlights.get(position);
                HighlightHolder holder = (HighlightHolder) viewHolder;
                // Image-loading exceptions are caught and logged, so the text fields below still
                // get bound.
                try {
                    Glide.with(getContext()).load(highlight.thumbnail).into(holder.imgHighlightThumbnail);
                    Glide.with(getContext()).load(highlight.homeTeamLogo).into(holder.imgHighlightLogoA);
                    Glide.with(getContext()).load(highlight.awayTeamLogo).into(holder.imgHighlightLogoB);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.tvHighlightNameA.setText(highlight.homeTeamName);
                holder.tvHighlightNameB.setText(highlight.awayTeamName);
                holder.tvHighlightHomeScore.setText(highlight.homeTeamScore);
                holder.tvHighlightAwayScore.setText(highlight.awayTeamScore);
                holder.tvHighlightLeague.setText(highlight.league);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When this returns true, the highlight opens from onAdClosed; when it
                        // returns false, the highlight opens at once.
                        if (!adConfig.showInterstitialAdWithClickCount(new OnAdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                openHighlight(highlight);
                            }
                        })) {
                            openHighlight(highlight);
                        }
                    }
                });

                // tvKickOffDate is optional in the binding, so only layouts that have it show a
                // date on each row.
                if(holder.tvKickOffDate != null) {
                    holder.tvKickOffDate.setText(highlight.getKickOfDateString(getActivity()));
                    long time = highlight.getKickOfDate(getActivity()).getTime();
                    // Today and yesterday are shown bold in the recent colour. Both branches set
                    // the typeface and the colour because a recycled holder keeps the style of the
                    // previous row.
                    if(CommonUtils.isToday(time) || CommonUtils.isYesterday(time)) {
                        holder.tvKickOffDate.setTypeface(Typeface.DEFAULT_BOLD);
                        holder.tvKickOffDate.setTextColor(getResources().getColor(R.color.date_recent));
                    } else {
                        holder.tvKickOffDate.setTypeface(Typeface.DEFAULT);
                        holder.tvKickOffDate.setTextColor(getResources().getColor(R.color.date_other));
                    }
                }

            } else if (viewHolder instanceof DateHolder) {
                DateHolder holder = (DateHolder) viewHolder;
                // Header entries are the date strings added in loadHighlights.
                String date = objects.get(position).toString();
                holder.tvStreamDate.setText(date);
            }
        }

        @Override
        public int getItemCount() {
            return objects.size();
        }

        class HighlightHolder extends RecyclerView.ViewHolder {
            /**
             * Hides RecyclerView.ViewHolder's own itemView field; both refer to the same row view.
             */
            View itemView;
            @BindView(R.id.llHighlightContent)
            LinearLayout llHighlightContent;
            @BindView(R.id.imgHighlightThumbnail)
            ImageView imgHighlightThumbnail;
            @BindView(R.id.imgHighlightLogoA)
            ImageView imgHighlightLogoA;
            @BindView(R.id.tvHighlightNameA)
            TextView tvHighlightNameA;
            @BindView(R.id.tvHighlightHomeScore)
            TextView tvHighlightHomeScore;
            @BindView(R.id.tvHighlightAwayScore)
            TextView tvHighlightAwayScore;
            @BindView(R.id.tvHighlightLeague)
            TextView tvHighlightLeague;
            @BindView(R.id.imgHighlightLogoB)
            ImageView imgHighlightLogoB;
            @BindView(R.id.tvHighlightNameB)
            TextView tvHighlightNameB;
            @BindView(R.id.tvKickOffDate)
            TextView tvKickOffDate;

            public HighlightHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields through the matching ViewBinding class, which has to
                // exist before the fields are used.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }
}
