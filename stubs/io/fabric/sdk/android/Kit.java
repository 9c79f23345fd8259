// Stand-in for the crash reporting service's kit: a service that is not rebuilt here.
package io.fabric.sdk.android;

public abstract class Kit {
}
