/*
 * Tests how LGSDKCore.showCrossPromotion and dismissCrossPromotion open and close a dialog that
 * holds a CrossPromotionVideoPlayLayoutTextureView, and how that view drives its MediaPlayer, all
 * under Robolectric. setUp creates an empty video file and registers it with ShadowMediaPlayer as
 * a 1000 ms clip. It also records every player that gets created, so each test can read the player
 * states through the shadow. Time moves only when a test idles the main looper, and that is when
 * the shadow's prepare, completion and error callbacks reach the view.
 */
package com.ss.union.game.sdk.core.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;

import com.ss.union.game.sdk.core.CrossPromotion.video.CrossPromotionVideoPlayLayoutTextureView;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.initialization.SdkInitTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrossPromotionTest {

    private Activity activity;
    private String videoPath;
    /**
     * Filled by the create listener in creation order, so players.get(0) is the first player the
     * view made in this test.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only 1.mp4 exists. A call that looks for 2.mp4 therefore finds no file, and the first
        // test relies on that.
        File video = new File(activity.getFilesDir(), "lg_cross_promotion/1.mp4");
        video.getParentFile().mkdirs();
        // The file stays empty. setVideoPath only needs it to exist, because the shadow player
        // never reads the contents.
        video.createNewFile();
        videoPath = video.getPath();
        // MediaInfo(1000, 0) means a 1000 ms duration and no preparation delay, so playback
        // completes after 1000 ms of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoPath), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private static ShadowMediaPlayer.State state(MediaPlayer player) {
        return shadowOf(player).getState();
    }

    /**
     * Advances the paused main looper's clock and runs every task due within that span.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A view with the video, whose surface has become available. */
    private CrossPromotionVideoPlayLayoutTextureView playingView() {
        CrossPromotionVideoPlayLayoutTextureView view = new CrossPromotionVideoPlayLayoutTextureView(activity);
        assertTrue(view.setVideoPath(videoPath));
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        // The 10 ms idle lets the asynchronous prepare finish and the view start the player, so
        // callers get a STARTED player at players.get(0).
        idleFor(10);
        return view;
    }

    @Test
    public void showOpensTheVideoInADialogAndDismissClosesIt() {
        LGSDKCore.showCrossPromotion(activity, 0, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup content = dialog.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof CrossPromotionVideoPlayLayoutTextureView);

        // 2.mp4 is missing, so no new dialog opens, and the failure is logged under the tag
        // CrossPromotion with the file name.
        LGSDKCore.showCrossPromotion(activity, 1, 2);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowLog.getLogsForTag("CrossPromotion").get(0).msg.contains("2.mp4"));

        // An existing file with a different first argument dismisses the shown dialog before
        // opening a new one.
        LGSDKCore.showCrossPromotion(activity, 1, 1);
        assertFalse(dialog.isShowing());
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());

        LGSDKCore.dismissCrossPromotion();
        assertFalse(second.isShowing());
    }

    @Test
    public void beforeInitTheCallsAreOnlyLogged() throws Exception {
        // Forces the private static flag to false through reflection so that LGSDKCore treats the
        // SDK as uninitialized.
        Field initSuccess = SdkInitTracker.class.getDeclaredField("initSuccess");
        initSuccess.setAccessible(true);
        initSuccess.setBoolean(null, false);
        try {
            LGSDKCore.showCrossPromotion(activity, 0, 1);
            LGSDKCore.dismissCrossPromotion();
            assertNull(ShadowDialog.getLatestDialog());
            // One LGSDK log line per call: the show call and the dismiss call.
            assertEquals(2, ShadowLog.getLogsForTag("LGSDK").size());
        } finally {
            // Restored in finally because the other tests need an initialized SDK to get a dialog.
            initSuccess.setBoolean(null, true);
        }
    }

    @Test
    public void anEmptyPathOrAMissingFileGivesFalse() {
        CrossPromotionVideoPlayLayoutTextureView view = new CrossPromotionVideoPlayLayoutTextureView(activity);
        assertFalse(view.setVideoPath(""));
        assertFalse(view.setVideoPath(videoPath + ".missing"));
        // Neither rejected path creates a MediaPlayer.
        assertTrue(players.isEmpty());
    }

    @Test
    public void nothingPreparesOrPlaysBeforeASurface() {
        CrossPromotionVideoPlayLayoutTextureView view = new CrossPromotionVideoPlayLayoutTextureView(activity);
        assertTrue(view.setVideoPath(videoPath));
        view.prepareAsync();
        view.play();
        idleFor(10);
        // INITIALIZED means setVideoPath created the player and set its source, but prepare and
        // start wait for a surface.
        assertEquals(ShadowMediaPlayer.State.INITIALIZED, state(players.get(0)));
    }

    @Test
    public void aSurfaceStartsThePlayerMutedAndCompletionLoopsIt() {
        CrossPromotionVideoPlayLayoutTextureView view = playingView();
        MediaPlayer player = players.get(0);
        assertEquals(ShadowMediaPlayer.State.STARTED, state(player));
        // Both channels at 0 means the video plays muted.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(0f, shadowOf(player).getRightVolume(), 0f);

        // 1500 ms passes the 1000 ms end, so the completion callback fired and the view restarted
        // playback.
        idleFor(1500);
        assertEquals(ShadowMediaPlayer.State.STARTED, state(player));
    }

    @Test
    public void pauseAndPlayMoveOnlyBetweenPlayingAndPaused() {
        CrossPromotionVideoPlayLayoutTextureView view = playingView();
        MediaPlayer player = players.get(0);
        // Calling play while already playing leaves the state unchanged.
        view.play();
        assertEquals(ShadowMediaPlayer.State.STARTED, state(player));
        view.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, state(player));
        view.play();
        assertEquals(ShadowMediaPlayer.State.STARTED, state(player));
    }

    @Test
    public void aPathSetOnceTheSurfaceIsThereIsPlayedOnIt() {
        CrossPromotionVideoPlayLayoutTextureView view = new CrossPromotionVideoPlayLayoutTextureView(activity);
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        // With a surface already present, setting the path is enough to prepare and start
        // playback.
        assertTrue(view.setVideoPath(videoPath));
        idleFor(10);
        MediaPlayer first = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, state(first));

        // A second setVideoPath releases the current player (END) and plays on a new one, read as
        // the last element of players.
        assertTrue(view.setVideoPath(videoPath));
        idleFor(10);
        assertEquals(ShadowMediaPlayer.State.END, state(first));
        assertEquals(ShadowMediaPlayer.State.STARTED, state(players.get(players.size() - 1)));
    }

    @Test
    public void anErrorStopsThePlayerInsteadOfRestartingIt() {
        playingView();
        MediaPlayer player = players.get(0);
        // After the error, 1500 ms passes the clip's 1000 ms end, yet the player stays in ERROR
        // because nothing restarted it.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        idleFor(1500);
        assertEquals(ShadowMediaPlayer.State.ERROR, state(player));
    }

    @Test
    public void aSurfaceDestroyedWhilePlayingKeepsThePositionForTheNextPrepare() {
        CrossPromotionVideoPlayLayoutTextureView view = playingView();
        // After 390 ms of playback the position is above 0, so the check below can show that it
        // was carried over.
        idleFor(390);
        int position = players.get(0).getCurrentPosition();
        assertTrue(position > 0);

        // Returning true tells the TextureView that the view is done with the texture, and the
        // player is released (END).
        assertTrue(view.onSurfaceTextureDestroyed(new SurfaceTexture(0)));
        assertEquals(ShadowMediaPlayer.State.END, state(players.get(0)));

        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        idleFor(1);
        MediaPlayer next = players.get(1);
        assertEquals(ShadowMediaPlayer.State.STARTED, state(next));
        // The new player starts at or after the saved position, so the view seeks to where the
        // destroyed one stopped.
        assertTrue(next.getCurrentPosition() >= position);
    }
}
