// Stand-in for the StartApp SDK's StartAppAd: the app only holds a field of it.
package com.startapp.android.publish;

public class StartAppAd {
}
