package d.d.b;

import com.android.volley.Cache;
import com.android.volley.CacheDispatcher;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;

import java.util.concurrent.BlockingQueue;

/** Stand-in for Volley's cache dispatcher under its short name; hands on to com.android.volley.CacheDispatcher. */
public class c_2 extends CacheDispatcher {
    public volatile boolean f;

    public c_2(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue, Cache cache,
               ResponseDelivery delivery) {
        super(cacheQueue, networkQueue, cache, delivery);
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
