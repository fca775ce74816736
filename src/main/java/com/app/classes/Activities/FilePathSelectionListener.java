/*
 * Handles the file picker's result. It takes the first chosen path and stores it in contentUrl2,
 * and stores the part after the last decoded separator in topicKey. It then tests the trailing
 * extension against two decoded patterns. A path matching neither shows a long toast; a match
 * calls refreshHook.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;
import com.hj.classes.storage.AesCipher;

class FilePathSelectionListener implements DialogSelectionListener{
    final NewContentListActivity activity;

    @Override
    public void onSelectedFilePaths(String[] files){
        try{
            // An empty selection array throws here and is only printed by the catch.
            activity.contentUrl2= files[0];
            // If the separator is absent, lastIndexOf gives -1 and the +1 makes topicKey the whole
            // path.
            activity.topicKey=activity.contentUrl2.substring(activity.contentUrl2.lastIndexOf(AesCipher.decode(""))+1);
            // There is no +1 here, so the extension includes its delimiter. If the delimiter is
            // absent, substring(-1) throws and nothing further happens.
            String extension=activity.contentUrl2.substring(activity.contentUrl2.lastIndexOf(CollageBuilder.decode("")));
            if(!(extension.matches(AesCipher.decode("")))&&!(extension.matches(CollageBuilder.decode("")))){
                Toast.makeText(activity.getApplicationContext(),AesCipher.decode(""),Toast.LENGTH_LONG).show();
            }
            else{
                activity.refreshHook();
            }

        }
        catch(Exception e){
            e.printStackTrace();
        }
    }


    FilePathSelectionListener(NewContentListActivity newContentListActivity) {
        activity=newContentListActivity;
    }
}
