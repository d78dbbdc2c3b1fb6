/*
 * Tree node that holds an entry's id, name, type and image, along with the checked, expanded and
 * checkbox state a tree view reads. The children list and the parent link are set separately: add
 * does not set the child's parent. add and remove compare by equals, which matches id and name
 * together. getLevel, isParentCollapsed and isParent walk up the parent chain recursively, so the
 * parent links must end at a node whose parent is null.
 */
package com.lormeno.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PomissionBean implements Serializable{
	public String type;
	public String id;
	public String name;
	public String imgUrl;
	public boolean hasChildren;
	public String isPerson = "";
	public String parentOrgId;
	/**
	 * Starts as an empty list, so isLeaf is true until a child is added; setChildren swaps in a
	 * different list object.
	 */
	public List<PomissionBean> children = new ArrayList<PomissionBean>();
	public PomissionBean parent;
	public boolean isSelected = false;


	//用于Treeview
	public int icon = -1;
	public boolean isChecked = false;
	public boolean isExpanded = false;
	public boolean hasCheckBox = true;
	public PomissionBean(){

	}
	public PomissionBean(String type){
		this.type = type;
	}
	public PomissionBean(String id, String name, String type, PomissionBean parent){
		this.id = id;
		this.name = name;
		this.type = type;
		this.parent = parent;
	}
	public PomissionBean(String id, String name, String type, String imgUrl, String isPerson,
						 boolean hasChildren, PomissionBean parent){
		this.id = id;
		this.name = name;
		this.type = type;
		this.imgUrl = imgUrl;
		this.isPerson = isPerson;
		this.hasChildren = hasChildren;
		this.parent = parent;
	}

	public PomissionBean(String id, boolean hasChildren, String name, String type, PomissionBean parent){
		this.id = id;
		this.hasChildren = hasChildren;
		this.name = name;
		this.type = type;
		this.parent = parent;
	}
	public void add(PomissionBean item){
		// contains uses equals, so a different object with the same id and name as an existing
		// child is not added.
		if (!this.children.contains(item)){
			this.children.add(item);
		}
	}
	public void remove(PomissionBean item){
		if (this.children.contains(item)){
			this.children.remove(item);
		}
	}
	/**
	 * Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
	 */
	public void remove(int location){
		this.children.remove(location);
	}
	public void clear(){
		this.children.clear();
	}
	@Override
	public boolean equals(Object o) {
		// A node with a null id or name equals nothing, not even itself, so contains never finds
		// it and add appends it each time.
		if (o != null && o instanceof PomissionBean){
			PomissionBean t = (PomissionBean)o;
			return this.id != null && this.id.equals(t.id) && this.name != null && this.name.equals(t.name);
		}
		return false;
	}

	@Override
	public String toString() {
		// For example, a checked node named A gives {"name":"A", "isChecked":true}.
		return "{\"name\":\"" + this.name + "\", \"isChecked\":" + this.isChecked + "}";
	}

	//用于展示Treeview


	/**
	 * 是否已选择
	 */
	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public boolean isExpanded() {
		return isExpanded;
	}

	public void setExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
	}

	public List<PomissionBean> getChildren() {
		return children;
	}

	public void setChildren(List<PomissionBean> children) {
		this.children = children;
	}

	/**
	 * 当前元素的层级
	 */
	public int getLevel() {
		// A root is level 0, its child is 1, and that child's child is 2, found by counting the
		// parent links.
		return parent == null ? 0 : parent.getLevel() + 1;
	}

	/**
	 * 是否是根节点
	 */
	public boolean isRoot() {
		return parent == null;
	}

	/**
	 * 判断父节点是否被折叠
	 */
	public boolean isParentCollapsed(){
		// At a root, this reports the root's own expanded flag inverted. For a chain A, then B,
		// then C, with A expanded and B collapsed, B gives false and C gives true.
		if (parent == null){
			return !isExpanded;
		}
		if (parent.isExpanded() && !parent.isParentCollapsed()){
			return false;
		}
		return true;
	}
	/**
	 * 是否是叶子结点，取决于是否有子节点
	 */
	public boolean isLeaf(){
		// Same as an isEmpty check, since size is never negative.
		return children.size() <= 0;
	}

	/**
	 * 是否是指定元素的父级
	 */
	public boolean isParent(PomissionBean element) {
		if(parent==null){
			return false;
		}
		// Matches by equals, so an ancestor counts if it has the same id and name, even when it is
		// another object; a root has no ancestors and gives false.
		if(element.equals(parent)){
			return true;
		}
		return parent.isParent(element);
	}

	/**
	 * 得到当前元素的父级
	 */
	public PomissionBean getParent() {
		return parent;
	}

	public void setParent(PomissionBean parent) {
		this.parent = parent;
	}

	public boolean hasCheckBox() {
		return hasCheckBox;
	}

	public void setCheckBox(boolean hasCheckBox) {
		this.hasCheckBox = hasCheckBox;
	}
}
