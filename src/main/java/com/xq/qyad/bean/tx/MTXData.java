/*
 * Holds a response built on BaseResponse: a list of Cash entries plus a credit number, two int
 * flags and several string fields. Every member is a plain accessor pair with no checks or derived
 * values, so the cash list and unset strings stay null and unset ints stay 0.
 */
package com.xq.qyad.bean.tx;

import com.xq.qyad.bean.BaseResponse;

import java.util.List;

public class MTXData extends BaseResponse {
	/**
	 * Null until setCash is called, so callers that iterate it must handle that case.
	 */
	private List<Cash> cash;
	private int     credit;
	private String  credit_content;
	/**
	 * today_txflag and txflag are independent ints; nothing here ties one to the other or limits
	 * their values.
	 */
	private int     today_txflag;
	private String  truename;
	private int     txflag;
	private String  weixin;
	private String  welfare;
	private String  wxkf;
	private String  zfb;
	private String  zhu;

	/**
	 * Accessor names repeat the underscored field names exactly, such as getCredit_content and
	 * getToday_txflag, so renaming a field means renaming its pair too.
	 */
	public List<Cash> getCash() {
		return cash;
	}

	public int getCredit() {
		return credit;
	}

	public String getCredit_content() {
		return credit_content;
	}

	public int getToday_txflag() {
		return today_txflag;
	}

	public String getTruename() {
		return truename;
	}

	public int getTxflag() {
		return txflag;
	}

	public String getWeixin() {
		return weixin;
	}

	public String getWelfare() {
		return welfare;
	}

	public String getWxkf() {
		return wxkf;
	}

	public String getZfb() {
		return zfb;
	}

	public String getZhu() {
		return zhu;
	}

	public void setCash(List<Cash> cash) {
		this.cash = cash;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}

	public void setCredit_content(String credit_content) {
		this.credit_content = credit_content;
	}

	public void setToday_txflag(int today_txflag) {
		this.today_txflag = today_txflag;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public void setTxflag(int txflag) {
		this.txflag = txflag;
	}

	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}

	public void setWelfare(String welfare) {
		this.welfare = welfare;
	}

	public void setWxkf(String wxkf) {
		this.wxkf = wxkf;
	}

	public void setZfb(String zfb) {
		this.zfb = zfb;
	}

	public void setZhu(String zhu) {
		this.zhu = zhu;
	}

	/**
	 * Non-static inner class: direct construction in Java needs an enclosing MTXData, as in
	 * outer.new Cash().
	 */
	public class Cash {
		/**
		 * The three *_rmb values are Strings while amount is an int, so any arithmetic or
		 * comparison on them needs parsing first.
		 */
		private String actual_rmb;
		private int amount;
		private String amount_rmb;
		private int cash_id;
		/**
		 * cash_num and cash_num_do are separate counters; no code here keeps one at or below the
		 * other.
		 */
		private int cash_num;
		private int cash_num_do;
		private String content;
		private String welfare_rmb;

		public String getActual_rmb() {
			return actual_rmb;
		}

		public int getAmount() {
			return amount;
		}

		public String getAmount_rmb() {
			return amount_rmb;
		}

		public int getCash_id() {
			return cash_id;
		}

		public int getCash_num() {
			return cash_num;
		}

		public int getCash_num_do() {
			return cash_num_do;
		}

		public String getContent() {
			return content;
		}

		public String getWelfare_rmb() {
			return welfare_rmb;
		}

		public void setActual_rmb(String actual_rmb) {
			this.actual_rmb = actual_rmb;
		}

		public void setAmount(int amount) {
			this.amount = amount;
		}

		public void setAmount_rmb(String amount_rmb) {
			this.amount_rmb = amount_rmb;
		}

		public void setCash_id(int cash_id) {
			this.cash_id = cash_id;
		}

		public void setCash_num(int cash_num) {
			this.cash_num = cash_num;
		}

		public void setCash_num_do(int cash_num_do) {
			this.cash_num_do = cash_num_do;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setWelfare_rmb(String welfare_rmb) {
			this.welfare_rmb = welfare_rmb;
		}
	}
}
