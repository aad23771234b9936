/*
 * Plays one TV or radio channel read from the intent extra "channel" and lists that channel's
 * programme schedule, with reminder alarms. onCreate starts the first link of the channel: radio
 * goes through a MediaPlayer, links containing "m3u8" go to the VideoView, and all other links
 * load in the WebView. It then wires the optional server and date spinners, whose selections
 * re-enter the same play and loadData paths. loadData fetches schedules from RestApi into
 * listSchedules, which TVSchedulesAdapter reads for its rows. A row's bell opens a dialog whose OK
 * sets an AlarmManager alarm to hand a notification to NotificationPublisher when the programme
 * starts.
 */
package com.lanvira.xemtivibongda.ui.activity;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.eltenex.commonLibs.http.ResponseHandler;
import com.eltenex.commonLibs.utils.CommonUtils;
import com.eltenex.commonLibs.view.VideoWebView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.commons.NotificationPublisher;
import com.lanvira.xemtivibongda.models.TVChannel;
import com.lanvira.xemtivibongda.models.TVSchedule;
import com.lanvira.xemtivibongda.serviceApi.RestApi;
import com.lanvira.xemtivibongda.view.CustomMediaController;
import com.lanvira.xemtivibongda.view.CustomVideoView;

import java.util.ArrayList;
import java.util.List;

public class ActPlayTV extends BaseActivity {



    @BindView(R.id.videoLayout)
    RelativeLayout videoLayout;
    @BindView(R.id.videoView)
    CustomVideoView videoView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.videoWebView)
    VideoWebView videoWebView;
    @Nullable
    @BindView(R.id.iv_love)
    ImageView ivLove;
    @Nullable
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @Nullable
    @BindView(R.id.sp_server)
    Spinner spinner;
    @Nullable
    @BindView(R.id.sp_choose_date)
    Spinner spChooseDate;
    @Nullable
    @BindView(R.id.tv_no_schedule)
    TextView tvNoChannelSchedules;
    @Nullable
    @BindView(R.id.progressBar_tv_schedules)
    ProgressBar progressBarTVSchedules;
    /**
     * Set from the intent in onCreate. Its videos list must hold at least one entry, because entry
     * 0 starts playing at once.
     */
    public TVChannel channel;
    private CustomMediaController mediaController;
    MediaPlayer mediaPlayer;
    /**
     * URL of the stream now held by mediaPlayer. playAudio compares against it to avoid restarting
     * the same stream.
     */
    private String audioUrl;
    TVSchedulesAdapter schedulesAdapter;
    /**
     * dateTexts and dates are parallel lists: index i holds the label and the timestamp for date
     * spinner position i.
     */
    private ArrayList<String> dateTexts = new ArrayList<>();
    private ArrayList<Long> dates = new ArrayList<>();
    /**
     * The single backing list for the adapter. loadData refills it in place, so the adapter keeps
     * reading the same reference.
     */
    private ArrayList<TVSchedule> listSchedules = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.hideStatusBarLandscapeMode(this);
        setContentView(R.layout.act_play_tv);
        ButterKnife.bind(this);
        videoWebView.setVideoFullLayout((RelativeLayout) findViewById(R.id.videoFullLayout));
        // Pages loaded in the WebView see this desktop Mac Chrome user agent instead of the
        // WebView default.
        videoWebView.webView.getSettings().
                setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/60.0.3112.90 Safari/537.36\n");
        channel = (TVChannel) getIntent().getSerializableExtra("channel");
        // In demo mode the video area and the server list are hidden, and play() also skips
        // starting any video.
        if (RestApi.isDemoData(this)){
            videoLayout.setVisibility(View.GONE);
            spinner.setVisibility(View.GONE);
        }
        // The group match ignores case, so "Radio" and "RADIO" also take the audio path.
        if ("radio".equalsIgnoreCase(channel.group)){
            playAudio(channel.videos.get(0).link);
        }else {
            play(channel.videos.get(0).link);
        }
        // Schedules are keyed by externalId. Without one, only the no-schedule text is shown and
        // the list stays empty.
        if(channel.externalId != null){
            // Today is written as yyyy/MM/dd, the same pattern the date spinner uses when it calls
            // loadData.
            String today = CommonUtils.getFormattedTime(System.currentTimeMillis(), "yyyy/MM/dd");
            loadData(today);
        }else{
            if(tvNoChannelSchedules!= null){
                tvNoChannelSchedules.setVisibility(View.VISIBLE);
            }
        }

        // The server list maps spinner position to a channel.videos index, so its initial
        // selection replays entry 0.
        if (spinner != null){
            bindServerList();
        }
        if (spChooseDate != null){
            bindScheduleDates();
        }
        // The adapter exists only together with the RecyclerView. loadData guards
        // notifyDataSetChanged with the same null check.
        if (recyclerView != null){
            recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
            schedulesAdapter = new TVSchedulesAdapter();
            recyclerView.setAdapter(schedulesAdapter);
        }
        // In portrait the 16:9 sizing is posted so it runs after onCreate, once videoLayout is
        // attached. In landscape the layout keeps its XML size until a configuration change
        // arrives.
        if (!CommonUtils.deviceIsLandscape(this)) {
            videoLayout.post(new Runnable() {
                @Override
                public void run() {
                    makeVideoViewOriginal();
                }
            });
        }

        mediaController = new CustomMediaController(this);
        mediaController.setEnabled(true);
        // The controller and the VideoView reference each other: the view shows the controller,
        // and the controller drives the view's playback. The anchor places the controller over the
        // video.
        videoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(videoView);
        mediaController.setAnchorView(videoView);
        mediaController.setListener(new CustomMediaController.OnMediaControllerInteractionListener() {
            @Override
            public void onRequestFullScreen() {
                // The full-screen button only flips orientation. The resulting configuration
                // change does the resizing in onConfigurationChanged.
                if (CommonUtils.deviceIsLandscape(ActPlayTV.this)){
                    CommonUtils.rotatePortrait(ActPlayTV.this);
                }else {
                    CommonUtils.rotateLandscape(ActPlayTV.this);
                }
            }
        });
        updateLovedUI();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, "TV Channel Detail", null);
    }

    /**
     * Builds three entries: today, tomorrow and the day after, each at the current time of day.
     * Because i is a long, the product is computed in long; for i = 2 it is 172,800,000 ms, two
     * days ahead.
     */
    private void bindScheduleDates() {

        for (long i = 0; i < 3; i++){
            long date = System.currentTimeMillis() + 24 * i * 60 * 60 * 1000;
            dates.add(date);
            String dateText = CommonUtils.formatRelativeDate(date, this);
            dateTexts.add(dateText);
        }
        ArrayAdapter<String> dateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line,
                dateTexts);
        spChooseDate.setAdapter(dateAdapter);
        // Choosing a day reloads the schedule for that date. The initial selection at layout time
        // also fires, loading today again.
        spChooseDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String date = CommonUtils.formattedDateTime(dates.get(position), "yyyy/MM/dd");
                loadData(date);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds one label per video entry, "Server 1" to "Server n", so the spinner position equals
     * the index in channel.videos.
     */
    private void bindServerList() {
        String[] servers = new String[channel.videos.size()];
        for (int i = 0; i < channel.videos.size(); i++){
            servers[i] = "Server " + (i + 1);
        }
        spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line,
                servers));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TVChannel.PlayLink playLink = channel.videos.get(position);
                if ("radio".equalsIgnoreCase(channel.group)){
                    playAudio(playLink.link);
                }else {
                    play(playLink.link);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Optional
    @OnClick(R.id.iv_love)
    void clickFavourite(ImageView v){
        // Toggles the channel's love state first, then redraws the icon from the updated isLoved
        // value.
        channel.toggleLove(this);
        updateLovedUI();
    }

    private void updateLovedUI() {
        if (ivLove != null){
            if (channel.isLoved){
                ivLove.setImageResource(R.drawable.fav_active);
            }else {
                ivLove.setImageResource(R.drawable.btn_fav_normal);
            }
        }
    }

    private void playAudio(String url){
        // the server spinner selects the playing server when laid out: only another server starts a new player
        if (!url.equals(audioUrl)){
            audioUrl = url;
            // The previous player is released before a new one is created, so only one stream
            // plays at a time.
            if (mediaPlayer != null){
                mediaPlayer.release();
            }
            // The player is kept in a field so a later server switch or onDestroy can release it.
            mediaPlayer = ActPlayRadio.playStream(this, url);
        }


    }

    private void play(String url) {
        if (!RestApi.isDemoData(this)){
            // Any URL containing "m3u8" anywhere goes to the native player. Every other URL is
            // loaded as a web page.
            if (url.contains("m3u8")){
                playTVByPlayer(url);
            }else {
                playTVByWebView(url);
            }
        }
    }

    /**
     * The WebView and the VideoView are shown one at a time: whichever path runs hides the other
     * view.
     */
    private void playTVByWebView(String link){
        videoWebView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        videoWebView.webView.loadUrl(link);
    }


    private void playTVByPlayer(String link) {
        videoWebView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        // If parsing or setting the URI throws, the stack trace is printed and the progress bar is
        // not shown.
        try {
            Uri video = Uri.parse(link);
            videoView.setVideoURI(video);
            progressBar.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }

        videoView.requestFocus();
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressBar.setVisibility(View.GONE);
                CommonUtils.showOkDialog(ActPlayTV.this, null, ActPlayTV.this.getString(R.string.cant_open_tv_channel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                return true;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts only once the stream is prepared. The spinner is hidden at that
                // point and the controls are shown.
                progressBar.setVisibility(View.GONE);
                videoView.start();
                mediaController.requestFocus();
                mediaController.show();
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                }
            });
            }
        });
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape fills the screen and hides the status bar. Any other orientation restores the
        // 16:9 box and shows the status bar.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            makeFullScreenVideoView();
            CommonUtils.hideStatusBar(this);

        } else {
            makeVideoViewOriginal();
            CommonUtils.showStatusBar(this);
        }
    }

    private void makeFullScreenVideoView(){
        ViewGroup.LayoutParams lp = videoLayout.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoLayout.invalidate();
    }

    /**
     * Width is element 0 of ScreenSize, and height is 9/16 of it with integer division: a width of
     * 1080 gives 9720 / 16 = 607.
     */
    private void makeVideoViewOriginal(){
        ViewGroup.LayoutParams lp = videoLayout.getLayoutParams();
        lp.width = CommonUtils.ScreenSize(this)[0];
        lp.height = lp.width*9/16;
        videoLayout.invalidate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is paused and resumed together with the activity, so its page processing
        // follows the activity lifecycle.
        videoWebView.webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoWebView.webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView and releases any radio player created by playAudio.
        videoWebView.webView.destroy();
        if (mediaPlayer != null){
            mediaPlayer.release();
        }
    }

    /**
     * The schedule progress bar stays visible until the RestApi callback runs, whether it succeeds
     * or fails.
     */
    private void loadData(String date) {
        if(progressBarTVSchedules != null){
            progressBarTVSchedules.setVisibility(View.VISIBLE);
        }
        new RestApi(this).getChanelSchedules(channel.externalId, date, new ResponseHandler() {
            @Override
            public void onComplete(boolean isSuccess, Object object) {
                if(progressBarTVSchedules != null){
                    progressBarTVSchedules.setVisibility(View.GONE);
                }
                if (isSuccess){
                    // On success the result is a List<TVSchedule>, and it replaces the rows. If
                    // several loads are in flight, whichever completes last decides what is shown.
                    List<TVSchedule> scheduleList = (List<TVSchedule>)object;
                    listSchedules.clear();
                    listSchedules.addAll(scheduleList);
                    if(tvNoChannelSchedules != null)
                    tvNoChannelSchedules.setVisibility(scheduleList.isEmpty() ? View.VISIBLE : View.GONE);
                    if(recyclerView != null){
                        // Scrolls back to the top so a newly chosen day starts at its first
                        // programme.
                        recyclerView.scrollToPosition(0);
                        schedulesAdapter.notifyDataSetChanged();
                    }
                }else{
                    // On failure only the no-schedule text changes; the rows from the previous
                    // load stay in the list.
                    if(tvNoChannelSchedules != null)
                    tvNoChannelSchedules.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Shows listSchedules as one-column rows, each with a start time, a programme name and a bell
     * that opens the reminder dialog.
     */
    public class TVSchedulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(ActPlayTV.this).inflate(R.layout.item_tv_schedules, parent, false);
            return new ScheduleHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // getItemViewType always returns 0, so every holder created here is a ScheduleHolder.
            if (holder instanceof ScheduleHolder){
                final TVSchedule schedule = listSchedules.get(position);
                try{
                    ((ScheduleHolder) holder).tvTime.setText(CommonUtils.convertTime(schedule.getBeginTime()));
                    ((ScheduleHolder) holder).tvTime.setVisibility(View.VISIBLE);
                }catch (Exception e){
                    e.printStackTrace();
                    ((ScheduleHolder) holder).tvTime.setVisibility(View.GONE);
                }

                ((ScheduleHolder) holder).tvContent.setText(schedule.getProgramName());
                ((ScheduleHolder) holder).tvSubContent.setText(schedule.getProgramName());
                ((ScheduleHolder) holder).frameBell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Joins date and begin time into the "yyyy/MM/dd HH:mm:ss" form parsed
                        // below. For a 20:00:00 start at 19:30:00 the same day, the delay is
                        // 1,800,000 ms; a programme already started gives 0 or less.
                        String programmeTime = schedule.getDate() + " " + schedule.getBeginTime();
                        // milliseconds from now until the programme starts
                        long time = CommonUtils.getMillisTimeStr(programmeTime, "yyyy/MM/dd HH:mm:ss") - System.currentTimeMillis();
                        ivBellClick(schedule.getProgramName(), programmeTime, time);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return listSchedules.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * With time of 0 or less, the dialog shows only the cant_remind text and an OK button that
         * just dismisses. Otherwise it shows the start time as "HH:mm dd/MM" and lets OK set the
         * alarm.
         */
        public void ivBellClick(final String programName, String programmeTime, final long time) {

            View view = LayoutInflater.from(ActPlayTV.this).inflate(R.layout.dialog_notification, null);
            final AlertDialog dialog = new AlertDialog.Builder(ActPlayTV.this).create();
            dialog.setView(view);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView tvTimeProgrammer = ButterKnife.findById(view, R.id.tv_time_programmer);
            TextView tvRemind = ButterKnife.findById(view, R.id.tv_remind);
            TextView tvCancel = ButterKnife.findById(view, R.id.tv_cancel);
            TextView tvOk = ButterKnife.findById(view, R.id.tv_ok);
            if(time <= 0){
                tvTimeProgrammer.setText(getString(R.string.cant_remind));
                tvRemind.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
            }else {
                tvTimeProgrammer.setText(getString(R.string.content_remind_programmer) + " " + CommonUtils.getFormattedTime(programmeTime,
                        "yyyy/MM/dd HH:mm:ss", "HH:mm dd/MM"));
            }
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set alarm
                    if (time > 0){
                        // The delay is passed on unchanged: it also becomes the notification id
                        // and the request codes below.
                        scheduleNotification(getNotification(programName, time), time);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        /**
         * The alarm fires a broadcast to NotificationPublisher carrying the built notification and
         * the id (int) time. Because the request code is the same id, FLAG_UPDATE_CURRENT makes a
         * second reminder with the same delay replace the first one's extras.
         */
        private void scheduleNotification(Notification notification, long time) {
            Intent notificationIntent = new Intent(ActPlayTV.this, NotificationPublisher.class);
            notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, (int) time);
            notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ActPlayTV.this, (int) time , notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The elapsed-realtime base counts from boot, including sleep, so the alarm fires time
            // ms from now regardless of wall-clock changes. WAKEUP wakes the device to deliver it;
            // for example, 1,800,000 fires 30 minutes later.
            long futureInMillis = SystemClock.elapsedRealtime() + time;
            AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
        }

        /**
         * Tapping the notification opens HomeActivity through the task stack built here.
         * Auto-cancel removes the notification once it is tapped. The id is used as the pending
         * intent's request code.
         */
        private Notification getNotification(String content, long id) {
            Intent intent = new Intent(ActPlayTV.this, HomeActivity.class);

// The stack builder object will contain an artificial back stack for the
// started Activity.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(ActPlayTV.this);

// Adds the Intent that starts the Activity to the top of the stack
            intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            stackBuilder.addNextIntent(intent);
            PendingIntent pendingIntent = stackBuilder.getPendingIntent((int) id, PendingIntent.FLAG_UPDATE_CURRENT);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.logo_notification);

            Notification.Builder builder = new Notification.Builder(ActPlayTV.this)
                    .setContentTitle(getString(com.eltenex.commonLibs.R.string.app_name))
                    .setContentText(content).setSmallIcon(getNotificationIcon())
                    .setAutoCancel(true)
                    .setLargeIcon(bitmap)
                    .setContentIntent(pendingIntent);
            return	builder.build();
        }

        private int getNotificationIcon() {
            boolean useWhiteIcon = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
            return useWhiteIcon ? R.drawable.logo_notification: R.drawable.logo_notification;
        }

        /**
         * The constructor binds the four row views into this holder, and a row layout missing any
         * of them fails at that point.
         */
        class ScheduleHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.fr_bell)
            FrameLayout frameBell;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.tv_sub_content)
            TextView tvSubContent;
            public ScheduleHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
