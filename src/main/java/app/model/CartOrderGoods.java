package app.model;

/**
 * A home page module. The fields are reused: orderId id, carId cid, goodsId position, goodsName name,
 * goodsPic image, goodsNumber synopsis, goodsPrice sort, id item id.
 */
public class CartOrderGoods {

	private String id;
	private String carId;
	private String goodsId;
	private String goodsName;
	private String goodsNumber;
	private String goodsPic;
	private String goodsPrice;
	private String orderId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(String goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public String getGoodsPic() {
		return goodsPic;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
