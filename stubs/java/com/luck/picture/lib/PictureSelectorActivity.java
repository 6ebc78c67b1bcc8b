/*
 * Plain stand-in for PictureSelector's gallery screen (com.luck.picture.lib). The phone's gallery
 * is a device here: its pictures and videos are the files of the folder named by the Java system
 * property "md.pictures", in name order. Opened by PictureSelectionModel.forResult, this screen
 * picks, without asking, the first files of the kind asked for (pictures, or pictures and
 * videos; gifs only when allowed; no videos longer than the limit), up to the number allowed,
 * and, like the real picker, never pictures and videos together (the first file decides),
 * compresses the pictures when asked, and returns them as LocalMedia in the result Intent
 * (RESULT_OK). It returns RESULT_CANCELED, as a user backing out would, when the folder is not
 * set or holds fewer such files than the least number asked for (or none).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PictureSelectorActivity extends Activity {

    /** The system property naming the folder that plays the phone's gallery. */
    static final String PICTURES_PROPERTY = "md.pictures";

    static final String EXTRA_MIME_TYPE = "mime_type";
    static final String EXTRA_THEME = "theme";
    static final String EXTRA_MAX_NUM = "max_select_num";
    static final String EXTRA_MIN_NUM = "min_select_num";
    static final String EXTRA_GIF = "is_gif";
    static final String EXTRA_VIDEO_SECOND = "video_second";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_COMPRESS_MAX_KB = "compress_max_kb";
    static final String EXTRA_COMPRESS_WIDTH = "compress_width";
    static final String EXTRA_COMPRESS_HEIGHT = "compress_height";
    static final String EXTRA_MIN_COMPRESS_KB = "minimum_compress_kb";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);

        int maxSelectNum = getIntent().getIntExtra(EXTRA_MAX_NUM, 9);
        int minSelectNum = getIntent().getIntExtra(EXTRA_MIN_NUM, 0);
        List<File> files = galleryFiles(getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofAll()),
                getIntent().getBooleanExtra(EXTRA_GIF, false), getIntent().getIntExtra(EXTRA_VIDEO_SECOND, 0));

        ArrayList<LocalMedia> medias = new ArrayList<>();
        for (File file : files) {
            if (medias.size() >= maxSelectNum) {
                break;
            }
            // Pictures and videos are not picked together: the first file decides which.
            if (PictureMimeType.isPictureType(mimeTypeOf(file)) != PictureMimeType.isPictureType(mimeTypeOf(files.get(0)))) {
                continue;
            }
            LocalMedia media = toLocalMedia(file);
            if (getIntent().getBooleanExtra(EXTRA_COMPRESS, false)) {
                compress(media);
            }
            medias.add(media);
        }
        if (medias.isEmpty() || medias.size() < minSelectNum) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, PictureSelector.resultIntent(medias));
        }
        finish();
    }

    /**
     * The gallery's files of the kind asked for, in name order.
     */
    static List<File> galleryFiles(int mimeType, boolean gif, int videoSecond) {
        List<File> files = new ArrayList<>();
        String folder = System.getProperty(PICTURES_PROPERTY);
        File[] all = folder == null ? null : new File(folder).listFiles();
        if (all == null) {
            return files;
        }
        Arrays.sort(all);
        for (File file : all) {
            String type = mimeTypeOf(file);
            if (!file.isFile() || type == null) {
                continue;
            }
            int kind = PictureMimeType.isPictureType(type);
            if (kind == 1 && "image/gif".equals(type) && !gif) {
                continue;
            }
            if (kind == 2 && (mimeType == PictureMimeType.ofImage() || tooLong(file, videoSecond))) {
                continue;
            }
            files.add(file);
        }
        return files;
    }

    /**
     * The type comes from the ending of the file's name alone, so a file with any other ending, or
     * none, is never offered; the real picker takes the MIME type the media store records.
     */
    static String mimeTypeOf(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        switch (name.substring(name.lastIndexOf('.') + 1)) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "bmp":
                return "image/bmp";
            case "mp4":
                return "video/mp4";
            case "3gp":
                return "video/3gpp";
            case "webm":
                return "video/webm";
            default:
                return null;
        }
    }

    /**
     * A LocalMedia for the file, with its type and, for a picture, its size.
     */
    static LocalMedia toLocalMedia(File file) {
        // A video gets no duration here, while the real picker fills LocalMedia's duration from
        // the media store.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setPictureType(mimeTypeOf(file));
        if (PictureMimeType.isPictureType(media.getPictureType()) == 1) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            media.setWidth(Math.max(options.outWidth, 0));
            media.setHeight(Math.max(options.outHeight, 0));
        }
        return media;
    }

    /**
     * Whether the video runs longer than the limit (0: no limit; unknown length: not too long).
     */
    private static boolean tooLong(File video, int videoSecond) {
        if (videoSecond <= 0) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null && Long.parseLong(duration) > videoSecond * 1000L;
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Compression mode 1: a picture (not a gif) larger than the minimum is scaled down by
     * halves to fit the compress width and height, if given, and written as JPEG into the
     * picker's cache folder, at lower qualities until it is no larger than compressMaxKB, if
     * given. The copy becomes the media's compressPath, and its size the media's size.
     */
    private void compress(LocalMedia media) {
        File source = new File(media.getPath());
        if (PictureMimeType.isPictureType(media.getPictureType()) != 1 || "image/gif".equals(media.getPictureType())
                || source.length() <= getIntent().getIntExtra(EXTRA_MIN_COMPRESS_KB, 100) * 1024L) {
            return;
        }
        int maxWidth = getIntent().getIntExtra(EXTRA_COMPRESS_WIDTH, 0);
        int maxHeight = getIntent().getIntExtra(EXTRA_COMPRESS_HEIGHT, 0);
        int maxKB = getIntent().getIntExtra(EXTRA_COMPRESS_MAX_KB, 0);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            while (media.getWidth() / options.inSampleSize > maxWidth || media.getHeight() / options.inSampleSize > maxHeight) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxKB > 0 && bytes.size() > maxKB * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File target = new File(PictureFileUtils.getDiskCacheDir(this), System.currentTimeMillis() + "_" + source.getName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bytes.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        media.setCompressPath(target.getAbsolutePath());
        media.setWidth(bitmap.getWidth());
        media.setHeight(bitmap.getHeight());
        bitmap.recycle();
    }
}
