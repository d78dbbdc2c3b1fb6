/*
 * Wraps a single static jump3r LAME encoder. init wires the encoder's modules together and sets
 * input and output rates, channel count, bitrate and quality. encode turns 16-bit PCM into MP3
 * bytes, flush drains what is still buffered at the end, and close releases the encoder. Because
 * the state is static, only one recording can be encoded at a time, and init must run before the
 * other three.
 */
package com.lormeno.utils.mp3recorder;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

/**
 * LAME mp3 encoder of the recorder (jump3r, the Java port of LAME).
 */
public class LameUtil {
    private static Lame lame;
    private static LameGlobalFlags flags;

    public static void init(int inSamplerate, int inChannel, int outSamplerate, int outBitrate, int quality) {
        lame = new Lame();
        GainAnalysis ga = new GainAnalysis();
        BitStream bs = new BitStream();
        Presets p = new Presets();
        QuantizePVT qupvt = new QuantizePVT();
        Quantize qu = new Quantize();
        VBRTag vbr = new VBRTag();
        Version ver = new Version();
        ID3Tag id3 = new ID3Tag();
        Reservoir rv = new Reservoir();
        Takehiro tak = new Takehiro();
        MPGLib mpg = new MPGLib();
        Interface intf = new Interface();
        Common common = new Common();
        // Each module gets references to the others it works with; all of this wiring is done
        // before lame_init, so the encoder is complete when it is configured.
        lame.setModules(ga, bs, p, qupvt, qu, vbr, ver, id3, mpg);
        bs.setModules(ga, mpg, ver, vbr);
        id3.setModules(bs, ver);
        p.setModules(lame);
        qu.setModules(bs, rv, qupvt, tak);
        qupvt.setModules(tak, rv, lame.enc.psy);
        rv.setModules(bs);
        tak.setModules(qupvt);
        vbr.setModules(lame, bs, ver);
        mpg.setModules(intf, common);
        intf.setModules(vbr, common);

        flags = lame.lame_init();
        flags.in_samplerate = inSamplerate;
        flags.num_channels = inChannel;
        flags.out_samplerate = outSamplerate;
        flags.brate = outBitrate;
        flags.quality = quality;
        id3.id3tag_init(flags);
        // lame_init_params reads the flags set just above, so those fields must be assigned before
        // this call.
        lame.lame_init_params(flags);
    }

    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        int[] left = new int[samples];
        int[] right = new int[samples];
        for (int i = 0; i < samples; i++) {
            // Shifting left by 16 scales a 16-bit sample to the 32-bit range the int entry point
            // takes: 1 becomes 65,536 and -32,768 becomes Integer.MIN_VALUE. Both buffers need at
            // least samples entries.
            left[i] = bufferLeft[i] << 16;
            right[i] = bufferRight[i] << 16;
        }
        // Returns the number of MP3 bytes written into mp3buf, which can be 0 while LAME still
        // buffers frames, or a negative code on error.
        return lame.lame_encode_buffer_int(flags, left, right, samples, mp3buf, 0, mp3buf.length);
    }

    public static int flush(byte[] mp3buf) {
        return lame.lame_encode_flush(flags, mp3buf, 0, mp3buf.length);
    }

    public static void close() {
        lame.lame_close(flags);
    }
}
