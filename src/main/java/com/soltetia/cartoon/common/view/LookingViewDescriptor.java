/*
 * Holds the list of users whose avatar URLs LookingView shows, plus a count. An empty or null list
 * makes LookingView clear the row.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.UserInfoEntity;

import java.util.ArrayList;

public class LookingViewDescriptor implements BaseDescriptor {

    public int count;
    public ArrayList<UserInfoEntity> avatars;

    public int getCount() {
        return count;
    }

    public ArrayList<UserInfoEntity> getAvatars() {
        return avatars;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAvatars(ArrayList<UserInfoEntity> avatars) {
        this.avatars = avatars;
    }
}
