/*
 * On click, looks up the checked paper path for the current user and the adapter's exam, then
 * either opens it in another activity or shows a not-available message. The user id comes from the
 * adapter's preferences and defaults to 0 when absent.
 */
package com.hj.classes.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hj.classes.R;
import com.hj.classes.Models.ImageInfo;
import com.hj.classes.storage.CryptoUtils;

class PaperOpenListener implements View.OnClickListener{
    final ExamAttemptsAdapter adapter;

    @Override
    public void onClick(View view) {
        try {
            final long userId=adapter.preferences.getLong(ImageInfo.decrypt(""),0);
            final String paperPath=adapter.db.getCheckedPaperPath(userId,adapter.examId);
            if(paperPath!=null && !paperPath.isEmpty()){
                if(paperPath.matches("")){
                    adapter.showMessage(adapter.res.getString(R.string.TheoryExamsDisplayAdapter_Checked_paper_not_available));
                }else{
                    // The URI is the path with a fixed prefix from ImageInfo, and the intent
                    // action and MIME type come from CryptoUtils.
                    Intent intent = new Intent(CryptoUtils.decrypt(""));
                    intent.setDataAndType(Uri.parse(ImageInfo.decrypt("") + paperPath), CryptoUtils.decrypt(""));
                    adapter.activity.startActivity(intent);
                }
            }else{
                adapter.showMessage(adapter.res.getString(R.string.TheoryExamsDisplayAdapter_Checked_paper_not_available));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    PaperOpenListener(ExamAttemptsAdapter _attemptsAdapter){
        adapter=_attemptsAdapter;
    }
}
