/*
 * Stores and checks a timestamp per user and cartoon in the X18CookieTableBean table. getX18Status
 * reads the first row matching the user and cartoon and maps it to one of three codes: 0 when
 * there is no row, 1 while less than 12 hours have passed since its stored time, and 2 afterwards.
 * saveX18Cookie deletes the rows matched by its first two arguments, then inserts a new bean that
 * carries the given time.
 */
package com.soltetia.cartoon.module.save.greendao.model;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.greendao.bean.X18CookieTableBean;
import com.soltetia.cartoon.module.save.greendao.dao.X18CookieTableBeanDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 数据库X18功能模块
 */
public class GDX18Model extends GreenDaoBaseModel<X18CookieTableBean, Long> {
    @Override
    public AbstractDao<X18CookieTableBean, Long> getDao() {
        return ManhuarenApplication.getInstance().getDaoSession().getX18CookieTableBeanDao();
    }

    /**
     * 根据用户id和漫画id查询本地cookie状态
     * 0: 无记录, 1: 未过期, 2: 已过期
     */
    public int getX18Status(int userId,int cartoonId) {
        //先从本地查询
        List<X18CookieTableBean> queryList = query("WHERE " + X18CookieTableBeanDao.Properties.Userid.columnName+" =? AND " +
                        X18CookieTableBeanDao.Properties.Cartoonid.columnName +" =?",
                String.valueOf(userId),String.valueOf(cartoonId)).list();
        // Only the first row is read. If several rows exist for the pair, which one counts depends
        // on the order the query returns them in.
        if(!StringUtils.isEmpty(queryList)){
            long expireTime = queryList.get(0).getExpireTime();
            //如果cookie时间超过12小时则会过期
            boolean timeOutOf12Hours = System.currentTimeMillis()-expireTime < 12*60*60*1000;
            if(timeOutOf12Hours){
                //cookie未过期
                return 1;
            }else{
                return 2;
            }
        }
        return 0;
    }

    /**
     * 添加或更新
     * 删除已有记录后保存新的cookie记录
     */
    public void saveX18Cookie(int siteId,int cartoonId,long currentTimeMillis) {
        List<X18CookieTableBean> queryList = query("WHERE " + X18CookieTableBeanDao.Properties.Userid.columnName+" =? AND " +
                        X18CookieTableBeanDao.Properties.Cartoonid.columnName +" =?",
                String.valueOf(siteId),String.valueOf(cartoonId)).list();
        if(!StringUtils.isEmpty(queryList)){
            for (X18CookieTableBean x18CookieTableBean : queryList) {
                // There is no null check here, but delete2 returns false for a null bean instead
                // of throwing.
                delete2(x18CookieTableBean);
            }
        }

        X18CookieTableBean x18CookieTableBean = new X18CookieTableBean();
        x18CookieTableBean.setSiteId(siteId);
        x18CookieTableBean.setExpireTime(currentTimeMillis);
        x18CookieTableBean.setCookieType(cartoonId);
        x18CookieTableBean.setVersion(1);
        // The insert runs even if a delete above failed, because delete2 only reports failure as
        // false.
        insertOrReplace2(x18CookieTableBean);
    }
}
