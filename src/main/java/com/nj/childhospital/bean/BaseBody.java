/*
 * Holds the two status elements that every response body carries. Both are required, and other
 * elements are ignored through strict = false.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class BaseBody {
	/** 处理结果，"0000"成功，其他错误 **/
	@Element
	public String CLJG;
	/** 0：成功；1：部分成功；2：失败 **/
	@Element
	public String CLBZ;
}
