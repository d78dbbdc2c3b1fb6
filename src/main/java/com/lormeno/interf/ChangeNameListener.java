package com.lormeno.interf;

/**
 * 
 * @Description:员工通讯录中部门和职员的修改回调
 */
public interface ChangeNameListener {
	// 部门点击添加部门的回调
	public void onClickZuZhiAddDepartment();
	// 部门点击删除部门的回调
	public void onClickZuZhiDelete();
	// 部门点击重命名部门的回调
	public void onClickZuZhiRename();
	// 人员点击移除的回调
	public void onClickYuanGongRemove();
	// 人员点击替换的回调
	public void onClickYuanGongReplace();
}
