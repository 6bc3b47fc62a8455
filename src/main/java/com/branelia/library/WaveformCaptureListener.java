/*
 * Turns each waveform capture from ListenActivity's Visualizer into one amplitude for waveView;
 * FFT captures are ignored.
 */
package com.branelia.library;

import android.media.audiofx.Visualizer;

class WaveformCaptureListener implements Visualizer.OnDataCaptureListener {
    final ListenActivity activity;

    WaveformCaptureListener(ListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
        if (activity.waveView != null) {
            int result = 0;
            // Bytes are read as unsigned 0 to 255, summed from index 1 and divided by the full
            // length; bytes 0,128,128,128 sum to 384, divide to 96 and give 96/256 = 0.375.
            for (int i = 1; i < bytes.length; ++i) {
                result += 0x000000FF & bytes[i];
            }
            result /= bytes.length;
            activity.waveView.setNextAmplitude(result / 256.0f);
        }
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
        // ignore
    }
}
