package cn.almerio.ui.ftp;

import android.widget.TextView;

import cn.almerio.ftp.FtpServerService;
import cn.jonze.qiyue.reader.R;

import java.net.InetAddress;

/**
 * Must run on the UI thread, because it writes the FTP URL into a view.
 */
class WifiInfoUpdater implements Runnable {

    final FtpTranstActivity activity;
    private final InetAddress address;

    WifiInfoUpdater(FtpTranstActivity ftpTranstActivity, InetAddress localAddr) {

        activity = ftpTranstActivity;
        address = localAddr;
    }

    @Override
    public void run() {
        TextView wifiInfoText = (TextView) activity.findViewById(R.id.ftptransf_wifiinfo_tv);
        wifiInfoText.setText("ftp://" + address.getHostAddress() + ":" + FtpServerService.getPort());
    }
}
