/*
 * Fragment holding one tab's track selection state. configure stores the groups, the flags and a
 * filtered copy of the overrides, and onCreateView builds a TrackSelectionView from them. The view
 * reports each user change through onTrackSelectionChanged, which replaces isDisabled and
 * overrides. configure must run before the view is created, because init reads the stored fields.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.hj.classes.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TrackTabState extends Fragment implements TrackSelectionView.TrackSelectionListener
{ private List<Tracks.Group> trackGroups;
/**
 * isDisabled and overrides are package-visible and hold the value from the last configure call or
 * user change.
 */
boolean isDisabled; Map<TrackGroup,TrackSelectionOverride> overrides; private boolean allowMultipleOverrides;
private boolean allowAdaptiveSelections;
@Override
public View onCreateView( LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState )
{ View rootView = layoutInflater.inflate( R.layout.exo_track_selection_dialog, viewGroup,false );
 TrackSelectionView selectionView = rootView.findViewById(R.id.exo_track_selection_view);
 // The disable option lets the user switch the whole track type off, which reaches
 // onTrackSelectionChanged with isDisabled true.
 selectionView.setShowDisableOption(true);
 selectionView.setAllowMultipleOverrides(allowMultipleOverrides);
 selectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
 // A null comparator keeps the tracks in their given order; passing this as the listener sends
 // changes to onTrackSelectionChanged.
 selectionView.init(trackGroups, isDisabled, overrides,/* trackFormatComparator= */ null, /* listener= */ this);
 return rootView; }
/**
 * The instance is retained across configuration changes, so the state stored by configure survives
 * rotation even though no field is saved to a Bundle.
 */
public TrackTabState() { setRetainInstance(true); }
@Override
public void onTrackSelectionChanged( boolean isDisabled, Map<TrackGroup,TrackSelectionOverride> overrides )
{ this.isDisabled = isDisabled; this.overrides = overrides; }
public void configure( List<Tracks.Group> trackGroups, boolean isDisabled, Map<TrackGroup,TrackSelectionOverride> overrides,
boolean allowAdaptiveSelections, boolean allowMultipleOverrides)
{ this.trackGroups = trackGroups; this.isDisabled = isDisabled;
  this.allowAdaptiveSelections = allowAdaptiveSelections; this.allowMultipleOverrides = allowMultipleOverrides;
  // filterOverrides drops overrides for groups not in trackGroups and keeps only the first when
  // multiple overrides are off. The result is copied into a new HashMap that this fragment owns.
  this.overrides = new HashMap<>( TrackSelectionView.filterOverrides(overrides, trackGroups, allowMultipleOverrides) ); }
}
