// Stand-in for EasyPhotos 3.1 (not served): EasyPhotosActivity, without a screen of its own. It opens
// the system camera (into a cache file shared through the caller's FileProvider) or the system
// picker, copies picked documents into the cache so each Photo has a readable path, and returns the
// Photo list under EasyPhotos.RESULT_PHOTOS.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {
    public static final String EXTRA_CAMERA = "easyPhotosCamera";
    public static final String EXTRA_AUTHORITY = "easyPhotosAuthority";
    public static final String EXTRA_COUNT = "easyPhotosCount";
    public static final String EXTRA_VIDEO = "easyPhotosVideo";
    private static final int REQUEST_CAMERA = 1, REQUEST_PICK = 2;

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String saved = savedInstanceState.getString("cameraFile");
            cameraFile = saved == null ? null : new File(saved);
            return;
        }
        Intent intent;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            cameraFile = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri output = FileProvider.getUriForFile(this, getIntent().getStringExtra(EXTRA_AUTHORITY), cameraFile);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_COUNT, 1) > 1);
            if (getIntent().getBooleanExtra(EXTRA_VIDEO, false)) {
                intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) outState.putString("cameraFile", cameraFile.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Photo> photos = new ArrayList<>();
        try {
            if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA) {
                photos.add(new Photo(cameraFile.getName(), Uri.fromFile(cameraFile), cameraFile.getPath()));
            } else if (resultCode == RESULT_OK && data != null) {
                int max = getIntent().getIntExtra(EXTRA_COUNT, 1);
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && i < max; i++) photos.add(copy(clip.getItemAt(i).getUri()));
                } else if (data.getData() != null) {
                    photos.add(copy(data.getData()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            photos.clear();
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        }
        finish();
    }

    /** Copies a picked document into the cache dir under its display name. */
    private Photo copy(Uri uri) throws Exception {
        String name = uri.getLastPathSegment();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) name = cursor.getString(0);
        }
        File file = new File(getCacheDir(), System.currentTimeMillis() + "_" + new File(name).getName());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return new Photo(name, Uri.fromFile(file), file.getPath());
    }
}
