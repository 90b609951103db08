/*
 * Declares generic storage operations for entity type M keyed by K, returning greenDAO Query and
 * QueryBuilder objects for custom queries. The write operations report their outcome as a boolean,
 * and runInTx2 takes a block to run.
 */
package com.soltetia.cartoon.common.impl;

import androidx.annotation.NonNull;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @Description: 数据库基本操作接口
 */

public interface IDatabaseInterface<M, K> {

	public List<M> loadAll2();

	public M load2(K key);

	public Query<M> query(String where, Object... params);
	/**
	 * Unlike query, the parameters here are Strings rather than Objects.
	 */
	public List<M> queryList(String where, String... params);

	public boolean exists(M bean);

	public boolean deleteByKey2(K key);

	public QueryBuilder<M> queryBuilder2();

	public boolean deleteByKeys(K... keys);

	public boolean deleteAll2();

	public boolean delete2(M bean);

	public boolean insert2(M bean);

	public boolean insertOrReplace2(@NonNull M bean);

    public boolean insertList(List<M> lists);

    public boolean update(M bean);

    public boolean insertOrReplaceList(List<M> lists);

	public boolean updateList(List<M> lists);

	public boolean deleteItems(M... items);

	public boolean deleteList(List<M> lists);

	public void runInTx2(Runnable vBlock);
}
