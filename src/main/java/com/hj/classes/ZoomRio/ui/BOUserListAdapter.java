/*
 * Supplies the rows of a list of BO user ids. Each row shows the name that the controller's data
 * helper reports for that id, plus a button whose AssignButtonClickListener opens the assign
 * dialog for that row. That listener reads context and userNames directly through package access.
 */
package com.hj.classes.ZoomRio.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.util.EmulatorHintStrings;

import java.util.List;

import us.zoom.sdk.IBOData;
import us.zoom.sdk.InMeetingBOController;

public class BOUserListAdapter extends BaseAdapter {
    Context context;
    List<String> userNames;

    private InMeetingBOController boController;
    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
        if (userNames == null)
            return 0;
        return userNames.size();
    }

    public BOUserListAdapter(Context context, List<String> userNames, InMeetingBOController boController) {
        this.context = context;
        this.userNames = userNames;
        this.boController = boController;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        String tag = PrefKeys.getKey("");
        // A recycled row is reused only when its tag matches the expected marker; otherwise a new
        // row is inflated and tagged.
        if (view == null || !EmulatorHintStrings.getHint("").equals(view.getTag())) {
            view = LayoutInflater.from(context).inflate(R.layout.bo_new_user_list_item, viewGroup, false);
            view.setTag(PrefKeys.getKey(""));
        }
        TextView user_name = view.findViewById(R.id.tv_user_name);
        Button assignTo = view.findViewById(R.id.btn_assign_to);
        IBOData boDataHelper = boController.getBODataHelper();
        // Without a data helper, the name text of the row is left as it was.
        if (boDataHelper != null) {
            String name = boDataHelper.getBOUserName(userNames.get(position));
            user_name.setText(name);
        }
        // A new listener is set on every bind, so the button refers to the position currently
        // shown.
        assignTo.setOnClickListener(new AssignButtonClickListener(this,position));
        return view;
    }

    @Override
    public Object getItem(int i) {
        // A negative position returns null instead of reaching the list.
        if(i >= 0){
            return userNames.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Row ids are the positions themselves.
        return i;
    }


}
