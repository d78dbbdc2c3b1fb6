// Stand-in for Android's hidden com.android.internal.util.Predicate (removed from the platform since Android 9, absent from SDK 35): Fresco 1.3.0's memory caches filter their entries with it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
