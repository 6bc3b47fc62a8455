package com.branelia.utility;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a recording (16 kHz mono 16-bit PCM, as the recorder writes it) on the calling thread.
 */
public class AudioPlayHelper {
	private static final int SAMPLE_RATE = 16000;

	/**
	 * Blocks until the file has played or the condition says the caller has gone on, then tells
	 * the listener.
	 */
	public static void play(Context context, String path, OnAudioDoneListener listener, ContinueCondition condition) {
		int bufferSize = Math.max(AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT), 4096);
		AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			track.play();
			byte[] buffer = new byte[bufferSize];
			int n;
			while ((condition == null || !condition.canContinue()) && (n = in.read(buffer)) > 0) {
				track.write(buffer, 0, n);
			}
			track.stop();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			track.release();
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// nothing left to do
				}
			}
		}
		if (listener != null) {
			listener.onAudioDone();
		}
	}
}
