// Stand-in for Google Mobile Ads' InterstitialAd, an ad service that is not rebuilt here:
// FragmentFonts only declares a field of this type, so the class has no members.
package com.google.android.gms.ads;

/**
 * No members here; the library class loads and shows ads.
 */
public class InterstitialAd {
}
