package com.lormeno.utils;

/**
 * Native methods of the underlying lame mp3 encoder.
 */
public class JNIMp3Encode {
    static {
        // Runs on first use of the class, before any native method can be called.
        System.loadLibrary( "mp3lame" );
        System.loadLibrary( "mp3lame" );
    }

    public native void init(int inSamplerate, int outChannel, int outBitrate);
    public native byte[] encode (short[] buffer_l, int samples_read);
    public native void destroy ();
}
