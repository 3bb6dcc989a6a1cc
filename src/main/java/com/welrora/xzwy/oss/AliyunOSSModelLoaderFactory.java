/*
 * Glide calls build to get a String-to-InputStream loader; each call returns a new
 * AliyunOSSModelLoader, which holds no state.
 */
package com.welrora.xzwy.oss;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public final class AliyunOSSModelLoaderFactory implements ModelLoaderFactory<String, InputStream> {
    @NonNull
    @Override
    public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new AliyunOSSModelLoader();
    }

    @Override
    public void teardown() {
    }
}
