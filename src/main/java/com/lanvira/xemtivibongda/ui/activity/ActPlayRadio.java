/*
 * Plays the radio channel passed as the serializable "channel" extra. A spinner lists one "Server
 * N" entry per link, and each selection releases the current player and builds a new one through
 * playStream. The activity therefore holds at most one player, which it releases when it is
 * destroyed.
 */
package com.lanvira.xemtivibongda.ui.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.models.TVChannel;

import java.io.IOException;

/**
 * Play a radio channel
 */

public class ActPlayRadio extends AppCompatActivity {

    @BindView(R.id.tv_channel_name)
    TextView tvChannelName;
    @BindView(R.id.spinner)
    Spinner spinner;
    private TVChannel channel;
    /**
     * Null until the spinner's first selection; replaced on every later one.
     */
    MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_play_radio);
        ButterKnife.bind(this);
        // The intent must carry "channel"; name and links are read from it directly.
        channel = (TVChannel) getIntent().getSerializableExtra("channel");
        tvChannelName.setText(channel.name);
        bindServerList();
    }

    private void bindServerList() {
        // Entry i maps to channel.videos.get(i). Example: three links give "Server 1", "Server 2",
        // "Server 3", and position 2 plays the third link.
        String[] servers = new String[channel.videos.size()];
        for (int i = 0; i < channel.videos.size(); i++){
            servers[i] = "Server " + (i + 1);
        }
        spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line,
                servers));
        // the spinner selects the first server when laid out, which starts playing it
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                playAudio(channel.videos.get(position).link);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void playAudio(String url){
        // Released before replacing, so an old stream can't keep playing alongside the new one.
        if (mediaPlayer != null){
            mediaPlayer.release();
        }
        mediaPlayer = playStream(this, url);
    }

    /**
     * A new player that prepares the stream at url off the main thread and starts once prepared;
     * the user is told when the stream can't be opened. ActPlayTV plays its radio channels with it too.
     */
    static MediaPlayer playStream(final Context context, String url){
        // Set up fully before it is returned: the stream type, then listeners, then the source.
        // prepareAsync keeps preparation off the caller's thread.
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts only here, once preparation completes; until then the player
                // stays in the preparing state.
                mp.start();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(context, R.string.cant_open_tv_channel, Toast.LENGTH_LONG).show();
                // Returning true marks the error handled, so MediaPlayer does not go on to call an
                // OnCompletionListener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.cant_open_tv_channel, Toast.LENGTH_LONG).show();
        }
        return mediaPlayer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if no server was ever selected.
        if (mediaPlayer != null){
            mediaPlayer.release();
        }
    }
}
