// Stand-in for the Audience Network SDK (an ad service, not rebuilt): works offline, reaches no server.
package com.facebook.ads;

public interface Ad {
}
