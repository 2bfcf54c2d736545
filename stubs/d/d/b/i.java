package d.d.b;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.NetworkDispatcher;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;

import java.util.concurrent.BlockingQueue;

/** Stand-in for Volley's network dispatcher under its short name; hands on to com.android.volley.NetworkDispatcher. */
public class i extends NetworkDispatcher {
    public volatile boolean f;

    public i(BlockingQueue<Request<?>> queue, Network network, Cache cache, ResponseDelivery delivery) {
        super(queue, network, cache, delivery);
    }

    /** With the quit flag f set, an interrupt ends the thread, as Volley's quit() does. */
    @Override
    public void interrupt() {
        if (f) {
            // Cleared because Volley's quit() calls interrupt() itself, which would otherwise
            // recurse here.
            f = false;
            quit();
            f = true;
        } else {
            super.interrupt();
        }
    }
}
