/*
 * Stores a coin record list: entries with a time, amount, type and reason, next to a credits
 * number, a guize string and a status code. Values are only stored and returned through plain
 * accessors, with no checks or derived values, so unset references stay null and unset ints stay
 * 0.
 */
package com.xq.qyad.bean.tx;

import java.util.List;

public class MCoinListData {

	private List<MCoinItem> data;
	private int     credits;
	private String  guize;
	private int     status;

	public int getCredits() {
		return credits;
	}

	public List<MCoinItem> getData() {
		return data;
	}

	public String getGuize() {
		return guize;
	}

	public int getStatus() {
		return status;
	}

	public void setCredits(int credits) {
		this.credits = credits;
	}

	public void setData(List<MCoinItem> data) {
		this.data = data;
	}

	public void setGuize(String guize) {
		this.guize = guize;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Non-static inner class, so Java code creating one directly needs an enclosing instance, as
	 * in outer.new MCoinItem().
	 */
	public class MCoinItem {
		private String addtime;
		private int    amount;
		private String ctype;
		private String reason;

		public String getAddtime() {
			return addtime;
		}

		public int getAmount() {
			return amount;
		}

		public String getCtype() {
			return ctype;
		}

		public String getReason() {
			return reason;
		}

		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}

		public void setAmount(int amount) {
			this.amount = amount;
		}

		public void setCtype(String ctype) {
			this.ctype = ctype;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}
	}
}
