/*
 * Plain data holder for one friend's six string attributes, stored in package-private fields with
 * no getters or validation.
 */
package com.alnelia.nuan3.core;

public class Friend {
	String userGender;
	String avatar;
	String usingApp;
	String displayName;
	String userId;
	String userName;
	/**
	 * Only code in this package can call this constructor; it stores each argument as given, nulls
	 * included.
	 */
	Friend(String userGender, String avatar, String usingApp, String displayName, String userId, String userName){
		super();
		this.userGender = userGender;
		this.avatar = avatar;
		this.usingApp = usingApp;
		this.displayName = displayName;
		this.userId = userId;
		this.userName = userName;
	}
}
