/*
 * Hands the bound FTP service's binder to the activity and registers the activity as its callback,
 * so later address reports reach the screen.
 */
package cn.almerio.ui.ftp;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.almerio.ftp.FtpServiceBinder;

class FtpServiceConnection implements ServiceConnection {

    final FtpTranstActivity activity;

    FtpServiceConnection(FtpTranstActivity ftpTranstActivity) {

        activity = ftpTranstActivity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        // ftpService stays null until this first connection arrives, which is why unbinding checks
        // it before use.
        activity.ftpService = (FtpServiceBinder) service;
        activity.ftpService.setCallback(activity);
    }
}
