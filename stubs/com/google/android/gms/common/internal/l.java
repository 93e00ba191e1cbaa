// Stand-in for Play services' client settings (shrunk name l).
package com.google.android.gms.common.internal;

public class l {
}
