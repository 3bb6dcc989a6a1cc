/*
 * Handles the result of a firmware version check: it validates the download URL and save
 * directory, then downloads the firmware into that directory and hands completion to
 * DownloadListener2, which starts the DFU. Every failure path clears the manager's busy flag
 * before reporting, so a new update can be requested afterwards.
 */
package com.dalrilor.bpen.blemanager;

import android.content.Context;

import com.dalrilor.bpen.callback.CheckVersionCallback;
import com.dalrilor.bpen.common.DownLoadUtils;
import com.dalrilor.bpen.model.Pen;

import java.io.File;

import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

class FirmwareCheckCallback implements CheckVersionCallback {
    final OtaUpdateManager outer;
    final String savepath;
    final Context context;
    final String address;
    final Pen pen;

    public FirmwareCheckCallback(OtaUpdateManager outer, String savepath, Context context, String address, Pen pen) {
        this.outer = outer;
        this.savepath = savepath;
        this.context = context;
        this.address = address;
        this.pen = pen;
    }

    @Override
    public void callback(int hasupgrade, final String newstFirmware, final String fileurl) {
        // Only 1 continues towards a download; any other value clears the busy flag and reports
        // code -10 through the handler.
        if(1 == hasupgrade) {       //查询成功
            if (fileurl.equals("")) {
                outer.isUpdateing = false;
                outer.otaUpdateCallback.onError(-7,"固件下载连接为空");
            } else {
                if (savepath.equals("")) {
                   File file = new File(savepath);
                   if(!file.exists()) {
                        outer.isUpdateing = false;
                        outer.otaUpdateCallback.onError(-8,"缓存目录不存在");
                   } else {
                       outer.isUpdateing = false;
                       outer.otaUpdateCallback.onError(-7,"固件下载连接为空");
                   }
                } else {
                    // The name keeps the URL's text from its last dot, so a URL ending in
                    // fw_v2.zip gives OtaFile.zip; a URL with no dot makes substring(-1) throw.
                    String filename = "OtaFile" + fileurl.substring(fileurl.lastIndexOf("."));
                    // Registered before the download so DFU events reach the manager once
                    // DownloadListener2 starts the update.
                    DfuServiceListenerHelper.registerProgressListener(context, outer.dfuProgressListener);

                    DownLoadUtils.get().download(fileurl,savepath,filename,true, new DownloadListener2(this, filename));
                }
            }

        } else {     //未找到对应固件
            outer.isUpdateing = false;
            outer.runOrQueueCallback(new NoFirmwareRunnable(this));
        }
    }

    @Override
    public void onError(int code, String message) {
        outer.isUpdateing=false;
        outer.runOrQueueCallback(new ErrorRunnable(this, code, message));
    }
}
