/*
 * Click handler that dismisses the adapter's myDialog1; an exception, such as one from a null
 * dialog, is caught and only logged.
 */
package com.hj.classes.callbacks;

import android.view.View;

class DialogDismissListener implements View.OnClickListener{
    final ExamAttemptsAdapter adapter;

    @Override
    public void onClick(View view) {
        try {
            adapter.myDialog1.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    DialogDismissListener(ExamAttemptsAdapter _adapter){
        adapter=_adapter;
    }
}
