/*
 * Gives Glide an image stream for one object-storage URI. loadData downloads through the
 * OssFileManager singleton and reports either the stream or a failure to Glide's callback. The
 * stream is kept in a field so that cleanup, which Glide calls after the load, can close it.
 */
package com.welrora.xzwy.oss;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

/**
 * 根据 AliyunOSSModelLoader handles()方法的 true / false 返回，
 * 即可决策是否需要从网络获取数据，最终会在DataFetcher的 loadData()方法中进行数据加载。
 */

public final class AliyunOSSDataFetcher implements DataFetcher<InputStream> {
    private final String imageUri;
    /**
     * loadData sets this field and cleanup resets it to null; null means no stream is open.
     */
    private InputStream stream;

    public AliyunOSSDataFetcher(String imageUri) {
        this.imageUri = imageUri;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        // The download runs synchronously inside loadData, on the thread Glide uses to call it.
        stream = OssFileManager.Companion.getInstance().downLoad(imageUri);
        if (stream != null) {
            callback.onDataReady(stream);
        } else {
            // A null stream is reported as a NullPointerException, so Glide treats the load as
            // failed.
            callback.onLoadFailed(new NullPointerException());
        }
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                // Errors from close are swallowed, and the field is cleared either way, so a
                // second cleanup does nothing.
                stream.close();
            } catch (IOException ignored) {
            }
            stream = null;
        }
    }

    @Override
    public void cancel() {
        // 取消加载时调用，若要做到在页面滑动过程中停止加载图片、支持断点的话，这里需要做对应的实现
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE; // 标识是去阿里云网络获取图片
    }
}
