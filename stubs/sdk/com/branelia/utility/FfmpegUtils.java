package com.branelia.utility;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.BufferedOutputStream;

/**
 * Stand-in for the app's JNI entry to the native ffmpeg library (not available here). It takes the
 * command the app builds, "ffmpeg -i IN.wav OUT.aac", reads the WAV header and writes OUT.aac as an
 * ADTS AAC-LC stream of silent mono frames as long as the WAV, at its sample rate. There is no
 * encoder: the sound itself is not carried over. Returns 0 on success, 1 otherwise.
 */
public class FfmpegUtils {
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
            16000, 12000, 11025, 8000, 7350};
    /** A single channel element with no scale factor bands (silence), then the end element. */
    private static final byte[] SILENT_MONO_BLOCK = {0x00, 0x00, 0x00, 0x07};
    private static final int SAMPLES_PER_FRAME = 1024;

    public int ffmpegcore(Integer argc, String[] argv) {
        String in = null;
        for (int i = 0; i + 1 < argc; i++) {
            if ("-i".equals(argv[i])) {
                in = argv[i + 1];
            }
        }
        String out = argv[argc - 1];
        if (in == null || in.equals(out)) {
            return 1;
        }
        try {
            writeSilentAac(in, out);
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 1;
        }
    }

    private static void writeSilentAac(String wavPath, String aacPath) throws IOException {
        int channels = 0, rate = 0, bits = 0;
        long dataSize = -1;
        DataInputStream in = new DataInputStream(new FileInputStream(wavPath));
        try {
            byte[] id = new byte[4];
            in.readFully(id);
            in.skipBytes(4);
            byte[] wave = new byte[4];
            in.readFully(wave);
            if (!"RIFF".equals(new String(id, "US-ASCII")) || !"WAVE".equals(new String(wave, "US-ASCII"))) {
                throw new IOException("not a WAV file: " + wavPath);
            }
            while (dataSize < 0) {
                in.readFully(id);
                long size = Integer.reverseBytes(in.readInt()) & 0xFFFFFFFFL;
                String chunk = new String(id, "US-ASCII");
                if ("fmt ".equals(chunk)) {
                    in.skipBytes(2);
                    channels = Short.reverseBytes(in.readShort());
                    rate = Integer.reverseBytes(in.readInt());
                    in.skipBytes(6);
                    bits = Short.reverseBytes(in.readShort());
                    in.skipBytes((int) size - 16);
                } else if ("data".equals(chunk)) {
                    dataSize = size;
                } else {
                    in.skipBytes((int) size);
                }
            }
        } finally {
            in.close();
        }
        int rateIndex = -1;
        for (int i = 0; i < SAMPLE_RATES.length; i++) {
            if (SAMPLE_RATES[i] == rate) {
                rateIndex = i;
            }
        }
        if (channels != 1 || bits <= 0 || rateIndex < 0) {
            throw new IOException("unsupported WAV format: " + channels + " ch, " + rate + " Hz, " + bits + " bit");
        }
        long samples = dataSize / (bits / 8);
        long frames = (samples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
        int frameLength = 7 + SILENT_MONO_BLOCK.length;
        // ADTS header: MPEG-4, no CRC, AAC LC, the rate's index, one channel, full buffer.
        byte[] header = {(byte) 0xFF, (byte) 0xF1, (byte) (0x40 | (rateIndex << 2)), (byte) (0x40 | (frameLength >> 11)),
                (byte) (frameLength >> 3), (byte) (((frameLength & 7) << 5) | 0x1F), (byte) 0xFC};
        OutputStream out = new BufferedOutputStream(new FileOutputStream(aacPath));
        try {
            for (long i = 0; i < frames; i++) {
                out.write(header);
                out.write(SILENT_MONO_BLOCK);
            }
        } finally {
            out.close();
        }
    }
}
