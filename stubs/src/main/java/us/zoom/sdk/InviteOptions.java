// Stand-in for the unserved Zoom Meeting SDK: invite menu entries, as bit flags.
package us.zoom.sdk;

public class InviteOptions {
    public static final int INVITE_VIA_SMS = 1;
    public static final int INVITE_VIA_EMAIL = 2;
    public static final int INVITE_COPY_URL = 4;
}
