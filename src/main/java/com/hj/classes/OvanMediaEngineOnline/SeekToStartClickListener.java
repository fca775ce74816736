/*
 * Click handler that seeks the player to C.TIME_UNSET, only when the activity has a network
 * connection and the player's duration is not zero.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.view.View;

import com.google.android.exoplayer2.C;

/* package */ class SeekToStartClickListener implements View.OnClickListener
{ final HLSVideoPlayer_OvenMediaRocket_Activity activity;
@Override
public void onClick( View view )
 { try { if ( activity.hasNetworkConnection() ) if ( activity.player.getDuration() != 0 ) activity.player.seekTo( C.TIME_UNSET ); } catch (Exception e ) { e.printStackTrace(); }
}
SeekToStartClickListener( HLSVideoPlayer_OvenMediaRocket_Activity activity )
{ this.activity = activity; }
}
