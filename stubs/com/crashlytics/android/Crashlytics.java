// Stand-in for the crash reporting kit: a service that is not rebuilt here.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
