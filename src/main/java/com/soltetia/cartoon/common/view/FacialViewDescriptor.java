/*
 * Holds the data FacialView renders: a list of Facial groups, each with a label, an optional icon
 * resource and its beans, plus the listener told when a bean is tapped. FacialView reads the
 * groups in populate() and reads the listener again on every grid click.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.FacialBean;

import java.util.ArrayList;

public class FacialViewDescriptor implements BaseDescriptor {

    public ArrayList<Facial> facials;
    public FacialView.IFacialListener listener;

    public FacialView.IFacialListener getListener() {
        return listener;
    }

    public ArrayList<Facial> getFacials() {
        return facials;
    }

    public void setListener(FacialView.IFacialListener listener) {
        this.listener = listener;
    }

    public void setFacials(ArrayList<Facial> facials) {
        this.facials = facials;
    }

    /**
     * This is an inner, non-static class, so each Facial must be created through an existing
     * FacialViewDescriptor instance.
     */
    public class Facial{
        public String label;
        /**
         * -1 means no icon; FacialView shows the icon view only for other values.
         */
        public int iconRes = -1;
        /**
         * When null, the label gets no page set; otherwise FacialView splits the list into pages
         * of twelve.
         */
        public ArrayList<FacialBean> facialBeans;

        public ArrayList<FacialBean> getFacialBeans() {
            return facialBeans;
        }

        public String getLabel() {
            return label;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setFacialBeans(ArrayList<FacialBean> facialBeans) {
            this.facialBeans = facialBeans;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }
    }
}
