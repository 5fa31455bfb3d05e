/*
 * Queues media files for download through the system DownloadManager, one request per call. Both
 * public methods build the same request: the title and description come from the URL's last path
 * segment, a notification shows on completion, the MIME type is picked from a numeric message
 * type, and the file goes to a Downloads folder on external storage. They differ only in which
 * type codes mean audio or video. When ConnectivityUtils reports no network, nothing is queued and
 * a long toast is shown instead.
 */
package com.dradalio.governeye.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.dradalio.governeye.R;

public class LinkDownloadManager {

    private Context mContext;
    private DownloadManager mManager;

    public LinkDownloadManager(Context context) {
        mContext = context;
        // The system download service is fetched once here and reused by every later enqueue call.
        mManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public synchronized void downloadFile(String url, int msgType) {
        if (ConnectivityUtils.isNetworkEnabled(mContext)) {
            // Takes the text after the last slash, so a URL ending in /media/clip.mp4 gives
            // clip.mp4; with no slash, lastIndexOf is -1 and the whole string is used.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDescription(fileName);
            request.setTitle(fileName);

            // 3 = audio, 5 = video, anything else is treated as an image
            if (msgType == 3) {
                request.setMimeType("audio/mpeg3");
            } else if (msgType == 5) {
                request.setMimeType("video/mp4");
            } else {
                request.setMimeType("image/jpeg");
            }

            request.allowScanningByMediaScanner();
            // The file name is appended unchanged, so two downloads with the same last segment
            // target the same path.
            request.setDestinationUri(Uri.parse("file://" + Environment.getExternalStorageDirectory() +
                    "/Downloads/" + fileName));
            mManager.enqueue(request);
        } else {
            Toast.makeText(mContext, R.string.file_not_downloaded, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same request as downloadFile, but audio is code 7 and video code 10, so passing a code of 3
     * or 5 here yields image/jpeg.
     */
    public void downloadCommentFile(String url, int msgType) {
        if (ConnectivityUtils.isNetworkEnabled(mContext)) {
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDescription(fileName);
            request.setTitle(fileName);
            // 7 = comment audio, 10 = comment video, anything else is treated as an image
            if (msgType == 7) {
                request.setMimeType("audio/mpeg3");
            } else if (msgType == 10) {
                request.setMimeType("video/mp4");
            } else {
                request.setMimeType("image/jpeg");
            }
            request.allowScanningByMediaScanner();
            request.setDestinationUri(Uri.parse("file://" + Environment.getExternalStorageDirectory() +
                    "/Downloads/" + fileName));
            mManager.enqueue(request);
        } else {
            Toast.makeText(mContext, R.string.file_not_downloaded, Toast.LENGTH_LONG).show();
        }
    }
}
