/*
 * An audio player view built on JCVideoPlayer. It inflates its own layout, binds extra views in
 * init, and drives every visibility change through its own state table. setUp stores the url
 * through the base class and starts a throwaway MediaPlayer to fill the duration label before
 * playback. A thumb tap goes through a wifi check to startVideo, which runs prepareMediaPlayer and
 * then fires the start-thumb event. prepareMediaPlayer writes url, loop and headers into static
 * JCMediaManager fields and registers this player through setFirstFloor, so those fields are
 * shared by all players. Each UI change is chosen by currentState and currentScreen and ends in
 * setAllControlsVisible.
 */
package com.brilavex.jbw.clevermediation.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.brilavex.jbw.clevermediation.R;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.io.IOException;

import rxfamily.view.BaseActivity;

public class BrilaVexAudioRelPlayer extends JCVideoPlayer {
    /**
     * Set to 100 when playback auto-completes; in fullscreen it is shown by the clear variants for
     * playing, buffering and complete.
     */
    public ProgressBar bottomProgressBar;
    /**
     * Both animators are recreated on each showWifiDialog call and used as the dialog's show and
     * dismiss animations.
     */
    private BaseAnimatorSet mBasIn;
    private BaseAnimatorSet mBasOut;
    private BaseActivity mActivity;
    public ImageView backButton;
    public TextView titleTextView;
    public ImageView thumbImageView;
    public ProgressBar loadingProgressBar;
    public ImageView tinyBackImageView;
    /**
     * Holds the formatted duration, written only from the prepared callback in setUp.
     */
    private TextView current;
    public BrilaVexAudioRelPlayer(Context context) {
        super(context);
    }

    public BrilaVexAudioRelPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // super.init runs first so the layout's views exist before the lookups below.
        super.init(context);
        bottomProgressBar =  findViewById(R.id.bottom_progress);
        titleTextView =  findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        thumbImageView =  findViewById(R.id.thumb);
        loadingProgressBar =  findViewById(R.id.loading);
        tinyBackImageView =  findViewById(R.id.back_tiny);
        current =  findViewById(R.id.current);

        // The thumb and both back buttons send their clicks to onClick in this class.
        thumbImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        tinyBackImageView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id looked up in init.
        return R.layout.brilavex_audiorel_player;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
    }

    /**
     * 开始播放
     */
    public void startVideo() {
        // The start event is fired only after preparing, so by then the shared JCMediaManager
        // fields already hold this player's url.
        prepareMediaPlayer();
        onEvent(JCUserActionStandard.ON_CLICK_START_THUMB);
    }
    public void setActivity(BaseActivity activity){
        mActivity = activity;
    }

    /**
     * 修改开始按钮和加载框的大小
     * @param size
     */
    public void changeStartButtonSize(int size) {
        // Each view's existing LayoutParams are edited in place, so the start button from the base
        // class and the loading bar both become size by size squares.
        ViewGroup.LayoutParams lp = startButton.getLayoutParams();
        lp.height = size;
        lp.width = size;
        lp = loadingProgressBar.getLayoutParams();
        lp.height = size;
        lp.width = size;
    }
    /**
     * After base setup, a separate MediaPlayer is opened only to read the duration for the time
     * label. It prepares in the background and is released once it is ready or has failed.
     */
    @Override
    public void setUp(final String url, int screen , Object... objects) {
        // super.setUp runs first so this.url already holds the new url, which the prepared
        // callback compares against.
        super.setUp(url, screen, objects);
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // If setDataSource throws an IOException, the catch below releases the player and the
            // label keeps its old text.
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // a recycled row may have been set up with another url meanwhile
                    if (url.equals(BrilaVexAudioRelPlayer.this.url)) {
                        // getDuration is in milliseconds, and stringForTime turns it into minutes
                        // and seconds; for example, 95000 becomes 01:35.
                        current.setText(""+ JCUtils.stringForTime(mp.getDuration()));
                    }
                    mp.release();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.release();
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call a completion listener.
                    return true;
                }
            });
            // prepareAsync returns at once, so setUp finishes before the duration label is filled.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
        // Any extra argument after screen switches to the compact form, which hides the title and
        // resizes start and loading to R.dimen.img; the values themselves are not read.
        // getDimension returns float pixels, and the cast drops the fraction, so 48.7 becomes 48.
        if(objects.length!=0){
            titleTextView.setVisibility(View.GONE);
            changeStartButtonSize((int) getResources().getDimension(R.dimen.img));
        }
    }

    @Override
    public void prepareMediaPlayer() {
        // completeAll runs first so any other registered player is completed before this one takes
        // over the shared JCMediaManager fields.
        JCVideoPlayerManager.completeAll();
        Log.d("JieCaoVideoPlayer", "prepareMediaPlayer [" + this.hashCode() + "] ");
        // initTextureView must run before addTextureView, which attaches
        // JCMediaManager.textureView.
        initTextureView();
        addTextureView();//增加视频
        AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Asks for transient audio focus on the music stream; the base class's listener handles
        // focus changes.
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // Keeps the screen on through the activity that scanForActivity finds from this view's
        // context.
        JCUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // These static fields are shared by all players, so the player that prepared last owns the
        // url, loop flag and headers.
        JCMediaManager.CURRENT_PLAYING_URL = url;
        JCMediaManager.CURRENT_PLING_LOOP = loop;
        JCMediaManager.MAP_HEADER_DATA = headData;
        // Moves to the preparing state, which setUiWitStateAndScreen below maps to the preparing
        // layout.
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
        // Registering as the first floor is what lets a later completeAll reach this player.
        JCVideoPlayerManager.setFirstFloor(this);
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first for every view; the branches below add the thumb and the
        // two back buttons.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.thumb) {
            // An empty or null url only shows a toast and never starts playback.
            if (TextUtils.isEmpty(url)) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();

            } else {
                if (currentState == CURRENT_STATE_NORMAL) {
                    // The wifi prompt is skipped for local sources (urls starting with file or /),
                    // when wifi is connected, or once WIFI_TIP_DIALOG_SHOWED is set. For example,
                    // an http url on mobile data with the flag false opens the dialog.
                    if (!url.startsWith("file") && !url.startsWith("/") &&
                            !JCUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                        showWifiDialog();
                    } else {
                        startVideo();
                    }
                } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                    Log.e("--main--", "thumb,CURRENT_STATE_AUTO_COMPLETE ");
                    // After auto-complete, a thumb tap only toggles the control bars and does not
                    // replay.
                    onClickUiToggle();
                }
            }

        } else if (i != R.id.surface_container) {
            // Taps on surface_container get no extra handling here, and both back ids call
            // backPress.
            if (i == R.id.back) {
                backPress();
            } else if (i == R.id.back_tiny) {
                backPress();
            }
        }
    }

    @Override
    public void addTextureView() {
        Log.d("JieCaoVideoPlayer", "addTextureView [" + this.hashCode() + "] ");
        // The shared texture view is added at its natural size, centered in textureViewContainer.
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER);
        textureViewContainer.addView(JCMediaManager.textureView, layoutParams);
    }
    public void onClickUiToggle() {
        // In each listed state, a visible bottom bar picks the clear variant and a hidden one
        // picks the show variant. Normal, error and any other state change nothing. In the normal
        // and list layouts, both variants keep the bottom bar visible.
        if (currentState == CURRENT_STATE_PREPARING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPreparingClear();
            } else {
                changeUiToPreparingShow();
            }

        } else if (currentState == CURRENT_STATE_PLAYING) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }
        } else if (currentState == CURRENT_STATE_PAUSE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToCompleteClear();
            } else {
                changeUiToCompleteShow();
            }
        } else if (currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingBufferingClear();
            } else {
                changeUiToPlayingBufferingShow();
            }
        }


    }


    /**
     * currentScreen takes the normal, list or fullscreen layout. The normal case has no break, so
     * it also runs the list call with the same values.
     */
    public void changeUiToPreparingClear() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
        }

    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        // super stores state in currentState, which the switch below reads; each state maps to its
        // show variant.
        super.setUiWitStateAndScreen(state);
        switch (currentState) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPARING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;

            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                // The bottom bar is filled to 100 on completion, on top of the complete layout.
                bottomProgressBar.setProgress(100);
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
        }
    }

    /**
     * The seven arguments go in this order: top bar, bottom bar, start button, loading bar, thumb,
     * cover, bottom progress.
     */
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int thumbImg, int coverImg, int bottomPro) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
        bottomProgressBar.setVisibility(bottomPro);
    }

    /**
     * Fullscreen also shows the top bar and the thumb; the normal and list layouts show only the
     * bottom bar and the start button.
     */
    public void changeUiToNormal() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }
    public void updateStartImage() {
        // Only the playing state gets the stop image; error and every other state show the play
        // image.
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setImageResource(R.drawable.stopf);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setImageResource(R.drawable.playimage);
        } else {
            startButton.setImageResource(R.drawable.playimage);
        }
    }
    /**
     * The normal case has no break and runs the list call too; all three screens end with the same
     * visibility.
     */
    public void changeUiToPreparingShow() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
        }
    }
    @Override
    public void showWifiDialog() {
        // The first button only dismisses. The second dismisses, starts playback and sets the
        // static WIFI_TIP_DIALOG_SHOWED, so later thumb taps on any player skip the prompt.
        mBasIn = new BounceTopEnter();
        mBasOut = new SlideBottomExit();
        final MaterialDialog dialog = new MaterialDialog(getContext());
        dialog.content("当前网络不是wifi链接")
                .btnText("取消", "继续")
                .showAnim(mBasIn)
                .dismissAnim(mBasOut)
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        startVideo();
                        // The flag is set only on continue, so cancelling lets the prompt appear
                        // again on the next tap.
                        WIFI_TIP_DIALOG_SHOWED = true;
                    }
                });
    }
    /**
     * The normal case has no break, so the list calls run again with the same values.
     */
    public void changeUiToPlayingShow() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();

            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    /**
     * Reached from onClickUiToggle when the bottom bar is visible while playing; the normal and
     * list layouts stay the same as in the show variant.
     */
    public void changeUiToPlayingClear() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                // In fullscreen the clear variant hides every control and leaves only the bottom
                // progress bar.
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                break;
        }
    }

    /**
     * The normal case has no break, so the list calls run again with the same values.
     */
    public void changeUiToPauseShow() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    /**
     * Reached from onClickUiToggle while paused with the bottom bar visible; the normal and list
     * layouts keep the bar and the start button.
     */
    public void changeUiToPauseClear() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                // In fullscreen the clear variant hides every control, the progress bar included.
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
        }
    }

    /**
     * Used for the buffering state from both setUiWitStateAndScreen and onClickUiToggle; the
     * normal and list layouts look the same as playing.
     */
    public void changeUiToPlayingBufferingShow() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                // In fullscreen buffering shows the top bar, bottom bar and loading bar, and hides
                // the start button.
                setAllControlsVisible(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
        }
    }

    /**
     * Reached from onClickUiToggle when the bottom bar is visible during buffering.
     */
    public void changeUiToPlayingBufferingClear() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                // In fullscreen only the loading bar and the bottom progress bar stay visible.
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                updateStartImage();
                break;
        }
    }


    /**
     * Set on auto-complete; in fullscreen the top bar and thumb come back along with the bottom
     * bar and the start button.
     */
    public void changeUiToCompleteShow() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    /**
     * The clear variant for the completed state, reached through onClickUiToggle, including the
     * thumb tap after completion.
     */
    public void changeUiToCompleteClear() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                // In fullscreen the start button and thumb stay visible beside the bottom progress
                // bar.
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
                updateStartImage();
                break;
        }
    }

    /**
     * Used for the error state, where updateStartImage shows the play image.
     */
    public void changeUiToError() {
        switch (currentScreen) {
            case SCREEN_LAYOUT_NORMAL:
            case SCREEN_LAYOUT_LIST:
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                // In fullscreen the cover argument is VISIBLE, while the other views match the
                // normal and list layouts.
                setAllControlsVisible(INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

}
