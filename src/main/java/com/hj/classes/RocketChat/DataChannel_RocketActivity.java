/*
 * Same live-view screen as DataChannelActivity, but it inflates activity_data_new, which must also
 * contain the webview id.
 */
package com.hj.classes.RocketChat;

import com.hj.classes.R;
import com.hj.classes.Rioconf.DataChannelActivity;

public class DataChannel_RocketActivity extends DataChannelActivity {
    @Override
    protected int layoutId() {
        return R.layout.activity_data_new;
    }
}
