/*
 * Groups five static nested data classes: appointment time slots, submitted orders, member
 * coupons, dash-cam annex items and member points records. Each is a plain field holder with no
 * logic, and every field is a String. Fields that are never set stay null, so the reader must
 * parse numeric values such as amounts, prices and times. Because they are static, the nested
 * classes need no CarModels instance and are created as new CarModels.TimeSlot() and so on.
 */
package com.lorrefen.SJ_Car;

/**
 * Holds the small data classes that their callers name as CarModels.X.
 */
public class CarModels {

	/**
	 * An appointment time slot: id and the time text.
	 */
	public static class TimeSlot {

		/**
		 * The slot id and its display text. CalendarHandler uses name as each radio button's
		 * label.
		 */
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * A submitted order as the submit and pay replies give it.
	 * pay: "1" on site, "2" Alipay, "4" WeChat.
	 */
	public static class OrderInfo {

		/**
		 * orderId and orderSn are separate values; neither is derived from the other here.
		 */
		private String orderId;
		private String orderSn;
		/**
		 * The order total is text, so arithmetic needs parsing. For example, "12.50" becomes 12.5
		 * with Double.parseDouble.
		 */
		private String goodsAmount;
		private String orderSource;
		/**
		 * The payment method code is text. Compare it with equals, since == on Strings compares
		 * references.
		 */
		private String pay;

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getOrderSn() {
			return orderSn;
		}

		public void setOrderSn(String orderSn) {
			this.orderSn = orderSn;
		}

		public String getGoodsAmount() {
			return goodsAmount;
		}

		public void setGoodsAmount(String goodsAmount) {
			this.goodsAmount = goodsAmount;
		}

		public String getOrderSource() {
			return orderSource;
		}

		public void setOrderSource(String orderSource) {
			this.orderSource = orderSource;
		}

		public String getPay() {
			return pay;
		}

		public void setPay(String pay) {
			this.pay = pay;
		}
	}

	/**
	 * A coupon of the member.
	 */
	public static class Coupon {

		private String id;
		private String uid;
		private String orderId;
		private String coupons;
		/**
		 * Cash value and end time are kept as the server sends them. No amount or date format is
		 * checked here.
		 */
		private String cash;
		private String endtime;
		private String sort;
		/**
		 * Status is a text code; nothing here maps it to a meaning.
		 */
		private String status;
		private String name;
		private String mobile;
		private String moduleId;
		private String itemId;
		private String activeTime;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public void setCoupons(String coupons) {
			this.coupons = coupons;
		}

		public String getCash() {
			return cash;
		}

		public void setCash(String cash) {
			this.cash = cash;
		}

		public String getEndtime() {
			return endtime;
		}

		public void setEndtime(String endtime) {
			this.endtime = endtime;
		}

		public void setSort(String sort) {
			this.sort = sort;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public void setModuleId(String moduleId) {
			this.moduleId = moduleId;
		}

		public void setItemId(String itemId) {
			this.itemId = itemId;
		}

		public void setActiveTime(String activeTime) {
			this.activeTime = activeTime;
		}
	}

	/**
	 * A dash-cam annex item; reservedTwo holds the discount amount.
	 */
	public static class AnnexDetail {

		private String id;
		private String annexId;
		private String name;
		private String title;
		/**
		 * Price and deposit are separate values; nothing here keeps the deposit at or below the
		 * price.
		 */
		private String price;
		private String deposit;
		/**
		 * count and limitBuy are text, so a count of "3" must be parsed to 3 before any
		 * arithmetic.
		 */
		private String count;
		private String sort;
		private String limitBuy;
		/**
		 * special holds the text as sent; nothing here treats it as a flag.
		 */
		private String special;
		private String status;
		private String picPathApp;
		private String reservedTwo;
		/**
		 * The four master pictures and the four service pictures are separate numbered fields,
		 * each with its own accessor pair. Code that reads them must name each one.
		 */
		private String masterPic1;
		private String masterPic2;
		private String masterPic3;
		private String masterPic4;
		private String sevicePic1;
		private String sevicePic2;
		private String sevicePic3;
		private String sevicePic4;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setAnnexId(String annexId) {
			this.annexId = annexId;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getDeposit() {
			return deposit;
		}

		public void setDeposit(String deposit) {
			this.deposit = deposit;
		}

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public void setSort(String sort) {
			this.sort = sort;
		}

		public String getLimitBuy() {
			return limitBuy;
		}

		public void setLimitBuy(String limitBuy) {
			this.limitBuy = limitBuy;
		}

		public String getSpecial() {
			return special;
		}

		public void setSpecial(String special) {
			this.special = special;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getPicPathApp() {
			return picPathApp;
		}

		public void setPicPathApp(String picPathApp) {
			this.picPathApp = picPathApp;
		}

		public String getReservedTwo() {
			return reservedTwo;
		}

		public void setReservedTwo(String reservedTwo) {
			this.reservedTwo = reservedTwo;
		}

		public String getMasterPic1() {
			return masterPic1;
		}

		public void setMasterPic1(String masterPic1) {
			this.masterPic1 = masterPic1;
		}

		public String getMasterPic2() {
			return masterPic2;
		}

		public void setMasterPic2(String masterPic2) {
			this.masterPic2 = masterPic2;
		}

		public String getMasterPic3() {
			return masterPic3;
		}

		public void setMasterPic3(String masterPic3) {
			this.masterPic3 = masterPic3;
		}

		public String getMasterPic4() {
			return masterPic4;
		}

		public void setMasterPic4(String masterPic4) {
			this.masterPic4 = masterPic4;
		}

		public String getSevicePic1() {
			return sevicePic1;
		}

		public void setSevicePic1(String sevicePic1) {
			this.sevicePic1 = sevicePic1;
		}

		public String getSevicePic2() {
			return sevicePic2;
		}

		public void setSevicePic2(String sevicePic2) {
			this.sevicePic2 = sevicePic2;
		}

		public String getSevicePic3() {
			return sevicePic3;
		}

		public void setSevicePic3(String sevicePic3) {
			this.sevicePic3 = sevicePic3;
		}

		public String getSevicePic4() {
			return sevicePic4;
		}

		public void setSevicePic4(String sevicePic4) {
			this.sevicePic4 = sevicePic4;
		}
	}

	/**
	 * A points record of the member; time is in seconds.
	 */
	public static class IntegralRecord {

		private String id;
		private String orderSn;
		private String uid;
		private String subject;
		/**
		 * The points amount is text. A signed value such as "-20" becomes -20 with
		 * Integer.parseInt.
		 */
		private String integral;
		/**
		 * java.util.Date counts milliseconds, so multiply this value by 1000. For example, "1000"
		 * becomes 1,000,000 ms, which is 16 minutes 40 seconds after the epoch.
		 */
		private String time;

		public void setId(String id) {
			this.id = id;
		}

		public String getOrderSn() {
			return orderSn;
		}

		public void setOrderSn(String orderSn) {
			this.orderSn = orderSn;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public String getSubject() {
			return subject;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		public String getIntegral() {
			return integral;
		}

		public void setIntegral(String integral) {
			this.integral = integral;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}
	}
}
