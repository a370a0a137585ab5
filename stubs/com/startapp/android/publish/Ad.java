// Stand-in for the StartApp SDK's Ad: what an AdEventListener is handed.
package com.startapp.android.publish;

public class Ad {
}
