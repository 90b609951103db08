/*
 * Declares two row-holder types that each look up the same twelve views by id, the same ids that
 * SelfAdapter reads. getItemView hands back the convertView it receives without inflating or
 * binding anything. The holders are inner classes, so each instance keeps a reference to its
 * enclosing adapter.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.entity.SelfListEntity;

public class SelfFragAdapter extends AdapterBase<SelfListEntity> {
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    /**
     * Caches a row's views so that they are looked up once per row rather than on every bind.
     */
    public class ViewHolder {

        public View lineAll;
        public View lineHalf;
        public ImageView iconView;
        public TextView contentText;
        public ImageView arrowView;
        public TextView redPointText;
        public TextView contextRightText;
        public SimpleDraweeView headView;
        public View lineBottom;
        public View lineSpace;

        public TextView nameText;

        public TextView subContentText;

        /**
         * findViewById returns null for an id that is not in the view, leaving that field null. A
         * widget of another type under one of the cast ids throws ClassCastException here.
         */
        public ViewHolder(View view) {
            lineAll = view.findViewById(R.id.line_all);
            lineHalf = view.findViewById(R.id.line_half);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
            redPointText = (TextView) view.findViewById(R.id.tv_red_point);
            contextRightText = (TextView) view.findViewById(R.id.tv_context_right);
            headView = (SimpleDraweeView) view.findViewById(R.id.iv_head);
            lineBottom = view.findViewById(R.id.line_bottom);
            lineSpace = view.findViewById(R.id.line_space);

            nameText = (TextView) view.findViewById(R.id.tv_name);
            subContentText = (TextView) view.findViewById(R.id.tv_sub_content);
        }
    }


    /**
     * Its fields and lookups are identical to ViewHolder; only the type name differs.
     */
    public class GameViewHolder {

        public View lineAll;
        public View lineHalf;
        public ImageView iconView;
        public TextView contentText;
        public ImageView arrowView;
        public TextView redPointText;
        public TextView contextRightText;
        public SimpleDraweeView headView;
        public View lineBottom;
        public View lineSpace;

        public TextView nameText;

        public TextView subContentText;

        /**
         * Performs the same twelve lookups in the same order as the ViewHolder constructor, so
         * both holders have the same null and cast behaviour.
         */
        public GameViewHolder(View view) {
            lineAll = view.findViewById(R.id.line_all);
            lineHalf = view.findViewById(R.id.line_half);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
            redPointText = (TextView) view.findViewById(R.id.tv_red_point);
            contextRightText = (TextView) view.findViewById(R.id.tv_context_right);
            headView = (SimpleDraweeView) view.findViewById(R.id.iv_head);
            lineBottom = view.findViewById(R.id.line_bottom);
            lineSpace = view.findViewById(R.id.line_space);

            nameText = (TextView) view.findViewById(R.id.tv_name);
            subContentText = (TextView) view.findViewById(R.id.tv_sub_content);
        }
    }

}
