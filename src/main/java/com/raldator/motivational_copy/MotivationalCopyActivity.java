/*
 * Shows a randomly ordered deck of 23 motivational texts, each paired with a background image, and
 * lets the user step through them and share the current one as an image. startActivity stores a
 * PermissionHandler in a static field and passes a security string. initBaseView checks that
 * string, binds the views, builds and shuffles the list, and shows the entry at currentIndex.
 * click moves the index backward or forward within 0..22, or asks for storage permission and then
 * runs one of two share paths. Each share path names a PNG after the current item and shares that
 * file if it already exists; otherwise it renders a view to a bitmap and saves it.
 */
package com.raldator.motivational_copy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.motivational_copy.roundview.RoundImageView18;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import motivational.copy.share.ShareHelper;
import motivational.copy.share.ShareImageTask;
import motivational.copy.share.SaveBitmapTask;
import motivational.copy.share.ImageSaver;
import motivational.copy.share.CopyItem;
import motivational.copy.share.UiHelper;
import motivational.copy.share.permission.PermissionHandler;
import common.util.view.bitmap.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import per.goweii.anylayer.AnyLayer;

public class MotivationalCopyActivity extends BFYBaseActivity {

    public ImageView backView, screenView, shareImage;
    public TextView contentText;
    public RoundImageView18 sourceImage;
    public ImageView wxSourceImage;
    public TextView wxContentText;
    public ConstraintLayout shareLayout;
    public RadioButton topRadio, bottomRadio;
    /**
     * Owns the image directory and the share calls; both share paths build their file paths from
     * getImageDir().
     */
    public ShareHelper imageStorage;

    /**
     * Position in the shuffled copies list that is on screen; click keeps it between 0 and 22, the
     * last index of the 23 entries.
     */
    public int currentIndex = 0;

    /**
     * Replaced in initBaseView by the 23-entry list, which is then shuffled, so the order differs
     * on each launch.
     */
    public List<CopyItem> copies = new ArrayList<>();
    /**
     * Static so startActivity can hand it over before the activity exists; the share buttons call
     * it, so sharing depends on the activity having been opened through startActivity.
     */
    public static PermissionHandler permissionHelper;//权限申请
    /**
     * Name and full path of the image for the latest share request; saveViewImage reads imageName,
     * so shareStyleTwo sets both before calling it.
     */
    public String imagePath = "", imageName = "";


    @Override
    public int getBaseLayout() {
        return R.layout.activity_motivational_copy;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // The extra is the one startActivity puts under the same key; when verification fails, the
        // warning view is shown and initialization stops before any other view is bound or the
        // list is built.
        String security = getIntent().getStringExtra("security");
        if (!SecurityVerify.securityPackageName(this.getPackageName(), security)) {
            findViewById(R.id.tvSecurity).setVisibility(View.VISIBLE);
            return;
        } else {
            findViewById(R.id.tvSecurity).setVisibility(View.GONE);
        }

        imageStorage = new ShareHelper(this);
        backView = findViewById(R.id.iv_back);
        screenView = findViewById(R.id.iv_screen);
        contentText = findViewById(R.id.tv_content);
        sourceImage = findViewById(R.id.rv_src);
        topRadio = findViewById(R.id.rbt_top);
        bottomRadio = findViewById(R.id.rbt_bottom);
        ImageView circleView = findViewById(R.id.iv_vx_circle);//分享到朋友圈
        ImageView friendView = findViewById(R.id.iv_vx_friend);
        wxSourceImage = findViewById(R.id.iv_wx_src);
        wxContentText = findViewById(R.id.tv_wx_content);
        shareLayout = findViewById(R.id.cl_share);
        shareImage = findViewById(R.id.iv_share_src);

        backView.setOnClickListener(view -> finish());

        UiHelper.setupScreen(this, screenView);

        // Each entry pairs a mipmap background with its text; the 23 entries give indices 0 to 22,
        // which the bounds in click rely on.
        ArrayList<CopyItem> list = new ArrayList<>();
        list.add(new CopyItem(R.mipmap.ic_bg_one_motivational_copy, "\u4f60\u8d70\u8fc7\u7684\u8def\uff0c\u4f1a\u6210\u4e3a\u56de\u5fc6\u91cc\u7684\u98ce\u666f\uff1b\u4f60\u6240\u6709\u7ecf\u5386\uff0c\u4f1a\u6210\u4e3a\u4f60\u7684\u8d22\u5bcc\uff1b\u4f60\u66fe\u7ecf\u7684\u8d1f\u62c5\uff0c\u4f1a\u6210\u4e3a\u4f60\u7684\u793c\u7269\uff1b\u4f60\u53d7\u7684\u82e6\uff0c\u4f1a\u7167\u4eae\u4f60\u672a\u6765\u7684\u8def\u3002"));
        list.add(new CopyItem(R.mipmap.ic_bg_two_motivational_copy, "\u4f60\u8981\u903c\u81ea\u5df1\u4f18\u79c0\uff0c\u7136\u540e\u9a84\u50b2\u7684\u751f\u6d3b\uff0c\u4f59\u751f\u8fd8\u957f\uff0c\u4f55\u5fc5\u614c\u5f20\uff0c\u4ee5\u540e\u7684\u4f60\uff0c\u4f1a\u4e3a\u81ea\u5df1\u6240\u505a\u7684\u52aa\u529b\uff0c\u800c\u611f\u5230\u5e86\u5e78\uff0c\u522b\u5728\u6700\u597d\u7684\u5e74\u7eaa\u9009\u62e9\u4e86\u5b89\u9038\u3002"));
        list.add(new CopyItem(R.mipmap.ic_bg_three_motivational_copy, "\u201c\u5f80\u540e\u7684\u597d\u8fd0\uff0c\u90fd\u662f\u5e73\u65e5\u91cc\u65e5\u79ef\u6708\u7d2f\u7684\u52aa\u529b\u201d"));
        list.add(new CopyItem(R.mipmap.ic_bg_four_motivational_copy, "\u4e00\u76f4\u76f8\u4fe1\uff0c\u4f1a\u6709\u4e00\u4e2a\u9ad8\u5ea6\uff0c\u8ba9\u6211\u770b\u5230\u4e0d\u4e00\u6837\u7684\u98ce\u666f\u3002"));
        list.add(new CopyItem(R.mipmap.ic_bg_five_motivational_copy, "\u771f\u6b63\u7684\u5f3a\u8005\u662f\u4ece\u4e0d\u62b1\u6028\u7684\uff0c\u547d\u8fd0\u628a\u4ed6\u6254\u5411\u5929\u7a7a\uff0c\u4ed6\u5c31\u505a\u9e70\uff1b\u628a\u4ed6\u7f6e\u8eab\u5c71\u6797\uff0c\u4ed6\u5c31\u505a\u864e\uff1b\u628a\u4ed6\u653e\u5230\u8349\u539f\uff0c\u4ed6\u5c31\u505a\u72fc\u3002"));
        list.add(new CopyItem(R.mipmap.ic_bg_six_motivational_copy, "\u65e0\u8bba\u505a\u4ec0\u4e48\uff0c\u8bb0\u5f97\u4e3a\u81ea\u5df1\u800c\u505a\uff0c\u90a3\u5c31\u6beb\u65e0\u6028\u8a00\u3002"));
        list.add(new CopyItem(R.mipmap.ic_bg_seven_motivational_copy, "\u4eab\u53d7\u73b0\u5728\uff0c\u4f60\u62e5\u6709\u7684\u6bcf\u4e00\u523b\u90fd\u662f\u72ec\u4e00\u65e0\u4e8c\u7684\u3002"));
        list.add(new CopyItem(R.mipmap.ic_bg_eight_motivational_copy, "\u6bcf\u4e2a\u4eba\u90fd\u6709\u5c5e\u4e8e\u81ea\u5df1\u7684\u65f6\u523b\u8868\uff0c\u522b\u8ba9\u4efb\u4f55\u4eba\u6253\u4e71\u4f60\u4eba\u751f\u7684\u8282\u594f\u3002"));
        list.add(new CopyItem(R.mipmap.ic_bg_night_motivational_copy, "\u53e4\u4eca\u5eb8\u4eba\uff0c\u8d25\u4e8e\u201c\u60f0\u201d\u5b57\uff1b\u53e4\u4eca\u624d\u4eba\uff0c\u8d25\u4e8e\u201c\u50b2\u201d\u5b57\u3002"));
        list.add(new CopyItem(R.mipmap.ic_bg_ten_motivational_copy, "\u79bb\u5f00\u4e0d\u662f\u4e3a\u4e86\u5206\u522b\uff0c\u800c\u662f\u4e3a\u4e86\u4ee5\u6700\u7f8e\u7684\u59ff\u6001\u518d\u5ea6\u91cd\u9047\u3002"));
        list.add(new CopyItem(R.mipmap.ic_bg_eleven_motivational_copy, "\u65e9\u4e0a\u8d77\u5e8a\u540e\uff0c\u8bf7\u4f60\u5148\u628a\u81ea\u5df1\u6c89\u7761\u7684\u5fc3\u6253\u5f00\uff0c\u7136\u540e\u518d\u628a\u7a97\u6237\u6253\u5f00\u3002\u8fd9\u6837\uff0c\u6237\u5916\u7684\u98ce\u624d\u80fd\u5439\u8fdb\u4f60\u7684\u5fc3\u6249\u3002\u6240\u4ee5\uff0c\u6bcf\u5929\uff0c\u4f60\u8981\u505a\u7684\u7b2c\u4e00\u4ef6\u4e8b\u5c31\u662f\u5f00\u5fc3\uff01"));
        list.add(new CopyItem(R.mipmap.ic_bg_twelve_motivational_copy, "\u592b\u541b\u5b50\u4e4b\u884c\uff0c\u9759\u4ee5\u4fee\u8eab\uff0c\u4fed\u4ee5\u517b\u5fb7\uff0c\u975e\u6de1\u6cca\u65e0\u4ee5\u660e\u5fd7\uff0c\u975e\u5b81\u9759\u65e0\u4ee5\u81f4\u8fdc\u3002"));
        list.add(new CopyItem(R.mipmap.ic_bg_thirteen_motivational_copy, "\u6ca1\u6709\u5927\u7b11\u7684\u4e00\u5929\uff0c\u7b49\u4e8e\u6d6a\u8d39\u4e86\u4e00\u5929\u3002"));
        list.add(new CopyItem(R.mipmap.ic_bg_fourteen_motivational_copy, "\u5f53\u4f60\u7684\u624d\u534e\u6491\u4e0d\u8d77\u4f60\u7684\u91ce\u5fc3\u65f6\uff0c\u90a3\u4f60\u5c31\u5e94\u8be5\u9759\u4e0b\u5fc3\u6765\u5b66\u4e60\uff1b\u5f53\u4f60\u7684\u7ecf\u6d4e\u8fd8\u6491\u4e0d\u8d77\u4f60\u7684\u68a6\u60f3\u65f6\uff0c\u90a3\u4f60\u5c31\u5e94\u8be5\u8e0f\u5b9e\u7684\u53bb\u5de5\u4f5c\u3002"));
        list.add(new CopyItem(R.mipmap.ic_bg_fifteen_motivational_copy, "\u5982\u679c\u4eca\u5929\u7684\u4f60\u8fd8\u6ca1\u6709\u4ec0\u4e48\u76ee\u6807\uff0c\u90a3\u4e48\u660e\u5929\u7684\u6e05\u6668\uff0c\u4f60\u7528\u4ec0\u4e48\u7406\u7531\u628a\u81ea\u5df1\u53eb\u9192\u5462\uff1f\n"));
        list.add(new CopyItem(R.mipmap.ic_bg_sixteen_motivational_copy, "\u53ea\u6709\u90a3\u4e9b\u61c2\u5f97\u611f\u6069\u7684\u4eba\u624d\u80fd\u83b7\u5f97\u6700\u5927\u7684\u6210\u529f\uff0c\u5b66\u4f1a\u611f\u6069\u624d\u80fd\u62e5\u6709\u7f8e\u597d\u7684\u672a\u6765\uff0c\u611f\u6069\u624d\u80fd\u6210\u5c31\u4e8b\u4e1a\u7684\u8f89\u714c\u3002"));
        list.add(new CopyItem(R.mipmap.ic_bg_seventeen_motivational_copy, "\u5386\u53f2\u7684\u8f66\u8f84\u8f97\u8fc7\uff0c\u7559\u4e0b\u5148\u8f88\u7684\u5370\u8bb0\uff1b\u65f6\u4ee3\u7684\u6d2a\u6d41\u5411\u524d\uff0c\u5f15\u9886\u6211\u4eec\u7684\u672a\u6765!\u62fc\u640f\uff0c\u62fc\u640f\uff0c\u62fc\u640f!\u6211\u4eec\u5c06\u7528\u4e0d\u61c8\u7684\u575a\u6301\uff0c\u7528\u9ad8\u6602\u7684\u6597\u5fd7\uff0c\u4e66\u5199\u70ed\u8840\u7684\u9752\u6625!"));
        list.add(new CopyItem(R.mipmap.ic_bg_eighteen_motivational_copy, "\u6218\u80dc\u81ea\u5df1\uff0c\u7ec8\u6709\u4e00\u5929\uff0c\u4f60\u4f1a\u6247\u52a8\u7740\u68a6\u60f3\u7684\u7fc5\u8180\uff0c\u98de\u7fd4\u5728\u851a\u84dd\u7684\u5929\u7a7a!"));
        list.add(new CopyItem(R.mipmap.ic_bg_nighteen_motivational_copy, "\u4fdd\u6301\u524d\u8fdb\uff0c\u4e1d\u6beb\u522b\u5728\u4e4e\u522b\u4eba\u60f3\u4ec0\u4e48\u8bf4\u4ec0\u4e48\uff0c\u505a\u4f60\u81ea\u5df1\u5fc5\u987b\u505a\u7684\uff0c\u4e3a\u81ea\u5df1\u3002"));
        list.add(new CopyItem(R.mipmap.ic_bg_twenty_motivational_copy, "\u5982\u679c\u4f60\u8fd8\u53ef\u4ee5\u52aa\u529b\u53ef\u4ee5\u4ed8\u51fa\uff0c\u5c31\u4e0d\u8981\u8f7b\u8a00\u505c\u6b62\u548c\u653e\u5f03\u3002\u5728\u4f60\u505c\u6b62\u52aa\u529b\u7684\u90a3\u4e00\u523b\u4e4b\u524d\uff0c\u4e00\u5207\u90fd\u8fd8\u6ca1\u6709\u4ec0\u4e48\u771f\u6b63\u7684\u7ed3\u679c\u3002"));
        list.add(new CopyItem(R.mipmap.ic_bg_twenty_one_motivational_copy, "\u4eab\u53d7\u751f\u6d3b\u4e2d\u7684\u6bcf\u4e00\u4ef6\u5c0f\u4e8b\uff0c\u56e0\u4e3a\u6709\u4e00\u5929\u5f53\u4f60\u56de\u5934\u770b\uff0c\u4f1a\u53d1\u73b0\u5b83\u4eec\u90fd\u5f88\u91cd\u8981\u3002"));
        list.add(new CopyItem(R.mipmap.ic_bg_twenty_two_motivational_copy, "\u4f60\u5df2\u7ecf\u662f\u4e2a\u5927\u4eba\u4e86\uff0c\u4f60\u53ef\u4ee5\u6ca1\u6709\u7231\u60c5\uff0c\u4f46\u4e0d\u80fd\u6ca1\u6709\u94b1\u3002\u4f24\u5bb3\u4eba\u7684\u4e1c\u897f\u6709\u5f88\u591a\u79cd\uff0c\u800c\u6700\u4f24\u4eba\u7684\u4e1c\u897f\u662f\u4f60\u7a7a\u7a7a\u5982\u4e5f\u7684\u94b1\u5305\u3002"));
        list.add(new CopyItem(R.mipmap.ic_bg_twenty_three_motivational_copy, "\u4eba\u751f\u4e0d\u53ef\u80fd\u603b\u662f\u987a\u5fc3\u5982\u610f\u7684\uff0c\u4f46\u662f\u6301\u7eed\u671d\u7740\u9633\u5149\u8d70\uff0c\u5f71\u5b50\u5c31\u4f1a\u8eb2\u5728\u540e\u9762\u3002\u523a\u773c\uff0c\u5374\u8868\u660e\u5bf9\u7684\u65b9\u5411\u3002"));
        copies = list;

        setBarForBlack();
        // The list is shuffled before the first entry is shown, so index 0 is a random item rather
        // than the first one added above.
        Collections.shuffle(copies);//打乱

        // Text and image are always read from the same CopyItem, so the pair stays matched as the
        // index moves.
        contentText.setText(copies.get(currentIndex).text);
        sourceImage.setImageResource(copies.get(currentIndex).imageRes);

        // At the first entry there is nothing before it, so the previous button's text gets the
        // choose_no colour.
        if (currentIndex == 0) {
            topRadio.setTextColor(getResources().getColor(R.color.choose_no));
        }
        if (currentIndex == 22) {
            bottomRadio.setTextColor(getResources().getColor(R.color.choose_no));
        }
    }


    /**
     * Dispatches on the clicked view's id. The two navigation branches restyle both buttons so
     * that the one just pressed looks selected, then move the index and refresh the text and
     * image.
     */
    public void click(View v) {
        if (v.getId() == R.id.rbt_top) {
            // Going back is allowed only from index 1 to 22; for example, at index 1 the index
            // drops to 0 and the previous button gets the choose_no colour.
            if (currentIndex > 0 && currentIndex <= 22) {
                Log.e("asdasd", "11111");
                topRadio.setBackgroundResource(R.drawable.shape_white_24_motivational_copy);
                bottomRadio.setBackgroundResource(R.drawable.shape_black_24_motivational_copy);
                topRadio.setTextColor(getResources().getColor(R.color.choose_ture));
                bottomRadio.setTextColor(getResources().getColor(R.color.choose_false));
                currentIndex--;
                // Reaching the first entry gives the previous button the same colour it had at
                // start-up.
                if (currentIndex == 0) {
                    topRadio.setTextColor(getResources().getColor(R.color.choose_no));
                }
                contentText.setText(copies.get(currentIndex).text);
                sourceImage.setImageResource(copies.get(currentIndex).imageRes);
            }
        }
        if (v.getId() == R.id.rbt_bottom) {
            // Going forward is allowed only from index 0 to 21; for example, at 21 the index
            // becomes 22, the last entry is shown, and the next button gets the choose_no colour.
            if (currentIndex >= 0 && currentIndex < 22) {
                Log.e("asdasd", "222222");
                topRadio.setBackgroundResource(R.drawable.shape_black_24_motivational_copy);
                bottomRadio.setBackgroundResource(R.drawable.shape_white_24_motivational_copy);
                topRadio.setTextColor(getResources().getColor(R.color.choose_false));
                bottomRadio.setTextColor(getResources().getColor(R.color.choose_ture));
                currentIndex++;

                contentText.setText(copies.get(currentIndex).text);
                sourceImage.setImageResource(copies.get(currentIndex).imageRes);
                // Here the colour is set after the index moves and the view is refreshed,
                // mirroring the check in the backward branch.
                if (currentIndex == 22) {
                    bottomRadio.setTextColor(getResources().getColor(R.color.choose_no));
                }
            }
        }
        // Both share buttons first go through the handler with a key, a reason text and the
        // storage read and write permission names, passing the matching share method as the
        // callback.
        if (v.getId() == R.id.iv_vx_friend) {
            permissionHelper.requestPermission(this, "holidayCopy_picture_vx_friends", "存储权限：保存图片到系统相册并转发给微信好友", new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, this::shareStyleTwo);
        }
        if (v.getId() == R.id.iv_vx_circle) {
            permissionHelper.requestPermission(this, "holidayCopy_picture_vx_circle", "存储权限：保存图片到系统相册并转发给微信朋友圈", new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, this::shareStyleOne);
        }
    }

    /**
     * 朋友圈的分享效果
     */
    private void shareStyleOne() {
        if (copies == null) return;

        // The file name combines a per-style prefix with the current item's string form, so the
        // two share paths keep separate image files for the same item.
        imageName = "style_one_" + copies.get(currentIndex).toString() + ".png";
        imagePath = imageStorage.getImageDir() + "/" + imageName;

        // An image already saved under this path is shared straight away together with the entry
        // text, which skips rendering and the loading dialog.
        if (new File(imagePath).exists()) {
            imageStorage.shareImageWithText(this, imagePath, copies.get(currentIndex).text);
        } else {
            CopyItem copy = copies.get(currentIndex);

            // The LayoutParams instance held by shareImage is changed in place below; its width
            // and height are taken from a bitmap rendered from the view right after the view
            // receives the entry's image.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) shareImage.getLayoutParams();
            shareImage.setLayoutParams(params);

            shareImage.setImageResource(copy.imageRes);
            Bitmap bitmap = BitmapUtils.viewToBitmap(shareImage);
            params.width = bitmap.getWidth();//指定生成的截图的宽度
            params.height = bitmap.getHeight();//指定生成的截图的高度

            // The loading dialog is shown before the task is queued; ShareImageTask runs later on
            // the UI thread through post, after the current click handling returns.
            UiHelper.showLoading(this, "图片文案制作中...");
            shareImage.post(new ShareImageTask(this, copy));
        }
    }

    /**
     * 微信好友的效果
     */
    private void shareStyleTwo() {
        if (copies == null) return;

        imageName = "style_two_" + copies.get(currentIndex).toString() + ".png";
        imagePath = imageStorage.getImageDir() + "/" + imageName;

        // Unlike the moments path, a cached image here is shared without the entry text.
        if (new File(imagePath).exists()) {
            imageStorage.shareImage(this, imagePath);
        } else {
            // The share layout is filled with the current entry before saveViewImage is called,
            // because that method takes the bitmap from the layout synchronously.
            CopyItem copy = copies.get(currentIndex);
            wxSourceImage.setImageResource(copy.imageRes);
            wxContentText.setText(copy.text);

            UiHelper.showLoading(this, "图片文案制作中...");
            saveViewImage(shareLayout, "");
        }
    }

    /**
     * 保存View截图
     */
    public final void saveViewImage(View view, String fileName) {
        // The bitmap is drawn from the view on the calling thread, and only the file write moves
        // to a new thread. The name is copied from imageName into a local first, so a later share
        // request that changes the field does not alter this save.
        try {
            ImageSaver imageSaver = new ImageSaver(this, imageStorage.getImageDir());
            String name = this.imageName;
            ImageSaver.Callback callback = new ImageSaver.Callback() {};
            Bitmap bitmap = BitmapUtils.viewToBitmap(view);
            // saving runs on a background thread
            new Thread(new SaveBitmapTask(imageSaver, bitmap, name, callback)).start();
        } catch (Exception e) {
            // An exception thrown while preparing the save dismisses the loading layer opened by
            // the share path and reports failure with a toast; runOnUiThread keeps both on the UI
            // thread.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // loadingLayer is the layer UiHelper keeps for the dialog opened by
                    // showLoading; it is checked for null before being dismissed.
                    AnyLayer loadingLayer = UiHelper.loadingLayer;
                    if (loadingLayer != null) {
                        loadingLayer.dismiss();
                    }
                    Toast.makeText(MotivationalCopyActivity.this, "图片生成中失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Stores the handler in the static field before launching, then passes the security string
     * that initBaseView verifies under the "security" key.
     */
    public static void startActivity(Context context, String security, PermissionHandler helper) {
        permissionHelper = helper;

        Intent intent = new Intent(context, MotivationalCopyActivity.class);
        intent.putExtra("security", security);
        context.startActivity(intent);
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {

    }
}
