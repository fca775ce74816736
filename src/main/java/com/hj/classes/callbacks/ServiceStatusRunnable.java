/*
 * Runnable that acts on the status code last stored in HttpRequestHelper.lastGetStatusCode. On 200
 * it saves the fragment's pendingValue and stores serviceKey through the fragment's editor. Any
 * other code closes a showing loading dialog and reports a localized service error.
 */
package com.hj.classes.callbacks;

import com.hj.classes.R;

class ServiceStatusRunnable implements Runnable {
    final ContentFragment fragment;

    @Override
    public void run() {
        if (com.app.classes.Activities.HttpRequestHelper.lastGetStatusCode == 200) {
            this.fragment.saveValue(this.fragment.pendingValue);
            this.fragment.editor.putString(com.hj.classes.Models.MediaInfo.label(""), this.fragment
                    .serviceKey);
            this.fragment.editor.apply();
        } else {
            if (this.fragment.loadingDialog.isShowing()) {
                this.fragment.loadingDialog.dismiss();
            }
            this.fragment.showError(this.fragment.resources.getString(R.string.MainActivity_Error_In_Service));
        }
    }

    ServiceStatusRunnable(ContentFragment contentFragment) {
        this.fragment = contentFragment;
    }
}
