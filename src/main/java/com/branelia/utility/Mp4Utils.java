package com.branelia.utility;

import com.branelia.AppEnvironment;
import com.branelia.network.model.HDCaptionModel;
import com.branelia.network.model.HDLessonInfoModel;
import com.cyrerex.lib.utils.GyLog;

import org.mp4parser.Container;
import org.mp4parser.muxer.FileDataSourceImpl;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.AACTrackImpl;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The stages of a lesson video made of one's reading. The recordings are 16 kHz mono 16-bit PCM,
 * one file a caption (AppEnvironment.getVoiceFileByIndex). Each stage returns 1 on success and -1
 * on failure.
 */
public class Mp4Utils {
	private static final int SAMPLE_RATE = 16000;
	private static final int BYTES_PER_MS = SAMPLE_RATE * 2 / 1000;

	/**
	 * e.g. scene 42, lesson "7", time "12:30:45" gives <myVideoDir>42-7-123045.mp4.
	 */
	public static String getMp4Path(long sceneId, HDLessonInfoModel lesson, String time) {
		return AppEnvironment.getMyVideoDir() + sceneId + "-" + lesson.lessonId + "-" + time.replace(":", "") + ".mp4";
	}

	/**
	 * e.g. scene 42, lesson "7" gives <myVideoDir>42-7.pcm, the lesson's joined recordings.
	 */
	public static String getPcmPath(long sceneId, String lessonId) {
		return AppEnvironment.getMyVideoDir() + sceneId + "-" + lessonId + ".pcm";
	}

	/**
	 * Puts each caption's recording at the caption's start in the lesson video (a lesson cut from a
	 * longer scene video starts at startTimeV2), silence between. A recording longer than its line
	 * pushes the later ones back. Progress is one step a caption. -1 when no caption has a recording.
	 */
	public static int joinCaptionVoices(long sceneId, HDLessonInfoModel lesson, ProgressListener listener) {
		int count = lesson.hdCaptionModels.size();
		int lessonStart = Math.max(lesson.startTimeV2, 0);
		int voices = 0;
		long written = 0;
		byte[] buffer = new byte[64 * 1024];
		OutputStream out = null;
		try {
			out = new BufferedOutputStream(new FileOutputStream(getPcmPath(sceneId, lesson.lessonId)));
			for (int i = 0; i < count; i++) {
				HDCaptionModel caption = lesson.hdCaptionModels.get(i);
				File voice = new File(AppEnvironment.getVoiceFileByIndex(sceneId, lesson.lessonId, caption.index));
				if (voice.exists()) {
					long start = (long) Math.max(caption.startTime - lessonStart, 0) * BYTES_PER_MS;
					for (; written < start; written++) {
						out.write(0);
					}
					written += copy(new FileInputStream(voice), out, buffer, 0, null);
					voices++;
				}
				if (listener != null) {
					listener.onProgress(count, i + 1);
				}
			}
		} catch (IOException e) {
			GyLog.d("Mp4Utils", "joinCaptionVoices: " + e);
			return -1;
		} finally {
			close(out);
		}
		return voices > 0 ? 1 : -1;
	}

	/**
	 * Writes the PCM as a WAV file: the 44-byte header, then the samples. Progress is in bytes.
	 */
	public static int convertPcmToWav(String pcmPath, String wavPath, ProgressListener listener) {
		File pcm = new File(pcmPath);
		if (!pcm.exists()) {
			return -1;
		}
		int dataSize = (int) pcm.length();
		ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		header.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
		// fmt: PCM, mono, rate, byte rate, block align, bits per sample
		header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
				.putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
		header.put("data".getBytes()).putInt(dataSize);
		OutputStream out = null;
		try {
			out = new BufferedOutputStream(new FileOutputStream(wavPath));
			out.write(header.array());
			copy(new FileInputStream(pcm), out, new byte[64 * 1024], dataSize, listener);
		} catch (IOException e) {
			GyLog.d("Mp4Utils", "convertPcmToWav: " + e);
			return -1;
		} finally {
			close(out);
		}
		return 1;
	}

	/**
	 * Writes outPath with the video tracks of videoPath (its own sound, if any, left out) and the
	 * AAC (ADTS) sound of aacPath. A partial output is deleted on failure.
	 */
	public static int combineMp4Aac(String videoPath, String aacPath, String outPath) {
		Movie video = null;
		Track sound = null;
		FileOutputStream out = null;
		try {
			video = MovieCreator.build(videoPath);
			final DefaultMp4Builder builder = new DefaultMp4Builder();
			// mp4parser writes the tracks' edit lists in Movie.getTimescale() but the movie header in
			// the builder's: they must agree, or a video with an edit list shrinks to a blink.
			Movie movie = new Movie() {
				@Override
				public long getTimescale() {
					return builder.getTimescale(this);
				}
			};
			for (Track track : video.getTracks()) {
				if ("vide".equals(track.getHandler())) {
					movie.addTrack(track);
				}
			}
			if (movie.getTracks().isEmpty()) {
				GyLog.d("Mp4Utils", "combineMp4Aac: no video track in " + videoPath);
				return -1;
			}
			sound = new AACTrackImpl(new FileDataSourceImpl(aacPath));
			movie.addTrack(sound);
			Container mp4 = builder.build(movie);
			out = new FileOutputStream(outPath);
			mp4.writeContainer(out.getChannel());
			return 1;
		} catch (Exception e) {
			// mp4parser throws runtime exceptions on files it cannot read
			GyLog.d("Mp4Utils", "combineMp4Aac: " + e);
			close(out);
			out = null;
			FileUtils.deleteFile(outPath);
			return -1;
		} finally {
			close(out);
			close(sound);
			if (video != null) {
				for (Track track : video.getTracks()) {
					close(track);
				}
			}
		}
	}

	/**
	 * Copies and closes in; reports bytes of total to the listener when there is one.
	 */
	private static long copy(InputStream in, OutputStream out, byte[] buffer, int total, ProgressListener listener)
			throws IOException {
		long copied = 0;
		try {
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
				copied += n;
				if (listener != null && total > 0) {
					listener.onProgress(total, (int) copied);
				}
			}
		} finally {
			in.close();
		}
		return copied;
	}

	private static void close(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}
}
