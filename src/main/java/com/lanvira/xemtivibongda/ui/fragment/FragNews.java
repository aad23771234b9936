/*
 * Shows a paged news grid fetched from a remote endpoint, and opens a tapped item in NewsAct,
 * possibly after an interstitial ad. loadNews(1) runs when the view is created. The scroll
 * listener asks for currentPage + 1 while more pages may exist and no request is running. Each
 * response's data array is parsed into listNews, which the adapter reads directly: page 1 replaces
 * the list and later pages append to it. A page with fewer than 25 items ends paging, and the
 * empty-state label shows whenever listNews is empty.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eltenex.commonLibs.ad.OnAdListener;
import com.eltenex.commonLibs.utils.CommonUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.commons.EndlessRecyclerOnScrollListener;
import com.lanvira.xemtivibongda.models.NewsObj;
import com.lanvira.xemtivibongda.serviceApi.RestApi;
import com.lanvira.xemtivibongda.ui.activity.HomeActivity;
import com.lanvira.xemtivibongda.ui.activity.NewsAct;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;

public class FragNews extends AdFragment {
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.tvNoNewsFound)
    TextView tvNoNewsFound;
    /**
     * Shared by loadNews and NewsAdapter; the adapter keeps no list of its own.
     */
    ArrayList<NewsObj> listNews = new ArrayList<>();
    private HomeActivity actHome;
    private NewsAdapter newsAdapter = new NewsAdapter();
    /**
     * The last page whose results were added; it stays 0 until a first successful response.
     */
    private int currentPage;
    /**
     * Cleared when a page returns fewer than 25 items, and set again whenever page 1 succeeds.
     */
    private boolean canLoadMore = true;
    /**
     * True while a request is running, so scrolling does not start a second one.
     */
    private boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actHome = (HomeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news, container, false);

        ButterKnife.bind(this, v);

        // The column count comes from an integer resource; GridLayoutManager extends
        // LinearLayoutManager, so the orientation setter applies to it.
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.grid_news_matches));
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(newsAdapter);
        listView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Skips the request when paging has ended or a request is already running.
                if (canLoadMore && !isLoading) {
                    loadNews(currentPage + 1);
                }
            }
        });

        loadNews(1);

        FirebaseAnalytics.getInstance(actHome).setCurrentScreen(actHome, "News List", null);

        return v;
    }

    public void loadNews(final int page) {
        showLoading();

        // The page number goes both into the URL and into params.
        String url = "http://news-api.example/api/news/get-list-news?page=" + page;
        RequestParams params = new RequestParams();
        params.put("page", page);

        // Both callbacks clear this flag. A failure leaves listNews and currentPage unchanged, so
        // later scrolling asks for the same page again.
        isLoading = true;
        new RestApi(getActivity()).get(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                hideLoading();
                isLoading = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                hideLoading();
                try {
                    // Parse errors are caught below, and the adapter and empty label are still
                    // refreshed afterward.
                    JsonObject jsonElement = new Gson().fromJson(responseString, JsonObject.class);
                    ArrayList<NewsObj> results = new Gson().fromJson(jsonElement.get("data"), new TypeToken<ArrayList<NewsObj>>() {
                    }.getType());

                    // Page 1 is a fresh load: it drops the old items and re-enables paging.
                    if (page == 1) {
                        listNews.clear();
                        canLoadMore = true;
                    }

                    // A page shorter than 25 items, including an empty one, counts as the last:
                    // for example, 24 items on page 3 stop further loads. A null data array leaves
                    // canLoadMore as it was.
                    if (results != null && results.size() < 25) {
                        canLoadMore = false;
                    }

                    // currentPage advances only when results arrived, so a null data array makes
                    // the next scroll ask for the same page again.
                    if (results != null) {
                        currentPage = page;
                        listNews.addAll(results);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This runs even after a parse error, so the grid and the empty label always match
                // listNews.
                newsAdapter.notifyDataSetChanged();
                isLoading = false;
                if (listNews.size() == 0) {
                    tvNoNewsFound.setVisibility(View.VISIBLE);
                } else {
                    tvNoNewsFound.setVisibility(View.GONE);
                }
            }
        });
    }

    private void openNews(NewsObj newsObj) {
        Intent intent = new Intent(getActivity(), NewsAct.class);
        intent.putExtra("post", newsObj);
        startActivity(intent);
    }

    class NewsAdapter extends RecyclerView.Adapter<NewsHolder> {

        @Override
        public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the row root's layout_ attributes are not applied.
            return new NewsHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_news, null));
        }

        @Override
        public void onBindViewHolder(NewsHolder holder, int position) {
            final NewsObj newsObj = listNews.get(position);

            Glide.with(getActivity()).load(newsObj.thumbnail).into(holder.newsThumbnail);

            holder.newsTitle.setText(newsObj.title);

            // Null, empty and whitespace-only descriptions hide the view. Rows are recycled, so
            // the other branch must set VISIBLE again.
            if (newsObj.description == null || newsObj.description.trim().length() == 0) {
                holder.newsDesc.setVisibility(View.GONE);
            } else {
                holder.newsDesc.setVisibility(View.VISIBLE);
                holder.newsDesc.setText(newsObj.description);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If showInterstitialAdWithClickCount returns false, the news opens right
                    // away; otherwise it opens in onAdClosed.
                    if (!adConfig.showInterstitialAdWithClickCount(new OnAdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            openNews(newsObj);
                        }
                    })) {
                        openNews(newsObj);
                    }
                }
            });
            // createdAt is parsed with the pattern yyyy-MM-dd HH:mm:ss, and its time is passed to
            // formatRelativeDate for display.
            Date postedDate = CommonUtils.getDateFromString(newsObj.createdAt, "yyyy-MM-dd HH:mm:ss");
            holder.postedTime.setText(CommonUtils.formatRelativeDate(postedDate.getTime(), getContext()));

            holder.btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares the URL returned by getContentUrl, not the thumbnail or title.
                    CommonUtils.shareUrl(getActivity(), newsObj.getContentUrl());
                }
            });
        }

        @Override
        public int getItemCount() {
            return listNews.size();
        }
    }

    /**
     * Row holder whose fields ButterKnife fills from the row view.
     */
    class NewsHolder extends RecyclerView.ViewHolder {
        View itemView;
        @BindView(R.id.newsTitle)
        TextView newsTitle;
        @BindView(R.id.newsDesc)
        TextView newsDesc;
        @BindView(R.id.newsThumbnail)
        ImageView newsThumbnail;
        @BindView(R.id.postedTime)
        TextView postedTime;
        @BindView(R.id.btn_share)
        ImageView btnShare;

        public NewsHolder(View itemView) {
            super(itemView);
            // Binding here, once per holder, fills the annotated fields before onBindViewHolder
            // uses them.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

}
