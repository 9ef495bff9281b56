/*
 * Plays a local video file, muted and looping, inside a TextureView inflated from a layout
 * resource, and keeps one MediaPlayer in step with that texture's surface. setVideoPath opens a
 * player for an existing file and, if a surface is already there, attaches and prepares it.
 * Otherwise onSurfaceTextureAvailable attaches and prepares it when the surface appears.
 * onPrepared starts playback at once and seeks to any offset saved when the previous surface was
 * destroyed. prepareAsync needs a state of at least SURFACE_CREATED and a live player, while pause
 * and play act only from the states they check.
 */
package com.ss.union.game.sdk.core.CrossPromotion.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.widget.FrameLayout;

import sdk.support.base.common.core.shared.util.ResourceUtils;

import java.io.File;

public class CrossPromotionVideoPlayLayoutTextureView extends FrameLayout implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,TextureView.SurfaceTextureListener {

    public static final String TAG = "GVideoPlayLayout";
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    /** The surface of the current SurfaceTexture, or null while there is none. */
    private Surface videoSurface;
    /**
     * Stays true until the first surface becomes available, and while it is true setVideoPath does
     * not release the previous player.
     */
    private boolean pendingReset = true;
    /**
     * Holds the last path given to openPlayer, even when opening failed, so that a new surface can
     * reopen it.
     */
    private String videoPath;
    /**
     * Holds the playback offset in milliseconds saved when the surface is destroyed mid-play.
     * onPrepared seeks to it when it is nonzero, and reset sets it back to 0.
     */
    private int position;

    /**
     * Starts at INIT, so prepareAsync does nothing until a surface appears or reset or release
     * move the state to SURFACE_CREATED.
     */
    private PlayerState state = PlayerState.INIT;


    public CrossPromotionVideoPlayLayoutTextureView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CrossPromotionVideoPlayLayoutTextureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CrossPromotionVideoPlayLayoutTextureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The surface callbacks from this texture view drive the whole player lifecycle.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId("lg_cross_promotion_video_play_layout_texture"), this);
        TextureView textureView = findViewById(ResourceUtils.getId("lg_texture_view"));
        textureView.setSurfaceTextureListener(this);
    }

    /**
     * Returns false on an empty path, a missing file or a failed open. Once a surface has
     * appeared, any previous player has been released and the offset cleared before these checks.
     */
    public boolean setVideoPath(String videoPath) {
        if (!pendingReset) {
            reset();
        }
        if (TextUtils.isEmpty(videoPath))
            return false;
        if (!new File(videoPath).exists())
            return false;
        if (!openPlayer(videoPath))
            return false;
        // With a surface already there, the new player is attached and prepared at once.
        if (videoSurface != null) {
            mediaPlayer.setSurface(videoSurface);
            prepareAsync();
        }
        return true;
    }

    public void pause() {
        if (state == PlayerState.PLAYING && mediaPlayer != null) {
            mediaPlayer.pause();
            state = PlayerState.PAUSED;
        }
    }

    public void play() {
        if (state == PlayerState.PREPARED || state == PlayerState.PAUSED) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                state = PlayerState.PLAYING;
            }
        }
    }

    /**
     * Clearing position makes the next clip start at the beginning instead of at an offset saved
     * for the old one.
     */
    public void reset() {
        release();
        state = PlayerState.SURFACE_CREATED;
        position = 0;
    }

    public void prepare() {
        prepareAsync();
    }

    public void prepareAsync() {
        // The enum's int values make this a range check: INIT (0) is refused, while
        // SURFACE_CREATED (1) and every later state pass.
        if (state.value < PlayerState.SURFACE_CREATED.value) return;
        if (mediaPlayer == null) return;
        mediaPlayer.prepareAsync();
    }

    /**
     * release runs in finally, so the player is released and nulled even if stop throws, and the
     * outer catch ignores any exception. The state becomes SURFACE_CREATED with no player left,
     * which prepareAsync still turns away through its null check.
     */
    public void release() {
        try {
            state = PlayerState.SURFACE_CREATED;
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } finally {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        } catch (Exception e) {
            // 释放失败时忽略
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true keeps MediaPlayer from calling onCompletion, whose start() would fail
        // again in the error state.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restarting on completion makes the clip loop.
        mediaPlayer.start();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        state = PlayerState.PREPARED;
        mediaPlayer.start();
        state = PlayerState.PLAYING;
        if (position != 0) {
            mediaPlayer.seekTo(position);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    private boolean openPlayer(String path) {
        try {
            this.videoPath = path;
            mediaPlayer = new MediaPlayer();
            // This only configures the player and does not prepare it. If a setter throws, the
            // method releases the player and returns false, leaving mediaPlayer null.
            mediaPlayer.reset();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnPreparedListener(this);
            // Setting both channels to 0 keeps the video muted.
            mediaPlayer.setVolume(0, 0);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setDataSource(path);
            return true;
        } catch (Exception e) {
            mediaPlayer.release();
            mediaPlayer = null;
            return false;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        state = PlayerState.SURFACE_CREATED;
        // pendingReset becomes false here and is never set back, so every later setVideoPath
        // releases the previous player first.
        pendingReset = false;
        videoSurface = new Surface(surface);
        // Rebuilds from the stored path a player that was released when the previous surface was
        // destroyed. Without a path that opens, the player waits for setVideoPath.
        if (mediaPlayer == null && !openPlayer(videoPath)) {
            return;
        }
        mediaPlayer.setSurface(videoSurface);
        prepareAsync();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The offset is saved only while playing, so a paused video keeps whatever offset was
        // stored before, or 0 after a reset.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            position = mediaPlayer.getCurrentPosition(); // 先记住当前位置
            mediaPlayer.stop();    // 停止播放
        }
        release();
        // With no surface, setVideoPath only opens the player and leaves attaching to the next
        // onSurfaceTextureAvailable.
        videoSurface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    enum PlayerState {
        INIT(0),
        SURFACE_CREATED(1),
        PREPARED(2),
        PLAYING(3),
        PAUSED(4);

        private PlayerState(int value) {
            this.value = value;
        }

        int value;
    }
}
