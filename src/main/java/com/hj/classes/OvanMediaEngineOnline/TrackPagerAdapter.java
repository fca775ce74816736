/*
 * Pager adapter for the track dialog's tabs. The page count, titles and fragments all come from
 * the dialog's selectedTrackTypes list: the position indexes that list, and the type found there
 * picks the tab.
 */
package com.hj.classes.OvanMediaEngineOnline;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/* package */ final class TrackPagerAdapter extends FragmentPagerAdapter
{ final TrackSelectionDialog dialog;
@Override
public int getCount()
 { return dialog.selectedTrackTypes.size(); }
public TrackPagerAdapter(TrackSelectionDialog dialog, FragmentManager fragmentManager)
 { super( fragmentManager ); this.dialog = dialog; }
@Override
public CharSequence getPageTitle( int position )
 { return TrackSelectionDialog.titleForTrackType(dialog.getResources(),dialog.selectedTrackTypes.get(position)); }
@Override
public Fragment getItem( int position )
 { return dialog.tabs.get( dialog.selectedTrackTypes.get(position) ); }
}
