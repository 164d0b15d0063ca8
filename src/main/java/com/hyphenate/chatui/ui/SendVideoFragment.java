/*
 * Lets the user pick a local video or record a new one, then returns the chosen file's path and
 * duration to the fragment that opened it. After lazy view initialisation, loadVideos queries the
 * media store on a worker thread into the shared videos list, and showVideos then fills the grid
 * on the UI thread. Grid position 0 launches recording under request code 100, whose result
 * onActivityResult resolves through the content resolver; any other position maps to
 * videos[position - 1]. Both paths finish by setting an OK fragment result with "path" and "dur"
 * and popping.
 */
package com.hyphenate.chatui.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.chatui.adapter.VideoAdapter;
import com.hyphenate.chatui.domain.VideoEntity;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.LogUtil2;
import com.renvafen.widget.AlertDialogBuilder;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.util.PermissionUtil;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SendVideoFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.gv_send_video)
    GridView gvSendVideo;
    /**
     * Filled by loadVideos off the UI thread and read by showVideos after the post back; rows are
     * appended in query order.
     */
    private List<VideoEntity> videos = new ArrayList<VideoEntity>();

    /**
     * 查询本地视频
     */
    void loadVideos() {
        String[] projection = null;
        String[] selectionArgs = null;

        String selection = null;
        // Null projection, selection and arguments return every column of every external video,
        // sorted by _display_name.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, "_display_name");
        // moveToFirst is false for an empty result, so no videos leaves the list unchanged and the
        // cursor is still closed below.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int _idx = cursor.getColumnIndexOrThrow("_id");
                int _id = cursor.getInt(_idx);

                int titleIdx = cursor.getColumnIndexOrThrow("title");
                String title = cursor.getString(titleIdx);

                int pathIdx = cursor.getColumnIndexOrThrow("_data");
                String path = cursor.getString(pathIdx);


                int durationIdx = cursor.getColumnIndexOrThrow("duration");
                int duration = cursor.getInt(durationIdx);

                int sizeIdx = cursor.getColumnIndexOrThrow("_size");
                // Sizes above Integer.MAX_VALUE are clamped before the cast, so a 3 GB file stores
                // 2147483647 instead of wrapping to a negative number.
                int size = (int) Math.min(cursor.getLong(sizeIdx), Integer.MAX_VALUE);

                // Field mapping as used here: flag holds the media id, content the file path, id
                // the duration and count the size in bytes; the click handler reads content, id
                // and count.
                VideoEntity videoInfo = new VideoEntity();
                videoInfo.flag=_id;
                videoInfo.title=title;
                videoInfo.content=path;
                videoInfo.id=duration;
                videoInfo.count=size;
                videos.add(videoInfo);

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

    }

    /**
     * 显示视频
     *
     */
    private void showVideos(List<VideoEntity> videos) {
        VideoAdapter videoAdapter = new VideoAdapter(context, videos, R.layout.list_item_chat_send_video);
        gvSendVideo.setAdapter(videoAdapter);
        //设置点击事件
        gvSendVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the record entry, which is why the video list is indexed with
                // position - 1 below.
                if (position == 0) {
                    //拍摄视频
                    if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED) {
                        Intent intent = new Intent(context, RecorderVideoActivity.class);
                        startActivityForResult(intent, 100);
                    } else {
                        new AlertDialogBuilder(context).create()
                                .setTitle("温馨提示")
                                .setMessage("由于系统设置，你未开启相机权限，开启后才能使用哦!")
                                .setPositiveButton("去开启", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PermissionUtil.openPermissionGuide(activity);
                                    }
                                })
                                .setNegativeButton(context.getString(R.string.cancel), null)
                                .show();
                    }

                } else {
                    VideoEntity video = videos.get(position - 1);
                    // 2 * 1024 * 1024 * 5 is 10485760 bytes, so a 12 MB clip shows the failure
                    // toast and keeps this screen open, while a file of exactly 10485760 bytes is
                    // accepted.
                    if (video.count > 2 * 1024 * 1024 * 5) {
                        ToastUtil.showFailure(activity, getString(R.string.temporary_does_not));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("path", video.content);
                        bundle.putInt("dur", video.id);
                        // The result is set before pop so the caller receives the path and the
                        // media-store duration in milliseconds.
                        setFragmentResult(Activity.RESULT_OK, bundle);
                        pop();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_video;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // The back button pops without setting a result.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the recorder launched with request code 100 is handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Uri uri = data.getParcelableExtra("uri");
            final String[] filePathColumns = {MediaStore.Video.Media.DATA, MediaStore.Video.VideoColumns.DURATION};
            // The recorder returns a content uri under "uri"; only its file path and duration
            // columns are queried.
            final Cursor c = activity.getContentResolver().query(uri, filePathColumns, null, null, null);
            String path = null;
            int dur = 0;
            // A null cursor returns nothing and leaves this screen open, while an empty cursor
            // still returns OK with path null and dur 0.
            if (c != null) {
                if (c.moveToFirst()) {
                    int pathIdx = c.getColumnIndexOrThrow(filePathColumns[0]);
                    path = c.getString(pathIdx);
                    int durIdx = c.getColumnIndexOrThrow(filePathColumns[1]);
                    dur = c.getInt(durIdx);
                    LogUtil2.i("文件路径>>>>" + path + "\n" + ">>>>>>播放时长>>>>>>>>" + dur);
                }
                c.close();
                Bundle bundle = new Bundle();
                bundle.putString("path", path);
                bundle.putInt("dur", dur);
                setFragmentResult(Activity.RESULT_OK, bundle);
                pop();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls titleBar and gvSendVideo, which the asynchronous load checks before
        // touching the grid.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Loading starts only if views were bound.
        if (gvSendVideo != null) {
            // 在子线程读取本地视频，然后回到主线程显示
            TaskExecutor.getInstance().execute(()->{
                loadVideos();
                activity.runOnUiThread(()-> {
                    // Checked again because the view may have been destroyed and unbound while the
                    // query ran.
                    if (gvSendVideo != null) {
                        showVideos(videos);
                    }
                });
            });
        }
    }

}
