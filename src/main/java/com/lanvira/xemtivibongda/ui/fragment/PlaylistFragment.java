/*
 * Shows a vertical list of YouTube playlist titles and reports taps to a single listener.
 * onCreateView binds the RecyclerView, then initViews creates the adapter. setPlayListItems
 * replaces the list and refreshes that adapter, so it only works after the view exists. The
 * adapter keeps one selected position and paints that row with the selected color and every other
 * row with the normal one. A tap notifies the listener first, then moves the selection and redraws
 * the rows.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltenex.commonLibs.OnItemSelectedListener;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.models.YoutubePlaylist;

import java.util.List;

public class PlaylistFragment extends Fragment {
    @BindView(R.id.lvMenuPlaylist)
    RecyclerView lvMenuPlaylist;
    private LinearLayoutManager layoutManager;
    private List<YoutubePlaylist> playlists;
    /**
     * Optional: while it is null, a tap only moves the highlight.
     */
    private OnItemSelectedListener onItemSelectedListener;


    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public PlaylistAdapter playlistAdapter;


    /**
     * This is a raw List, but onBindViewHolder reads each element as a YoutubePlaylist. It throws
     * NullPointerException if it runs before onCreateView has created playlistAdapter.
     */
    public void setPlayListItems(List items) {
        playlists = items;
        playlistAdapter.notifyDataSetChanged();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_menu_playlist, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvMenuPlaylist.setLayoutManager(layoutManager);
        playlistAdapter=new PlaylistAdapter();
        lvMenuPlaylist.setAdapter(playlistAdapter);
    }

    public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.MenuHolder> {
        /**
         * Starts at 0, so the first row is highlighted before any tap. It holds a position, not an
         * item, so when the list is replaced the highlight stays at the same index.
         */
        int selectedItem=0;

        class MenuHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvMenuPlaylistTitle)
            TextView tvMenuPlaylistTitle;
            View itemView;

            public MenuHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.itemView=itemView;
            }
        }


        @Override
        public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_playlist, parent, false);
            return new MenuHolder(view);
        }

        @Override
        public void onBindViewHolder(final MenuHolder holder, final int position) {
            final YoutubePlaylist youtubePlaylist = playlists.get(position);
            holder.tvMenuPlaylistTitle.setText(youtubePlaylist.title);
            if(position==selectedItem){
                holder.itemView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.playlist_selected));
            }else{
                holder.itemView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.playlist_normal));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemSelectedListener!=null){
                        onItemSelectedListener.onItemSelected(position,youtubePlaylist);
                    }
                    // The listener runs before the selection moves. For example, tapping row 3
                    // while row 0 is selected calls the listener with 3, then sets selectedItem to
                    // 3 and rebinds the rows so row 0 loses its highlight.
                    selectedItem=position;
                    playlistAdapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Before setPlayListItems is called the list is null, and this shows zero rows instead
            // of failing.
            return playlists != null ? playlists.size() : 0;
        }

    }

}
