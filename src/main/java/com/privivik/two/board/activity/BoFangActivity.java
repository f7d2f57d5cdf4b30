/*
 * Plays one audio stream from a URL passed in the intent extras, showing its cover image and
 * title, on a looping MediaPlayer. playOrPause builds and prepares the player. When preparation
 * completes, the prepared listener starts playback, sets the seek bar's max to the duration in
 * milliseconds and starts MyThread, which copies the playback position into the seek bar. Each
 * progress change refreshes the elapsed and total time labels through calculateTime. The isPause,
 * isThreadRun and isPrepared flags are shared by the click handler, the prepared callback, onPause
 * and the worker thread.
 */
package com.privivik.two.board.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.privivik.two.board.R;
import com.privivik.two.board.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class BoFangActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.img)
    ImageView imgSong;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.playorpause)
    ImageButton playOrPause; //播放或暂停按钮
    @BindView(R.id.progress)
    TextView proTime; //当前播放时间
    @BindView(R.id.total)
    TextView totalTime; //歌曲总时间
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Created in playOrPause; onPause and onDestroy check it for null before using it.
     */
    private MediaPlayer player;
    private boolean isPause = false; //当前播放状态是否暂停
    private boolean isThreadRun = false; //线程是否正在运行
    /**
     * Set only by the prepared callback. Until then, a play click starts the player but no
     * progress thread.
     */
    private boolean isPrepared = false; //是否装载准备完成
    @Override
    protected int getContentViewId() {
        return R.layout.bofang;
    }

    protected void init() {
        topBar.setTitle("铃声");
        topBar.addLeftImageButton(R.mipmap.back_white_icon,R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                player.stop();
            }
        });

        setListener(); //给播放和暂停按钮设置监听
        playOrPause();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is kept in milliseconds, so both values are divided by 1000 before
                // formatting. For example, a 215000 ms duration becomes 215 s and shows as 03:35.
                int total = player.getDuration() / 1000;
                int current = player.getCurrentPosition();
                proTime.setText(calculateTime(current / 1000));
                totalTime.setText(calculateTime(total));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private class OnClickListener implements android.view.View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.playorpause:
                    // Pauses only when the player is playing and not already marked paused. Every
                    // other state, including the time before preparation, takes the start branch.
                    if(player.isPlaying() && !isPause){
                        player.pause();
                        isPause = true;
                        // Ends the progress thread; the resume below starts a new one.
                        isThreadRun = false;
                        playOrPause.setImageResource(R.mipmap.bofang);
                    }else{
                        player.start();
                        isPause = false;
                        // Before preparation, the prepared callback starts the progress thread
                        // itself, so a thread is started here only once the player is prepared.
                        if(isPrepared){
                            isThreadRun = true;
                            new MyThread().start();
                        }
                        playOrPause.setImageResource(R.mipmap.zhanting);
                    }
                    break;
            }


        }
    }

    //给播放和暂停按钮设置监听
    private void setListener(){
        OnClickListener myClickListener = new OnClickListener();
        playOrPause.setOnClickListener(myClickListener);
    }

    class MyThread extends Thread{   //通过线程让进度条的进度跟着歌曲播放的时间变化
        @Override
        public void run() {
            super.run();
            // Runs until a pause (the button or onPause) clears isThreadRun or the progress reaches
            // the max, which is the duration in ms.
            while (isThreadRun && seekBar.getProgress() < seekBar.getMax()) {
                // setProgress fires onProgressChanged, which rewrites both time labels on each
                // pass.
                seekBar.setProgress(player.getCurrentPosition());
            }
        }
    }

    private void playOrPause() {
        // The extras bundle must be present because it is read outside the try. "img" is loaded
        // into the cover by Glide, "title1" replaces the title set in init, and "url" is parsed as
        // the audio Uri.
        Bundle bundle = getIntent().getExtras();
        String img = bundle.getString("img");
        String title1 = bundle.getString("title1");
        String url = bundle.getString("url");
        topBar.setTitle(title1);
        Glide.with(mActivity).load(img).into(imgSong);
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try{
            player.reset();
            player.setDataSource(this, Uri.parse(url));//音频资源的Uri
            player.prepareAsync();
            showLoading("");
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    hideLoading();
                    isPrepared = true;
                    player.start();
                    playOrPause.setImageResource(R.mipmap.zhanting); //设置播放键的图标
                    int total = player.getDuration();
                    seekBar.setMax(total);  //进度条最大值为总时长
                    isThreadRun=true;
                    new MyThread().start(); //启动线程
                }
            });
            // With looping on, playback returns to the start at the end of the track instead of
            // completing.
            player.setLooping(true);
            player.prepare();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Formats whole seconds as mm:ss, padding minutes and seconds below 10 with a zero. Minutes
     * are not capped at 59: 3725 gives 62:05, and 7 gives 00:07.
     */
    public String calculateTime(int time){ //将秒数转换为 mm:ss 格式
        int minute;  //分钟
        int second;   //秒
        if(time >= 60){
            minute = time / 60;
            second = time % 60;
            if(minute>=0 && minute<10){
                if(second>=0 && second<10){
                    return "0"+minute+":0"+second;
                }else{
                    return "0"+minute+":"+second;
                }
            }else{
                if(second>=0 && second<10){
                    return minute+":0"+second;
                }else{
                    return minute+":"+second;
                }
            }
        }else if(time < 60){
            second = time;
            if(second>=0 && second<10){
                return "00:0"+second;
            }else{
                return "00:"+second;
            }
        }
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("TAG", "onPause: ");
        // Leaving the screen pauses playback and shows the play icon. Clearing isThreadRun ends
        // the progress thread. The next click takes the start branch because the player is no
        // longer playing.
        if(player!=null) {
            playOrPause.setImageResource(R.mipmap.bofang);
            player.pause();
        }
        isThreadRun = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both back paths end here; the player's native resources go with the screen.
        if(player!=null) {
            player.release();
        }
    }

}
