/*
 * Callbacks to request a photo selection or to delete the photo at a path.
 */
package com.lormeno.interf;

/**
 * 
 * @Description: 选择发布班级风采图片的回调
 */
public interface ClassPhotoSelectListener {
	public void onPhotoSelect();
	public void onPhotoDelete(String path);
}
