package unnamed;

import android.os.Environment;

/**
 * Interface constants holding two directory paths under the external storage root, computed once
 * when the interface is first initialized.
 */
public interface StoragePaths {
    public static final String audioVoiceDir = initAudioVoiceDir();
    public static final String cameraDir = initCameraDir();

    private static String initAudioVoiceDir() {
        new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/ExampleApp.apk");
        new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/EXAMPLEAPP");
        // Resolves to the storage root followed by /EXAMPLEAPP/AUDIO_VOICE.
        return Environment.getExternalStorageDirectory() + "/EXAMPLEAPP/AUDIO_VOICE";
    }

    private static String initCameraDir() {
        new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/EXAMPLEAPP/AUDIO_TEMP");
        new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/EXAMPLEAPP/PIC_CLIP");
        // Points at the shared camera folder, not an app folder, and ends with a slash, unlike
        // audioVoiceDir.
        return Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
    }
}
