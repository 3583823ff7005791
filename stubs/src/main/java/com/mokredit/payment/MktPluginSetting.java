/*
 * Stand-in for the outside MO9 payment plugin (com.mokredit.payment, a billing service): the
 * settings handed to MktPayment in the "mokredit_android" extra.
 */
package com.mokredit.payment;

import java.io.Serializable;

public class MktPluginSetting implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String htmlString;

	public MktPluginSetting(String htmlString) {
		this.htmlString = htmlString;
	}
}
