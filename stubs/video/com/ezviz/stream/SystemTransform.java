// Stand-in for the EZVIZ SDK's stream converter (com.ezviz.stream.SystemTransform): a converter
// per handle that passes the stream through unchanged (type 1 = header, 2 = data) and ends with an
// endFlag 1 output on stop. Results: 0 success, 1 failure.
package com.ezviz.stream;

import java.util.HashMap;
import java.util.Map;

public class SystemTransform {
    public interface OutputDataCB {
        void onOutputData(byte[] data, int length, int dataType, int endFlag);
    }

    private static final class Converter {
        final byte[] header;
        final OutputDataCB output;
        boolean started;
        byte[] key;

        Converter(byte[] header, OutputDataCB output) {
            this.header = header;
            this.output = output;
        }
    }

    private static final Map<Long, Converter> CONVERTERS = new HashMap<>();
    private static long nextHandle = 1;

    /** The stream header a recording starts with. */
    public static byte[] getHeaderForRecording(byte[] streamHeader, int type) {
        return streamHeader.clone();
    }

    /** A new converter's handle, 0 when the header is missing. */
    public static synchronized long create(byte[] header, int length, int type, OutputDataCB callback) {
        if (header == null || length <= 0 || length > header.length || callback == null) return 0;
        byte[] copy = new byte[length];
        System.arraycopy(header, 0, copy, 0, length);
        CONVERTERS.put(nextHandle, new Converter(copy, callback));
        return nextHandle++;
    }

    /** Only 128-bit keys. */
    public static synchronized int setEncryptKey(long handle, int type, byte[] key, int bits) {
        Converter converter = CONVERTERS.get(handle);
        if (converter == null || key == null || bits != 128 || key.length * 8 != bits) return 1;
        converter.key = key.clone();
        return 0;
    }

    public static int start(long handle) {
        Converter converter;
        synchronized (SystemTransform.class) {
            converter = CONVERTERS.get(handle);
            if (converter == null || converter.started) return 1;
            converter.started = true;
        }
        converter.output.onOutputData(converter.header, converter.header.length, 1, 0);
        return 0;
    }

    public static int inputData(long handle, int type, byte[] data, int length) {
        Converter converter;
        synchronized (SystemTransform.class) {
            converter = CONVERTERS.get(handle);
        }
        if (converter == null || !converter.started || data == null || length > data.length) return 1;
        converter.output.onOutputData(data, length, 2, 0);
        return 0;
    }

    public static int stop(long handle) {
        Converter converter;
        synchronized (SystemTransform.class) {
            converter = CONVERTERS.get(handle);
            if (converter == null || !converter.started) return 1;
            converter.started = false;
        }
        converter.output.onOutputData(new byte[0], 0, 2, 1);
        return 0;
    }

    public static synchronized int release(long handle) {
        return CONVERTERS.remove(handle) == null ? 1 : 0;
    }
}
