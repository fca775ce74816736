// Stand-in for the unserved Zoom Meeting SDK: the SDK's own meeting UI (not part of this build, so the delegate is only kept).
package us.zoom.sdk;

public class ZoomUIService {
    private SimpleZoomUIDelegate delegate;

    public void setZoomUIDelegate(SimpleZoomUIDelegate delegate) {
        this.delegate = delegate;
    }
}
