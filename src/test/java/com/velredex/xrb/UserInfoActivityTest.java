package com.velredex.xrb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.velredex.xrb.activity.UserInfoActivity;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Job 13: change the avatar (album, crop, compress, upload to the storage, user/updheader). */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends AppTest {

    @Test
    public void newAvatarIsUploadedAndServedBack() throws Exception {
        loginAs(100001);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.ll_head).performClick();
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(pick.getListView()).performItemClick(1); // 从相册里选择

        // the album hands back a real image file, as EasyPhotos does
        File picked = new File(info.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("album.jpg", Uri.fromFile(picked), picked.getPath()));
        ShadowActivity shadow = shadowOf(info);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));

        // the crop screen runs and answers with the cropped file
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        ShadowActivity cropped = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop).setup().get());
        shadow.receiveResult(crop, cropped.getResultCode(), cropped.getResultIntent());

        Store.User me = server.store.users.get(100001);
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(me.Header, me.Header.startsWith("http://127.0.0.1:8090/cdn/headimg/100001/"));
        String key = me.Header.substring(me.Header.indexOf("/cdn/") + 5);
        byte[] stored = server.store.files.get(key);
        assertTrue(stored.length > 0);
        try (InputStream in = new URL(me.Header).openStream()) {
            assertArrayEquals(stored, in.readAllBytes());
        }
    }
}
