package com.ttlock.gateway.net;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class ScratchProbeTest {
    @Test
    public void probe() throws Exception {
        BitMatrix m = new QRCodeWriter().encode("ROOM-0302", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        File f = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", f);
        Bitmap b = BitmapFactory.decodeFile(f.getPath());
        System.out.println("PROBE bitmap " + b.getWidth() + "x" + b.getHeight());
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            System.out.println("PROBE decoded " + new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());
        } catch (Exception e) {
            System.out.println("PROBE decode failed " + e);
        }
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object> r = new AtomicReference<>("none");
        Thread t = new Thread(() -> {
            try {
                r.set(new com.alipay.sdk.app.PayTask(a).payV2("app_id=2016&biz_content=%7B%7D&method=alipay.trade.app.pay&sign=abc", false));
            } catch (Throwable e) {
                r.set(e);
            }
        });
        t.start();
        t.join(30000);
        System.out.println("PROBE alipay alive=" + t.isAlive() + " result=" + r.get());
    }
}
