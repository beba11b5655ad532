/*
 * Lists the user's videos in two adapters and handles every action the user takes on them.
 * refreshList reads DownloadManager's downloads on an IO thread into studioAdapter, then chains
 * into reloadList, whose LoadVideosTask reports back through onLoadCompleted to fill videoAdapter.
 * Taps, long presses, checks and the per-row more button all land here through the listener
 * interfaces, so actionMode decides whether a tap opens a video or toggles its selection. EventBus
 * events arrive only between onStart and onStop, and they can trigger a refresh. The back key runs
 * a session-count gate that either closes the task or shows a rate or warning dialog.
 */
package com.dorvetor.videodownloader.download.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.video.core.download.DownloadManager;
import app.video.core.download.VideoItem;
import app.video.core.util.StorageUtils;
import app.video.core.util.ads.AdManager;
import app.video.core.util.ads.NativeAdLoader;
import app.video.core.common.LoadVideosTask;
import app.video.core.common.VideoExtensions;
import app.video.core.common.OnItemActionListener;
import app.video.core.common.OnSelectionListener;
import app.video.core.common.OnLoadListener;
import app.video.core.common.OnCheckedListener;
import app.video.core.dialog.RenameDialog;
import app.video.core.model.DownloadVideoModel;
import app.video.core.ui.main.PathAdapter;
import app.video.core.ui.main.SortGroupListener;
import app.video.core.ui.main.SortOrderListener;
import app.video.core.ui.main.SortOkListener;
import app.video.core.ui.main.SortCancelListener;
import c.f.b.b.p.b;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.internal.ads.zzpt;
import com.dorvetor.videodownloader.R;
import com.dorvetor.videodownloader.filter.PlayerActivity;
import com.dorvetor.videodownloader.video.VideoCutter;
import com.dorvetor.videodownloader.video.VideoDetail;
import com.dorvetor.videodownloader.video.VideoStudioAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the listener for the video adapter's item, long-click, check and more-button callbacks,
 * and as the load listener for LoadVideosTask.
 */
public class DownloadActivity extends BaseDownloadActivity implements OnItemActionListener,
        OnLoadListener, OnCheckedListener, OnSelectionListener {
    /**
     * Fetched and initialised with this activity in onCreate, before onResume's refreshList first
     * calls getDownloads on it.
     */
    public DownloadManager downloadManager;
    /**
     * Holds the LoadVideosTask currently running, or null. cancelLoadTask and onLoadCompleted both
     * clear it, so at most one task is tracked at a time.
     */
    public AsyncTask loadTask;
    /**
     * Built anew each time the sort menu item is chosen; the sort listener objects are given this
     * activity.
     */
    public Dialog sortDialog;
    /**
     * Non-null only while multi-select is active: onItemLongClick sets it and onDestroyActionMode
     * clears it, and onItemClick uses that to pick between opening and toggling.
     */
    public ActionMode actionMode;
    /**
     * Wall-clock milliseconds taken when the activity object is built; onCreate compares it with
     * the last ad time.
     */
    public Long startTime = Calendar.getInstance().getTimeInMillis();
    // 5 minutes
    public Long adInterval = 300000L;
    /**
     * Read from the "TIME_ADS_SHOW" preference, defaulting to 0. With 0, the check in onCreate
     * passes for any realistic clock, so an ad load starts.
     */
    public Long lastAdTime;
    /**
     * Set by the native ad loader callback in initWarningDialog and destroyed in onDestroy.
     */
    public UnifiedNativeAd nativeAd;
    /**
     * Created by initWarningDialog, shown from onBackPressed, and dismissed and cleared in
     * onDestroy.
     */
    public b warningDialog;
    /**
     * 1 means sort by name and 2 means sort by date, matching the radio buttons checked in each
     * branch of the sort switch.
     */
    public int sortKey = 1;
    /**
     * 1 means ascending and 2 means decreasing, following the same radio mapping as sortKey.
     */
    public int sortOrder = 1;

    /**
     * defer delays getDownloads until subscription, so the work runs on the IO scheduler and the
     * results are delivered on the main thread.
     */
    @Override
    public void refreshList() {

        subscriptions.add(
                Observable.defer(() -> {
                    return Observable.create(subscriber -> {
                        // Wraps each VideoItem in a DownloadVideoModel. Any exception goes to
                        // onError instead, which only prints it, so onCompleted and the chained
                        // reloadList do not run for that attempt.
                        try {
                            List<VideoItem> videoItems =
                                    downloadManager.getDownloads();
                            ArrayList<Object> downloadVideoModels = new ArrayList<>();
                            for (VideoItem videoItem : videoItems) {
                                downloadVideoModels.add(new DownloadVideoModel(videoItem));
                            }
                            subscriber.onNext(downloadVideoModels);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    });
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            // Runs after onNext has swapped in the new items, so the counts read
                            // here are for the fresh list. An empty list hides the download group
                            // and shows the ad area instead.
                            @Override
                            public void onCompleted() {
                                if (studioAdapter.getCount() == 0) {
                                    group_download.setVisibility(View.GONE);
                                    rl_ads.setVisibility(View.VISIBLE);
                                } else {
                                    group_download.setVisibility(View.VISIBLE);
                                    rl_ads.setVisibility(View.GONE);
                                }
                                // Three or more items pin the recycler view's height to the
                                // view_height dimension. Two or fewer make it wrap its content, so
                                // a short list takes no extra space.
                                if (studioAdapter.getCount() > 2) {
                                    float heightPix = getResources().getDimension(R.dimen.view_height);
                                    ViewGroup.LayoutParams lp = mRecyclerView.getLayoutParams();
                                    lp.height = (int) heightPix;
                                    mRecyclerView.setLayoutParams(lp);
                                } else {
                                    ViewGroup.LayoutParams lp = mRecyclerView.getLayoutParams();
                                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    mRecyclerView.requestLayout();
                                }
                                // The video list is loaded only after the studio list is in place,
                                // because onLoadCompleted reads studioAdapter.getCount() to choose
                                // what to show.
                                reloadList();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Object objects) {
                                // The emitted object is the DownloadVideoModel list built above;
                                // it replaces the adapter's items wholesale.
                                studioAdapter.items = (List) objects;
                                studioAdapter.notifyDataSetChanged();
                            }
                        }));
    }

    /**
     * Receives String events on the main thread. "hide_list" switches to the ad area and shows the
     * empty text when the video adapter has fewer than 2 items, and "refresh" reruns refreshList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hide_list(String ho) {
        if (ho.equals("hide_list")) {
            group_download.setVisibility(View.GONE);
            rl_ads.setVisibility(View.VISIBLE);
            if (videoAdapter.getItemCount() < 2) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
        if (ho.equals("refresh")) {
            Log.d("hnv123456", ":refresh " + ho);
            refreshList();
        }
        // A numeric message below 3, such as "2", resets the recycler view to full width and
        // wrapped height, like the small-list branch of refreshList.
        if (Integer.valueOf(ho) < 3) {
            ViewGroup.LayoutParams lp = mRecyclerView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mRecyclerView.requestLayout();
        }


    }

    /**
     * The ad preload runs only when the last recorded ad is older than the interval. If an ad was
     * shown 2 minutes before startTime, lastAdTime equals startTime minus 120000, which is not
     * below startTime minus 300000, so nothing loads.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        lastAdTime = getSharedPreferences("MY_SHARED", Context.MODE_PRIVATE).getLong("TIME_ADS_SHOW", 0L);
        if (lastAdTime < startTime - adInterval) {
            AdManager.getInstance().loadAd(() -> {
            });
            Log.d("hnvvv", "onCreate: ");
        }
        // Building the warning dialog here starts its native ad load early, so an ad may already
        // be in place when back is pressed.
        initWarningDialog();
        downloadManager = DownloadManager.getInstance();
        downloadManager.init(this);
        // Routes all four adapter callbacks (click, long click, checkbox and more button) to this
        // activity.
        VideoStudioAdapter adapter = videoAdapter;
        adapter.clickListener = this;
        adapter.longClickListener = this;
        adapter.checkedListener = this;
        adapter.moreClickListener = this;
    }

    /**
     * Refreshes on every return to the foreground. Because refreshList ends in reloadList, the
     * video list reloads too.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    /**
     * Dismisses the dialog before the activity window goes away and releases the native ad, if one
     * loaded.
     */
    @Override
    public void onDestroy() {
        if (warningDialog != null) {
            warningDialog.dismiss();
            warningDialog = null;
        }
        if (nativeAd != null) nativeAd.destroy();
        super.onDestroy();
    }

    /**
     * Shows the spinner and hides the list until onLoadCompleted runs. Any earlier task is
     * cancelled first, and this activity serves as both context and load listener for the new
     * task.
     */
    public void reloadList() {
        progressBar.setVisibility(View.VISIBLE);
        rvMyStudioList.setVisibility(View.GONE);
        cancelLoadTask();
        loadTask = new LoadVideosTask(this, this).execute();
    }

    /**
     * Sticky, so an Integer posted before this activity registers is still delivered when onStart
     * registers it, and it triggers a refresh.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateView(Integer message) {
        refreshList();
    }

    /**
     * Registration is paired with unregistration in onStop, so events are handled only while the
     * activity is started.
     */
    @Override
    public void onStart() {
        reloadList();
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The info item opens a path dialog and the sort item opens the sort dialog. Both paths still
     * fall through to the superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_info) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_path);
            final ListView lv_path = (ListView) dialog.findViewById(R.id.lv_path);
            TextView current_path = (TextView) dialog.findViewById(R.id.current_path);
            RelativeLayout ll_list = dialog.findViewById(R.id.ll_list);
            ArrayList<String> listPath = zzpt.d(this);
            current_path.setText(zzpt.c(this));
            Log.d("hnvvvv", "showPath: " + zzpt.c(this) + "::::");
            // A non-null list loses its last entry before it is shown in the path list. A null
            // list hides the list area entirely.
            if (listPath != null) {
                listPath.remove(listPath.size() - 1);
                ll_list.setVisibility(View.VISIBLE);
                PathAdapter adapter = new PathAdapter(this, this, android.R.layout.simple_list_item_1, listPath);
                lv_path.setAdapter(adapter);
            } else {
                ll_list.setVisibility(View.GONE);
            }

            dialog.show();

        } else if (item.getItemId() == R.id.action_sort) {
            // Resets to name ascending before the saved preference is applied, so the branches
            // below set every field they need.
            sortKey = 1;
            sortOrder = 1;

            sortDialog = new Dialog(this);
            sortDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            sortDialog.setContentView(R.layout.popup_menu2);
            sortDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            RadioGroup group1 = (RadioGroup) sortDialog.findViewById(R.id.group1);
            RadioGroup group2 = (RadioGroup) sortDialog.findViewById(R.id.group2);
            RadioButton radioname = (RadioButton) sortDialog.findViewById(R.id.radioname);
            RadioButton radiodate = (RadioButton) sortDialog.findViewById(R.id.radiodate);
            RadioButton radioascending = (RadioButton) sortDialog.findViewById(R.id.radioascending);
            RadioButton radiodecreasing = (RadioButton) sortDialog.findViewById(R.id.radiodecreasing);
            TextView txt__ok = (TextView) sortDialog.findViewById(R.id.txt_ok);
            TextView txt__cancel = (TextView) sortDialog.findViewById(R.id.txt_cancel);
            // The saved "SORT" value is mapped to radio checks and to sortKey/sortOrder. Unknown
            // or unset values fall into the default branch.
            switch (zzpt.b(getApplicationContext(), "SORT")) {
                case 2:
                    radiodate.setChecked(false);
                    radioname.setChecked(true);
                    radioascending.setChecked(false);
                    radiodecreasing.setChecked(true);
                    sortKey = 1;
                    sortOrder = 2;

                    break;
                case 3:
                    radiodate.setChecked(true);
                    radioname.setChecked(false);
                    radioascending.setChecked(true);
                    radiodecreasing.setChecked(false);
                    sortKey = 2;
                    sortOrder = 1;

                    break;
                case 4:
                    radiodate.setChecked(true);
                    radioname.setChecked(false);
                    radioascending.setChecked(false);
                    radiodecreasing.setChecked(true);
                    sortKey = 2;
                    sortOrder = 2;

                    break;
                default:
                    radiodate.setChecked(false);
                    radioname.setChecked(true);
                    radioascending.setChecked(true);
                    radiodecreasing.setChecked(false);
                    sortKey = 1;
                    sortOrder = 1;
                    break;
            }
            // Each listener object is built with this activity, so it can reach the dialog and the
            // sort fields that were just set.
            group1.setOnCheckedChangeListener(new SortGroupListener(this));
            group2.setOnCheckedChangeListener(new SortOrderListener(this));
            txt__ok.setOnClickListener(new SortOkListener(this));
            txt__cancel.setOnClickListener(new SortCancelListener(this));
            sortDialog.show();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clearing first leaves only menu_path's items, even if entries were added to the menu
     * earlier.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_path, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Switches the adapter into selection mode and redraws every row before the contextual menu is
     * inflated.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        videoAdapter.selectionMode = true;
        videoAdapter.notifyDataSetChanged();
        mode.getMenuInflater().inflate(R.menu.menu_mode, menu);
        return true;
    }

    /**
     * Tints the delete icon white every time the action mode menu is prepared.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        menu.findItem(R.id.action_delete)
                .getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        return true;
    }

    /**
     * Select-all marks every row and updates the count in the title. Delete asks for confirmation
     * first. Any other item returns false, so it stays unhandled.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_select_all:
                videoAdapter.selectAll();
                updateTitle();
                return true;
            case R.id.action_delete:
                if (!videoAdapter.selectedItems.isEmpty()) {
                    // The confirmation text is singular for exactly one selected item and plural
                    // for two or more.
                    String message = videoAdapter.selectedItems.size() == 1
                            ? getString(R.string.noti_delete_file)
                            : getString(R.string.noti_delete_all_file);
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.confirm)
                            .setMessage(message)
                            .setPositiveButton(R.string.yes, (dialog, which) -> {
                                for (VideoDetail video : videoAdapter.selectedItems) {
                                    new File(video.path).delete();
                                    if (video.id != -1) {
                                        getContentResolver().delete(
                                                Uri.parse(video.getContentUri()), null, null);
                                    }
                                }
                                videoAdapter.removeSelected();
                                reloadList();
                                updateEmptyView();
                                // Finishing the mode leads to onDestroyActionMode, which clears
                                // actionMode and the selection state.
                                actionMode.finish();
                            })
                            .setNegativeButton(R.string.no, null)
                            .show();
                }
                return true;
        }
        return false;
    }

    /**
     * Clears the field first so later taps open videos again, then leaves selection mode and
     * deselects every item.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        videoAdapter.selectionMode = false;
        videoAdapter.notifyDataSetChanged();
        videoAdapter.setAllSelected(false);
    }

    /**
     * Cancels with interruption only if the task is not already cancelled, and drops the reference
     * in both cases.
     */
    public final void cancelLoadTask() {
        if (loadTask != null) {
            if (!loadTask.isCancelled()) {
                loadTask.cancel(true);
            }
            loadTask = null;
        }
    }

    /**
     * Builds a per-video popup with icons tinted in the primary color. The chosen action runs in
     * the click listener below.
     */
    @Override
    public void onItemMoreClick(View view, Object item) {
        final VideoDetail video = (VideoDetail) item;
        PopupMenu popup = new PopupMenu(this, view);
        popup.inflate(R.menu.popup_menu);
        final int tintColor = ContextCompat.getColor(this, R.color.colorPrimary);
        for (int i = 0; i < popup.getMenu().size(); i++) {
            popup.getMenu().getItem(i).getIcon().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }

        // force the popup menu to show its icons
        try {
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                // Looks for the popup's private mPopup field and calls setForceShowIcon(true) on
                // its value. If the field is missing the loop just ends, and any reflection error
                // is printed while the popup still shows.
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> clazz = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = clazz.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The file length is read once when the popup opens and is reused by the cut and filter
        // checks. A missing file reports 0.
        File filesize = new File(video.path);
        long length = filesize.length();
        popup.setOnMenuItemClickListener(item1 -> {
            switch (item1.getItemId()) {
                case R.id.action_share:
                    Uri uriFile;
                    Intent share = new Intent(Intent.ACTION_SEND);
                    // On API 23, a file URI is used only when the storage path contains the
                    // package name. Otherwise, and from API 24 on, the file is shared through the
                    // FileProvider authority.
                    if (Build.VERSION.SDK_INT >= 23) {
                        String allow_path = zzpt.c(this);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && allow_path.contains(getPackageName())) {

                            Log.d("hnv212", "vao day ");
                            File file = new File(String.valueOf(new File(video.path)));
                            uriFile = Uri.fromFile(file);
                        } else {
                            File file = new File(video.path);
                            uriFile = FileProvider.getUriForFile(this,
                                    "com.dorvetor.videodownloader.fileProvider", file);
                        }
                    } else {
                        // Below API 23, the video is always shared as a plain file URI.
                        File imageFileToShare = new File(video.path);
                        uriFile = Uri.fromFile(imageFileToShare);
                    }

                    share.putExtra(Intent.EXTRA_STREAM, uriFile);
                    share.setType("video/*");
                    startActivity(Intent.createChooser(share, getString(R.string.share)));
                    return true;
                case R.id.action_rename:
                    // Falls back to ".mp4". When several extensions occur in the path, the last
                    // match in array order wins, lowercased.
                    String extension = ".mp4";
                    for (int i = 0; i < VideoExtensions.extensions.length; i++) {
                        if (video.path.contains(VideoExtensions.extensions[i])) {
                            extension = VideoExtensions.extensions[i].toLowerCase();
                        }
                    }
                    File currentFile = new File(video.path);
                    RenameDialog renameDialog = new RenameDialog(this, StorageUtils.getDownloadFolder(this), extension);
                    renameDialog.fileName = video.getBaseName();
                    renameDialog.onRenameListener = newFileName -> {
                        // A name counts as invalid when it is non-blank and contains any character
                        // from the bracket set, such as '?' or ':'.
                        boolean invalidName = newFileName != null && !newFileName.trim().isEmpty()
                                && Pattern.compile("[!@#$%^&*(),?\":{}|<>]", Pattern.CASE_INSENSITIVE)
                                .matcher(newFileName).find();
                        if (invalidName) {
                            Toast.makeText(this,
                                    getString(R.string.name_file_format),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // After a successful rename, the old media row is removed, the list is
                            // put into its loading state and any running load is cancelled. The
                            // new path is then scanned so it can be indexed again.
                            if (currentFile.renameTo(new File(newFileName))) {
                                if (video.id != -1) {
                                    getContentResolver().delete(Uri.parse(video.getContentUri()), null, null);
                                }
                                progressBar.setVisibility(View.VISIBLE);
                                rvMyStudioList.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.GONE);
                                cancelLoadTask();
                                MediaScannerConnection.scanFile(this, new String[]{newFileName},
                                        null, (path, uri) -> {
                                            // If the scanner returned no URI, a row is inserted by
                                            // hand. Its title is the text between the last '/' and
                                            // the last '.', so "/x/clip.mp4" becomes "clip". A
                                            // fresh load task then refreshes the list.
                                            if (uri == null) {
                                                ContentValues values = new ContentValues(3);
                                                values.put(MediaStore.Video.Media.TITLE,
                                                        path.substring(path.lastIndexOf("/")
                                                                + 1, path.lastIndexOf(".")));
                                                values.put(MediaStore.Video.Media.MIME_TYPE, "video/*");
                                                values.put(MediaStore.Video.Media.DATA, path);
                                                getContentResolver().insert(MediaStore.Video.Media
                                                        .EXTERNAL_CONTENT_URI, values);
                                            }
                                            loadTask = new LoadVideosTask(this, this).execute();
                                        });

                            } else {
                                Toast.makeText(this,
                                        getString(R.string.save_failed),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    renameDialog.show();
                    return true;
                case R.id.action_detail:
                    // Builds a four-line summary of title, width x height resolution,
                    // human-readable size and full path.
                    String fileSize = Formatter.formatFileSize(this, new File(video.path).length());
                    StringBuilder s = new StringBuilder()
                            .append(getString(R.string.title))
                            .append(": ")
                            .append(video.getBaseName())
                            .append("\n")
                            .append(getString(R.string.resolution))
                            .append(": ")
                            .append(video.width)
                            .append("x")
                            .append(video.height)
                            .append("\n")
                            .append(getString(R.string.size))
                            .append(": ")
                            .append(fileSize)
                            .append("\n")
                            .append(getString(R.string.path))
                            .append(": ")
                            .append(video.path)
                            .append("\n");


                    String detailText = s.toString();

                    new AlertDialog.Builder(this)
                            .setTitle(R.string.detail)
                            .setMessage(detailText)
                            .setPositiveButton(R.string.alert_ok_button, null)
                            .show();
                    return true;
                case R.id.action_cut:
                    Log.e("asass", "kk" + length);
                    // Converts free megabytes to bytes and subtracts the video's size. With 100 MB
                    // free and a 30 MB video, the result is positive and VideoCutter opens with
                    // request code 1991.
                    long availableSpace = (StorageUtils.getFreeSpaceMb(this) * 1024L * 1024L) - length;
                    if (availableSpace > 0) {
                        startActivityForResult(new Intent(this,
                                        VideoCutter.class)
                                        .putExtra("extra_video_detail", video),
                                1991);
                    } else {
                        Toast.makeText(this, getString(R.string.space_full2), Toast.LENGTH_SHORT).show();
                    }
                    return true;
                // Deletes one video after confirmation and removes it from both the visible and
                // the full item lists, so neither keeps a stale entry.
                case R.id.action_delete:
                    new AlertDialog.Builder(this)

                            .setTitle(R.string.confirm)
                            .setMessage(R.string.noti_delete_file)
                            .setPositiveButton(R.string.yes, (dialog, which) -> {
                                new File(video.path).delete();
                                if (video.id != -1) {
                                    getContentResolver().delete(Uri.parse(video.getContentUri()), null, null);
                                }
                                videoAdapter.items.remove(video);
                                videoAdapter.allItems.remove(video);
                                reloadList();
                                updateEmptyView();
                            })
                            .setNegativeButton(R.string.no, null)
                            .show();
                    return true;
                case R.id.action_filter:
                    Log.e("asass", "kk" + length);
                    long freeSpace = StorageUtils.getFreeSpaceMb(this) * 1024L * 1024L;
                    // at least 50 MB must stay free besides the video itself
                    long cutLenght = 50L * 1024 * 1024;
                    long spaceLeft = freeSpace - length;
                    // With 200 MB free and a 120 MB video, 80 MB is left, which is above the 50 MB
                    // limit, so the player opens. A 160 MB video would leave 40 MB and show the
                    // toast instead.
                    if (spaceLeft > cutLenght) {
                        PlayerActivity.start(this, video.path);
                    } else {
                        Toast.makeText(this, getString(R.string.space_full2), Toast.LENGTH_SHORT).show();
                    }
                    return true;
                default:
                    return false;
            }
        });
        popup.show();
    }

    /**
     * The first long press starts the action mode with this activity as its callback. Every long
     * press, including that first one, toggles the pressed item.
     */
    @Override
    public boolean onItemLongClick(View view, Object item) {
        VideoDetail video = (VideoDetail) item;
        if (actionMode == null) {
            actionMode = startSupportActionMode(this);
        }
        toggleSelection(video);
        return true;
    }

    /**
     * Outside selection mode a tap opens the video in an external viewer; inside it, the tap
     * toggles selection.
     */
    @Override
    public void onItemClick(View view, Object item) {
        VideoDetail video = (VideoDetail) item;
        if (actionMode == null) {

            zzpt.a(this, "show_ads_after_watch_video", true);
        if (Build.VERSION.SDK_INT >= 23) {
            File file = new File(video.path);
            Log.d("hnv212", "onItemClick: " + file);
            Uri fileUri = null;
            String allow_path = zzpt.c(this);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && allow_path.contains(getPackageName())) {

                Log.d("hnv212", "vao day ");
                File filee = new File(String.valueOf(file));
                fileUri = Uri.fromFile(filee);
            } else {

                File filee = file;
                fileUri = FileProvider.getUriForFile(
                        getApplicationContext(),
                        "com.dorvetor.videodownloader.fileProvider", filee);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Grants read access on the URI so the receiving viewer can open a FileProvider
            // content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "video/*");
            startActivity(intent);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.parse(video.id == -1
                            ? "file://" + video.path+""
                            : video.getContentUri()), "video/*"));
        }

        } else {
            toggleSelection(video);
        }
    }

    /**
     * Reloads whatever the request or result code is, so edits made in VideoCutter show up on
     * return.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        reloadList();
    }

    /**
     * Called by LoadVideosTask. A null result keeps the previous items, while any other result
     * replaces them.
     */
    @Override
    public void onLoadCompleted(Object objs) {
        List<VideoDetail> videos = (List<VideoDetail>) objs;
        progressBar.setVisibility(View.GONE);
        if (videos != null) {
            videoAdapter.setItems(videos);
        }

        Log.d("hnv12345", "onLoadCompleted: " + videoAdapter.getItemCount() + studioAdapter.getCount());
        // The empty text shows only when the video adapter reports exactly one item and the studio
        // list is empty.
        if ((videoAdapter.getItemCount() == 1) && (studioAdapter.getCount() == 0)) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
        // fl_load is visible only when the video count is not 1 and the studio list has items.
        // With 5 videos and 0 studio items it stays hidden.
        if (videoAdapter.getItemCount() == 1) {
            fl_load.setVisibility(View.GONE);
        } else {
            if (studioAdapter.getCount() != 0)
                fl_load.setVisibility(View.VISIBLE);
            else {
                fl_load.setVisibility(View.GONE);
            }
        }
        updateEmptyView();
        // Clearing the reference marks the load as finished, so a later cancelLoadTask has nothing
        // to cancel.
        loadTask = null;

    }

    /**
     * Fired by row checkboxes; the selected count in the title is kept current.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked, Object object) {
        updateTitle();
    }

    /**
     * Writes the selected count as the title. actionMode must be non-null, so this may run only
     * while selection mode is active.
     */
    public final void updateTitle() {
        actionMode.setTitle(String.valueOf(videoAdapter.selectedItems.size()));
    }

    /**
     * Hides the list when the video adapter is empty and shows it otherwise.
     */
    public final void updateEmptyView() {
        rvMyStudioList.setVisibility(videoAdapter.isEmpty() ? View.GONE : View.VISIBLE);
        Log.d("HNV12345", "updateView: " + videoAdapter.isEmpty());
    }

    /**
     * Flips the item's selected state. An item the adapter cannot find (position -1) is left
     * unchanged, though the title is still refreshed.
     */
    public final void toggleSelection(VideoDetail video) {
        VideoStudioAdapter adapter = videoAdapter;
        boolean selected = !adapter.isSelected(video);
        int position = adapter.getPosition(video);
        if (position != -1) {
            adapter.setSelected(position, selected);
            adapter.notifyItemChanged(position);
        }
        updateTitle();
    }

    /**
     * Inflates the close-app layout into a new warning dialog. The yes button dismisses it and
     * finishes every activity in the task.
     */
    public final void initWarningDialog() {
        warningDialog = new b(this);
        View dialogLayout =
                LayoutInflater.from(this).inflate(R.layout.dialog_warning_close_app, null);
        warningDialog.setContentView(dialogLayout);
        FrameLayout flNativWarning = (FrameLayout) dialogLayout.findViewById(R.id.native_ads);
        TextView tvYes = (TextView) dialogLayout.findViewById(R.id.tv_yes);
        tvYes.setOnClickListener(view -> {
            warningDialog.dismiss();
            finishAffinity();
        });

        // The loaded ad is stored in nativeAd so onDestroy can release it, then populated into the
        // layout's native_ads frame.
        NativeAdLoader.load(this, flNativWarning, (loadedAd, nativeAdView) -> {
            nativeAd = loadedAd;
            NativeAdLoader.populate(nativeAd, nativeAdView);
        });
    }

    /**
     * Fewer than 3 recorded "rate_all" sessions close the task at once. From 3 on, nextInt(2)
     * gives 0 or 1: 0 shows the warning dialog, and 1 shows the rate dialog when zzpt.a returns
     * false for "rate_exit", otherwise the warning dialog.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences mShared = getSharedPreferences("MY_SHARED", Context.MODE_PRIVATE);
        int appSession = mShared.getInt("rate_all", 0);
        if (appSession >= 3) {
            Random rand = new Random();
            int number = rand.nextInt(2);
            if (number % 2 == 0) {
                // onDestroy may have nulled the dialog, so it is rebuilt before showing when
                // needed.
                if (warningDialog != null) {
                    warningDialog.show();
                } else {
                    initWarningDialog();
                    warningDialog.show();
                }
            } else {
                if (!zzpt.a(DownloadActivity.this, "rate_exit")) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DownloadActivity.this);
                    LayoutInflater layoutInflater = LayoutInflater.from(DownloadActivity.this);
                    final View dialogView = layoutInflater.inflate(R.layout.layout_rate_app, null);
                    dialogBuilder.setView(dialogView);
                    Button btnLater = (Button) dialogView.findViewById(R.id.btnLater);
                    Button btnRate = (Button) dialogView.findViewById(R.id.btnRate);
                    final AlertDialog alertDialog = dialogBuilder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    // actionOpen is always "exit" here, so both buttons finish the task after
                    // dismissing the dialog.
                    String actionOpen = "exit";
                    btnLater.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            if (actionOpen.equals("exit")) {
                                finishAffinity();
                            }
                        }
                    });
                    btnRate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Records the "rate_exit" flag, then opens the app's store page by
                            // market URI, falling back to the web page when no app handles that
                            // scheme.
                            zzpt.a(DownloadActivity.this, "rate_exit", true);
                            final String appPackageName = getApplicationContext().getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                            alertDialog.dismiss();
                            if (actionOpen.equals("exit")) {
                                finishAffinity();
                            }
                        }
                    });

                } else {
                    if (warningDialog != null) {
                        warningDialog.show();
                    } else {
                        initWarningDialog();
                        warningDialog.show();
                    }
                }
            }
        } else {
            finishAffinity();
        }
    }
}
