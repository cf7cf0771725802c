/*
 * Holds two custom permission name strings as constants so code can refer to them by field.
 */
package com.garlenor.hadanaphy;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE="com.garlenor.hadanaphy.permission.JPUSH_MESSAGE";
		public static final String KW_SDK_BROADCAST="com.garlenor.hadanaphy.permission.KW_SDK_BROADCAST";
	}
}
