/*
 * Reacts to a list selection by copying the chosen item's filter id into the activity's filterMode
 * and then reloading the activity's list.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.AdapterView;

class ContentListItemSelectedListener implements AdapterView.OnItemSelectedListener
{
	final NewContentListActivity activity;

	ContentListItemSelectedListener(NewContentListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		try
		{
			activity.filterMode = activity.items.get(position).getFilterId();

			// A filter id of zero takes the loadContents path, while any other id, for example 3,
			// goes through loadItems.
			if (activity.filterMode != 0)
			{
				activity.loadItems();
			}
			else
			{
				activity.loadContents();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
		// Leave blank
	}
}
