/*
 * Shows the avatars of uploading users in a RecyclerView, at most ten of them. append supplies the
 * list, onCreateViewHolder inflates item_upload_user, and each MyFreeViewHolder loads its user's
 * head image.
 */
package com.soltetia.cartoon.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.UploadUsers;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadUserAdapter extends RecyclerView.Adapter<UploadUserAdapter.MyFreeViewHolder> {

    protected List<UploadUsers> mList = new ArrayList<>();

    /**
     * Replaces the current contents with the given list rather than adding to them, then redraws
     * every item; a null list keeps the old contents.
     */
    public void append(List<UploadUsers> list) {
        if (list == null) {
            return;
        }
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Caps the shown count at ten, e.g. 25 users show 10, so items past index 9 are never
        // bound.
        int cnt = mList.size();
        if (mList == null)
            return 0;
        if (cnt > 10)
            cnt = 10;
        return cnt;
    }

    @Override
    public void onBindViewHolder(@NonNull MyFreeViewHolder holder, int position) {
        holder.bindView(mList.get(position));
    }

    @NonNull
    @Override
    public MyFreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyFreeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_user, parent, false));
    }

    /**
     * Each position returns its own view type, so RecyclerView never reuses a holder across
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyFreeViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mImgView;

        public MyFreeViewHolder(View itemView) {
            super(itemView);

            mImgView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_upload_user);
        }

        public void bindView(final UploadUsers uploadUsers) {
            // Stores the head URL as the view's tag before loading it; the URL goes through
            // nonNull before parsing.
            mImgView.setTag(uploadUsers.getUserHead());
            mImgView.setImageURI(Uri.parse(StringUtils.nonNull(uploadUsers.getUserHead())));
        }
    }
}
