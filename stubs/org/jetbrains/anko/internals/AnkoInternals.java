// Stand-in for Anko's activity starter: starts an activity with the pairs as its extras.
package org.jetbrains.anko.internals;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {
    public static final void internalStartActivity(Context context, Class<?> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        // Values that are neither Parcelable nor Serializable, null among them, are skipped here,
        // unlike Anko, which puts nulls and throws on unsupported types.
        for (Pair<String, ?> pair : params) {
            Object value = pair.getSecond();
            if (value instanceof Parcelable) {
                intent.putExtra(pair.getFirst(), (Parcelable) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(pair.getFirst(), (Serializable) value);
            }
        }
        context.startActivity(intent);
    }
}
