/*
 * Maps the XML reply to GETREGISTERNOTICE. An outer string element wraps ROOT, whose BODY adds one
 * optional NOTICE text to the shared status fields read by getCLBZ and getCLJG.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Out-PARAM ：GETREGISTERNOTICE
 */
@Root(name = "string")
public class GetRegisterNoticeBean extends BaseBean{
	
	@Element(name = "ROOT")
	public ROOT root;

	@Override
	public String getCLBZ() {
		return root.body.CLBZ;
	}
	
	@Override
	public String getCLJG() {
		return root.body.CLJG;
	}
	
	public static class ROOT
	{
		@Element(name="HEADER")
		public Header header;
		
		@Element(name="BODY")
		public Body body;
	}
	
	@Root(strict=false)
	public static class Body extends BaseBody
	{
		/**
		 * Null when the reply has no NOTICE element.
		 */
		@Element(required=false)
		public String NOTICE;	
	}
	
}
