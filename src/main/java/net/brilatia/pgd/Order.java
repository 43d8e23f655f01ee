/*
 * Carries one order's values as plain mutable fields, each with a getter and a setter that neither
 * checks nor converts anything, plus the list of the order's shipments. DBHelper's insertOrders,
 * getOrder, getOrders and getOrdersForUpload move these objects to and from storage.
 * LocalStoreTest compares them as Gson JSON, so any int, double or String field added here must
 * also be written and read back by DBHelper, or that comparison fails. Ints and doubles left unset
 * read as 0, and strings and the shipment list read as null.
 */
package net.brilatia.pgd;

import java.util.ArrayList;

/**
 * One transport order as DBHelper stores it in ORDERS, with its shipments. Field types follow the
 * columns as DBHelper reads them.
 */
public class Order {

	/**
	 * This is the key of the order: insertOrders returns these ids, getOrder looks an order up by
	 * it, and LocalStoreTest gives each shipment this same orderId before inserting.
	 */
	private int orderId;
	private int workerId;
	private String orderDate;
	private String deliveryDate;
	private String completeDate;
	/**
	 * This int code is kept apart from the string typeD, and neither setter keeps the two in step.
	 */
	private int type;
	private String typeD;
	/**
	 * Held as a double so that fractional quantities survive a round trip; LocalStoreTest fills it
	 * with a value ending in .25 to check that the fraction is kept.
	 */
	private double count;
	/**
	 * The vehicle's id and name are separate fields, and setting one leaves the other as it was;
	 * trailerId and trailer below work the same way.
	 */
	private int vehicleId;
	private String vehicle;
	private String terminal;
	private int seq;
	private int company;
	private int bussinesUnit;
	private int customer;
	private String location;
	private String descCode;
	/**
	 * Any int is accepted here and in ended; nothing in this class limits them to 0 and 1.
	 */
	private int active;
	/**
	 * This is separate from count, and no setter keeps it at or below count.
	 */
	private double scanedCount;
	private int ended;
	private int transactionId;
	private String signator;
	private String sender;
	private String reciver;
	private int route;
	private String note1;
	private String note2;
	private String note3;
	/**
	 * These measurement values are plain doubles with no unit or range kept by this class, and 0.0
	 * can't be told apart from a value that was never set.
	 */
	private double temperature1;
	private double temperature2;
	private double weight;
	private double height;
	private double width;
	private double depth;
	private String cart;
	private int proId;
	private String cmr;
	private int nrPalettes;
	/**
	 * The coordinates are doubles with no range check, so any value is stored as given, and an
	 * unset coordinate reads as 0.0, the same as a real point on the equator or the zero meridian.
	 */
	private double loadingLat;
	private double loadingLng;
	private double unloadingLat;
	private double unloadingLng;
	/**
	 * Gson names JSON keys after the fields, so these two appear as rTelephone and sTelephone,
	 * whatever their getters and setters are called.
	 */
	private String rTelephone;
	private String sTelephone;
	private String note4;
	private String note5;
	private String note6;
	private int trailerId;
	private String trailer;
	private String stitle;
	private String saddress;
	private String spostofficenumber;
	private String scity;
	private String rtitle;
	private String raddress;
	private String rpostofficenumber;
	private String rcity;
	/**
	 * This is kept as a String, apart from the double scanedCount, and nothing here derives one
	 * from the other.
	 */
	private String scaned;
	private String program;
	/**
	 * LocalStoreTest expects getOrder and getOrdersForUpload to fill this list and getOrders to
	 * leave it null. Gson leaves a null list out of the JSON, while an empty list would appear as
	 * [] and break that comparison.
	 */
	private ArrayList<Shipment> shipments;

	public int getOrderId() { return orderId; }

	public void setOrderId(int orderId) { this.orderId = orderId; }

	public int getWorkerId() { return workerId; }

	public void setWorkerId(int workerId) { this.workerId = workerId; }

	public String getOrderDate() { return orderDate; }

	public void setOrderDate(String orderDate) { this.orderDate = orderDate; }

	public String getDeliveryDate() { return deliveryDate; }

	public void setDeliveryDate(String deliveryDate) { this.deliveryDate = deliveryDate; }

	public String getCompleteDate() { return completeDate; }

	public void setCompleteDate(String completeDate) { this.completeDate = completeDate; }

	public int getType() { return type; }

	public void setType(int type) { this.type = type; }

	public String getTypeD() { return typeD; }

	public void setTypeD(String typeD) { this.typeD = typeD; }

	public double getCount() { return count; }

	public void setCount(double count) { this.count = count; }

	public int getVehicleId() { return vehicleId; }

	public void setVehicleId(int vehicleId) { this.vehicleId = vehicleId; }

	public String getVehicle() { return vehicle; }

	public void setVehicle(String vehicle) { this.vehicle = vehicle; }

	public String getTerminal() { return terminal; }

	public void setTerminal(String terminal) { this.terminal = terminal; }

	public int getSeq() { return seq; }

	public void setSeq(int seq) { this.seq = seq; }

	public int getCompany() { return company; }

	public void setCompany(int company) { this.company = company; }

	public int getBussinesUnit() { return bussinesUnit; }

	public void setBussinesUnit(int bussinesUnit) { this.bussinesUnit = bussinesUnit; }

	public int getCustomer() { return customer; }

	public void setCustomer(int customer) { this.customer = customer; }

	public String getLocation() { return location; }

	public void setLocation(String location) { this.location = location; }

	public String getDescCode() { return descCode; }

	public void setDescCode(String descCode) { this.descCode = descCode; }

	public int getActive() { return active; }

	public void setActive(int active) { this.active = active; }

	public double getScanedCount() { return scanedCount; }

	public void setScanedCount(double scanedCount) { this.scanedCount = scanedCount; }

	public int getEnded() { return ended; }

	public void setEnded(int ended) { this.ended = ended; }

	public int getTransactionId() { return transactionId; }

	public void setTransactionId(int transactionId) { this.transactionId = transactionId; }

	public String getSignator() { return signator; }

	public void setSignator(String signator) { this.signator = signator; }

	public String getSender() { return sender; }

	public void setSender(String sender) { this.sender = sender; }

	public String getReciver() { return reciver; }

	public void setReciver(String reciver) { this.reciver = reciver; }

	public int getRoute() { return route; }

	public void setRoute(int route) { this.route = route; }

	public String getNote1() { return note1; }

	public void setNote1(String note1) { this.note1 = note1; }

	public String getNote2() { return note2; }

	public void setNote2(String note2) { this.note2 = note2; }

	public String getNote3() { return note3; }

	public void setNote3(String note3) { this.note3 = note3; }

	public double getTemperature1() { return temperature1; }

	public void setTemperature1(double temperature1) { this.temperature1 = temperature1; }

	public double getTemperature2() { return temperature2; }

	public void setTemperature2(double temperature2) { this.temperature2 = temperature2; }

	public double getWeight() { return weight; }

	public void setWeight(double weight) { this.weight = weight; }

	public double getHeight() { return height; }

	public void setHeight(double height) { this.height = height; }

	public double getWidth() { return width; }

	public void setWidth(double width) { this.width = width; }

	public double getDepth() { return depth; }

	public void setDepth(double depth) { this.depth = depth; }

	public String getCart() { return cart; }

	public void setCart(String cart) { this.cart = cart; }

	public int getProId() { return proId; }

	public void setProId(int proId) { this.proId = proId; }

	public String getCmr() { return cmr; }

	public void setCmr(String cmr) { this.cmr = cmr; }

	public int getNrPalettes() { return nrPalettes; }

	public void setNrPalettes(int nrPalettes) { this.nrPalettes = nrPalettes; }

	public double getLoadingLat() { return loadingLat; }

	public void setLoadingLat(double loadingLat) { this.loadingLat = loadingLat; }

	public double getLoadingLng() { return loadingLng; }

	public void setLoadingLng(double loadingLng) { this.loadingLng = loadingLng; }

	public double getUnloadingLat() { return unloadingLat; }

	public void setUnloadingLat(double unloadingLat) { this.unloadingLat = unloadingLat; }

	public double getUnloadingLng() { return unloadingLng; }

	public void setUnloadingLng(double unloadingLng) { this.unloadingLng = unloadingLng; }

	public String getrTelephone() { return rTelephone; }

	public void setrTelephone(String rTelephone) { this.rTelephone = rTelephone; }

	public String getsTelephone() { return sTelephone; }

	public void setsTelephone(String sTelephone) { this.sTelephone = sTelephone; }

	public String getNote4() { return note4; }

	public void setNote4(String note4) { this.note4 = note4; }

	public String getNote5() { return note5; }

	public void setNote5(String note5) { this.note5 = note5; }

	public String getNote6() { return note6; }

	public void setNote6(String note6) { this.note6 = note6; }

	public int getTrailerId() { return trailerId; }

	public void setTrailerId(int trailerId) { this.trailerId = trailerId; }

	public String getTrailer() { return trailer; }

	public void setTrailer(String trailer) { this.trailer = trailer; }

	public String getStitle() { return stitle; }

	public void setStitle(String stitle) { this.stitle = stitle; }

	public String getSaddress() { return saddress; }

	public void setSaddress(String saddress) { this.saddress = saddress; }

	public String getSpostofficenumber() { return spostofficenumber; }

	public void setSpostofficenumber(String spostofficenumber) { this.spostofficenumber = spostofficenumber; }

	public String getScity() { return scity; }

	public void setScity(String scity) { this.scity = scity; }

	public String getRtitle() { return rtitle; }

	public void setRtitle(String rtitle) { this.rtitle = rtitle; }

	public String getRaddress() { return raddress; }

	public void setRaddress(String raddress) { this.raddress = raddress; }

	public String getRpostofficenumber() { return rpostofficenumber; }

	public void setRpostofficenumber(String rpostofficenumber) { this.rpostofficenumber = rpostofficenumber; }

	public String getRcity() { return rcity; }

	public void setRcity(String rcity) { this.rcity = rcity; }

	public String getScaned() { return scaned; }

	public void setScaned(String scaned) { this.scaned = scaned; }

	public String getProgram() { return program; }

	public void setProgram(String program) { this.program = program; }

	/**
	 * Returns the held list itself, so adding to it or removing from it changes this order.
	 */
	public ArrayList<Shipment> getShipments() { return shipments; }

	/**
	 * Keeps the given list rather than a copy, so later changes the caller makes to that list show
	 * up here; null is accepted.
	 */
	public void setShipments(ArrayList<Shipment> shipments) { this.shipments = shipments; }
}
