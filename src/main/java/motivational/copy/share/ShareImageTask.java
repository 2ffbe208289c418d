/*
 * Posted on the share image once it holds the entry's picture: saves it under the activity's
 * imagePath, then shares it with the entry's text.
 */
package motivational.copy.share;

import com.raldator.motivational_copy.MotivationalCopyActivity;

import java.io.File;
import java.io.IOException;

import common.util.view.bitmap.BitmapUtils;

public class ShareImageTask implements Runnable {
    private final MotivationalCopyActivity activity;
    private final CopyItem copy;

    public ShareImageTask(MotivationalCopyActivity activity, CopyItem copy) {
        this.activity = activity;
        this.copy = copy;
    }

    @Override
    public void run() {
        File file = new File(activity.imagePath);
        try {
            new ImageSaver(activity, file.getParent()).save(BitmapUtils.viewToBitmap(activity.shareImage), file.getName());
        } catch (IOException e) {
            new ImageSaver.Callback() {}.onFailed(activity);
            return;
        }
        UiHelper.dismissLoading();
        activity.imageStorage.shareImageWithText(activity, file.getPath(), copy.text);
    }
}
