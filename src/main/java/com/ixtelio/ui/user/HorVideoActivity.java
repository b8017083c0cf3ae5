/*
 * Plays a video from a URL passed in the launching intent, with standard playback controls, and
 * switches window flags between fullscreen and normal as the orientation changes. start() puts the
 * URL under the "url" extra, and onCreate reads it back from there. An empty or missing URL shows
 * a toast and closes the screen before any layout is set.
 */
package com.ixtelio.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;
import com.ixtelio.utils.IToast;

/**
 * Description:横屏视频播放
 */
public class HorVideoActivity extends BaseActivity {

    ImageView ivBack;
    MediaController mediaController;
    VideoView videoView;

    public static void start(Context context, String url) {

        Intent intent = new Intent(context, HorVideoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate, so they already hold these values while the base
        // class's own onCreate runs.
        isPortrait = false;
        isShowKeyboard = true;
        super.onCreate(savedInstanceState);
        setBarState();
        String url = getIntent().getStringExtra("url");

        if (TextUtils.isEmpty(url)) {
            IToast.show("播放地址不正确！");
            finish();
            return;
        }

        setContentView(R.layout.a_horvideo);
        findViewById(R.id.iv_horvideo_back).setOnClickListener(v -> finish());
        videoView = findViewById(R.id.video_knowledge_info);
        //设置视频控制器
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        //设置视频路径
        videoView.setVideoPath(url);

        //准备完成后开始播放视频
        videoView.setOnPreparedListener(mp ->
                videoView.start()
        );
        // Takes focus so the view and its controller receive key events.
        videoView.requestFocus();
    }

    /**
     * Runs only when the activity handles configuration changes itself instead of being recreated.
     * Landscape makes the video fill the screen and sets the fullscreen flag. Portrait keeps the
     * full width, wraps the height and forces the status bar back. The video stays centred in both
     * cases.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.setLayoutParams(layoutParams);
            //实现全屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.setLayoutParams(layoutParams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }
}
