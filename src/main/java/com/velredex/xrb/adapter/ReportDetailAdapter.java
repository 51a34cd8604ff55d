/*
 * Binds each report entry with avatar, UID, time and reason, then fills a nested four-column
 * ReportAdapter grid with the entry's attachments in read-only mode. Tapping an attachment whose
 * path ends in "mp4" opens a full-screen dialog that plays it from AppConstants.cdnBaseUrl plus
 * the path, and playVideo is started before the dialog is shown; any other path opens in
 * showBigImage's full-screen popup. mContext is cast to Activity for the divider and the dialog,
 * so the adapter needs an Activity context.
 */
package com.velredex.xrb.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.utils.ScreenUtils;
import cn.droidlover.xdroidmvp.view.recyclerview.PRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velredex.xrb.R;
import com.velredex.xrb.bean.ReportDetailItemBean;
import com.velredex.xrb.utils.AppConstants;
import com.velredex.xrb.utils.ImageLoader2;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ReportDetailAdapter extends BaseQuickAdapter<ReportDetailItemBean, BaseViewHolder> {

    private int displayType = 1;

    public ReportDetailAdapter(@NonNull @Nullable List<ReportDetailItemBean> data) {
        super(R.layout.item_report_detail, data);
    }

    public void setType(int type) {
        displayType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportDetailItemBean item) {
        ImageLoader2.glideHead(mContext, item.getHeader(), (ImageView) helper.getView(R.id.userAvatar));
        helper.setText(R.id.uid, item.getUID());
        helper.setText(R.id.reportTime, item.getOptTime());
        helper.setText(R.id.reportContent, item.getReason());
        PRecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // A new inner adapter is built on every bind, so a recycled row always shows the current
        // entry's attachments and its click handler captures the current item.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new ReportAdapter(item.getImgList(), false);
        recyclerView.gridLayoutManager(mContext, 4);
        // PRecyclerView adds its own divider; the wide one is added on the first bind only.
        if (recyclerView.getItemDecorationCount() < 2) {
            recyclerView.addItemDecoration(new cn.droidlover.xdroidmvp.view.recyclerview.WideDividerItemDecoration((Activity) mContext, -1, 5));
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list that was given to the inner adapter, so the path
                // matches the tapped cell.
                String imgPath = (String) item.getImgList().get(position);
                if (imgPath.endsWith("mp4")) {
                    String videoPath = AppConstants.cdnBaseUrl + imgPath;
                    final cn.droidlover.xdroidmvp.utils.DialogBuilder dialog = new cn.droidlover.xdroidmvp.utils.DialogBuilder((Activity) mContext);
                    dialog.setWH(ScreenUtils.getWidth(mContext), ScreenUtils.getHeight(mContext));
                    dialog.setContentView(R.layout.dialog_video_view);
                    VideoView videoView = (VideoView) dialog.getView(R.id.video);
                    // Closing stops playback first so the video does not keep playing after the
                    // dialog is gone.
                    dialog.setOnclickListener(R.id.close, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (videoView != null) {
                                videoView.stopPlayback();
                            }
                            dialog.close();
                        }
                    });
                    playVideo(mContext, videoPath, videoView, dialog);
                    dialog.show();
                } else {
                    showBigImage(mContext, view, imgPath, true);
                }
            }
        });
    }

    private void playVideo(Context context, String videoUrl, VideoView videoView, cn.droidlover.xdroidmvp.utils.DialogBuilder dialog) {
        MediaController mc = new MediaController(context);
        mc.setMediaPlayer(videoView);
        // VideoView draws on a SurfaceView; placing it on top keeps the video visible above the
        // dialog's own window content.
        videoView.setZOrderOnTop(true);
        videoView.setMediaController(mc);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.requestFocus();
        // start() is called before the video is prepared; VideoView keeps it as the target state
        // and begins playback once preparation completes.
        videoView.start();
    }

    public void showBigImage(Context ctx, View anchor, String url, boolean water) {
        View view = View.inflate(ctx, R.layout.popup_task_enlarge_image, null);
        // The popup fills the screen and is focusable (the third argument), so it receives touches
        // and back presses until it is dismissed.
        PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);

        ImageView show = (ImageView) view.findViewById(R.id.bigImage);
        ImageView watermark = (ImageView) view.findViewById(R.id.watermark);
        // Callers decide through water whether the watermark overlay is shown; this adapter always
        // passes true.
        if (water){
            watermark.setVisibility(View.VISIBLE);
        }else watermark.setVisibility(View.GONE);
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        ImageLoader2.glide(ctx, url, show);
        // Gravity.CENTER with zero offsets centres the popup in the anchor's window; the anchor
        // only supplies that window.
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
