/*
 * Marker interface that extends common.api.a.f and adds no members of its own.
 */
package com.google.android.gms.c;

public interface y extends com.google.android.gms.common.api.a.f {
}
