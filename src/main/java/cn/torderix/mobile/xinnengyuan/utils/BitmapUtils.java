/*
 * Decodes bitmaps from app resources and draws a text label onto an icon image. Both readBitmap
 * overloads open the raw resource stream, decode it with the same memory-saving options and close
 * the stream themselves; the second one also subsamples. buildMapIcon fixes the size at 50x50 and
 * delegates to buildIcon, which makes a mutable ARGB_8888 copy of the resource, scales it and
 * draws the label centred horizontally.
 */
package cn.torderix.mobile.xinnengyuan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

import cn.torderix.mobile.xinnengyuan.R;

/**
 * 图片操作辅助类
 */
public class BitmapUtils {

    // 读取图片
    public static Bitmap readBitmap(Context context, int id) {

        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, so it roughly halves
        // memory, though the decoder may still choose another config when the request can't be
        // met.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(id);

        // decodeStream returns null when the data can't be decoded. The stream is closed
        // afterwards either way, and a failure to close is only logged, so the bitmap is still
        // returned.
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static Bitmap readBitmap(Context context, int id, int size) {

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // size is the subsample factor, so 4 decodes a 400x400 image as 100x100; values of 1 or
        // below decode at full size.
        opt.inSampleSize = size;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(id);

        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static Bitmap buildMapIcon(Context context, String index, int res) {
        return buildIcon(context, index, res, 50, 50);
    }

    /**
     * 用来生成站点上的图标
     *
     * @param context
     * @param index
     * @return
     */
    public static Bitmap buildIcon(Context context, String index, int res,
                                   int width, int height) {
        int color = context.getResources().getColor(R.color.white);

        // Resource bitmaps are decoded immutable, and a Canvas can only draw on a mutable bitmap,
        // so the decoded image is copied before it is scaled and drawn on.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                res).copy(Bitmap.Config.ARGB_8888, true);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 缩放到指定尺寸
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Canvas canvas = new Canvas(bitmap);
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(color);
        // The text size is in raw pixels, not scaled by screen density, so the label looks smaller
        // on dense screens.
        p.setTextSize(16);
        p.setTypeface(Typeface.DEFAULT_BOLD);
        // 在 2/5 的高度绘制文字
        canvas.drawText(index, width / 2, 2 * height / 5 + p.getTextSize() / 3,
                p);
        return bitmap;
    }

}
