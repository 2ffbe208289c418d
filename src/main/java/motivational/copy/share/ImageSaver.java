/*
 * Writes share images as PNG files into one folder. Its Callback says what follows a save on the
 * UI thread; by default the loading layer goes, then the image is shared or a toast tells of the
 * failure.
 */
package motivational.copy.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {
    public final Activity activity;
    private final File dir;

    public ImageSaver(Activity activity, String dir) {
        this.activity = activity;
        this.dir = new File(dir);
    }

    public File save(Bitmap bitmap, String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("PNG not written: " + file);
            }
        }
        return file;
    }

    public interface Callback {
        default void onSaved(Activity activity, File file) {
            UiHelper.dismissLoading();
            new ShareHelper(activity).shareImage(activity, file.getPath());
        }

        default void onFailed(Activity activity) {
            UiHelper.dismissLoading();
            Toast.makeText(activity, "图片生成中失败", Toast.LENGTH_SHORT).show();
        }
    }
}
