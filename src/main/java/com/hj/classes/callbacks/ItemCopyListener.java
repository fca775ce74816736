/*
 * Click handler that looks up one field of the adapter's filtered row at the position fixed at
 * construction. An out-of-range position or any other exception is caught and logged.
 */
package com.hj.classes.callbacks;

import android.view.View;

import com.hj.classes.Models.MetricsRecord;

class ItemCopyListener implements View.OnClickListener{
    final ContentListAdapter host;
    final int position;

    @Override
    public void onClick(View view) {
        try {
            String messageText=host.filteredRows.get(position).get(MetricsRecord.decrypt(""));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    ItemCopyListener(ContentListAdapter _host,int pos){
        host=_host;
        position=pos;
    }
}
