/*
 * Backs a list of phone area-code entries, each row showing an area name with its code, plus a
 * group-title header on the first row of each group. The list reference given to the constructor
 * or setAreas is kept as is, and addAreas and clearAreas change that same list. getView decides
 * whether to show the header by asking getPositionForSection for the first row whose group title
 * starts with the same uppercased character. A row therefore gets a header only when it is that
 * first match, so rows whose titles share a first letter show it once.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.PhoneAreaCodeEntity;

import java.util.ArrayList;
import java.util.List;

public class AccountAreaAdapter extends BaseAdapter implements SectionIndexer {

    public List<PhoneAreaCodeEntity> areaList;
    public Context context;

    public AccountAreaAdapter(Context context, List<PhoneAreaCodeEntity> areaList) {
        this.context = context;
        this.areaList = areaList;
    }

    /**
     * Leaves areaList null, so getCount reports 0 until setAreas or addAreas supplies a list.
     */
    public AccountAreaAdapter(Context context) {
        this.context = context;
    }

    public void addAreas(List<PhoneAreaCodeEntity> areas) {
        if (areaList == null) {
            areaList = new ArrayList<>();
        }
        areaList.addAll(areas);
        notifyDataSetChanged();
    }

    public void clearAreas() {
        // Only notifies when something was removed, so clearing a null or empty list causes no
        // redraw.
        if (areaList != null && areaList.size() > 0) {
            areaList.clear();
            notifyDataSetChanged();
        }
    }

    public List<PhoneAreaCodeEntity> getAreas() {
        return areaList;
    }

    /**
     * Replaces the list reference with the caller's list rather than copying its contents.
     */
    public void setAreas(List<PhoneAreaCodeEntity> areaList) {
        this.areaList = areaList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The size is read only when isEmptyList is false, which keeps the null list from the
        // one-argument constructor from being touched here.
        return StringUtils.isEmptyList(areaList) ? 0 : areaList.size();
    }

    @Override
    public Object getItem(int position) {
        return areaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the top that returns the first index whose uppercased title starts with
        // the given character, or -1 when none does; e.g. section 'B' (66) over titles "A", "b",
        // "B" returns 1, since "b" uppercases to 'B'. Every group title is expected to be
        // non-empty, because charAt(0) is read.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = areaList.get(i).getGroupTitle();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section number is the character code of the title's first letter; e.g. a title "C"
        // gives 67.
        return areaList.get(position).getGroupTitle().charAt(0);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PhoneAreaCodeEntity entity = areaList.get(position);
        // A null entry leaves the passed view untouched and returns it.
        if (entity == null)
            return convertView;

        AreaHolder holder;
        // A freshly inflated row caches its child views in an AreaHolder stored as the tag;
        // recycled rows reuse it, so each property below must be set on every call or a row would
        // keep the previous row's state.
        if (convertView == null) {
            holder = new AreaHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_account_area_item, null);
            holder.groupView = convertView.findViewById(R.id.tv_group);
            holder.contentView = convertView.findViewById(R.id.tv_content);
            holder.subContentView = convertView.findViewById(R.id.tv_sub_content);
            holder.arrowView = convertView.findViewById(R.id.iv_arrow);
            holder.contextRightView = convertView.findViewById(R.id.tv_context_right);
            holder.layoutView = convertView.findViewById(R.id.rl_layout);
            holder.halfLineView = convertView.findViewById(R.id.line_half);
            holder.bottomLineView = convertView.findViewById(R.id.line_bottom);
            holder.allLineView = convertView.findViewById(R.id.line_all);
            convertView.setTag(holder);
        } else {
            holder = (AreaHolder) convertView.getTag();
        }

        holder.halfLineView.setVisibility(View.GONE);
        holder.allLineView.setVisibility(View.GONE);
        holder.bottomLineView.setVisibility(View.VISIBLE);
        holder.subContentView.setVisibility(View.VISIBLE);
        // The bottom line's params are changed in place to 1 dp converted to pixels, with no
        // margins.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.bottomLineView.getLayoutParams();
        params.height = ManhuarenApplication.dipConvertPx(1);
        params.setMargins(0, 0, 0, 0);
        holder.layoutView.setPadding(0, 0, 0, 0);
        holder.subContentView.setVisibility(View.GONE);
        holder.arrowView.setVisibility(View.INVISIBLE);
        holder.contextRightView.setVisibility(View.INVISIBLE);
        holder.contentView.setTextColor(context.getResources().getColor(R.color.color_front1));
        holder.contentView.setPadding((int) context.getResources().getDimension(R.dimen.space_10), (int) context.getResources().getDimension(R.dimen.space_10), 0,
                (int) context.getResources().getDimension(R.dimen.space_10));

        holder.contentView.setText(entity.getAreaName() + " " + entity.getAreaCode());

        // Calls getPositionForSection, so each bound row costs a scan of the list up to its
        // group's first row.
        int section = entity.getGroupTitle().toUpperCase().charAt(0);
        if (position == getPositionForSection(section)) {
            holder.groupView.setVisibility(View.VISIBLE);
            holder.groupView.setText(entity.getGroupTitle());
        } else {
            holder.groupView.setVisibility(View.GONE);
        }

        return convertView;
    }


    public class AreaHolder {
        public TextView groupView;
        public RelativeLayout layoutView;
        public TextView contentView;
        public TextView subContentView;
        public ImageView arrowView;
        public TextView contextRightView;
        public View halfLineView;
        public View bottomLineView;
        public View allLineView;
    }


}
