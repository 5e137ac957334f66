package com.renterio.library.ui.popup;

public class ImageBean {
	/** 跳转url */
	public String url;
	/** 标题 */
	public String name;
	/** 图片标识 */
	public String imgId;
	/** 显示次数 */
	public int viewCount;
	/** 图片url */
	public String picUrl;
}
