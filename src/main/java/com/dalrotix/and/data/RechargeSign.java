/*
 * Carries only a long rid value and holds no other state.
 */
package com.dalrotix.and.data;

public class RechargeSign {

	public long rid;
}
