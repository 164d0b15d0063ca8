// Stand-in for the ZBar scanner library's com.zbar.lib.ScanCodeFragment. The camera is a device: the
// "camera picture" is the image file named by the setting ydj.scan.image, decoded with zxing. The
// text goes back as the scanner hands it: with action "IsBoundRoom" as the fragment result 50 with
// "RoomExtensionCode", with action "deliveryQuery" as a String on the default EventBus; otherwise it
// is shown on the screen.
package com.zbar.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.renvafen.fragmentation.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.EnumMap;
import java.util.Map;

public class ScanCodeFragment extends BaseFragment {
    public static final int RESULT_ROOM_EXTENSION = 50;
    private TextView resultView;

    public static ScanCodeFragment newInstance(Bundle args) {
        ScanCodeFragment fragment = new ScanCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resultView = new TextView(inflater.getContext());
        resultView.setGravity(Gravity.CENTER);
        resultView.setText("正在扫描...");
        rootView = resultView;
        return rootView;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        new Handler(Looper.getMainLooper()).post(this::scan);
    }

    private void scan() {
        String text = decode(System.getProperty("ydj.scan.image", System.getenv("YDJ_SCAN_IMAGE")));
        if (text == null) {
            resultView.setText("未识别到二维码/条形码");
            return;
        }
        String action = getArguments() == null ? null : getArguments().getString("action");
        if ("IsBoundRoom".equals(action)) {
            Bundle result = new Bundle();
            result.putString("RoomExtensionCode", text);
            setFragmentResult(RESULT_ROOM_EXTENSION, result);
            pop();
        } else if ("deliveryQuery".equals(action)) {
            EventBus.getDefault().post(text);
            pop();
        } else {
            resultView.setText(text);
        }
    }

    /** The text of the code in the picture at path; null when there is no picture or no code in it. */
    static String decode(String path) {
        Bitmap picture = path == null ? null : BitmapFactory.decodeFile(path);
        if (picture == null) return null;
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
