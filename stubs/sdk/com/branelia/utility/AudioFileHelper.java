package com.branelia.utility;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.File;

/**
 * Stand-in for the native AMR-NB encoder that the app links (not available here): writes next to
 * the 16 kHz mono 16-bit PCM file an AMR file of the same length made of NO_DATA (silent) frames.
 */
public class AudioFileHelper {
    private static final byte[] AMR_HEADER = "#!AMR\n".getBytes();
    /** One 20 ms frame of 16 kHz 16-bit PCM. */
    private static final int PCM_BYTES_PER_FRAME = 16000 * 2 / 50;
    private static final byte NO_DATA_FRAME = 0x7C;

    public static void convertPcmToAmr(String pcmPath) throws IOException {
        long frames = new File(pcmPath).length() / PCM_BYTES_PER_FRAME;
        if (frames == 0) {
            throw new IOException("no audio in " + pcmPath);
        }
        FileOutputStream out = new FileOutputStream(pcmPath.replace(".pcm", ".amr"));
        try {
            out.write(AMR_HEADER);
            for (long i = 0; i < frames; i++) {
                out.write(NO_DATA_FRAME);
            }
        } finally {
            out.close();
        }
    }
}
