package com.branelia.widget.visualizers;

/**
 * Maker of waveform renderers. The listen screen creates one and draws with MusicWaveView, so it
 * holds nothing yet.
 */
public class RendererFactory {
}
