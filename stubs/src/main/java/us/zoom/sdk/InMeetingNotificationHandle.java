// Stand-in for the unserved Zoom Meeting SDK: handles the "return to meeting" notification.
package us.zoom.sdk;

import android.content.Context;
import android.content.Intent;

public interface InMeetingNotificationHandle {
    boolean handleReturnToConfNotify(Context context, Intent intent);
}
