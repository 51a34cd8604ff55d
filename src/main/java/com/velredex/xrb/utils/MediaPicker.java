/*
 * Launches Android picker, camera, crop and recorder intents for an Activity, and turns their
 * results into file paths or saved bitmaps. Launch methods start activities under a caller-chosen
 * request code; the caller's onActivityResult then passes the result Intent to getPath,
 * getVideoPath or display. getPath finds a filesystem path by reading the DATA column of the media
 * content provider, with a separate branch for document URIs from Android 4.4 up. display and
 * saveBitmap write PNGs under basePath, while cropImage and getCoverImages write under
 * AppConstants.imageDirPath. takeCamera deletes any old target file, requests permissions when
 * needed, and returns the path the camera is told to write to.
 */
package com.velredex.xrb.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

//图片、视频选择器
public class MediaPicker {

    private Activity activity;

    /**
     * Folder for saved and captured images; saveBitmap and takeCamera join it to a file name by
     * plain string concatenation, so it must end with a path separator.
     */
    private String basePath = AppConstants.imageDirPath;

    /**
     * Distinct request codes, so onActivityResult can tell which launch a result belongs to;
     * selectVideo also switches on them to choose the MIME type.
     */
    public static final int REQUEST_PICK_IMAGE = 0x310; //image
    public static final int REQUEST_CROP_IMAGE = 0x320; //crop
    public static final int REQUEST_TAKE_PHOTO = 0x330; //camera
    public static final int REQUEST_PICK_VIDEO = 0x340; //video
    public static final int REQUEST_RECORD_VIDEO = 0x350;
    public static final int REQUEST_PICK_AUDIO = 0x360; //audio
    public static final int REQUEST_PERMISSIONS = 0x370;


    /**
     * takeCamera checks only the first entry, CAMERA, but requests the whole array, so CAMERA must
     * stay at index 0.
     */
    public static final String[] CAMERA_PERMISSIONS = {
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /** 构造器 */
    public MediaPicker(Activity activity) {
        // Unlike the two-argument constructor, this one does not create the default folder;
        // saveBitmap creates missing parents later.
        this.activity = activity;


    }

    /** 构造器 */
    public MediaPicker(Activity activity, String basePath) {
        this.activity = activity;
        this.basePath = basePath;
        // mkdirs also creates missing parent folders; its boolean result is ignored, so a failure
        // shows up only when a file is written later.
        File baseDirFile = new File(basePath);
        if (!baseDirFile.exists()) {
            baseDirFile.mkdirs();
        }
    }
    /////////////////////////////////// start //////////////////////////
    /**
     * 根据Uri返回文件绝对路径 返回：图片的真实路径
     */
    private String queryDataColumn(Uri uri, String selection) {
        // Returns the DATA column of the first row, or null when the cursor is null or empty or
        // has no DATA column.
        Cursor cursor = this.activity.getContentResolver().query(uri, null, selection, null, null);
        String result = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    result = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return result;
    }

    /**
     * 获取文件存储位置
     */
    private String getBasePath() {
        return this.basePath;
    }

    /**
     * 低于4.4的选择调用
     */
    private String getPathFromLegacyUri(Intent data) {
        if (data.getData() == null) {
            return null;
        }

        // Devices below 4.4 return a plain media Uri, so its DATA column can be read directly with
        // no selection.
        return queryDataColumn(data.getData(), null);
    }

    /**
     * 4.4版本以上选择的调用
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String getPathFromDocumentUri(Intent data) {
        if (data.getData() == null) {
            return null;
        } else {
            String filePath = null;
            String selection = null;

            Uri imageUri = data.getData();

            Log.e("返回数据",imageUri.toString());


            // Document URIs carry an id instead of a path, so the id is mapped back to a
            // MediaStore or downloads row before DATA is read.
            if (DocumentsContract.isDocumentUri(this.activity, imageUri)) {

                // 如果是document类型的uri，则通过document id处理
                String docId = DocumentsContract.getDocumentId(imageUri);
                if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                    // The id has the form type:number, for example "image:42", which gives the
                    // selection "_id=42" on the external images table.
                    String id = docId.split(":")[1];// 解析出数字格式的id
                    selection = MediaStore.Images.Media._ID + "=" + id;
                    return this.queryDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    return this.queryDataColumn(contentUri, null);
                }
            } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                // A content Uri that is not a document is queried as it is; the selection is still
                // null here.
                return this.queryDataColumn(imageUri, selection);
            }
            // Any other document authority, or a non-content scheme such as file, reaches this
            // line with filePath still null.
            return filePath;
        }
    }

    public static void setIntentDataAndType(Context mContext,
                                            Intent intent,
                                            String type,
                                            Uri file,
                                            boolean writeAble){
        // From API 24 the receiving app can open the Uri only with an explicit grant, so read
        // access is always added and write access only when writeAble is set.
        if (Build.VERSION.SDK_INT >= 24){
            intent.setDataAndType(file,type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble){
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(file, type);
        }
    }

    //////////////////////////// END /////////////////////////////////////////

    public void browsePicture(){
        Intent intent = new Intent();
        File baseDirFile = new File(basePath);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        Uri uriFile = Uri.fromFile(baseDirFile);
        intent.setDataAndType(uriFile, "image/*");
        activity.startActivity(intent);
    }

    /**
     * 裁剪图片，结果写入 head.jpg
     */
    public void cropImage(Uri uri, int width, int height,int requestCode ) {

        // The crop target is fixed to head.jpg under AppConstants.imageDirPath, not basePath, so
        // each crop replaces the previous one.
        File headFile = new File(AppConstants.imageDirPath + "head.jpg");
        File file = headFile;

        if (!file.getParentFile().exists()) {
            // 创建存储裁剪图片的文件夹
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri output  = Uri.fromFile(file);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileProviderUri = FileProvider.getUriForFile(
                    this.activity, this.activity.getPackageName() + ".fileProvider", file);
            intent.setDataAndType(fileProviderUri, "image/*");
        }

        setIntentDataAndType(this.activity, intent,  "image/*", uri,  true);
        // crop=true 有这句才能出来最后的裁剪页面.
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // 这两项为裁剪框的比例.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height); // 输出图片大小
        intent.putExtra("circleCrop", "true");
        intent.putExtra("output", output);
        // With return-data false, the cropper writes to the output Uri instead of putting a bitmap
        // in the result extras.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        this.activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 显示上传的设备图片
     */
    public String display(Intent data, String fileName, Uri fileUri) {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        String basePath = this.getBasePath();
        // Neither constructor sets basePath to null, so this guard matters only if
        // AppConstants.imageDirPath is null.
        if (basePath == null) {
            return null;
        }
        String saveFilePath = null;
        // data must not be null. A bitmap in the "data" extra, such as a camera thumbnail, is used
        // first; otherwise the full image is decoded from fileUri.
        Bundle exras = data.getExtras();
        if (exras != null) {
            try {
                bitmap = (Bitmap) exras.getParcelable("data");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (bitmap != null) {
                saveFilePath = saveBitmap(bitmap, this.getBasePath(), fileName);
            } else {
                // openInputStream throws for a missing file and decodeStream can return null;
                // either way the catch below leaves saveFilePath null.
                bitmap = BitmapFactory.decodeStream(this.activity.getContentResolver().openInputStream(fileUri));
                saveFilePath = saveBitmap(bitmap, this.getBasePath(), fileName);
            }

            if (bitmap != null) {
                if (bitmap.isRecycled()) {
                    bitmap.recycle();
                }

            }
        } catch (Exception e) {
        }
        return saveFilePath;
    }

    // 获取视频的封面
    public String getCoverImages(String videoPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(videoPath);
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
        if (bitmap != null) {
            // ThumbnailUtils returns null when no frame can be extracted, and the method then
            // returns null instead of a path.
            String coverMapPath = FileUtils.saveBitmap(bitmap, AppConstants.imageDirPath);
            Log.e("文件路径" , coverMapPath);
            return coverMapPath;
        } else {
            return null;
        }

    }

    /**
     * 获取路径
     */
    public String getPath(Intent data) {

        // 高于4.4的版本设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KITKAT is API 19, the first release that can return document URIs from pickers.
            return getPathFromDocumentUri(data);
        }
        return getPathFromLegacyUri(data);
    }

    /**
     * data must carry a Uri; query is called with it without a null check.
     */
    public String getVideoPath(Intent data) {
        //获得用户选择的视频的Uri
        Uri uri = data.getData();

        //用ContentProvider把视频的路径查询出来
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        String videoPath = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // An empty cursor or one without a DATA column leaves the path null. A null cursor
                // falls back to the URI's own path.
                int columnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                //根据索引值获取视频路径
                if (columnIndex >= 0) {
                    videoPath = cursor.getString(columnIndex);
                }
            }
            cursor.close();
        } else {
            videoPath = uri.getPath();
        }
        return videoPath;



    }

    public void openVideo(int requestCode) {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        // A quality value of 0 asks the recorder for low quality, which keeps the files small.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        this.activity.startActivityForResult(intent, requestCode);

    }

    // 保存图片
    public String saveBitmap(Bitmap bt, String basePath, String fileName) {
        String saveFilePath = null;
        FileOutputStream out = null;
        try {
            // An existing file is deleted so the output does not mix with stale bytes. The parent
            // folder is created only when the file does not exist yet.
            File destFile = new File(basePath, fileName);
            if (destFile.exists()) {
                destFile.delete();
            } else {
                if (!destFile.getParentFile().exists()) {
                    // 创建存储图片的文件夹
                    destFile.getParentFile().mkdirs();
                }
            }
            out = new FileOutputStream(destFile);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bt.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The returned path is built by string concatenation, not taken from destFile. For
            // example, basePath "/img/" and "a.png" give "/img/a.png".
            saveFilePath = basePath + fileName;// 返回SD卡上的图片地址
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is flushed and closed in finally, so it is released even when
                // compress throws; the path has already been set by then.
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return saveFilePath;
    }

    public void selectPicture(int request) {
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= 19) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }
         String cameraTip = "选择图片";


        Intent finalIntent = Intent.createChooser(intent, cameraTip);
        this.activity.startActivityForResult(finalIntent, request);
    }

    /**
     * 选择视频或语音
     */
    public void selectVideo(int request) {
        Intent intent ;
        String cameraTip ;
        switch (request) {

            case REQUEST_PICK_VIDEO:
                intent = new Intent();
                intent.setType("video/mp4");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                cameraTip = "选择视频";
                break;
            case REQUEST_PICK_AUDIO:
                intent = new Intent();
                intent.setType("audio/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                cameraTip = "选择语音";
                break;
            default:
                intent = new Intent();
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/mp4", "image/*"});
                intent.setAction(Intent.ACTION_GET_CONTENT);
                cameraTip = "选择视频";
        }

        Intent finalIntent = Intent.createChooser(intent, cameraTip);
        this.activity.startActivityForResult(finalIntent, request);
    }

    public String takeCamera(String fileName, int requestCode) {


        // With no external storage, the user sees a toast and the method returns an empty string,
        // not null, so callers should check for emptiness.
        if ( !FileUtils.hasSDCard() ) {
            Toast.makeText(this.activity, "没有内存卡", Toast.LENGTH_SHORT).show();
            return "";
        }

        File file = new File(this.basePath + fileName); // file to location

        // Any earlier capture with the same name is removed, so a file found at the path after the
        // result comes from this capture.
        if (file.exists() && file.isFile()) {
              file.delete();
        }

        int currentapiVersion = Build.VERSION.SDK_INT;
        Intent intent;

        if (currentapiVersion >= Build.VERSION_CODES.M) {

            // On API 23 and up, a missing camera permission only triggers a request; no capture
            // starts, and the caller must call again after the user grants it.
            if (ContextCompat.checkSelfPermission(this.activity, CAMERA_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this.activity, CAMERA_PERMISSIONS, 3);
            } else {
                try {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // action is capture
                    if (currentapiVersion >= Build.VERSION_CODES.N) {
                        // MediaStore refuses a _data path from Android 10 on: the camera writes
                        // through the app's FileProvider instead
                        Uri u = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".fileprovider", file);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, u).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } else {
                        Uri u = Uri.fromFile(file);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
                    }

                    // Any exception while building or launching the capture intent is swallowed,
                    // so no capture starts and no error is reported.
                    this.activity.startActivityForResult(intent, requestCode);
                } catch (Exception e) {

                }
            }
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            this.activity.startActivityForResult(intent, requestCode);
        }
        // The path is returned whether the camera was launched or only permissions were requested.
        return file.getAbsolutePath();

    }







}
