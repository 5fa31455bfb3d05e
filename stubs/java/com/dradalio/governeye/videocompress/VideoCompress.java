// Stand-in for the VideoCompress module (not served by any registry): only the members the app
// calls. Real transcoding needs the device's media codecs, which no served package brings here, so
// this copies the source video unchanged to the destination on a background thread and reports
// onStart, onProgress (0..100) and onSuccess, or onFail on an I/O error, on the main thread.
package com.dradalio.governeye.videocompress;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoCompress {

    private VideoCompress() {
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoHigh(String srcPath, String destPath,
            CompressListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(listener::onStart);
        new Thread(() -> {
            File source = new File(srcPath);
            long total = source.length();
            long copied = 0;
            int lastPercent = -1;
            try (InputStream in = new FileInputStream(source);
                 OutputStream out = new FileOutputStream(destPath)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    copied += read;
                    int percent = total > 0 ? (int) (copied * 100 / total) : 100;
                    // One report per whole percent keeps the main thread from being flooded.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        mainHandler.post(() -> listener.onProgress(percent));
                    }
                }
            } catch (IOException e) {
                mainHandler.post(listener::onFail);
                return;
            }
            mainHandler.post(listener::onSuccess);
        }, "VideoCompress").start();
    }
}
