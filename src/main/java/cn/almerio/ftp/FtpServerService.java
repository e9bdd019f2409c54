/*
 * Android service that runs an FTP server while bound. onBind builds a listener on PORT and a
 * single user named anonymous, whose home is the book directory and who has write permission, then
 * starts the server and returns an FtpServiceBinder. If any of these steps throws FtpException,
 * the stack trace is printed and the binder is still returned. release stops a running server and
 * clears the field, so a second call does nothing. getWifiAddress turns the Wi-Fi connection's int
 * address into an InetAddress.
 */
package cn.almerio.ftp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import cn.almerio.reader.Paths;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * WiFi 传书：绑定时在书籍目录上启动 FTP 服务器（匿名用户可读写），release 时停止。
 */
public class FtpServerService extends Service {

    private static final int PORT = 2121;

    private FtpServer server;

    public static int getPort() {
        return PORT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setPort(PORT);
        serverFactory.addListener("default", listenerFactory.createListener());

        BaseUser user = new BaseUser();
        user.setName("anonymous");
        user.setHomeDirectory(Paths.getStorage().getBookPath());
        List<Authority> authorities = new ArrayList<Authority>();
        authorities.add(new WritePermission());
        user.setAuthorities(authorities);
        try {
            serverFactory.getUserManager().save(user);
            server = serverFactory.createServer();
            server.start();
        } catch (FtpException e) {
            e.printStackTrace();
        }
        return new FtpServiceBinder(this);
    }

    /**
     * WifiInfo 的 IP 是低字节在前的 int。
     */
    InetAddress getWifiAddress() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        // Low byte first: for example ip 0x0101A8C0 gives the bytes C0, A8, 01, 01, that is
        // 192.168.1.1.
        byte[] bytes = {(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)};
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            // 只在字节数不对时抛出，这里不会发生
            throw new IllegalStateException(e);
        }
    }

    public void release() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
