// Stand-in for the Google Mobile Ads SDK (not served): the ad-request parcel, with the field read here.
package com.google.android.gms.ads.internal.client;

public final class zzl {
    public String requestInfo;

    public zzl(String requestInfo) {
        this.requestInfo = requestInfo;
    }
}
