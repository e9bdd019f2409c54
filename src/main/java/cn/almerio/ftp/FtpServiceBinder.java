package cn.almerio.ftp;

import android.os.Binder;

/**
 * Handed back by onBind in the same process; the client casts to it directly.
 */
public class FtpServiceBinder extends Binder {

    private final FtpServerService service;

    FtpServiceBinder(FtpServerService ftpServerService) {
        service = ftpServerService;
    }

    // 服务器在绑定时已启动，这里把地址报给回调
    public void setCallback(FtpServiceCallback callback) {
        callback.onAddressReady(service.getWifiAddress());
    }

    public FtpServerService getService() {
        return service;
    }
}
