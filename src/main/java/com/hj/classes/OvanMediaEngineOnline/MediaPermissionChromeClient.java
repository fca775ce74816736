/*
 * WebView chrome client that stores each permission request on the activity. For every requested
 * resource equal to one decoded name, it asks the activity to request a permission for the
 * request's origin with request code 101.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import com.hj.classes.Models.Account2;
import com.hj.classes.Models.ImageInfo;

/* package */ class MediaPermissionChromeClient extends WebChromeClient
{ final HLSVideoPlayer_OvenMediaRocket_Activity activity;
@Override
public void onPermissionRequest( PermissionRequest request )
 { activity.permissionRequest = request; for( String permission : request.getResources() )
   { if ( permission.equals( ImageInfo.decode("") ) )
        activity.requestPermissionIfNeeded(request.getOrigin().toString(), Account2.decode(""), 101 ); }
}
MediaPermissionChromeClient( HLSVideoPlayer_OvenMediaRocket_Activity activity )
{ this.activity = activity; } }
