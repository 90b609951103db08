/*
 * Fans a user's collect data out to three stores, handled by CollectController,
 * SomanCollectController and TxtCollectController, for saving a server response and for clearing.
 * The changed-collect list is read from TxtCollectModel and passed to three history controllers
 * before it is returned.
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.module.save.db.model.TxtCollectModel;

import java.util.ArrayList;

public class ChangedCollectController {

    /**
     * 获取已收藏的信息
     */
    public static
    synchronized
    ArrayList<ChangedCollectEntity> getChangedCollects(int uid) {
        // The same list goes to the three history controllers in turn and is then returned. The
        // method is synchronized on the class, so concurrent callers run this whole sequence one
        // at a time.
        ArrayList<ChangedCollectEntity> entities = TxtCollectModel.queryChangedCollects(uid);
        ReadHisotryController.applyChangedCollects(uid, entities);
        SomanReadHisotryController.saveChangedHistoryEntities(uid, entities);
        TxtReadHisotryController.saveChangedTxtHistoryEntities(uid, entities);
        return entities;
    }



    /**
     * The same server response is handed to each of the three collect controllers, in this order.
     */
    public static void saveCollectData(GetCollectBean collects, int uid) {
        CollectController.saveCollectBean(collects, uid);
        SomanCollectController.saveCollectBean(collects, uid);
        TxtCollectController.saveTxtCollectBean(collects, uid);
    }

    public static void clearChangedCollects(int uid) {
        CollectController.deleteAllCollects(uid);
        SomanCollectController.deleteCollects(uid);
        TxtCollectController.deleteTxtCollects(uid);
    }

}
