/*
 * Spinner selection handler that stores the chosen item's text in the activity's chatStatus field
 * and then calls fetchStreamUrl, so the fetch sees the new value.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.view.View;
import android.widget.AdapterView;

/* package */ class ItemSelectListener implements AdapterView.OnItemSelectedListener
{ final HLSVideoPlayer_OvenMediaRocket_Activity activity;
@Override
public void onItemSelected( AdapterView<?> adapterView, View view, int i, long l )
{ try { activity.chatStatus = activity.languageSpinner.getItemAtPosition(i).toString(); activity.fetchStreamUrl(); }
  catch (Exception e ) { e.printStackTrace(); }
}
@Override
public void onNothingSelected(AdapterView<?> adapterView ) {  }
ItemSelectListener( HLSVideoPlayer_OvenMediaRocket_Activity activity )
{ this.activity = activity; }
}
