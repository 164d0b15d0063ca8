/*
 * Renders text as a QR code bitmap, can overlay a centered logo, and writes the result as a JPEG
 * file. createQrCode encodes the content with ZXing, copies the module matrix into a pixel array,
 * passes it through mergeBitmap when a logo is given and compresses the final bitmap to the path.
 * Encoding and file errors are reported as false.
 */
package com.dalbenix.smartkeyphone.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.renvafen.utils.LogUtil2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成工具类
 */
public class QrCodeUtil {

    /**
     * 将logo合并到base并返回合并后的新bitmap
     * @param base 要被合并的bitmap,合并容器(底)
     * @param logo 需要合并的bitmap
     * @return
     */
    private static Bitmap mergeBitmap(Bitmap base, Bitmap logo) {
        // A missing or zero-sized base yields null, which createQrCode treats as failure. A
        // missing or zero-sized logo just returns the base unchanged.
        if (base == null) {
            return null;
        }
        if (logo == null) {
            return base;
        }
        int baseWidth = base.getWidth();
        int baseHeight = base.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (baseWidth == 0 || baseHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return base;
        }
        // 计算缩放比例
        float sx = ((float) baseWidth) / 5 / logoWidth;
        Bitmap newBitmap = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_4444);
        try {
            Canvas cv = new Canvas(newBitmap);
            //初始位置
            cv.drawBitmap(base, 0, 0, null);
            //划重点,第一个参数是缩放比例
            cv.scale(sx, sx, baseWidth / 2, baseHeight / 2);
            // The logo is placed centered in unscaled coordinates and the canvas is scaled about
            // the base center, so it stays centered after shrinking. In the example it spans 150
            // to 350, which scales to 200 to 300, a width of 100 pixels.
            cv.drawBitmap(logo, (baseWidth - logoWidth) / 2, (baseHeight - logoHeight) / 2, null);
            cv.save(Canvas.ALL_SAVE_FLAG);
            // 重置状态
            cv.restore();
        } catch (Exception e) {
            e.getStackTrace();
            newBitmap = null;
        }
        return newBitmap;
    }

    /**
     * @param content 二维码内容
     * @param w       二维码内容宽
     * @param h       二维码内容高
     * @param bitmap  需要添加在二维码中间的bmp
     * @param path    二维码生成路径
     * @return
     * @description 创建二维码
     */
    public static boolean createQrCode(String content, int w, int h,
                                       Bitmap bitmap, String path) {
        LogUtil2.log("生成二维码>>>>>>" + path);
        try {
            // Empty or null content skips encoding and returns false.
            if (!TextUtils.isEmpty(content)) {
                Map<EncodeHintType, Object> hints =
                        new HashMap<EncodeHintType, Object>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                // 二维码容错级别H
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                // 开始生成二维码
                BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, w, h, hints);
                // Pixels are stored row by row at y * w + x, opaque black for set modules and
                // opaque white for the rest, matching the w by h size requested from the encoder.
                int[] pixels = new int[w * h];
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * w + x] = 0xff000000;
                        } else {
                            pixels[y * w + x] = 0xffffffff;
                        }
                    }
                }
                Bitmap resBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                resBmp.setPixels(pixels, 0, w, 0, 0, w, h);
                // 如果有logo的话就把它合并成二维码中间图片
                if (bitmap != null) {
                    resBmp = mergeBitmap(resBmp, bitmap);
                }
                if (resBmp == null) {
                    return false;
                }
                try (FileOutputStream fos = new FileOutputStream(path)) {
                    // The result is whatever compress reports at JPEG quality 100, and
                    // try-with-resources closes the stream on both success and error.
                    return resBmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                }
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
