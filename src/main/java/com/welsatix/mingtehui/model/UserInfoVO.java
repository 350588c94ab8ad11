/*
 * ORMLite mapping of a member profile to table UserInfo. It holds id, card number, username,
 * nickname, real name, idcard, mobile, money and freeze money, card type, parent card, active
 * flag, me_blank_name, me_blank_account, registration and last times. Each is a string column
 * whose name is spelled out to match the field. No field is marked id or generatedId, so ORMLite's
 * id-based calls such as update, refresh or deleteById cannot be used; rows are written with
 * create and found by queries.
 */
package com.welsatix.mingtehui.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "UserInfo")
public class UserInfoVO {
	/**
	 * me_id is an ordinary column here, not a key, so saving the same member twice yields two
	 * rows.
	 */
	@DatabaseField(columnName = "me_id")
	String me_id;
	/**
	 * Because each columnName is spelled out, renaming a Java field keeps the existing column.
	 * Changing the columnName string instead points at a column that older tables lack.
	 */
	@DatabaseField(columnName = "me_cardno")
	String me_cardno;
	@DatabaseField(columnName = "me_biz")
	String me_biz;
	@DatabaseField(columnName = "me_username")
	String me_username;
	@DatabaseField(columnName = "me_nickname")
	String me_nickname;
	@DatabaseField(columnName = "me_realname")
	String me_realname;
	@DatabaseField(columnName = "me_idcard")
	String me_idcard;
	@DatabaseField(columnName = "me_mobile")
	String me_mobile;
	/**
	 * Balances are text columns, so SQL comparisons on them are textual: "100" sorts before "20".
	 */
	@DatabaseField(columnName = "me_money")
	String me_money;
	@DatabaseField(columnName = "me_freeze_money")
	String me_freeze_money;
	@DatabaseField(columnName = "me_card_type")
	String me_card_type;
	@DatabaseField(columnName = "me_parent_card")
	String me_parent_card;
	/**
	 * Kept as the raw string rather than a boolean, so callers compare it against the value the
	 * source sends.
	 */
	@DatabaseField(columnName = "me_is_active")
	String me_is_active;
	@DatabaseField(columnName = "me_blank_name")
	String me_blank_name;
	@DatabaseField(columnName = "me_blank_account")
	String me_blank_account;
	/**
	 * Registration and last times are stored as text, unparsed, in whatever format they arrive.
	 */
	@DatabaseField(columnName = "me_regtime")
	String me_regtime;
	@DatabaseField(columnName = "me_lastime")
	String me_lastime;

	/**
	 * Plain accessors with no validation; each getter returns null until the field is set or
	 * loaded from a row.
	 */
	public String getMe_id() {
		return me_id;
	}

	public void setMe_id(String me_id) {
		this.me_id = me_id;
	}

	public String getMe_cardno() {
		return me_cardno;
	}

	public void setMe_cardno(String me_cardno) {
		this.me_cardno = me_cardno;
	}

	public String getMe_biz() {
		return me_biz;
	}

	public void setMe_biz(String me_biz) {
		this.me_biz = me_biz;
	}

	public String getMe_username() {
		return me_username;
	}

	public void setMe_username(String me_username) {
		this.me_username = me_username;
	}

	public String getMe_nickname() {
		return me_nickname;
	}

	public void setMe_nickname(String me_nickname) {
		this.me_nickname = me_nickname;
	}

	public String getMe_realname() {
		return me_realname;
	}

	public void setMe_realname(String me_realname) {
		this.me_realname = me_realname;
	}

	public String getMe_idcard() {
		return me_idcard;
	}

	public void setMe_idcard(String me_idcard) {
		this.me_idcard = me_idcard;
	}

	public String getMe_mobile() {
		return me_mobile;
	}

	public void setMe_mobile(String me_mobile) {
		this.me_mobile = me_mobile;
	}

	public String getMe_money() {
		return me_money;
	}

	public void setMe_money(String me_money) {
		this.me_money = me_money;
	}

	public String getMe_freeze_money() {
		return me_freeze_money;
	}

	public void setMe_freeze_money(String me_freeze_money) {
		this.me_freeze_money = me_freeze_money;
	}

	public String getMe_card_type() {
		return me_card_type;
	}

	public void setMe_card_type(String me_card_type) {
		this.me_card_type = me_card_type;
	}

	public String getMe_parent_card() {
		return me_parent_card;
	}

	public void setMe_parent_card(String me_parent_card) {
		this.me_parent_card = me_parent_card;
	}

	public String getMe_is_active() {
		return me_is_active;
	}

	public void setMe_is_active(String me_is_active) {
		this.me_is_active = me_is_active;
	}

	public String getMe_blank_name() {
		return me_blank_name;
	}

	public void setMe_blank_name(String me_blank_name) {
		this.me_blank_name = me_blank_name;
	}

	public String getMe_blank_account() {
		return me_blank_account;
	}

	public void setMe_blank_account(String me_blank_account) {
		this.me_blank_account = me_blank_account;
	}

	public String getMe_regtime() {
		return me_regtime;
	}

	public void setMe_regtime(String me_regtime) {
		this.me_regtime = me_regtime;
	}

	public String getMe_lastime() {
		return me_lastime;
	}

	public void setMe_lastime(String me_lastime) {
		this.me_lastime = me_lastime;
	}

}
