package co.taltevio.juridischloket.custom;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import co.taltevio.juridischloket.helpers.EventBusHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

/**
 * Plays one recording at a time through a single static MediaPlayer. Pausing is stopping: the
 * screen keeps the position and starts again from it. When the audio plays to its end the player
 * is released and an AudioRecordFinishedEvent is posted.
 */
public class PlayingAudio {

    private static MediaPlayer player;

    /**
     * Plays the audio file at path, starting positionMs milliseconds in. A player still running is
     * stopped first.
     */
    public static void startPlaying(Context context, String path, int positionMs) {
        stopPlaying();
        player = new MediaPlayer();
        player.setOnCompletionListener(new CompletionListener());
        try {
            player.setDataSource(context, Uri.fromFile(new File(path)));
            player.prepare();
            player.seekTo(positionMs);
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the running playback to positionMs; does nothing while nothing plays.
     */
    public static void seekTo(int positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    /**
     * Stops and releases the player; does nothing while nothing plays.
     */
    public static void stopPlaying() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    private static class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            stopPlaying();
            EventBus.getDefault().post(new EventBusHelper.AudioRecordFinishedEvent());
        }
    }
}
