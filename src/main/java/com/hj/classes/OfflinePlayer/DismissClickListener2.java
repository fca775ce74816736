/*
 * Click listener that closes the owning activity's dialog8 whenever the view it is attached to is
 * tapped.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class DismissClickListener2  implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            owner.dialog8.dismiss();
        }
        final NewRioActivity_Local owner;

        DismissClickListener2(NewRioActivity_Local owner) {
            this.owner = owner;
        }
    }
