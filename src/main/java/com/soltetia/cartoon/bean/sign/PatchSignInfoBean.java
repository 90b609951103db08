/*
 * Describes the patch sign state: a patchSignCard count, a patchSignAmount and a list of
 * SignDaysBean days. The days list is stored and returned by reference and is null until set, and
 * both ints read 0 until set.
 */
package com.soltetia.cartoon.bean.sign;

import java.io.Serializable;
import java.util.List;

public class PatchSignInfoBean implements Serializable {
    private int patchSignCard;
    private int patchSignAmount;
    private List<PatchSignInfoBean.SignDaysBean> signDays;

    public int getPatchSignCard() {
        return patchSignCard;
    }

    public void setPatchSignCard(int patchSignCard) {
        this.patchSignCard = patchSignCard;
    }

    public int getPatchSignAmount() {
        return patchSignAmount;
    }

    public void setPatchSignAmount(int patchSignAmount) {
        this.patchSignAmount = patchSignAmount;
    }

    public List<PatchSignInfoBean.SignDaysBean> getSignDays() {
        return signDays;
    }

    public void setSignDays(List<PatchSignInfoBean.SignDaysBean> signDays) {
        this.signDays = signDays;
    }


    /**
     * One entry of the patch sign day list. It holds signed and selected flags, both false until
     * set, and keeps its day number and day text as strings rather than numbers.
     */
    public static class SignDaysBean implements Serializable {
        private boolean isSign;
        private boolean selected;
        private String dayNumber;
        private String dayText;

        public boolean isIsSign() {
            return isSign;
        }

        public void setIsSign(boolean isSign) {
            this.isSign = isSign;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getDayNumber() {
            return dayNumber;
        }

        public void setDayNumber(String dayNumber) {
            this.dayNumber = dayNumber;
        }

        public String getDayText() {
            return dayText;
        }

        public void setDayText(String dayText) {
            this.dayText = dayText;
        }
    }
}
