package com.hj.classes.OvanMediaEngineOnline;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;
import com.hj.classes.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/** Dialog to select tracks. */
public final class TrackSelectionDialog extends DialogFragment {

  public static final int TRACK_TYPE_AUDIO = C.TRACK_TYPE_AUDIO;
  public static final ImmutableList<Integer> TRACK_TYPES =
      ImmutableList.of(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT);

  /** Creates a dialog for a given {@link Player}. */
  public static TrackSelectionDialog newInstance(
      Player player,
      DialogInterface.OnDismissListener onDismissListener) {
    return createDialog(
            R.string.track_selection_title,
            player.getCurrentTracks(),
            player.getTrackSelectionParameters(),
        /* allowAdaptiveSelections= */ false,
        /* allowMultipleOverrides= */ false,
            player::setTrackSelectionParameters,
            onDismissListener);
  }

  private int titleRes;
  private DialogInterface.OnClickListener confirmListener;
  private DialogInterface.OnDismissListener dismissListener;
  final SparseArray<TrackTabState> tabs = new SparseArray<>();
  final ArrayList<Integer> selectedTrackTypes = new ArrayList<>();

  public TrackSelectionDialog() {
    // Keep this fragment across configuration changes.
    setRetainInstance(true);
  }

  /** Populates the dialog with the given tracks and parameters. */
  private void setupTracks(
      Tracks tracks,
        TrackSelectionParameters params,
        int titleId,
        boolean allowAdaptiveSelections,
        boolean allowMultipleOverrides,
      DialogInterface.OnClickListener onClickListener,
      DialogInterface.OnDismissListener onDismissListener) {
    this.titleRes = titleId;
    this.confirmListener = onClickListener;
    this.dismissListener = onDismissListener;

    // Add tabs for each track type with at least one supported track.
    for (int trackType : TRACK_TYPES) {
      ArrayList<Tracks.Group> groups = new ArrayList<>();
      for (Tracks.Group trackGroup : tracks.getGroups()) {
        if (trackGroup.getType() == trackType) {
          groups.add(trackGroup);
        }
      }
      if (!groups.isEmpty()) {
        TrackTabState tabState = new TrackTabState();
        tabState.configure(
                groups,
                params.disabledTrackTypes.contains(trackType),
                        params.overrides,
                allowAdaptiveSelections,
                allowMultipleOverrides);
        tabs.put(trackType, tabState);
        selectedTrackTypes.add(trackType);
      }
    }
  }

  @Override
  public View onCreateView(
          LayoutInflater inflater,
          ViewGroup container,
          Bundle savedInstanceState) {
    View rootView =
        inflater.inflate(R.layout.track_selection_dialog, container, /* attachToRoot= */ false);
    TabLayout tabLayout = rootView.findViewById(R.id.track_selection_dialog_tab_layout);
    ViewPager viewPager = rootView.findViewById(R.id.track_selection_dialog_view_pager);
    Button cancelButton = rootView.findViewById(R.id.track_selection_dialog_cancel_button);
    Button okButton = rootView.findViewById(R.id.track_selection_dialog_ok_button);

    rootView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    viewPager.setAdapter(new TrackPagerAdapter(this, getChildFragmentManager()));
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setVisibility(tabs.size() <= 1 ? View.GONE : View.VISIBLE);
    cancelButton.setOnClickListener(v -> dismiss());
    okButton.setOnClickListener(
        v -> {
          try {
            confirmListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
            dismiss();
          } catch (Exception e) {
            e.printStackTrace();
          }
        });
    return rootView;
  }

  /** Gives the pager adapter access to the tab titles. */
  static String titleForTrackType(Resources resources, int trackType) {
    return getTrackTypeTitle(resources, trackType);
  }

  private static String getTrackTypeTitle(Resources resources, @C.TrackType int trackType) {
    switch (trackType) {
      case C.TRACK_TYPE_VIDEO:
        return resources.getString(R.string.exo_track_selection_title_video);
      case C.TRACK_TYPE_AUDIO:
        return resources.getString(R.string.exo_track_selection_title_audio);
      case C.TRACK_TYPE_TEXT:
        return resources.getString(R.string.exo_track_selection_title_text);
      default:
        throw new IllegalArgumentException();
    }
  }

  /** Returns a list of {@link TrackSelectionOverride overrides} for {@code trackType}. */
  public Map<TrackGroup, TrackSelectionOverride> getOverrides(int trackType) {
    TrackTabState tabState = tabs.get(trackType);
    return tabState == null ? Collections.emptyMap() : tabState.overrides;
  }

  /** Returns whether the renderer is disabled for {@code trackType}. */
  public boolean isTrackTypeDisabled(int trackType) {
    TrackTabState tabState = tabs.get(trackType);
    return tabState != null && tabState.isDisabled;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog =
        new AppCompatDialog(getActivity(), R.style.TrackSelectionDialogThemeOverlay);
    dialog.setTitle(titleRes);
    return dialog;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);
    dismissListener.onDismiss(dialogInterface);
  }

  // Static methods.

  /**
   * Returns whether a {@link TrackSelectionDialog} can be created to display the given {@link
   * Tracks}, which is equivalent to {@link Tracks} containing tracks of type video, audio or text.
   */
  public static boolean hasTrackType(Tracks tracks) {
    for (Tracks.Group trackGroup : tracks.getGroups()) {
      if (TRACK_TYPES.contains(trackGroup.getType())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns whether a {@link TrackSelectionDialog} can be created to modify the track selection
   * parameters of {@code player} for supported track types.
   */
  public static boolean hasTrackType(Player player) {
    return hasTrackType(player.getCurrentTracks());
  }

  /**
   * Creates a dialog.
   *
   * @param title The resource id of the dialog title.
   * @param tracks The {@link Tracks} to display.
   * @param parameters The initial {@link TrackSelectionParameters}.
   * @param allowAdaptiveSelections Whether adaptive selections are allowed.
   * @param allowMultipleOverrides Whether tracks from multiple track groups can be selected.
   * @param parametersListener A {@link ParametersListener} to be invoked for a new selection.
   * @param onDismissListener Listener to invoke when the dialog is dismissed.
   */
  public static TrackSelectionDialog createDialog(
      int title,
      Tracks tracks,
      TrackSelectionParameters parameters,
      boolean allowAdaptiveSelections,
      boolean allowMultipleOverrides,
      ParametersListener parametersListener,
      DialogInterface.OnDismissListener onDismissListener) {
    TrackSelectionDialog trackSelectionDialog = new TrackSelectionDialog();
    trackSelectionDialog.setupTracks(
        tracks,
        parameters,
        title,
        allowAdaptiveSelections,
        allowMultipleOverrides,
        /* onClickListener= */ (dialog, which) -> {
          TrackSelectionParameters.Builder builder = parameters.buildUpon();
          for (int i = 0; i < TRACK_TYPES.size(); i++) {
            int trackType = TRACK_TYPES.get(i);
            builder.setTrackTypeDisabled(
                trackType, trackSelectionDialog.isTrackTypeDisabled(trackType));
            builder.clearOverridesOfType(trackType);
            for (TrackSelectionOverride override :
                trackSelectionDialog.getOverrides(trackType).values()) {
              builder.addOverride(override);
            }
          }
          parametersListener.onParametersChanged(builder.build());
        },

        onDismissListener);
    return trackSelectionDialog;
  }
}
