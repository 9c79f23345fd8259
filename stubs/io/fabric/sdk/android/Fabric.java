// Stand-in for the crash reporting service's start: a service that is not rebuilt here; it keeps
// the kits that it is given and reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric(kits);
    }
}
