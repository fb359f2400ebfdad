/*
 * Response body that describes one car: its model type, plate number, engine, VIN, type name and
 * purchase date, plus the inherited common part. Each field has a plain getter and setter with no
 * checks or conversion.
 */
package cn.torderix.mobile.xinnengyuan.model.response;

public class CarBaseResponseModel extends ResponseBaseModel {

	private String carModelType;

	private String carNo;

	/**
	 * Kept as a primitive long, so it reads 0 when never set, while the String fields read null.
	 */
	private long buyDate;

	private String engine;

	private String vin;

	private String typeName;

	public String getCarModelType() {
		return carModelType;
	}

	public void setCarModelType(String carModelType) {
		this.carModelType = carModelType;
	}

	public String getCarNo() {
		return carNo;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	public long getBuyDate() {
		return buyDate;
	}

	public void setBuyDate(long buyDate) {
		this.buyDate = buyDate;
	}

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
