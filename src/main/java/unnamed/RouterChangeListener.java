package unnamed;

/**
 * Told when the audio output route changes (earpiece, speaker, headset, Bluetooth ...).
 */
public interface RouterChangeListener {
    void onAudioRouterChanged(int audioRouteType);
}
