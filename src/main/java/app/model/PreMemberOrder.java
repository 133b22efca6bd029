/*
 * Carries one member order for the order lists as a flat bean. It holds order identity and status,
 * payment, the delivery address, the serving store and express data side by side. Most values are
 * strings. orderStatus, shippingStatus and storeId are ints and addTime is a long, so these
 * default to 0 when never set, while strings that are never set stay null.
 */
package app.model;

/**
 * An order of the member as the order lists show it. addTime is in seconds.
 * extraG and extraJ are read by the order list but no reply fills them, so they stay null.
 */
public class PreMemberOrder {

	/**
	 * orderId and orderSn are kept separately, and nothing here derives one from the other.
	 */
	private String orderId;
	private String orderSn;
	/**
	 * ytime and yyname are stored as given; this class neither parses ytime nor relates it to
	 * addTime.
	 */
	private String ytime;
	private String yyname;
	private String userId;
	/**
	 * orderStatus and shippingStatus are primitive ints, so an unset status and a status coded as
	 * 0 both read as 0 and cannot be told apart here.
	 */
	private int orderStatus;
	private int shippingStatus;
	private String shippingTime;
	/**
	 * payStatus, unlike the two statuses above, is a string, so it must be compared with equals,
	 * not ==, which tests identity.
	 */
	private String payStatus;
	private String tradeNo;
	private String pay;
	/**
	 * goodsAmount and pay hold money as text, so any sum or comparison must parse them first.
	 */
	private String goodsAmount;
	/**
	 * Because the value counts seconds, multiply it by 1000 in long arithmetic before building a
	 * java.util.Date, which takes milliseconds; for example, 1,500 becomes 1,500,000.
	 */
	private long addTime;
	/**
	 * province, city, area and address are the order's own address fields, kept apart from the
	 * store fields below.
	 */
	private String province;
	private String city;
	private String area;
	private String address;
	private String orderSource;
	/**
	 * storeId is an int while storeAccount and storeItemId are strings, so a store id that was
	 * never set reads as 0.
	 */
	private int storeId;
	private String orderClient;
	private String appType;
	private String storeAccount;
	private String storeItemId;
	/**
	 * The field and its accessors are spelled evaluStauts, so any code that maps values by
	 * property name must use that spelling.
	 */
	private String evaluStauts;
	/**
	 * storeArea, storeCity, storeName, storeProvince, storeAddress and storeImage describe the
	 * serving store, separate from the order's own address.
	 */
	private String storeArea;
	private String storeCity;
	private String storeName;
	private String storeProvince;
	private String storeAddress;
	private String expressId;
	/**
	 * expressNo carries the express number as text, with no format check.
	 */
	private String expressNo;
	/**
	 * carNumber, deposit, destatus, sqtime, storeTime and mealId are plain strings stored without
	 * checks. None of them is parsed or related to another field in this class.
	 */
	private String carNumber;
	private String deposit;
	private String destatus;
	private String sqtime;
	private String storeTime;
	private String mealId;
	private String storeImage;
	private String extraG;
	private String extraJ;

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

	public String getYtime() {
		return ytime;
	}

	public void setYtime(String ytime) {
		this.ytime = ytime;
	}

	public String getYyname() {
		return yyname;
	}

	public void setYyname(String yyname) {
		this.yyname = yyname;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public int getShippingStatus() {
		return shippingStatus;
	}

	public void setShippingStatus(int shippingStatus) {
		this.shippingStatus = shippingStatus;
	}

	public String getShippingTime() {
		return shippingTime;
	}

	public void setShippingTime(String shippingTime) {
		this.shippingTime = shippingTime;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public String getPay() {
		return pay;
	}

	public void setPay(String pay) {
		this.pay = pay;
	}

	public String getGoodsAmount() {
		return goodsAmount;
	}

	public void setGoodsAmount(String goodsAmount) {
		this.goodsAmount = goodsAmount;
	}

	public long getAddTime() {
		return addTime;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getOrderSource() {
		return orderSource;
	}

	public void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public String getOrderClient() {
		return orderClient;
	}

	public void setOrderClient(String orderClient) {
		this.orderClient = orderClient;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getStoreAccount() {
		return storeAccount;
	}

	public void setStoreAccount(String storeAccount) {
		this.storeAccount = storeAccount;
	}

	public String getStoreItemId() {
		return storeItemId;
	}

	public void setStoreItemId(String storeItemId) {
		this.storeItemId = storeItemId;
	}

	public String getEvaluStauts() {
		return evaluStauts;
	}

	public void setEvaluStauts(String evaluStauts) {
		this.evaluStauts = evaluStauts;
	}

	public String getStoreArea() {
		return storeArea;
	}

	public void setStoreArea(String storeArea) {
		this.storeArea = storeArea;
	}

	public String getStoreCity() {
		return storeCity;
	}

	public void setStoreCity(String storeCity) {
		this.storeCity = storeCity;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreProvince() {
		return storeProvince;
	}

	public void setStoreProvince(String storeProvince) {
		this.storeProvince = storeProvince;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}

	public void setExpressId(String expressId) {
		this.expressId = expressId;
	}

	public String getExpressNo() {
		return expressNo;
	}

	public void setExpressNo(String expressNo) {
		this.expressNo = expressNo;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getDeposit() {
		return deposit;
	}

	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	public String getDestatus() {
		return destatus;
	}

	public void setDestatus(String destatus) {
		this.destatus = destatus;
	}

	public String getSqtime() {
		return sqtime;
	}

	public void setSqtime(String sqtime) {
		this.sqtime = sqtime;
	}

	public String getStoreTime() {
		return storeTime;
	}

	public void setStoreTime(String storeTime) {
		this.storeTime = storeTime;
	}

	public String getMealId() {
		return mealId;
	}

	public void setMealId(String mealId) {
		this.mealId = mealId;
	}

	public String getStoreImage() {
		return storeImage;
	}

	public void setStoreImage(String storeImage) {
		this.storeImage = storeImage;
	}

	public String getExtraG() {
		return extraG;
	}

	public String getExtraJ() {
		return extraJ;
	}
}
