package d.d.b.u;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/** Stand-in for Volley's disk cache under its short name; hands on to com.android.volley.toolbox.DiskBasedCache. */
public class d_2 extends DiskBasedCache {

    public d_2(File rootDirectory) {
        super(rootDirectory);
    }
}
