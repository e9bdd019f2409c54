/*
 * Screen that runs the FTP transfer service while it exists. onCreate wires the back area and an
 * ad banner, and onStart binds to the service. The connection callback then stores the binder and
 * registers this activity for the local address. When the address arrives, the text update is
 * posted to the UI thread; onDestroy releases the service and unbinds.
 */
package cn.almerio.ui.ftp;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.almerio.ftp.FtpServerService;
import cn.almerio.ftp.FtpServiceBinder;
import cn.almerio.ftp.FtpServiceCallback;
import cn.jonze.qiyue.reader.R;

import com.baidu.mobads.AdView;

import java.net.InetAddress;

public class FtpTranstActivity extends Activity implements FtpServiceCallback {
    /**
     * Set as soon as binding is requested, before any connection arrives, so unbinding still
     * happens even if the binder was never delivered.
     */
    private boolean bound = false;
    private ServiceConnection serviceConnection = new FtpServiceConnection(this);
    FtpServiceBinder ftpService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ftptransf);

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.ftptransf_return_layout);
        ImageView backIcon = (ImageView) findViewById(R.id.ftptransf_return_iv);
        TextView backText = (TextView) findViewById(R.id.ftptransf_return_tv);
        backLayout.setOnTouchListener(new BackButtonTouchListener(this, backIcon, backText));

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.ftptransf_ad_layout);
        AdView adview = new AdView(this);
        adview.setListener(new FtpAdListener(this));
        adLayout.addView(adview);

    }

    private void bindFtpService() {
        bound = true;
        bindService(new Intent(this, FtpServerService.class), serviceConnection, Activity.BIND_AUTO_CREATE);
    }

    private void unbindFtpService() {
        if (bound) {
            // release() runs on the service before unbinding, and only when the binder has
            // actually arrived.
            if (ftpService != null){
                ftpService.getService().release();
            }
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        bindFtpService();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        unbindFtpService();
        super.onDestroy();
    }

    @Override
    public void onAddressReady(final InetAddress localAddr) {
        // Wraps the address in a Runnable, so the TextView is touched only on the UI thread.
        runOnUiThread(new WifiInfoUpdater(this, localAddr));
    }
}
