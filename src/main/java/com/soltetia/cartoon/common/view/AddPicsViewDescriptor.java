/*
 * Holds the picture list shown by AddPicsView, together with an outside TextView that AddPicsView
 * fills with the count of real pictures.
 */
package com.soltetia.cartoon.common.view;

import android.widget.TextView;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.CAddPicsBean;

import java.util.ArrayList;

/**
 * 多图拍照控件数据定义类
 *
 */

public class AddPicsViewDescriptor implements BaseDescriptor {
    public ArrayList<CAddPicsBean> pics = new ArrayList<>();
    public TextView countView;//取代R.id.tv_last_pic_count,可以在外面直接联动刷新剩余照片数

    public AddPicsViewDescriptor() {
    }

    public void addPic(CAddPicsBean url) {
        // Recreates the list if the public field was set to null, so adding never fails on a null
        // list.
        if (this.pics == null) {
            this.pics = new ArrayList<>();
        }
        this.pics.add(url);
    }

    public ArrayList<CAddPicsBean> getPics() {
        return pics;
    }

    public TextView getCountView() {
        return countView;
    }

    public void setCountView(TextView countView) {
        this.countView = countView;
    }
}
