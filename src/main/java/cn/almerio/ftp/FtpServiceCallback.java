/*
 * Callback through which the binder hands the client the device's Wi-Fi address.
 */
package cn.almerio.ftp;

import java.net.InetAddress;

/**
 * 服务启动后报告本机的 WiFi 地址。
 */
public interface FtpServiceCallback {

    void onAddressReady(InetAddress localAddr);
}
