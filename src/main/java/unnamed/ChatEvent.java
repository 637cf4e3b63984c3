package unnamed;

/**
 * Listener of the foreground service's lifecycle, registered through ConfServiceProxy and called
 * by HWForegroundService when it is created and destroyed.
 */
public interface ChatEvent {
    void onCreate();

    void onDestroy();
}
