/*
 * WebView chrome client that stores every incoming permission request on the activity. For each
 * requested resource equal to a decoded name, it asks the activity to request a permission for the
 * request's origin with code 101.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import com.hj.classes.ModuleDownload.DownloadStore2;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings;

class PermissionWebChromeClient extends WebChromeClient
{ final HLSVideoPlayer_OvenMediaRocket_Activity activity;
@Override
public void onPermissionRequest(PermissionRequest request )
 { activity.permissionRequest = request;
   // Each matching entry triggers its own call, so a resource that is listed twice is requested
   // twice.
   for( String permission : request.getResources() )
   { if ( permission.equals( DisplayNameStrings.decode("") ) )
        activity.requestPermissionIfNeeded(request.getOrigin().toString(), DownloadStore2.decode(""), 101 ); }
}
PermissionWebChromeClient( HLSVideoPlayer_OvenMediaRocket_Activity activity ) {
this.activity = activity; }
}
