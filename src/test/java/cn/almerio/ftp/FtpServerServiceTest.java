package cn.almerio.ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.almerio.reader.Paths;
import cn.almerio.reader.library.Book;
import cn.almerio.reader.library.BookLibrary;
import cn.almerio.ui.ftp.FtpTranstActivity;
import cn.jonze.qiyue.reader.R;

import com.baidu.mobads.AdView;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class FtpServerServiceTest {

    @Test
    public void uploadLandsOnShelfAndLeavingStopsServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);

        // 宿主的职责：把服务真实的 binder 交给 bindService
        Intent intent = new Intent(app, FtpServerService.class);
        FtpServerService service = Robolectric.buildService(FtpServerService.class, intent).create().get();
        // Robolectric hands a binder to bindService only when one is registered for the component.
        // Without this the activity would get no connection and no server would listen.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FtpServerService.class), service.onBind(intent));

        ActivityController<FtpTranstActivity> controller = Robolectric.buildActivity(FtpTranstActivity.class).setup();
        // Idling delivers the service connection and any UI updates posted during setup before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        FtpTranstActivity activity = controller.get();
        // The port comes from a static on the service and is read after the activity has bound.
        int port = FtpServerService.getPort();
        // the address the screen shows is the one the client uses (the shadow's WiFi is this machine)
        assertEquals("ftp://127.0.0.1:" + port,
                ((TextView) activity.findViewById(R.id.ftptransf_wifiinfo_tv)).getText().toString());
        // The ad slot's first child must be the ad library's AdView.
        assertTrue(((LinearLayout) activity.findViewById(R.id.ftptransf_ad_layout)).getChildAt(0) instanceof AdView);

        FTPClient client = new FTPClient();
        client.connect("127.0.0.1", port);
        assertTrue(client.login("anonymous", "reader@example.com"));
        // In passive mode the client opens the data connection, so the test needs no listening
        // socket of its own.
        client.enterLocalPassiveMode();
        // Binary mode keeps the UTF-8 bytes unchanged on the way to the server.
        client.setFileType(FTP.BINARY_FILE_TYPE);
        assertTrue(client.storeFile("wifi.txt", new ByteArrayInputStream("第一章".getBytes("UTF-8"))));
        client.logout();
        client.disconnect();

        assertTrue(new File(Paths.getStorage().getBookPath(), "wifi.txt").isFile());
        BookLibrary.getInstance().refresh();
        boolean onShelf = false;
        for (Book book : BookLibrary.getInstance().getBooks())
            onShelf |= "wifi".equals(book.getTitle());
        assertTrue(onShelf);

        // 离开界面时解绑并停止服务器
        controller.pause().stop().destroy();
        // A refused connection throws IOException, which is the expected outcome. If the
        // connection succeeds, the server outlived the activity.
        try {
            new Socket("127.0.0.1", port).close();
            fail("port still open");
        } catch (IOException expected) {
        }
    }
}
