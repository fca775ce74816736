/*
 * Handles a click on the confirm dialog's button by picking the next step from failureCount, then
 * filterMode and whether items is empty, and every path ends by dismissing confirmDialog.
 */
package com.app.classes.Activities;

import android.view.View;

class ContentListClickListener2 implements View.OnClickListener
  {
  final NewContentListActivity activity;

  @Override
  public void onClick(View v)
    {
    if(this.activity.failureCount == 0)
      {
      this.activity.showStoredItems();
      this.activity.confirmDialog.dismiss();
      return;
      }
    else
      {
      // Only filterMode 0 looks at items; an empty list loads contents, otherwise content opens;
      // any other mode reloads items.
      if (this.activity.filterMode == 0)
        {
        if (this.activity.items.size() == 0)
          {
          this.activity.loadContents();
          }
        else
          {
          this.activity.openContent();
          }
        this.activity.confirmDialog.dismiss();
        return;
        }
      this.activity.loadItems();
      this.activity.confirmDialog.dismiss();
      }
    }

  ContentListClickListener2(NewContentListActivity owner)
    {
    this.activity = owner;
    }
  }
