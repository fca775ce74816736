/*
 * Opens the assignment dialog for one row of the BO user list, passing that row's entry to
 * AssignDialog; the adapter creates one instance per row when it binds it.
 */
package com.hj.classes.ZoomRio.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.hj.classes.ZoomRio.ui.dialog.AssignDialog;

class AssignButtonClickListener implements View.OnClickListener {
    final BOUserListAdapter adapter;
    final int position;

    AssignButtonClickListener(BOUserListAdapter bOUserListAdapter, int i) {
        this.adapter = bOUserListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // A Context that is not a FragmentActivity has no support fragment manager, so the click
        // then does nothing.
        if (adapter.context instanceof FragmentActivity) {
            AssignDialog.show(
                    ((FragmentActivity) adapter.context).getSupportFragmentManager(),
                    adapter.userNames.get(position), null
            );
        }
    }
}
