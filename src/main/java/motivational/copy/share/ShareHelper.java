/*
 * Keeps the folder of share images and hands an image to Android's share sheet. The image is
 * saved to the system album first, since other apps can't read a file:// URI from Android 7 on.
 */
package motivational.copy.share;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class ShareHelper {
    private final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    /** The folder of the share images, made when it isn't there yet. */
    public String getImageDir() {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share");
        dir.mkdirs();
        return dir.getPath();
    }

    public void shareImage(Activity activity, String path) {
        shareImageWithText(activity, path, null);
    }

    public void shareImageWithText(Activity activity, String path, String text) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(path).getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            Files.copy(new File(path).toPath(), out);
        } catch (IOException e) {
            Toast.makeText(activity, "图片分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
