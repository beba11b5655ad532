/*
 * Plays a local video with ExoPlayer, draws it through a GPUPlayerView, lets the user pick a GPU
 * filter from a horizontal list, and exports the filtered video to a new .mp4. onResume builds the
 * player, the GL view and the current filter, and onPause tears them down, so those objects exist
 * only between the two calls. Filter taps arrive in onItemClick from FilterAdapterNew; each
 * replaces currentFilter and may start a 20 ms timer that gives animated filters a looping
 * progress value. Saving creates a VideoComposer and shows progress_barNew while it runs. Pressing
 * back during an export stops the composer's executor and deletes the partly written file.
 */
package com.dorvetor.videodownloader.filter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daasuu.gpuv.player.GPUPlayerView;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.zzpt;
import com.dorvetor.videodownloader.R;
import com.dorvetor.videodownloader.ads.nativead.NativeAdLoader;
import com.dorvetor.videodownloader.listener.OnLoadListener;
import com.video.gpu.composer.VideoComposer;
import com.video.gpu.filter.base.VideoFilter;
import com.video.gpu.filter.drawer.AbstractDrawerFilter;
import com.video.gpu.filter.type.FilterFactory;
import com.video.gpu.filter.type.FilterType;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

public class PlayerActivity extends AppCompatActivity implements OnLoadListener {

    /**
     * Created anew in every onResume and set to null in onPause.
     */
    public GPUPlayerView gpuPlayerView;
    @BindView(R.id.adView)
    public AdView adView;
    /**
     * Set only in onResume, and only when videoPath is non-null.
     */
    public SimpleExoPlayer exoPlayer;
    @BindView(R.id.native_ads)
    public FrameLayout nativeAds;
    @BindView(R.id.list)
    public RecyclerView rvFilterList;
    public SeekBar timeSeekBar;
    @BindView(R.id.tvTimeStart)
    public TextView tvTimeStart;
    @BindView(R.id.tvTimeEnd)
    public TextView tvTimeEnd;

    /**
     * Replaced in onCreate by the PATH_VIDEO extra, which is null if the extra is absent.
     */
    public String videoPath = "";
    /**
     * Name of the latest export, which onBackPressed uses to find that file and delete it.
     */
    public String fileName = "";

    public FilterAdapterNew filterAdapter;

    /**
     * Kept across pause and resume so that onResume can recreate the same filter on a new GL view.
     */
    public FilterType filterType = FilterType.DEFAULT;
    public VideoFilter currentFilter;
    public VideoComposer exporter;

    @BindView(R.id.progress_barNew)
    public ConstraintLayout progress_barNew;
    @BindView(R.id.tv_progress)
    public TextView tv_progress;
    /**
     * When true, onResume hides progress_barNew.
     */
    public boolean progressBarHidden = false;
    @BindView(R.id.btn_pause)
    public Button btn_pause;

    public CountDownTimer countDownTimer = null;
    public Timer progressTimer = null;
    public ProgressHandler progressHandler;
    /**
     * The 0-to-1 value that startProgressTimer feeds to drawer filters. A filter change does not
     * reset it.
     */
    public float playbackProgress = 0;
    @BindView(R.id.btn_back)
    public ImageView btn_back;
    @BindView(R.id.btn_save)
    public ImageView btn_save;

    /**
     * onResume treats the extra as a file path, turning it into a file URI or a FileProvider URI.
     */
    public static void start(Activity activity, String videoUrl) {
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putExtra("PATH_VIDEO", videoUrl);
        activity.startActivity(intent);
    }

    @Override
    public void onItemClick(View view, Object object) {
        // The adapter passes a FilterType, and any other object would throw ClassCastException
        // here.
        filterType = (FilterType) object;
        currentFilter = FilterFactory.createFilter(this, filterType);
        // The timer restarts only while btn_pause is not shown. startProgressTimer cancels any
        // earlier timer, so repeated taps leave a single one running.
        if (!btn_pause.isShown()){
            startProgressTimer();
        }
        gpuPlayerView.setGlFilter(currentFilter);

    }

    @Override
    public void onBackPressed() {
        // A visible progress_barNew marks an export in progress, and in that case back cancels the
        // export instead of leaving.
        if (progress_barNew.isShown()){
            Toast.makeText(this, getString(R.string.save_failed),Toast.LENGTH_SHORT).show();
            // The executor is created if absent so that shutdownNow always has a target.
            // shutdownNow interrupts whatever the composer submitted to it.
            if (exporter.executorService == null) {
                exporter.executorService = Executors.newSingleThreadExecutor();
            }
            exporter.executorService.shutdownNow();
            progress_barNew.setVisibility(View.GONE);
            // Rebuilds the path the same way the save click does: the zzpt.c(this) path as parent
            // and guessFileName of fileName as child. For example, 12345.mp4 comes back unchanged.
            File file = new File(zzpt.c(this));
            String guessFileName = URLUtil.guessFileName(fileName, null, null);
            File file2 = new File(file, guessFileName);
            // The result of delete is ignored, and a file that is not there just gives false.
            file2.delete();
       }else {
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView so that the @BindView ids can be found.
        setContentView(R.layout.activity_player);
        ButterKnife.bind(this);
        btn_back.setOnClickListener(v -> onBackPressed());
        btn_save.setOnClickListener(view -> {
            // A second save while an export is running is refused with the same toast that back
            // shows.
            if (progress_barNew.isShown()){
                Toast.makeText(this, getString(R.string.save_failed),Toast.LENGTH_SHORT).show();

                return;
            }
            int time_start = 0;
            int time_end = -1;
            // Each save gets a new composer, and onBackPressed reaches the running one through
            // this field.
            exporter = new VideoComposer(this);
            // Each export gets its own name, so earlier saved videos are kept.
            fileName = System.currentTimeMillis() + ".mp4";
            File file2 = new File(zzpt.c(this));
            String guessFileName = URLUtil.guessFileName(fileName, null, null);
            final File exportFile = new File(file2, guessFileName);
            // If createNewFile throws, the exception is ignored and export still gets the path.
            if (!exportFile.exists()) {
                try {
                    exportFile.createNewFile();
                } catch (IOException e) {
                }
            }

            // Shown before export starts, so from here on the save and back handlers both see an
            // export in progress.
            progress_barNew.setVisibility(View.VISIBLE);
            exporter.export(currentFilter, exportFile.getPath(), time_start, time_end, new VideoComposer.Listener() {
                @Override
                public void onCompleted(String extractedFilePath) {
                    currentFilter = FilterFactory.createFilter(PlayerActivity.this, filterType);
                    progress_barNew.setVisibility(View.GONE);
                    Dialog dialog = new Dialog(PlayerActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_merge_save);
                    // The dialog cannot be cancelled, so it closes only through btn_close or the
                    // gallery text, and the gallery text also finishes the activity.
                    dialog.setCancelable(false);
                    ImageView btn_close = dialog.findViewById(R.id.btn_close);
                    btn_close.setOnClickListener(view1 -> dialog.dismiss());
                    TextView tv_title = dialog.findViewById(R.id.tv_title);
                    tv_title.setText(R.string.saved_successfully);
                    FrameLayout nativeAd = dialog.findViewById(R.id.nativeAd);
                    AdView adView = dialog.findViewById(R.id.adView);
                    NativeAdLoader.getInstance().load(PlayerActivity.this, nativeAd, adView);
                    TextView tv_go_to_gallery = dialog.findViewById(R.id.tv_go_to_gallery);
                    tv_go_to_gallery.setText(R.string.go_toviewderscreen);
                    TextView tv_edit = dialog.findViewById(R.id.tv_edit);
                    // The edit option of the shared dialog layout is hidden here.
                    tv_edit.setVisibility(View.GONE);
                    tv_go_to_gallery.setOnClickListener(view12 -> {
                        dialog.dismiss();
                        finish();
                    });

                    dialog.show();

                }

                @Override
                public void onProgress() {
                }

                @Override
                public void onCanceled() {

                }

                @Override
                public void onFailed(Exception e) {
                    // On failure the overlay is hidden and the activity closes instead of
                    // returning to the player.
                    progress_barNew.setVisibility(View.GONE);
                    finish();
                }

            });
        });

        // The state is tracked only by btn_pause visibility: when visible, a tap calls b_3.a(true)
        // and hides it; when hidden, a tap calls b_3.a(false) and shows it.
        findViewById(R.id.layout_movie_wrapper).setOnClickListener(view -> {
            if (btn_pause.getVisibility() == View.VISIBLE) {
                exoPlayer.b_3.a(true);
                btn_pause.setVisibility(View.GONE);
            } else {
                exoPlayer.b_3.a(false);
                btn_pause.setVisibility(View.VISIBLE);

            }

        });

        timeSeekBar = findViewById(R.id.timeSeekBar);
        timeSeekBar.setOnSeekBarChangeListener(new TimeSeekBarListener(this));

        filterAdapter = new FilterAdapterNew(this);
        // The activity itself is the click listener, so filter taps land in onItemClick.
        filterAdapter.itemClickListener = this;
        rvFilterList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvFilterList.setHasFixedSize(true);
        rvFilterList.setNestedScrollingEnabled(false);
        rvFilterList.setAdapter(filterAdapter);

        // onResume runs after onCreate, so the player is built from this path.
        videoPath = getIntent().getStringExtra("PATH_VIDEO");
        NativeAdLoader.getInstance().load(this, nativeAds, adView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The GL view is paused before its container drops it, and the reference is cleared so
        // that onResume builds a new one.
        gpuPlayerView.onPause();
        ((MovieWrapperView) findViewById(R.id.layout_movie_wrapper)).removeAllViews();
        gpuPlayerView = null;
        // The player is stopped and released on every pause, so resuming builds a new one from
        // videoPath.
        if (exoPlayer != null) {
            exoPlayer.b_3.stop();
            exoPlayer.release();
            exoPlayer = null;
        }
        // onResume does not restart this timer; only a filter tap does.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressHandler != null) {
            // running is cleared and message 0 is removed from this handler; onResume makes a new
            // handler.
            progressHandler.running = false;
            progressHandler.removeMessages(0);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPath != null) {
            Uri uri;
            // From API 24 the choice depends on whether zzpt.c(this) contains the package name: if
            // it does, a file URI is used, and if not, a URI from the fileProvider authority.
            // Below API 24 a file URI is always used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (zzpt.c(this).contains(getPackageName())){
                    Log.d("playerdbg", "vao day ");
                    // This gives the same path as new File(videoPath).
                    uri =  Uri.fromFile(new File(String.valueOf(new File(videoPath))));
                }else {
                    uri = FileProvider.getUriForFile(this, "com.dorvetor.videodownloader.fileProvider", new File(videoPath));
                }
            } else {
                uri = Uri.fromFile(new File(videoPath));
            }
            //Exo play
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

            DataSource.Factory dataSourceFactory = buildDataSourceFactory(bandwidthMeter);
            ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory(); // a default extractor to extract any video format
            // The source reads through the data source factory built with the app's user agent and
            // bandwidth meter, and 1 * 1024 * 1024 is 1,048,576.
            MediaSource firstSource = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, -1, null, null,null,1 * 1024 * 1024, null);

            RenderersFactory renderersFactory = new DefaultRenderersFactory(this); // a default set of renderers for media playback (Audio and Video renderer)
            LoadControl loadControl = new DefaultLoadControl(); // a default DefaultLoadControl to handle all buffering in the player.
            exoPlayer = new SimpleExoPlayer(renderersFactory, trackSelector, loadControl);

            exoPlayer.b_3.a(firstSource); // prepare the player with a source.
            exoPlayer.b_3.a(true);

            tvTimeEnd.setText(zzpt.a(exoPlayer.getDuration()));
        }

        gpuPlayerView = new GPUPlayerView(this);
        // exoPlayer is null here when videoPath was null.
        gpuPlayerView.setSimpleExoPlayer(exoPlayer);

        gpuPlayerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        ((MovieWrapperView) findViewById(R.id.layout_movie_wrapper)).addView(gpuPlayerView);
        // Pairs with the gpuPlayerView.onPause call in this activity's onPause.
        gpuPlayerView.onResume();

        // A new filter object is made from the saved filterType for each new GL view, so the
        // chosen filter survives pause and resume.
        currentFilter = FilterFactory.createFilter(this, filterType);
        gpuPlayerView.setGlFilter(currentFilter);


        // drift timer
        progressHandler = new ProgressHandler();
        // callback, startTime and running are all set before handleMessage is called directly
        // once, on the UI thread, without going through the queue.
        progressHandler.callback = new ProgressCallback(this);
        progressHandler.startTime = System.currentTimeMillis();
        progressHandler.running = true;
        progressHandler.handleMessage(new Message());


        // Hidden on every resume, which is the same state the wrapper tap leaves after calling
        // b_3.a(true).
        btn_pause.setVisibility(View.GONE);

        if (progressBarHidden) {
            progress_barNew.setVisibility(View.GONE);
        }
        Log.d("PlayerActivity123", "onResume()");
    }

    /**
     * Replaces any earlier timer with one that adds 1/60 to playbackProgress every 20 ms, starting
     * at once, so one 0-to-1 cycle takes about 60 ticks, roughly 1.2 s. The task runs on the
     * Timer's own thread, not the UI thread.
     */
    public final void startProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        progressTimer = new Timer();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                PlayerActivity.this.playbackProgress += 1f / 60f;
                // Float sums of 1/60 rarely equal 1 exactly, so the reset checks for reaching or
                // passing 1.
                if (playbackProgress >= 1f) {
                    playbackProgress = 0;
                }
                // Only drawer filters receive progress. currentFilter is read on each tick, so
                // after a tap the new filter receives it.
                if (currentFilter instanceof AbstractDrawerFilter) {
                    ((AbstractDrawerFilter) currentFilter).setProgress(playbackProgress);
                }
            }
        };
        progressTimer.schedule(timerTask, 0, 20);
    }

    private DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        String applicationName = getString(R.string.app_name);
        // Stays "?" if the package lookup fails.
        String versionName = "?";
        try {
            String packageName = getPackageName();
            versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // user agent: app name, version, Android release and player library version
        String userAgent = applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.7.3";
        // The bandwidth meter is passed as the transfer listener for the data sources this factory
        // creates.
        return
                new DefaultDataSourceFactory(this, userAgent,
                        bandwidthMeter);
    }

}
