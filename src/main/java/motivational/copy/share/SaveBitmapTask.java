/*
 * Writes a bitmap through an ImageSaver off the UI thread, then hands the outcome to the callback
 * on the UI thread.
 */
package motivational.copy.share;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

public class SaveBitmapTask implements Runnable {
    private final ImageSaver saver;
    private final Bitmap bitmap;
    private final String name;
    private final ImageSaver.Callback callback;

    public SaveBitmapTask(ImageSaver saver, Bitmap bitmap, String name, ImageSaver.Callback callback) {
        this.saver = saver;
        this.bitmap = bitmap;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            File file = saver.save(bitmap, name);
            saver.activity.runOnUiThread(() -> callback.onSaved(saver.activity, file));
        } catch (IOException e) {
            saver.activity.runOnUiThread(() -> callback.onFailed(saver.activity));
        }
    }
}
