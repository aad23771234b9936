/*
 * Shows a list of Video items as rows with a thumbnail, a title and a publish date, and reports
 * each tap to an optional OnItemSelectedListener with the row position and the video. There is one
 * row layout and one holder type. The holder looks up its views with findViewById once, when it is
 * created, and each bind then reuses them.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltenex.commonLibs.OnItemSelectedListener;
import com.eltenex.commonLibs.ad.Ad;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.youtubeModels.Video;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<Video> videos;
    Ad ad;
    private OnItemSelectedListener onItemSelectedListener;

    public PlaylistAdapter(Activity activity, List<Video> videos, OnItemSelectedListener onItemSelectedListener) {
        this.activity = activity;
        this.videos = videos;
        this.ad = new Ad(activity);
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist_video, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        if (h instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) h;
            final Video video = videos.get(position);
            // If reading the thumbnail URL or starting the load throws, the image is cleared so a
            // recycled row does not keep the previous video's picture.
            try {
                Glide.with(activity).load(video.snippet.thumbnails.getUrl()).into(holder.imgPlaylistThumbnail);
            } catch (Exception e) {
                e.printStackTrace();
                holder.imgPlaylistThumbnail.setImageBitmap(null);
            }
            holder.tvPlaylistTitle.setText(video.snippet.title);
            holder.tvPlaylistPublish.setText(video.snippet.getPublishedAtString());
            // The listener captures the position and video of this bind. Rebinding a recycled
            // holder replaces the listener with one for the new row.
            holder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener the rows do nothing when tapped.
                    if (onItemSelectedListener != null){
                        onItemSelectedListener.onItemSelected(position, video);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so the list must not be null, and outside changes to
        // it only show after a notify call.
        return videos.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public View convertView;
        public ImageView imgPlaylistThumbnail;
        public TextView tvPlaylistTitle;
        public TextView tvPlaylistPublish;

        public MyViewHolder(View convertView) {
            super(convertView);
            this.convertView = convertView;
            imgPlaylistThumbnail = (ImageView) convertView.findViewById(R.id.imgPlaylistThumbnail);
            tvPlaylistTitle = (TextView) convertView.findViewById(R.id.tvPlaylistTitle);
            tvPlaylistPublish = (TextView) convertView.findViewById(R.id.tvPlaylistPublish);
        }
    }
}
