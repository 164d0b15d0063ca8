/*
 * Wraps a ResponseBody so that each read of its source reports the running byte total to a
 * listener, while length and media type pass straight through to the wrapped body.
 */
package com.dalbenix.smartkeyphone.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody originalBody;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody body, ProgressListener progressListener) {
        originalBody = body;
        this.progressListener = progressListener;
    }

    @Override
    public long contentLength() {
        return originalBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return originalBody.contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            // Built lazily once and cached, so every caller shares one counter. The listener must
            // not be null, because read calls it unconditionally.
            bufferedSource = Okio.buffer(wrapSource(originalBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long totalRead = 0L;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // A -1 result marks end of stream and adds nothing, and that read reports done as
                // true. Example: a read of 8192 then a read of -1, with length 8192, report (8192,
                // 8192, false) and then (8192, 8192, true).
                totalRead += (read != -1 ? read : 0);
                progressListener.onProgress(totalRead, originalBody.contentLength(), read == -1);
                return read;
            }
        };
    }
}
