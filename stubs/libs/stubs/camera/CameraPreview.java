// Stand-in for the phone's camera (this host has none), written from the app's calls: a preview
// source that, while started, hands the listener one frame every FRAME_INTERVAL_MS on the main
// thread. What the camera "sees" is the image file at the path given by setImagePath or, when none
// was set, by the system property "stubs.camera.image". Every frame reads the file again, so a run
// can change the picture while the preview runs. No path or an unreadable file: no frames.
package stubs.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

public class CameraPreview {

    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    public static final long FRAME_INTERVAL_MS = 500;

    private static String imagePath;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameListener listener;
    private boolean started;

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = capturar();
            if (frame != null) listener.onFrame(frame);
            // The listener may have stopped the preview.
            if (started) handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public static void setImagePath(String path) {
        imagePath = path;
    }

    public CameraPreview(FrameListener listener) {
        this.listener = listener;
    }

    public void start() {
        // A second start would schedule a second frame stream.
        if (started) return;
        started = true;
        handler.post(frameTask);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(frameTask);
    }

    private static Bitmap capturar() {
        String path = imagePath != null ? imagePath : System.getProperty("stubs.camera.image");
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
