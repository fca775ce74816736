// Stand-in for the unserved DownloadManagerPlus library: result of a delete request.
package ir.siaray.downloadmanagerplus.interfaces;

import ir.siaray.downloadmanagerplus.enums.Errors;

public interface ActionListener {
    void onSuccess();

    void onFailure(Errors errors);
}
