/*
 * Retrofit callback for a string request from the content list adapter. Either outcome first
 * dismisses the wait dialog if it is showing. A successful body is passed to openLiveVideo, while
 * an HTTP error code or a failure message is passed to showAlert.
 */
package com.hj.classes.callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VaultDataCallback implements Callback<String> {
    final ContentListAdapter adapter;

    VaultDataCallback(ContentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (adapter.waitDialog.isShowing()) {
            adapter.waitDialog.dismiss();
        }
        if (response.isSuccessful()) {
            adapter.openLiveVideo(response.body());
        } else {
            // The alert text is only the numeric HTTP status, such as "500".
            adapter.showAlert(String.valueOf(response.code()));
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (adapter.waitDialog.isShowing()) {
            adapter.waitDialog.dismiss();
        }
        adapter.showAlert(t.getMessage());
    }
}
