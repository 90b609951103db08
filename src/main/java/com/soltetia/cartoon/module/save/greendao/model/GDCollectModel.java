/*
 * Keeps the local greenDAO collect table in step with a user's subscriptions. It saves one manga
 * from a CollectInfoBean, applies status changes and server sync results, copies subscriptions
 * from one user id to another, and reads subscriptions joined with reading history. Most methods
 * first run queryList with the same userid-and-mangaid WHERE clause, then edit or delete each
 * non-null row returned, so rows are found by user and manga rather than by primary key. Columns
 * are reached through CollectTableBean's generic setters, whose per-column meaning is given by the
 * inline notes, such as pageCount for isserialize and note for hidereason.
 */
package com.soltetia.cartoon.module.save.greendao.model;

import android.database.Cursor;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.bean.GetCollectBean;
import com.soltetia.cartoon.bean.MangaDetailBean;
import com.soltetia.cartoon.bean.SaveCollectBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.CollectInfoEntity;
import com.soltetia.cartoon.module.save.greendao.bean.CollectTableBean;
import com.soltetia.cartoon.module.save.greendao.dao.CollectTableBeanDao;
import com.soltetia.cartoon.module.save.greendao.dao.HistoryTableBeanDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

/**
 * Typed on CollectTableBean rows with Long keys; getDao decides which DAO the base class's
 * queryList, update, insert2, delete2 and insertOrReplace2 act on.
 */
public class GDCollectModel extends GreenDaoBaseModel<CollectTableBean, Long> {

	public boolean saveCollect(CollectInfoBean entity,int userid,boolean isCache){
		// A null bean returns false before any query is run.
		if(entity==null){
			return false;
		}
		// 准备容器
		String whereStr = "WHERE " + CollectTableBeanDao.Properties.Userid.columnName + " = ? AND "
				+ CollectTableBeanDao.Properties.Mangaid.columnName + " =?";
		// 准备参数
		String[] whereArgs = {String.valueOf(userid),String.valueOf(entity.getMangaId())};
		// 查询到所有数据
		List<CollectTableBean> collectList = queryList(whereStr, whereArgs);
		// When rows exist, only the first non-null row is rewritten and its update result is
		// returned, so any duplicate rows after it stay untouched; if every returned row is null,
		// the method returns false and inserts nothing.
		if(!StringUtils.isEmpty(collectList)){
			for(CollectTableBean gentity:collectList){
				if (gentity==null) {
					continue;
				}
				// fillBeanFromInfo resets totalPages to 0 and downloadState to 1, so the setters
				// after it must run after it or their values would be overwritten.
				fillBeanFromInfo(userid, entity, gentity);
				gentity.setTotalPages(1);
				// For example, isCache false stores 0 and true stores 1, replacing the 1 that
				// fillBeanFromInfo wrote.
				gentity.setDownloadState(isCache?1:0);
				// 排序时间优先使用书籍更新时间
				if (!StringUtils.isBlank(entity.getMangaLastUpdatetime())) {
					gentity.setFileSize(TimerUtil.parseDateTimeMillis(entity.getMangaLastUpdatetime()));						
				}else {
					gentity.setFileSize(StringUtils.toLongValue(entity.getLastUpdateTimestamp()));						
				}
				return update(gentity);
			}
			return false;
		}
		//数据库中没有历史数据，直接插入一条
		CollectTableBean gentity = new CollectTableBean();
		// The insert path repeats the update branch step for step, so both branches must be
		// changed together to keep new and existing rows consistent.
		fillBeanFromInfo(userid, entity, gentity);
		gentity.setTotalPages(1);
		gentity.setDownloadState(isCache?1:0);
		// 排序时间优先使用书籍更新时间
		if (!StringUtils.isBlank(entity.getMangaLastUpdatetime())) {
			gentity.setFileSize(TimerUtil.parseDateTimeMillis(entity.getMangaLastUpdatetime()));						
		}else {
			gentity.setFileSize(StringUtils.toLongValue(entity.getLastUpdateTimestamp()));						
		}
		// The result of insert2 is returned as is, so a failed insert reports false.
		return insert2(gentity);
	}

	/**
	 * Copies a CollectInfoBean into a row. Name, cover, flags, section type, timestamps and the
	 * rank, totalPages and downloadState defaults are always overwritten. The four text and time
	 * fields at the end are written only when non-blank, so on an existing row a blank incoming
	 * value keeps what was stored.
	 */
	public final void fillBeanFromInfo(int userid, CollectInfoBean entity, CollectTableBean gentity) {
		gentity.setIndex(userid);
		gentity.setType(entity.getMangaId());
		gentity.setName(StringUtils.nullToEmpty(entity.getMangaName()));
		gentity.setPath(StringUtils.nullToEmpty(entity.getMangaCoverimageUrl()));
		gentity.setPageCount(entity.getMangaIsSerialize());//字段用于isserialize
		gentity.setLevel(entity.getMangaIsNewest());
		gentity.setReadPages(entity.getMangaSectionType());
		// createTime comes from lastUpdateTimestamp, while fileSize below starts from
		// sortTimestamp; saveCollect later replaces fileSize.
		gentity.setCreateTime(StringUtils.toLongValue(entity.getLastUpdateTimestamp()));//整理的时间timestamp
		// rank starts at 0 on every fill, so saving a subscription this way resets any status set
		// earlier by updateCollectStatus or markCollectsUpdated.
		gentity.setRank(0);
		gentity.setTotalPages(0);
		gentity.setDownloadState(1);
		gentity.setFileSize(StringUtils.toLongValue(entity.getSortTimestamp()));
		gentity.setCategory(entity.getMangaIsOver());
		if (!StringUtils.isBlank(entity.getMangaNewsectionName())) {
			gentity.setUrl(StringUtils.nullToEmpty(entity.getMangaNewsectionName()));
		}
		if (!StringUtils.isBlank(entity.getMangaNewsectionTitle())) {
			gentity.setThumbnail(StringUtils.nullToEmpty(entity.getMangaNewsectionTitle()));
		}
		if (!StringUtils.isBlank(entity.getMangaLastUpdatetime())) {//updatetime字段用于mangaUpdatetime
			gentity.setUpdateTime(TimerUtil.parseDateTimeMillis(entity.getMangaLastUpdatetime()));
		}
		if (!StringUtils.isBlank(entity.getMangaHideReason())) {//note字段用于hidereason
			gentity.setNote(StringUtils.nullToEmpty(entity.getMangaHideReason()));
		}

	}

	// 删除指定用户下某部漫画的订阅
	public boolean deleteCollect(int userid, int relateid) {
		// Returns true if at least one matching row was deleted by delete2, and false when no row
		// matches or none could be deleted.
		boolean isok = false;
		List<CollectTableBean> collectList = queryList("WHERE " + CollectTableBeanDao.Properties.Userid.columnName + " = ? AND "
				+ CollectTableBeanDao.Properties.Mangaid.columnName + " =?", String.valueOf(userid), String.valueOf(relateid));
		if (!StringUtils.isEmpty(collectList)) {
			for (CollectTableBean entity : collectList) {
				if (delete2(entity)) {
					isok = true;
				}
			}
		}
		return isok;
	}
	
	// 清空指定userid的所有数据
	public void deleteAllCollects(int userid) {
		// Matches on userid alone, so every manga of that user is removed; delete results are
		// ignored and nothing is returned.
		List<CollectTableBean> collectList = queryList("WHERE " + CollectTableBeanDao.Properties.Userid.columnName + " = ?", String.valueOf(userid));
		if (!StringUtils.isEmpty(collectList)) {
			for (CollectTableBean entity : collectList) {
				if (entity != null) {
					delete2(entity);
				}
			}
		}
	}

	public void applyCollectResponse(GetCollectBean response, int userid) {
		
	}

	public boolean updateCollectStatus(int userid, int mangaid, int rank, long timestamp) {
		// Each non-null matching row gets the given rank, totalPages 1 and the timestamp as
		// createTime; true means at least one update succeeded.
		boolean isok = false;
		List<CollectTableBean> collectList = queryList("WHERE " + CollectTableBeanDao.Properties.Userid.columnName + " = ? AND "
				+ CollectTableBeanDao.Properties.Mangaid.columnName + " =?", String.valueOf(userid), String.valueOf(mangaid));
		if (!StringUtils.isEmpty(collectList)) {
			for (CollectTableBean entity : collectList) {
				if (entity != null) {
					entity.setRank(rank);
					entity.setTotalPages(1);
					entity.setCreateTime(timestamp);
					if (update(entity)) {
						isok = true;
					}
				}
			}
		}
		return isok;
	}

	// 同步后更新订阅状态
	public boolean markCollectsUpdated(int userid, ArrayList<Integer> needupdates, long timestamp) {
		// Runs one query per id in needupdates and applies rank 1, totalPages 1 and the timestamp
		// to each match; an empty list, or ids with no rows, leave the result false.
		boolean isok = false;
		String whereStr = "WHERE " + CollectTableBeanDao.Properties.Userid.columnName + " = ? AND "
				+ CollectTableBeanDao.Properties.Mangaid.columnName + " =?";
		for (int id : needupdates) {
			List<CollectTableBean> collectList = queryList(whereStr, String.valueOf(userid), String.valueOf(id));
			if (!StringUtils.isEmpty(collectList)) {
				for (CollectTableBean entity : collectList) {
					if (entity != null) {
						entity.setRank(1);
						entity.setTotalPages(1);
						entity.setCreateTime(timestamp);
						if (update(entity)) {
							isok = true;
						}
					}
				}
			}
		}
		return isok;
	}

	// 根据详情信息更新订阅表
	public void updateCollectsFromDetails(ArrayList<MangaDetailBean> list, int userid) {
		// Returns early for a null or empty list, so no query is built.
		if (list == null || list.size() == 0 || StringUtils.isEmpty(list)) {
			return;
		}
		String whereStr = "WHERE " + CollectTableBeanDao.Properties.Userid.columnName + " = ? AND "
				+ CollectTableBeanDao.Properties.Mangaid.columnName + " =?";
		for(MangaDetailBean entity:list){
			// Only rows that already exist for this user are rewritten; details for manga with no
			// local row are skipped, not inserted.
			List<CollectTableBean> collectList = queryList(whereStr, String.valueOf(userid), String.valueOf(entity.getMangaId()));
			if(!StringUtils.isEmpty(collectList)){
				for(CollectTableBean gentity:collectList){
					if(gentity==null)
						continue;
					// Unlike fillBeanFromInfo, every text field is written even when blank,
					// becoming an empty string through nullToEmpty. rank, totalPages,
					// downloadState, fileSize and createTime are not touched, so subscription and
					// cache state survive this refresh.
					gentity.setIndex(userid);
					gentity.setType(entity.getMangaId());
					gentity.setName(StringUtils.nullToEmpty(entity.getMangaName()));
					gentity.setPath(StringUtils.nullToEmpty(entity.getMangaCoverimageUrl()));
					gentity.setUrl(StringUtils.nullToEmpty(entity.getMangaNewsectionName()));
					gentity.setThumbnail(StringUtils.nullToEmpty(entity.getMangaNewsectionTitle()));
					gentity.setLevel(entity.getMangaIsNewest());
					gentity.setPageCount(entity.getMangaIsOver());
					gentity.setReadPages(entity.getMangaSectionType());
					// The newest time is parsed to milliseconds and written unconditionally;
					// update results in this loop are ignored.
					gentity.setUpdateTime(TimerUtil.parseDateTimeMillis(entity.getMangaNewestTime()));
					gentity.setNote(StringUtils.nullToEmpty(entity.getMangaHideReason()));//字段用于新增书籍hidereason
					gentity.setCategory(entity.getMangaIsOver());
					update(gentity);
				}
			}
		}
	}

	@Override
	public AbstractDao<CollectTableBean, Long> getDao() {
		// Takes the DAO from the application's shared DaoSession, so every query and write in this
		// class goes through that one session.
		return ManhuarenApplication.getInstance().getDaoSession().getCollectTableBeanDao();
	}

	// 云端订阅数据更新到本地
	public void applyRemoteCollects(int currentUserid, ArrayList<SaveCollectBean> needLocalupdates) {
		if (!StringUtils.isEmpty(needLocalupdates)) {
			String whereStr = "WHERE " + CollectTableBeanDao.Properties.Userid.columnName + " = ? AND "
					+ CollectTableBeanDao.Properties.Mangaid.columnName + " =?";
			for (SaveCollectBean bean : needLocalupdates) {
				// Only manga already present locally are affected; remote entries without a local
				// row are neither inserted nor reported.
				List<CollectTableBean> collectList = queryList(whereStr, String.valueOf(currentUserid), String.valueOf(bean.getMangaId()));
				// An updateType of 1 deletes the rows. Any other value is written as the rank; for
				// example updateType 0 sets rank 0, with createTime taken from the bean's
				// timestamp string.
				if (bean.getUpdateType() == 1) {// 取消订阅进行数据库删除
					for (CollectTableBean gentity : collectList) {
						if (gentity != null) {
							delete2(gentity);
						}
					}
				} else {
					for (CollectTableBean gentity : collectList) {
						if (gentity != null) {
							gentity.setIndex(currentUserid);
							gentity.setType(bean.getMangaId());
							gentity.setCreateTime(StringUtils.toLongValue(bean.getLastUpdateTimestamp()));
							gentity.setRank(bean.getUpdateType());
							update(gentity);
						}
					}
				}
			}

		}
	}

	// 云端订阅和本地订阅合并
	public void mergeRemoteCollects(int currentUserid, ArrayList<SaveCollectBean> entityRemoteCollects) {
		if (!StringUtils.isEmpty(entityRemoteCollects)) {
			String whereStr = "WHERE " + CollectTableBeanDao.Properties.Userid.columnName + " = ? AND "
					+ CollectTableBeanDao.Properties.Mangaid.columnName + " =?";
			for(SaveCollectBean gentity2:entityRemoteCollects){
				// Remote entries with no local row are skipped by the continue below.
				List<CollectTableBean> collectList = queryList(whereStr, String.valueOf(currentUserid), String.valueOf(gentity2.getMangaId()));
				if (StringUtils.isEmpty(collectList)) {
					continue;
				}
				// updateType 0 sets totalPages to 0 on each row and 1 deletes the rows; any other
				// value leaves the rows unchanged.
				if (gentity2.getUpdateType() == 0) {// 云端标识未缓存
					for(CollectTableBean gentity:collectList){
						if (gentity == null) {
							continue;
						}
						gentity.setTotalPages(0);
						update(gentity);// 修改本地缓存状态
					}
				} else if (gentity2.getUpdateType() == 1) {
					for(CollectTableBean gentity:collectList){
						if (gentity != null) {
							delete2(gentity);
						}
					}
				}
			}
		}
	}
	/**
	 * 把userid名下的订阅合并到targetUserid名下
     * 
     * @param userid 读取订阅数据的用户id
     * @param targetUserid 写入订阅数据的用户id
	 */
	public void syncCollects(int userid, int targetUserid) {
		// The source list holds only the source user's rows with iscollect 0, newest sort
		// timestamp first, and is null if the read failed.
		ArrayList<CollectInfoEntity> list = loadCollectInfos(userid);//该查询获取所有的user订阅数据库中的结果
        if (!StringUtils.isEmpty(list)) {
        	String hasUpdateLocalStr = " WHERE " + CollectTableBeanDao.Properties.Userid.columnName + " = ? AND "
    				+ CollectTableBeanDao.Properties.Mangaid.columnName + " =?";
        	// A target row counts as older when its sync_time is below the source's sync time or
        	// its update_time is below the source's update time. For example, a source sync time
        	// of 500 against a target value of 300 deletes and replaces the target row. A target
        	// at 600 whose update_time is not lower is kept, and nothing is inserted for that
        	// manga.
        	String needUpdateLocalStr = "WHERE " + CollectTableBeanDao.Properties.Userid.columnName + " = ? AND "
    				+ CollectTableBeanDao.Properties.Mangaid.columnName + " =?"
    				+" AND ("+ CollectTableBeanDao.Properties.Sync_time.columnName + " <? or "
    					+ CollectTableBeanDao.Properties.Update_time.columnName + " < ? ) ";
            for (CollectInfoEntity entity : list) {
            	// This returns rather than continues, so the first null entry, or one with
            	// isCollect 1, ends the whole sync and later entries are not copied.
            	if (entity==null|| entity.getIsCollect()==1) {
            		//遇到空数据或已取消订阅时结束
					return;
				}
            	//查询本地较旧的订阅记录
            	List<CollectTableBean> collectList = queryList(needUpdateLocalStr, String.valueOf(targetUserid),String.valueOf(entity.getMangaId()),entity.getLastUpdatetime(),entity.getMangaLastUpdatetime());
				if (!StringUtils.isEmpty(collectList)) {//订阅存在数据库
					for (CollectTableBean gentity : collectList) {
						if (gentity != null) {
							delete2(gentity);//删除较旧的订阅
						}
					}
					// A stale target row is deleted here, so the existence check below finds none
					// and the source entry is inserted in its place.
				}
				//未在任何数据库中记录的，该订阅进入数据库
				List<CollectTableBean> collectList2 = queryList(hasUpdateLocalStr, String.valueOf(targetUserid), String.valueOf(entity.getMangaId()));
				//查询不到任何数据才进行插入
				if (StringUtils.isEmpty(collectList2)) {
					// The new row is filled from the joined entity and written with
					// insertOrReplace2 under the target user id.
					CollectTableBean gentity = new CollectTableBean();
					fillBeanFromEntity(targetUserid, entity, gentity);
					insertOrReplace2(gentity);
				}
            }
        }
	}

	/**
	 * 查询用户的订阅列表及对应的阅读历史
	 * 
	 */
	public ArrayList<CollectInfoEntity> loadCollectInfos(int userid) {
		// The LEFT JOIN keeps subscriptions that have no history row. Matching on both mangaid and
		// userid keeps another user's history from attaching. Only iscollect 0 rows are read,
		// ordered by the sort timestamp column in descending order.
		String sql = "SELECT collect_table.*,history_table." + HistoryTableBeanDao.Properties.Readsection.columnName + "," +
				"history_table." + HistoryTableBeanDao.Properties.Readsectionid.columnName + "," +
				"history_table." + HistoryTableBeanDao.Properties.Readsectiontitle.columnName + "," +
				"history_table." + HistoryTableBeanDao.Properties.Readsectionpage.columnName + "," +
				"history_table." + HistoryTableBeanDao.Properties.Readsectionapppage.columnName + "," +
				"history_table." + HistoryTableBeanDao.Properties.Synctime.columnName +
				" FROM collect_table LEFT JOIN history_table ON collect_table." + CollectTableBeanDao.Properties.Mangaid.columnName 
									+ " = history_table." + HistoryTableBeanDao.Properties.Mangaid.columnName 
				+ " AND " + "collect_table." + CollectTableBeanDao.Properties.Userid.columnName 
									+ " = history_table." + HistoryTableBeanDao.Properties.Userid.columnName 
				+ " WHERE collect_table." + CollectTableBeanDao.Properties.Userid.columnName 
								+ " =? AND collect_table." + CollectTableBeanDao.Properties.Iscollect.columnName 
								+ " =? ORDER BY collect_table." + CollectTableBeanDao.Properties.SortTimestamp.columnName +" DESC";	
		// 准备参数
		String[] selectionArgs = new String[] { String.valueOf(userid), String.valueOf(0) };
		Cursor cursor = null;
		ArrayList<CollectInfoEntity> list = new ArrayList<CollectInfoEntity>();
		// The joined SQL is run directly through rawQuery with the user id and 0 bound to the two
		// placeholders.
		Database db = getWritableDb2();
		try {
			cursor = db.rawQuery(sql, selectionArgs);
			while(cursor.moveToNext()){
				CollectInfoEntity entity = new CollectInfoEntity();
				// getColumnIndexOrThrow throws if a column is missing from the result; that
				// exception is caught below and turns the whole result into null.
				entity.setMangaId(cursor.getInt(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.Mangaid.columnName)));
				entity.setMangaName(cursor.getString(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.Manganame.columnName)));
				entity.setMangaIsNewest(cursor.getInt(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.Isnewest.columnName)));
				entity.setMangaCoverimageUrl(cursor.getString(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.Mangapic.columnName)));
				entity.setMangaNewsectionName(cursor.getString(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.Section.columnName)));
				entity.setMangaNewsectionTitle(cursor.getString(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.Sectiontitle.columnName)));
				entity.setMangaLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.Update_time.columnName)));
				entity.setMangaSectionType(cursor.getInt(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.Chaptertype.columnName)));
				entity.setLastUpdatetime(cursor.getString(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.Sync_time.columnName)));
				entity.setMangaIsSerialize(cursor.getInt(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.IsSerialize.columnName)));//字段用于isserialize
				entity.setMangaHideReason(cursor.getString(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.Mangahidereason.columnName)));//字段用于hidereason
				entity.setIsCollect(cursor.getInt(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.Iscollect.columnName)));//字段用于isCollect
				entity.setIsCache(cursor.getInt(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.Iscache.columnName)));//字段用于iscache
				entity.setIsshowmoment(cursor.getInt(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.Isshowmoment.columnName)));//字段用于isshowmoment
				entity.setMangaIsOver(cursor.getInt(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.Isover.columnName)));//字段用于isover
				// These history columns come from the join and hold SQL NULL for subscriptions
				// without a matching history row.
				entity.setReadHistorySection(cursor.getString(cursor.getColumnIndexOrThrow(HistoryTableBeanDao.Properties.Readsection.columnName)));
				entity.setReadHistorySectionId(cursor.getInt(cursor.getColumnIndexOrThrow(HistoryTableBeanDao.Properties.Readsectionid.columnName)));
				entity.setReadHistorySectionTitle(cursor.getString(cursor.getColumnIndexOrThrow(HistoryTableBeanDao.Properties.Readsectiontitle.columnName)));
				entity.setReadHistorySectionAppPage(cursor.getInt(cursor.getColumnIndexOrThrow(HistoryTableBeanDao.Properties.Readsectionapppage.columnName)));
				entity.setReadHistorySectionPage(cursor.getInt(cursor.getColumnIndexOrThrow(HistoryTableBeanDao.Properties.Readsectionpage.columnName)));
				entity.setMangaLastReadTime(cursor.getString(cursor.getColumnIndexOrThrow(HistoryTableBeanDao.Properties.Synctime.columnName)));//最后阅读时间
				
				list.add(entity);
			}
		}catch(Exception e){
			Logger.logErrorException(e);
			// Any failure returns null rather than a partial or empty list, so callers must handle
			// null.
			return null;
		}finally{
			// The finally block closes the cursor on the normal path and on the early null return
			// alike.
			closeCursor(cursor);
		}
		return list;
	}
	
	/**
	 * 将实体CollectInfoEntity中的数据填充到收藏表CollectTableBean
	 * @param userid
	 * @param entity
	 * @param gentity
	 */
	public final void fillBeanFromEntity(int userid, CollectInfoEntity entity, CollectTableBean gentity) {
		// Copies a joined entity into a row for the given user. Text fields are always written,
		// with null becoming an empty string. rank is set to 0 and totalPages to 1, and
		// downloadState takes isshowmoment, unlike fillBeanFromInfo, which sets totalPages 0 and
		// downloadState 1.
		gentity.setIndex(userid);
		gentity.setType(entity.getMangaId());
		gentity.setName(StringUtils.nullToEmpty(entity.getMangaName()));
		gentity.setPath(StringUtils.nullToEmpty(entity.getMangaCoverimageUrl()));
		gentity.setUrl(StringUtils.nullToEmpty(entity.getMangaNewsectionName()));
		gentity.setThumbnail(StringUtils.nullToEmpty(entity.getMangaNewsectionTitle()));
		gentity.setLevel(entity.getMangaIsNewest());
		gentity.setPageCount(entity.getMangaIsSerialize());//字段用于isserialize
		gentity.setReadPages(entity.getMangaSectionType());
		gentity.setCreateTime(StringUtils.toLongValue(entity.getLastUpdatetime()));
		// The update time string read from the update_time column is parsed again to milliseconds
		// here.
		gentity.setUpdateTime(TimerUtil.parseDateTimeMillis(entity.getMangaLastUpdatetime()));
		gentity.setNote(StringUtils.nullToEmpty(entity.getMangaHideReason()));//字段用于新增书籍hidereason
		gentity.setRank(0);
		gentity.setTotalPages(1);
		gentity.setDownloadState(entity.getIsshowmoment());//字段用于补充isshowmoment
		gentity.setFileSize(StringUtils.toLongValue(entity.getSortTimestamp()));
		gentity.setCategory(entity.getMangaIsOver());//字段用于isover
	}

	/**
	 * 查询已缓存的订阅，最多返回num条
	 * @param userid
	 * @param num
	 * @return
	 */
	public ArrayList<SaveCollectBean> loadCachedCollects(int userid, int num) {
		// num is concatenated into the LIMIT clause rather than bound, so a limit of 0 gives an
		// empty list and, in SQLite, a negative limit means no limit.
		String sql = "SELECT " + CollectTableBeanDao.Properties.Mangaid.columnName + ","
				+ CollectTableBeanDao.Properties.Sync_time.columnName + "," 
				+ CollectTableBeanDao.Properties.Iscollect.columnName + ","
				+ CollectTableBeanDao.Properties.Isshowmoment.columnName
				+ " FROM collect_table" + " WHERE "
				+ CollectTableBeanDao.Properties.Userid.columnName + " =? AND "
				+ CollectTableBeanDao.Properties.Iscache.columnName + " =?"
				+ " LIMIT " + num;
		// 准备参数
		String[] selectionArgs = new String[] { String.valueOf(userid), String.valueOf(1)};
		ArrayList<SaveCollectBean> list = new ArrayList<>();
		Database db = getWritableDb2();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, selectionArgs);
			while (cursor.moveToNext()) {
				SaveCollectBean collect = new SaveCollectBean();
				collect.setMangaId(cursor.getInt(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.Mangaid.columnName)));
				// The iscollect value is carried in updateType, the field that applyRemoteCollects
				// and mergeRemoteCollects read, where 1 means deletion.
				collect.setUpdateType(cursor.getInt(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.Iscollect.columnName)));
				collect.setLastUpdateTimestamp(cursor.getString(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.Sync_time.columnName)));
				collect.setIsShowMoment(cursor.getInt(cursor.getColumnIndexOrThrow(CollectTableBeanDao.Properties.Isshowmoment.columnName)));
				list.add(collect);
			}
		} catch (Exception e) {
			// After an error the rows read so far are still returned, possibly none, unlike
			// loadCollectInfos, which returns null.
			Logger.logErrorException(e);
		}finally{
			closeCursor(cursor);
		}
		return list;
	}

	/**
	 * 	查询该用户下该漫画是否存在iscollect为0的记录
	 */
	public boolean hasUncollectedRecord(int userid, int relateid) {
		// True when at least one row for this user and manga has iscollect 0; any number of such
		// rows gives the same answer.
		boolean isok = false;
		List<CollectTableBean> collectList = queryList("WHERE " + CollectTableBeanDao.Properties.Userid.columnName + " = ? AND "
				+ CollectTableBeanDao.Properties.Mangaid.columnName + " =? AND "
				+ CollectTableBeanDao.Properties.Iscollect.columnName + " =?", String.valueOf(userid), String.valueOf(relateid),String.valueOf(0));
		if (!StringUtils.isEmpty(collectList)) {
			isok = true;
		}
		return isok;
	}

}
