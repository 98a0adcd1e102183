/*
 * Builds grouped sample entries for a sectioned list. Each group gets childrenCount children
 * labelled with their one-based group and item numbers, and each group's title is chosen by its
 * position.
 */
package com.pribenex.mvp.model;

import java.util.ArrayList;

public class GroupModel {
	/**
	 * 初始化列表数据
	 * 
	 * @param groupCount
	 *            组数
	 * @param childrenCount
	 *            项
	 */
	public static ArrayList<GroupEntity> getGroups(int groupCount, int childrenCount) {
		ArrayList<GroupEntity> groups = new ArrayList<GroupEntity>();
		for (int i = 0; i < groupCount; i++) {
			ArrayList<ChildEntity> children = new ArrayList<ChildEntity>();
			for (int j = 0; j < childrenCount;) {
				// The loop has no update clause, so ++j both advances it and numbers the item from
				// one; with i = 0 and childrenCount = 2 the two labels carry group 1 with items 1
				// and 2.
				children.add(new ChildEntity("第" + (i + 1) + "组" + "第" + (++j) + "项"));
			}
			// Only positions 0, 1 and 2 produce a group, and only position 1 gets footer text.
			if(i==0){
				groups.add(new GroupEntity("直播", "", children));
			}else if(1==i){
				groups.add(new GroupEntity("MAP", "第" + (i + 1) + "组尾部", children));
			}else if(2==i){
				groups.add(new GroupEntity("发现", "", children));
			}
		}
		return groups;
	}

	/**
	 * 初始化列表数据
	 *
	 * @param groupCount
	 *            组数
	 * @param childrenCount
	 *            项
	 */
	public static ArrayList<ColumnsGroupBean> getColumns(int groupCount, int childrenCount) {
		ArrayList<ColumnsGroupBean> groups = new ArrayList<ColumnsGroupBean>();
		for (int i = 0; i < groupCount; i++) {
			ArrayList<ColumnsChildBean> children = new ArrayList<>();
			for (int j = 0; j < childrenCount; j++) {
				children.add(new ColumnsChildBean());
			}
		}
		return groups;
	}

}
