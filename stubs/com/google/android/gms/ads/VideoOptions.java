package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' video options; the plain ads of the stand-ins have no video. */
public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
