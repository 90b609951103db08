/*
 * Wraps a club's member list: total is copied from the bean, and each UserInfoBean becomes a
 * MemberEntity in the same order.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetUsersByClubBean;
import com.soltetia.cartoon.bean.UserInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 说  明：根据圈子id获取关注用户列表实体
 */
public class GetUsersByClubEntity implements Serializable{
	private static final long serialVersionUID = 6980588674405963865L;
	public int total;				//总条数
	public ArrayList<MemberEntity> result;	//用户列表

	public GetUsersByClubEntity(GetUsersByClubBean item){
		// A null item leaves total at 0 and result null.
		if(item != null){
			this.total = item.getTotal();
			// When isEmpty reports the bean's list as empty, result stays null rather than
			// becoming an empty list, so callers must null-check getResult.
			if (!StringUtils.isEmpty(item.getResult())) {
				this.result = new ArrayList<MemberEntity>();
				for (UserInfoBean bean : item.getResult()) {
					this.result.add(new MemberEntity(bean));
				}
			}
		}
	}
	public ArrayList<MemberEntity> getResult() {
		return result;
	}
	public int getTotal() {
		return total;
	}
	public void setResult(ArrayList<MemberEntity> result) {
		this.result = result;
	}
	public void setTotal(int total) {
		this.total = total;
	}

}
