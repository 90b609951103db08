/*
 * Makes a RecyclerView row open a web page: bindView attaches a click listener that sends a
 * logged-out user (id -1) to LoginActivity and otherwise starts MHRWebActivity with webType 8 and
 * the given URL.
 */
package com.soltetia.cartoon.adapter.myvip;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.activities.LoginActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.module.save.UserInfoController;

public class MyVipExchangeViewHolder extends RecyclerView.ViewHolder {

    public MyVipExchangeViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(final String url) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is checked at click time, not at bind time, so logging in after
                // binding takes effect without a rebind.
                if (UserInfoController.getLoggedInUserId() == -1) {
                    Intent it = new Intent(itemView.getContext(), LoginActivity.class);
                    itemView.getContext().startActivity(it);
                } else {
                    Intent intent = new Intent(itemView.getContext(), MHRWebActivity.class);
                    intent.putExtra("webType", 8);
                    intent.putExtra("webAdUrl", url);
                    itemView.getContext().startActivity(intent);
                }
            }
        });
    }
}
