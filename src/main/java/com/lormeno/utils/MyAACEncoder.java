/*
 * Static JNI bindings to a native AAC encoder, whose library loads once when the class
 * initializes.
 */
package com.lormeno.utils;

public class MyAACEncoder {

    static{
        System.loadLibrary("hsae_aac_enc");
    }
    public static native int init(int SampleRate, int Channels, int BitsPerSample, int bitRate, String hwparam_path);
    public static native int encode(short []buffer, byte []aacBuffer);
    public static native int uninit();
}
