/*
 * Callback type that receives the new track selection parameters whenever they change.
 */
package com.hj.classes.OvanMediaEngineOnline;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

public interface ParametersListener { public void onParametersChanged(TrackSelectionParameters parameters); }
