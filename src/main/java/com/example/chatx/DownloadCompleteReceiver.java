/*
 * Responds to DownloadManager's completion broadcast by offering to install ChatX.apk from the
 * public Downloads folder. Before the installer starts, it checks that the file exists, declares
 * this app's package name, and carries the same signature array as the installed app; if any of
 * these checks fails, nothing happens.
 */
package com.example.chatx;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Arrays;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // This runs for any completed download, not just the APK; the fixed file name is what
        // picks the file.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ChatX.apk");
            if (!isSignedLikeThisApp(context, apkFile)) {
                return;
            }
            // The file is shared through this app's FileProvider authority <package>.fileprovider,
            // and the read-permission flag lets the installer open that content URI.
            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            Intent installIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            installIntent.setData(apkUri);
            // A receiver context is not an activity, so a new task is required
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(installIntent);
        }
    }

    @SuppressWarnings("deprecation")
    private static boolean isSignedLikeThisApp(Context context, File apkFile) {
        if (!apkFile.isFile()) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // GET_SIGNATURES is deprecated, hence the suppression. A null result means the file
            // could not be parsed as a package.
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the Signature arrays element by element, so every signer must
            // match, in the same order.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
